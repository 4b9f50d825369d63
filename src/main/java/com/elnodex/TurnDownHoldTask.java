package com.elnodex;

import java.util.TimerTask;

class TurnDownHoldTask extends TimerTask {

    final StartActivity.TurnDownTouchListener owner;
    TurnDownHoldTask(StartActivity.TurnDownTouchListener l) {
        super();
        owner = l;
    }
    @Override
    public void run() {
        // The opposite channel choice to LeftDownHeightHoldTask: mode 1 sets throttle and mode 2
        // sets elevator, both to minValue.
        if (StartActivity.mode == 1) {
            AirSld.throttle = owner.activity.minValue;
            System.out.println("StartActivity thro 0-32");
        } else if (StartActivity.mode == 2) {
            AirSld.elevator = owner.activity.minValue;
        }
    }
}
