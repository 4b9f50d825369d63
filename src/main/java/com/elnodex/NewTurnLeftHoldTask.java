package com.elnodex;

import java.util.TimerTask;

class NewTurnLeftHoldTask extends TimerTask {
	private final NewStartActivity.TurnLeftTouchListener owner;

	NewTurnLeftHoldTask(NewStartActivity.TurnLeftTouchListener owner) {
		this.owner = owner;
	}

	/**
	 * Mode 1 writes minValue to rudder, mode 2 to aileron. Other modes change nothing.
	 */
	@Override
	public void run() {
		if (NewStartActivity.selectMode == 1) {
			AirSld.rudder = owner.outer.minValue;
		} else if (NewStartActivity.selectMode == 2) {
			AirSld.aileron = owner.outer.minValue;
		}
	}
}
