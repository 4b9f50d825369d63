package com.elnodex;

import java.util.TimerTask;

class ThroCenterTaskQuiet extends TimerTask {
	private final NewStartActivity.TurnDownTouchListener owner;

	ThroCenterTaskQuiet(NewStartActivity.TurnDownTouchListener owner) {
		this.owner = owner;
	}

	/**
	 * Mode 1 writes offsetValue to saturation, mode 2 to brightness. Other modes change nothing.
	 */
	@Override
	public void run() {
		if (NewStartActivity.selectMode == 1) {
			AirSld.saturation = owner.outer.offsetValue;

		} else if (NewStartActivity.selectMode == 2){
			AirSld.brightness = owner.outer.offsetValue;

		}

	}
}
