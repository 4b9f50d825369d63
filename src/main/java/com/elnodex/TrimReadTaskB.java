package com.elnodex;

import java.util.TimerTask;

class TrimReadTaskB extends TimerTask {

    final StartActivity.LeftRightTouchListener owner;
    TrimReadTaskB(StartActivity.LeftRightTouchListener l) {
        super();
        owner = l;
    }
    @Override
    public void run() {
        // Same as TrimReadTaskA: mode 1 sets sharpness, mode 2 contrast, both to maxValue.
        if (StartActivity.mode == 1) {
            AirSld.sharpness = owner.activity.maxValue;
        } else if (StartActivity.mode == 2) {
            AirSld.contrast = owner.activity.maxValue;
        }
    }
}
