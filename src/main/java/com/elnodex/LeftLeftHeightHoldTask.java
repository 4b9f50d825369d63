package com.elnodex;

import java.util.TimerTask;

class LeftLeftHeightHoldTask extends TimerTask {

    final StartActivity.LeftLeftTouchListener owner;
    LeftLeftHeightHoldTask(StartActivity.LeftLeftTouchListener l) {
        super();
        owner = l;
    }
    @Override
    public void run() {
        // Same as LeftLeftHoldTask: mode 1 sets aileron, mode 2 rudder, both to minValue.
        if (StartActivity.mode == 1) {
            AirSld.aileron = owner.activity.minValue;
        } else if (StartActivity.mode == 2) {
            AirSld.rudder = owner.activity.minValue;
        }
    }
}
