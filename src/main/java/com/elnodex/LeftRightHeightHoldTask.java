package com.elnodex;

import java.util.TimerTask;

class LeftRightHeightHoldTask extends TimerTask {

    final StartActivity.LeftRightTouchListener owner;
    LeftRightHeightHoldTask(StartActivity.LeftRightTouchListener l) {
        super();
        owner = l;
    }
    @Override
    public void run() {
        // Same as LeftRightHoldTask: mode 1 sets aileron, mode 2 rudder, both to maxValue.
        if (StartActivity.mode == 1) {
            AirSld.aileron = owner.activity.maxValue;
        } else if (StartActivity.mode == 2) {
            AirSld.rudder = owner.activity.maxValue;
        }
    }
}
