package com.elnodex;

import android.util.Log;

import java.util.TimerTask;

class NewLeftDownHoldTask extends TimerTask {
	private final NewStartActivity.LeftDownTouchListener owner;

	NewLeftDownHoldTask(NewStartActivity.LeftDownTouchListener owner) {
		this.owner = owner;
	}

	/**
	 * Mode 1 sends minValue to elevator (packet byte 4), mode 2 to throttle (byte 2). Other
	 * modes do nothing. Logs each run.
	 */
	@Override
	public void run() {
		if (NewStartActivity.selectMode == 1) {
			AirSld.elevator = owner.outer.minValue;
			Log.e("StartActivity", " time elev==**********"
					+ AirSld.elevator);

		} else if (NewStartActivity.selectMode == 2){
			AirSld.throttle = owner.outer.minValue;
			Log.e("StartActivity", " time thro==**********"
					+ AirSld.throttle);

		}
	}
}
