package com.elnodex;

import java.util.TimerTask;

class TrimReadTaskD extends TimerTask {

    final StartActivity.LeftUpTouchListener owner;
    TrimReadTaskD(StartActivity.LeftUpTouchListener l) {
        super();
        owner = l;
    }
    @Override
    public void run() {
        // Same as TrimReadTaskC: mode 1 sets brightness, mode 2 saturation, both to maxValue.
        if (StartActivity.mode == 1) {
            AirSld.brightness = owner.activity.maxValue;
        } else if (StartActivity.mode == 2) {
            AirSld.saturation = owner.activity.maxValue;
        }
    }
}
