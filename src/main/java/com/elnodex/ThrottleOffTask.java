package com.elnodex;

import android.os.Message;

import java.util.TimerTask;

/**
 * posts the message that turns the turn-up key back off
 */
class ThrottleOffTask extends TimerTask {
    @Override
    public void run() {
        // Runs on the Timer thread, so message 101 leaves the view update to the handler.
        Message message = new Message();
        message.what = 101;
        StartActivity.messageHandler.sendMessage(message);
    }
}
