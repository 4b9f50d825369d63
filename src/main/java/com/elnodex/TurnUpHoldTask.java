package com.elnodex;

import java.util.TimerTask;

class TurnUpHoldTask extends TimerTask {

    final StartActivity.TurnUpTouchListener owner;
    TurnUpHoldTask(StartActivity.TurnUpTouchListener l) {
        super();
        owner = l;
    }
    @Override
    public void run() {
        // Mode 1 puts maxValue in throttle (frame byte 2) and mode 2 in elevator (byte 4).
        if (StartActivity.mode == 1) {
            AirSld.throttle = owner.activity.maxValue;
        } else if (StartActivity.mode == 2) {
            AirSld.elevator = owner.activity.maxValue;
        }
    }
}
