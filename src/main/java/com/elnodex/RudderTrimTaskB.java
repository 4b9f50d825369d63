package com.elnodex;

import java.util.TimerTask;

class RudderTrimTaskB extends TimerTask {

    final StartActivity.TurnUpTouchListener owner;

    RudderTrimTaskB(StartActivity.TurnUpTouchListener l) {
        super();
        owner = l;
    }

    @Override
    public void run() {
        // Same as RudderTrimTaskA with logging: mode 1 saturation, mode 2 brightness, to maxValue.
        if (StartActivity.mode == 1) {
            AirSld.saturation = owner.activity.maxValue;
            System.out.println("StartActivity thro 1-127");
        } else if (StartActivity.mode == 2) {
            AirSld.brightness = owner.activity.maxValue;
        }
    }
}
