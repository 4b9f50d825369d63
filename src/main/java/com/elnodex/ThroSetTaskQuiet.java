package com.elnodex;

import java.util.TimerTask;

class ThroSetTaskQuiet extends TimerTask {
	private final NewStartActivity.LeftUpTouchListener owner;

	ThroSetTaskQuiet(NewStartActivity.LeftUpTouchListener owner) {
		this.owner = owner;
	}

	/**
	 * Mode 1 writes centerValue to brightness, mode 2 to saturation. Other modes change nothing.
	 */
	@Override
	public void run() {
		if (NewStartActivity.selectMode == 1) {
			AirSld.brightness = owner.outer.centerValue;
		} else if (NewStartActivity.selectMode == 2){
			AirSld.saturation = owner.outer.centerValue;
		}
	}
}
