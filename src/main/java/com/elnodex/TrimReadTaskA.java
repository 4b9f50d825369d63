package com.elnodex;

import java.util.TimerTask;

class TrimReadTaskA extends TimerTask {

    final StartActivity.LeftRightTouchListener owner;

    TrimReadTaskA(StartActivity.LeftRightTouchListener l) {
        super();
        owner = l;
    }

    @Override
    public void run() {
        // Mode 1 puts maxValue in sharpness (frame byte 5) and mode 2 in contrast (byte 3). Other
        // modes change nothing.
        if (StartActivity.mode == 1) {
            AirSld.sharpness = owner.activity.maxValue;
        } else if (StartActivity.mode == 2) {
            AirSld.contrast = owner.activity.maxValue;
        }
    }
}
