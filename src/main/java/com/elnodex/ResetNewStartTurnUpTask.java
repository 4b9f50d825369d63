/*
 * Clears NewStartActivity's turn-up hold flag and bit 3 of commandBuffer[10], then shows
 * turnup_off. It touches a view, so it must run on the UI thread.
 */
package com.elnodex;

class ResetNewStartTurnUpTask implements Runnable {
	final AirSld sld;
	
	ResetNewStartTurnUpTask(AirSld s) { 
		sld = s; 
	}
	
	@Override
	public void run() {
		NewStartActivity.turnUpHoldFlag = false;
		NewStartActivity.commandBuffer[10] &= 0xf7;
		NewStartActivity.turnUpButton.setImageResource(R.drawable.turnup_off);
	}
}
