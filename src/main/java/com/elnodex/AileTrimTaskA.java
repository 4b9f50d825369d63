package com.elnodex;

import java.util.TimerTask;

class AileTrimTaskA extends TimerTask {

    final StartActivity.TurnLeftTouchListener owner;
    AileTrimTaskA (StartActivity.TurnLeftTouchListener l) {
        super();
        owner = l;
    }
    @Override
    public void run() {
        // Mode 1 sets contrast (frame byte 3) and mode 2 sets sharpness (byte 5), both to
        // minValue.
        if (StartActivity.mode == 1) {
            AirSld.contrast = owner.activity.minValue;
        } else if (StartActivity.mode == 2) {
            AirSld.sharpness = owner.activity.minValue;
        }
    }
}
