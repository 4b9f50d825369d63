package com.elnodex;

import java.util.TimerTask;

class ThroTrimTask extends TimerTask {
	private final NewStartActivity.TurnUpTouchListener owner;

	ThroTrimTask(NewStartActivity.TurnUpTouchListener owner) {
		this.owner = owner;
	}

	/**
	 * Mode 1 writes centerValue to saturation, mode 2 to brightness. Other modes change nothing.
	 */
	@Override
	public void run() {
		if (NewStartActivity.selectMode == 1) {
			AirSld.saturation = owner.outer.centerValue;
		} else if (NewStartActivity.selectMode == 2){
			AirSld.brightness = owner.outer.centerValue;

		}
	}
}
