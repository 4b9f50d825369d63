package com.elnodex;

import java.util.TimerTask;

class AileSetTask extends TimerTask {
	private final NewStartActivity.LeftLeftTouchListener owner;

	AileSetTask(NewStartActivity.LeftLeftTouchListener owner) {
		this.owner = owner;
	}

	/**
	 * Mode 1 writes offsetValue to sharpness, mode 2 to contrast. Other modes change nothing.
	 */
	@Override
	public void run() {
		if (NewStartActivity.selectMode == 1) {
			AirSld.sharpness = owner.outer.offsetValue;
		} else if (NewStartActivity.selectMode == 2){
			AirSld.contrast = owner.outer.offsetValue;
		}
	}
}
