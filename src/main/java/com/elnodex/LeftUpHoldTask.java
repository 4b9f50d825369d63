package com.elnodex;

import java.util.TimerTask;

class LeftUpHoldTask extends TimerTask {

    final StartActivity.LeftUpTouchListener owner;
    LeftUpHoldTask(StartActivity.LeftUpTouchListener l) {
        super();
        owner = l;
    }
    @Override
    public void run() {
        // Mode 1 puts maxValue in elevator (frame byte 4) and mode 2 in throttle (byte 2).
        if (StartActivity.mode == 1) {
            AirSld.elevator = owner.activity.maxValue;
        } else if (StartActivity.mode == 2) {
            AirSld.throttle = owner.activity.maxValue;
        }
    }
}
