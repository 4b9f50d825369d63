/*
 * Timer task for StartActivity's turn-down listener that copies the activity's minValue into a
 * static AirSld channel; StartActivity.mode is read anew on each run, so a mode change redirects
 * the next write.
 */
package com.elnodex;

import java.util.TimerTask;

class TurnDownHeightHoldTask extends TimerTask {

    final StartActivity.TurnDownTouchListener owner;

    TurnDownHeightHoldTask(StartActivity.TurnDownTouchListener l) {
        super();
        owner = l;
    }
    @Override
    public void run() {
        // Same as TurnDownHoldTask without logging: mode 1 throttle, mode 2 elevator, to
        // minValue.
        if (StartActivity.mode == 1) {
            AirSld.throttle = owner.activity.minValue;
        } else if (StartActivity.mode == 2) {
            AirSld.elevator = owner.activity.minValue;
        }
    }
}
