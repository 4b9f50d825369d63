/*
 * Timer task for StartActivity's turn-up listener that copies the activity's maxValue into a
 * static AirSld channel chosen by StartActivity.mode; modes other than 1 and 2 leave every channel
 * unchanged.
 */
package com.elnodex;

import java.util.TimerTask;

class TurnUpHeightHoldTask extends TimerTask {

    final StartActivity.TurnUpTouchListener owner;

    TurnUpHeightHoldTask(StartActivity.TurnUpTouchListener l) {
        super();
        owner = l;
    }

    @Override
    public void run() {
        // Same as TurnUpHoldTask with logging: mode 1 throttle, mode 2 elevator, to maxValue.
        if (StartActivity.mode == 1) {
            AirSld.throttle = owner.activity.maxValue;
            System.out.println("StartActivity thro 1-127");
        } else if (StartActivity.mode == 2) {
            AirSld.elevator = owner.activity.maxValue;
        }
    }
}
