package com.elnodex;

import java.util.TimerTask;

class ThrottleTrimTaskB extends TimerTask {

    final StartActivity.TurnDownTouchListener owner;

    ThrottleTrimTaskB(StartActivity.TurnDownTouchListener l) {
        super();
        owner = l;
    }
    @Override
    public void run() {
        // Same as ThrottleTrimTaskA without logging: mode 1 throttle, mode 2 elevator, to
        // minValue.
        if (StartActivity.mode == 1) {
            AirSld.throttle = owner.activity.minValue;
        } else if (StartActivity.mode == 2) {
            AirSld.elevator = owner.activity.minValue;
        }
    }
}
