package com.elnodex;

import android.util.Log;

import java.util.TimerTask;

/**
 * applies the minimum value to the channel selected by the current mode
 */

class LeftDownHoldTask extends TimerTask {

    final StartActivity.LeftDownTouchListener owner;

    LeftDownHoldTask(StartActivity.LeftDownTouchListener l) {
        super();
        owner = l;
    }

    @Override
    public void run() {
        // Mode 1 sets elevator (frame byte 4) and mode 2 sets throttle (byte 2); other modes
        // change nothing. The value goes out with the next ControlSendTask frame.
        if (StartActivity.mode == 1) {
            AirSld.elevator = owner.activity.minValue;

            Log.e("StartActivity", " time elev==**********" + AirSld.elevator);
        } else if (StartActivity.mode == 2) {
            AirSld.throttle = owner.activity.minValue;

            Log.e("StartActivity", " time thro==**********" + AirSld.throttle);
        }
    }
}
