package com.elnodex;

import java.util.TimerTask;

class AileTrimTaskB extends TimerTask {

    final StartActivity.TurnLeftTouchListener owner;
    AileTrimTaskB(StartActivity.TurnLeftTouchListener l) {
        super();
        owner = l;
    }
    @Override
    public void run() {
        // Same as AileTrimTaskA: mode 1 contrast, mode 2 sharpness, both to minValue.
        if (StartActivity.mode == 1) {
            AirSld.contrast = owner.activity.minValue;
        } else if (StartActivity.mode == 2) {
            AirSld.sharpness = owner.activity.minValue;
        }
    }
}
