package com.elnodex;

import java.util.TimerTask;

class TrimSetTaskB extends TimerTask {

    final StartActivity.LeftLeftTouchListener owner;
    TrimSetTaskB(StartActivity.LeftLeftTouchListener l) {
        super();
        owner = l;
    }
    @Override
    public void run() {
        // Same as TrimSetTaskA: mode 1 sets aileron, mode 2 rudder, both to minValue.
        if (StartActivity.mode == 1) {
            AirSld.aileron = owner.activity.minValue;
        } else if (StartActivity.mode == 2) {
            AirSld.rudder = owner.activity.minValue;
        }
    }
}
