/*
 * On each timer tick, advances the recording clock and rolls 60 seconds into a minute. Recording
 * stops when the minutes reach 60. The tick then builds zero-padded minute and second strings and
 * sends code 100 so the handler can display them.
 */
package com.elnodex;

import android.os.Message;

import java.util.TimerTask;

class RecordTimerTask extends TimerTask {
	private final NewStartActivity activity;

	RecordTimerTask(NewStartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.recordSecond++;
		if (activity.recordSecond == 60) {
			activity.recordSecond = 0;
			activity.recordMinute++;
			if (activity.recordMinute == 60) {
				NewStartActivity.camera.stopRecording();
			}
		}

		activity.recordName = activity.recordMinute + "";
		activity.recordPath = activity.recordSecond + "";
		// Example: 1 minute 5 seconds gives "01" and "05".
		if (activity.recordSecond < 10) {
			activity.recordPath = "0" + activity.recordSecond;

		}
		if (activity.recordMinute < 10) {
			activity.recordName = "0" + activity.recordMinute;
		}
		Message msg = new Message();
		msg.what = 100;
		NewStartActivity.uiHandler.sendMessage(msg);
	}
}
