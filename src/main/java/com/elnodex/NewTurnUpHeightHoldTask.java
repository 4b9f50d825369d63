package com.elnodex;

import java.util.TimerTask;

class NewTurnUpHeightHoldTask extends TimerTask {
	private final NewStartActivity.TurnUpTouchListener owner;

	NewTurnUpHeightHoldTask(NewStartActivity.TurnUpTouchListener owner) {
		this.owner = owner;
	}

	/**
	 * Mode 1 writes maxValue to throttle, mode 2 to elevator. Other modes change nothing.
	 * Mode 1 also prints a line.
	 */
	@Override
	public void run() {
		if (NewStartActivity.selectMode == 1) {
			AirSld.throttle = owner.outer.maxValue;
			System.out.println("StartActivity thro 1-127");
		} else if (NewStartActivity.selectMode == 2){
			AirSld.elevator = owner.outer.maxValue;

		}
	}
}
