package com.elnodex;

import java.util.TimerTask;

class TrimSetTaskB extends TimerTask {

    final StartActivity.LeftLeftTouchListener owner;
    TrimSetTaskB(StartActivity.LeftLeftTouchListener l) {
        super();
        owner = l;
    }
    @Override
    public void run() {
        // Same as TrimSetTaskA: mode 1 sets sharpness, mode 2 contrast, both to minValue.
        if (StartActivity.mode == 1) {
            AirSld.sharpness = owner.activity.minValue;
        } else if (StartActivity.mode == 2) {
            AirSld.contrast = owner.activity.minValue;
        }
    }
}
