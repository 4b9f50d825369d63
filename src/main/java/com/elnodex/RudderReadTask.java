package com.elnodex;

import java.util.TimerTask;

class RudderReadTask extends TimerTask {

    final StartActivity.TurnRightTouchListener owner;

    RudderReadTask(StartActivity.TurnRightTouchListener l) {
        super();
        owner = l;
    }

    @Override
    public void run() {
        // Same effect as AileReadTask: mode 1 rudder, mode 2 aileron, both to maxValue.
        if (StartActivity.mode == 1) {
            AirSld.rudder = owner.activity.maxValue;
        } else if (StartActivity.mode == 2) {
            AirSld.aileron = owner.activity.maxValue;
        }
    }
}
