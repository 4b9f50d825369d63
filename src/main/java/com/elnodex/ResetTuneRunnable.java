/*
 * Runnable that re-enables the reset-tune button and sets its resettune_off image.
 */
package com.elnodex;

class ResetTuneRunnable implements Runnable {
	private final NewStartActivity activity;

	ResetTuneRunnable(NewStartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.resetTuneButton.setEnabled(true);
		activity.resetTuneButton.setImageResource(R.drawable.resettune_off);
	}
}
