package com.elnodex;

import java.util.TimerTask;

class LeftRightHoldTask extends TimerTask {

    final StartActivity.LeftRightTouchListener owner;

    LeftRightHoldTask(StartActivity.LeftRightTouchListener l) {
        super();
        owner = l;
    }

    @Override
    public void run() {
        // Mode 1 puts maxValue in aileron (frame byte 5) and mode 2 in rudder (byte 3). Other
        // modes change nothing.
        if (StartActivity.mode == 1) {
            AirSld.aileron = owner.activity.maxValue;
        } else if (StartActivity.mode == 2) {
            AirSld.rudder = owner.activity.maxValue;
        }
    }
}
