/*
 * Advances the recording clock once per timer tick, keeping minutes and seconds as fields on the
 * activity, then formats both as two-digit text and posts message 100 so the handler can show them
 * as "MM:SS".
 */
package com.elnodex;

import android.os.Message;

import java.util.TimerTask;

/**
 * tick of the recording timer, counts minutes and seconds
 */

class ClockTickTask extends TimerTask {
    final StartActivity activity;

    ClockTickTask(StartActivity a) {
        super();
        activity = a;
    }

    /**
     * update the timer, increment seconds & minutes
     */
    @Override
    public void run() {
        activity.recordSeconds += 1;
        // Seconds roll over at 60: a tick at 59 gives 60, which resets to 0 and adds one minute;
        // recording is stopped when the minute count reaches 60.
        if (activity.recordSeconds == 60) {
            activity.recordSeconds = 0;
            activity.recordMinutes += 1;
            if (activity.recordMinutes == 60)
                StartActivity.camera.stopRecording();
        }
        activity.recordMinuteText = activity.recordMinutes + "";
        activity.recordSecondText = activity.recordSeconds + "";
        if (activity.recordSeconds < 10)
            activity.recordSecondText = "0" + activity.recordSeconds;
        if (activity.recordMinutes < 10)
            activity.recordMinuteText = "0" + activity.recordMinutes;
        Message message = new Message();
        message.what = 100;
        StartActivity.messageHandler.sendMessage(message);
    }
}
