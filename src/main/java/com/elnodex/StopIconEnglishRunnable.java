/*
 * Runnable that sets the outer activity's stop button to the stop_nor1 image through the listener
 * it holds.
 */
package com.elnodex;

class StopIconEnglishRunnable implements Runnable {
	private final NewStartActivity.LongPressTakeOffListener holder;

	StopIconEnglishRunnable(NewStartActivity.LongPressTakeOffListener holder) {
		this.holder = holder;
	}

	@Override
	public void run() {
		holder.outer.stopButton.setImageResource(R.drawable.stop_nor1);
	}
}
