package com.elnodex;

import android.util.Log;

import java.util.TimerTask;

/**
 * applies the minimum value to the channel selected by the current mode
 */

class ElevTrimLogTask extends TimerTask {

    final StartActivity.LeftDownTouchListener owner;

    ElevTrimLogTask(StartActivity.LeftDownTouchListener l) {
        super();
        owner = l;
    }

    @Override
    public void run() {
        // Mode 1 sets brightness (frame byte 4) and mode 2 sets saturation (byte 2); other modes
        // change nothing. The value goes out with the next ControlSendTask frame.
        if (StartActivity.mode == 1) {
            AirSld.brightness = owner.activity.minValue;

            Log.e("StartActivity", " time elev==**********" + AirSld.brightness);
        } else if (StartActivity.mode == 2) {
            AirSld.saturation = owner.activity.minValue;

            Log.e("StartActivity", " time thro==**********" + AirSld.saturation);
        }
    }
}
