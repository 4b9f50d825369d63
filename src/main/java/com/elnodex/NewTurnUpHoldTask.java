package com.elnodex;

import java.util.TimerTask;

class NewTurnUpHoldTask extends TimerTask {
	private final NewStartActivity.TurnUpTouchListener owner;

	NewTurnUpHoldTask(NewStartActivity.TurnUpTouchListener owner) {
		this.owner = owner;
	}

	/**
	 * Mode 1 writes maxValue to throttle, mode 2 to elevator. Other modes change nothing.
	 */
	@Override
	public void run() {
		if (NewStartActivity.selectMode == 1) {
			AirSld.throttle = owner.outer.maxValue;
		} else if (NewStartActivity.selectMode == 2){
			AirSld.elevator = owner.outer.maxValue;

		}
	}
}
