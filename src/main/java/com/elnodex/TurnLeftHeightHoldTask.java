/*
 * Timer task for StartActivity's turn-left listener that copies the activity's minValue into a
 * shared static AirSld channel on the Timer's thread, reading StartActivity.mode afresh on every
 * run.
 */
package com.elnodex;

import java.util.TimerTask;

class TurnLeftHeightHoldTask extends TimerTask {

    final StartActivity.TurnLeftTouchListener owner;
    TurnLeftHeightHoldTask(StartActivity.TurnLeftTouchListener l) {
        super();
        owner = l;
    }
    @Override
    public void run() {
        // Same as TurnLeftHoldTask: mode 1 rudder, mode 2 aileron, both to minValue.
        if (StartActivity.mode == 1) {
            AirSld.rudder = owner.activity.minValue;
        } else if (StartActivity.mode == 2) {
            AirSld.aileron = owner.activity.minValue;
        }
    }
}
