package com.elnodex;

import java.util.TimerTask;

class NewTurnDownHeightHoldTask extends TimerTask {
	private final NewStartActivity.TurnDownTouchListener owner;

	NewTurnDownHeightHoldTask(NewStartActivity.TurnDownTouchListener owner) {
		this.owner = owner;
	}

	/**
	 * Mode 1 writes minValue to throttle, mode 2 to elevator. Other modes change nothing.
	 */
	@Override
	public void run() {
		if (NewStartActivity.selectMode == 1) {
			AirSld.throttle = owner.outer.minValue;

		} else if (NewStartActivity.selectMode == 2){
			AirSld.elevator = owner.outer.minValue;

		}

	}
}
