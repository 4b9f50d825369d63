package com.elnodex;

import java.util.TimerTask;

class ThrottleTrimTaskB extends TimerTask {

    final StartActivity.TurnDownTouchListener owner;

    ThrottleTrimTaskB(StartActivity.TurnDownTouchListener l) {
        super();
        owner = l;
    }
    @Override
    public void run() {
        // Same as ThrottleTrimTaskA without logging: mode 1 saturation, mode 2 brightness, to
        // minValue.
        if (StartActivity.mode == 1) {
            AirSld.saturation = owner.activity.minValue;
        } else if (StartActivity.mode == 2) {
            AirSld.brightness = owner.activity.minValue;
        }
    }
}
