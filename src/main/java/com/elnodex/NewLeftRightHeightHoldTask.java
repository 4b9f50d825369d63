package com.elnodex;

import java.util.TimerTask;

class NewLeftRightHeightHoldTask extends TimerTask {
	private final NewStartActivity.LeftRightTouchListener owner;

	NewLeftRightHeightHoldTask(NewStartActivity.LeftRightTouchListener owner) {
		this.owner = owner;
	}

	/**
	 * Mode 1 writes maxValue to aileron, mode 2 to rudder. Other modes change nothing.
	 */
	@Override
	public void run() {
		if (NewStartActivity.selectMode == 1) {
			AirSld.aileron = owner.outer.maxValue;
		} else if (NewStartActivity.selectMode == 2) {
			AirSld.rudder = owner.outer.maxValue;
		}
	}
}
