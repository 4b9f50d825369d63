package com.elnodex;

import java.util.TimerTask;

class NewLeftLeftHoldTask extends TimerTask {
	private final NewStartActivity.LeftLeftTouchListener owner;

	NewLeftLeftHoldTask(NewStartActivity.LeftLeftTouchListener owner) {
		this.owner = owner;
	}

	/**
	 * Mode 1 writes minValue to aileron, mode 2 to rudder. Other modes change nothing.
	 */
	@Override
	public void run() {
		if (NewStartActivity.selectMode == 1) {
			AirSld.aileron = owner.outer.minValue;
		} else if (NewStartActivity.selectMode == 2){
			AirSld.rudder = owner.outer.minValue;
		}
	}
}
