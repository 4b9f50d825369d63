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
        // Same effect as AileReadTask: mode 1 contrast, mode 2 sharpness, both to maxValue.
        if (StartActivity.mode == 1) {
            AirSld.contrast = owner.activity.maxValue;
        } else if (StartActivity.mode == 2) {
            AirSld.sharpness = owner.activity.maxValue;
        }
    }
}
