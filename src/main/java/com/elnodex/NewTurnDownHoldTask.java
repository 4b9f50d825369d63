package com.elnodex;

import java.util.TimerTask;

class NewTurnDownHoldTask extends TimerTask {
	private final NewStartActivity.TurnDownTouchListener owner;

	NewTurnDownHoldTask(NewStartActivity.TurnDownTouchListener owner) {
		this.owner = owner;
	}

	/**
	 * Mode 1 writes minValue to throttle, mode 2 to elevator. Other modes change nothing.
	 * Mode 1 also prints a line.
	 */
	@Override
	public void run() {
		if (NewStartActivity.selectMode == 1) {
			AirSld.throttle = owner.outer.minValue;
			System.out.println("StartActivity thro 0-32");

		} else if (NewStartActivity.selectMode == 2){
			AirSld.elevator = owner.outer.minValue;

		}

	}
}
