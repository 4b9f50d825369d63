package com.elnodex;

import java.util.TimerTask;

class RudderTrimTaskA extends TimerTask {

    final StartActivity.TurnUpTouchListener owner;
    RudderTrimTaskA(StartActivity.TurnUpTouchListener l) {
        super();
        owner = l;
    }
    @Override
    public void run() {
        // Mode 1 puts maxValue in saturation (frame byte 2) and mode 2 in brightness (byte 4).
        if (StartActivity.mode == 1) {
            AirSld.saturation = owner.activity.maxValue;
        } else if (StartActivity.mode == 2) {
            AirSld.brightness = owner.activity.maxValue;
        }
    }
}
