package com.elnodex;

import java.util.TimerTask;

class LeftUpHeightHoldTask extends TimerTask {

    final StartActivity.LeftUpTouchListener owner;
    LeftUpHeightHoldTask(StartActivity.LeftUpTouchListener l) {
        super();
        owner = l;
    }
    @Override
    public void run() {
        // Same as LeftUpHoldTask: mode 1 sets elevator, mode 2 throttle, both to maxValue.
        if (StartActivity.mode == 1) {
            AirSld.elevator = owner.activity.maxValue;
        } else if (StartActivity.mode == 2) {
            AirSld.throttle = owner.activity.maxValue;
        }
    }
}
