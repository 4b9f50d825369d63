package com.elnodex;

import java.util.TimerTask;

class TurnLeftHoldTask extends TimerTask {

    final StartActivity.TurnLeftTouchListener owner;
    TurnLeftHoldTask (StartActivity.TurnLeftTouchListener l) {
        super();
        owner = l;
    }
    @Override
    public void run() {
        // Mode 1 sets rudder (frame byte 3) and mode 2 sets aileron (byte 5), both to
        // minValue.
        if (StartActivity.mode == 1) {
            AirSld.rudder = owner.activity.minValue;
        } else if (StartActivity.mode == 2) {
            AirSld.aileron = owner.activity.minValue;
        }
    }
}
