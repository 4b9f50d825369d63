package com.elnodex;

import android.util.Log;

import java.util.TimerTask;

class ElevLogTask extends TimerTask {
	private final NewStartActivity.LeftDownTouchListener owner;

	ElevLogTask(NewStartActivity.LeftDownTouchListener owner) {
		this.owner = owner;
	}

	/**
	 * Mode 1 sends offsetValue to brightness (packet byte 4), mode 2 to saturation (byte 2). Other
	 * modes do nothing. Logs each run.
	 */
	@Override
	public void run() {
		if (NewStartActivity.selectMode == 1) {
			AirSld.brightness = owner.outer.offsetValue;
			Log.e("StartActivity", " time elev==**********"
					+ AirSld.brightness);

		} else if (NewStartActivity.selectMode == 2){
			AirSld.saturation = owner.outer.offsetValue;
			Log.e("StartActivity", " time thro==**********"
					+ AirSld.saturation);

		}
	}
}
