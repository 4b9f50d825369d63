package com.elnodex;

import java.util.TimerTask;

class NewTurnRightHeightHoldTask extends TimerTask {
	private final NewStartActivity.TurnRightTouchListener owner;

	NewTurnRightHeightHoldTask(NewStartActivity.TurnRightTouchListener owner) {
		this.owner = owner;
	}

	/**
	 * Mode 1 writes maxValue to rudder, mode 2 to aileron. Other modes change nothing.
	 */
	@Override
	public void run() {
		if (NewStartActivity.selectMode == 1) {
			AirSld.rudder = owner.outer.maxValue;
		} else if (NewStartActivity.selectMode == 2) {
			AirSld.aileron = owner.outer.maxValue;
		}
	}
}
