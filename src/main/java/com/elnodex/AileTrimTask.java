package com.elnodex;

import java.util.TimerTask;

class AileTrimTask extends TimerTask {
	private final NewStartActivity.TurnLeftTouchListener owner;

	AileTrimTask(NewStartActivity.TurnLeftTouchListener owner) {
		this.owner = owner;
	}

	/**
	 * Mode 1 writes offsetValue to contrast, mode 2 to sharpness. Other modes change nothing.
	 */
	@Override
	public void run() {
		if (NewStartActivity.selectMode == 1) {
			AirSld.contrast = owner.outer.offsetValue;
		} else if (NewStartActivity.selectMode == 2) {
			AirSld.sharpness = owner.outer.offsetValue;
		}
	}
}
