package com.elnodex;

import java.util.TimerTask;

class NewLeftDownHeightHoldTask extends TimerTask {
	private final NewStartActivity.LeftDownTouchListener owner;

	NewLeftDownHeightHoldTask(NewStartActivity.LeftDownTouchListener owner) {
		this.owner = owner;
	}

	/**
	 * Mode 1 writes minValue to elevator, mode 2 to throttle. Other modes change nothing.
	 */
	@Override
	public void run() {
		if (NewStartActivity.selectMode == 1) {
			AirSld.elevator = owner.outer.minValue;
		} else if (NewStartActivity.selectMode == 2){
			AirSld.throttle = owner.outer.minValue;
		}
	}
}
