package com.elnodex;

import java.util.TimerTask;

/**
 * applies the minimum value to the channel selected by the current mode
 */


class LeftDownHeightHoldTask extends TimerTask {

    final StartActivity.LeftDownTouchListener owner;

    LeftDownHeightHoldTask(StartActivity.LeftDownTouchListener l) {
        super();
        owner = l;
    }

    @Override
    public void run() {
        // Same effect as LeftDownHoldTask without logging. Mode 1 sets elevator, mode 2
        // throttle; other modes do nothing.
        if (StartActivity.mode == 1) {
            AirSld.elevator = owner.activity.minValue;
        } else if (StartActivity.mode == 2) {
            AirSld.throttle = owner.activity.minValue;
        }
    }
}
