package com.elnodex;

import java.util.TimerTask;

class RuddTrimTaskQuiet extends TimerTask {
	private final NewStartActivity.TurnRightTouchListener owner;

	RuddTrimTaskQuiet(NewStartActivity.TurnRightTouchListener owner) {
		this.owner = owner;
	}

	/**
	 * Mode 1 writes centerValue to contrast, mode 2 to sharpness. Other modes change nothing.
	 */
	@Override
	public void run() {
		if (NewStartActivity.selectMode == 1) {
			AirSld.contrast = owner.outer.centerValue;
		} else if (NewStartActivity.selectMode == 2) {
			AirSld.sharpness = owner.outer.centerValue;
		}
	}
}
