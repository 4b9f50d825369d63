package com.elnodex;

import java.util.TimerTask;

class ThroCenterTask extends TimerTask {
	private final NewStartActivity.TurnDownTouchListener owner;

	ThroCenterTask(NewStartActivity.TurnDownTouchListener owner) {
		this.owner = owner;
	}

	/**
	 * Mode 1 writes offsetValue to saturation, mode 2 to brightness. Other modes change nothing.
	 * Mode 1 also prints a line.
	 */
	@Override
	public void run() {
		if (NewStartActivity.selectMode == 1) {
			AirSld.saturation = owner.outer.offsetValue;
			System.out.println("StartActivity thro 0-32");

		} else if (NewStartActivity.selectMode == 2){
			AirSld.brightness = owner.outer.offsetValue;

		}

	}
}
