package com.elnodex;

import java.util.TimerTask;

class NewLeftUpHeightHoldTask extends TimerTask {
	private final NewStartActivity.LeftUpTouchListener owner;

	NewLeftUpHeightHoldTask(NewStartActivity.LeftUpTouchListener owner) {
		this.owner = owner;
	}

	/**
	 * Mode 1 writes maxValue to elevator, mode 2 to throttle. Other modes change nothing.
	 */
	@Override
	public void run() {
		if (NewStartActivity.selectMode == 1) {
			AirSld.elevator = owner.outer.maxValue;
		} else if (NewStartActivity.selectMode == 2){
			AirSld.throttle = owner.outer.maxValue;
		}
	}
}
