/*
 * Runnable that switches turn-up fully off. It clears bit 3 of command byte 10, resets the button
 * image, and clears both the active and hold flags.
 */
package com.elnodex;

class TurnUpResetRunnable implements Runnable {
	private final NewStartActivity activity;

	TurnUpResetRunnable(NewStartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		NewStartActivity.commandBuffer[10] &= 0xFFFFFFF7; // 关闭 bit 3（第 4 位）
		NewStartActivity.turnUpButton.setImageResource(R.drawable.turnup_off);
		NewStartActivity.turnUpActive = false;
		NewStartActivity.turnUpHoldFlag = false;
	}
}
