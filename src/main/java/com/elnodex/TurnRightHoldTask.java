package com.elnodex;

import java.util.TimerTask;

class TurnRightHoldTask extends TimerTask {

    final StartActivity.TurnRightTouchListener owner;

    TurnRightHoldTask(StartActivity.TurnRightTouchListener l) {
        super();
        owner = l;
    }

    @Override
    public void run() {
        // Mode 1 puts maxValue in rudder (frame byte 3) and mode 2 in aileron (byte 5).
        if (StartActivity.mode == 1) {
            AirSld.rudder = owner.activity.maxValue;
        } else if (StartActivity.mode == 2) {
            AirSld.aileron = owner.activity.maxValue;
        }
    }
}
