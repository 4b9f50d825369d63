package com.elnodex;

import java.util.TimerTask;

class ElevSetTask extends TimerTask {
	private final NewStartActivity.LeftDownTouchListener owner;

	ElevSetTask(NewStartActivity.LeftDownTouchListener owner) {
		this.owner = owner;
	}

	/**
	 * Mode 1 writes offsetValue to brightness, mode 2 to saturation. Other modes change nothing.
	 */
	@Override
	public void run() {
		if (NewStartActivity.selectMode == 1) {
			AirSld.brightness = owner.outer.offsetValue;
		} else if (NewStartActivity.selectMode == 2){
			AirSld.saturation = owner.outer.offsetValue;
		}
	}
}
