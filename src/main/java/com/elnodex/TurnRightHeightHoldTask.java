/*
 * Timer task for StartActivity's turn-right listener: each run reads StartActivity.mode and copies
 * the activity's current maxValue into the matching static AirSld field, so a later change to
 * maxValue is picked up.
 */
package com.elnodex;

import java.util.TimerTask;

class TurnRightHeightHoldTask extends TimerTask {

    final StartActivity.TurnRightTouchListener owner;

    TurnRightHeightHoldTask(StartActivity.TurnRightTouchListener l) {
        super();
        owner = l;
    }

    @Override
    public void run() {
        // Same effect as TurnRightHoldTask: mode 1 rudder, mode 2 aileron, both to maxValue.
        if (StartActivity.mode == 1) {
            AirSld.rudder = owner.activity.maxValue;
        } else if (StartActivity.mode == 2) {
            AirSld.aileron = owner.activity.maxValue;
        }
    }
}
