package com.elnodex;

import java.util.TimerTask;

class LeftLeftHoldTask extends TimerTask {

    final StartActivity.LeftLeftTouchListener owner;

    LeftLeftHoldTask(StartActivity.LeftLeftTouchListener l) {
        super();
        owner = l;
    }

    @Override
    public void run() {
        // Mode 1 sets aileron (frame byte 5) and mode 2 sets rudder (byte 3). Other modes
        // change nothing.
        if (StartActivity.mode == 1) {
            AirSld.aileron = owner.activity.minValue;
        } else if (StartActivity.mode == 2) {
            AirSld.rudder = owner.activity.minValue;
        }
    }
}
