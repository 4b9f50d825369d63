package com.elnodex;

class ResetTurnUpTask2 implements Runnable {
	final AirSld sld;
	
	ResetTurnUpTask2(AirSld s) { 
		sld = s; 
	}
	
	@Override
	public void run() {
		// Clears the hold flag and bit 3 of commandBuffer[10]; 0xf7 keeps every other bit.
		NewStartActivity.turnUpHoldFlag = false;
		NewStartActivity.commandBuffer[10] &= 0xf7;
		NewStartActivity.turnUpButton.setImageResource(R.drawable.turnup_off);
	}
}
