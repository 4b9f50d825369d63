package com.elnodex;

import java.util.TimerTask;

class RuddSetTaskQuiet extends TimerTask {
	private final NewStartActivity.LeftRightTouchListener owner;

	RuddSetTaskQuiet(NewStartActivity.LeftRightTouchListener owner) {
		this.owner = owner;
	}

	/**
	 * Mode 1 writes centerValue to sharpness, mode 2 to contrast. Other modes change nothing.
	 */
	@Override
	public void run() {
		if (NewStartActivity.selectMode == 1) {
			AirSld.sharpness = owner.outer.centerValue;
		} else if (NewStartActivity.selectMode == 2) {
			AirSld.contrast = owner.outer.centerValue;
		}
	}
}
