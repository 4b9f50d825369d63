/*
 * Posted with a 200 ms delay by TiltSensorController, this clears the turn-up hold flag and bit 3
 * of command byte 10, and shows the turn-up button as off.
 */
package com.elnodex;

class DeferredStartRunnable implements Runnable {
	private final TiltSensorController controller;

	DeferredStartRunnable(TiltSensorController controller) {
		this.controller = controller;
	}

	@Override
	public void run() {
		NewStartActivity.turnUpHoldFlag = false;
		NewStartActivity.commandBuffer[10] &= 0xFFFFFFF7; // 确保 bit 3 为 0
		NewStartActivity.turnUpButton.setImageResource(R.drawable.turnup_off);
	}
}
