package com.elnodex;

class ResetStartTurnUpTask implements Runnable {
	final AirSld sld;
	
	ResetStartTurnUpTask(AirSld s) { 
		sld = s; 
	}
	
	@Override
	public void run() {
		// Clears turnUpHoldFlag and bit 3 of commandBuffer[10]; 0xf7 keeps every other bit.
		StartActivity.turnUpHoldFlag = false;
		StartActivity.commandBuffer[10] &= 0xf7;
		StartActivity.turnUpImage.setImageResource(R.drawable.turnup_off);
	}
}
