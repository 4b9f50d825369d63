/*
 * Runs on the handler's looper and turns numeric message codes into UI changes on
 * NewStartActivity. Code 1 shows the video surface and registers the Wi-Fi receiver once. Code 2
 * stops any recording, hides the video and sets the Wi-Fi icon to level 0. Codes 6 and 7 start and
 * stop the recording clock. Code 100, sent by RecordTimerTask, shows the elapsed time. Code 101,
 * sent by TurnUpTimeoutTask, cancels the turn-up timer and clears its packet bit. Any other code
 * is ignored.
 */
package com.elnodex;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class NewStartActivityHandler extends Handler {
	private final NewStartActivity activity;

	NewStartActivityHandler(NewStartActivity activity){
		this.activity = activity;
	}


	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
			case 1:
				activity.mainSurface.setVisibility(View.VISIBLE);
				// The receiver is registered on the first connect message; receiverRegistered records
				// that it happened.
				if (!activity.receiverRegistered)
					activity.registerReceiver(activity.wifiReceiver, activity.wifiFilter);
				System.out.println("NewCameraManagel.CONNECTED");
				activity.receiverRegistered = true;
				break;
			case 2:
				System.out.println("ipcamera 断开连接！！！");
				if (NewStartActivity.camera.isRecording()) {
					NewStartActivity.camera.stopRecording();
				}
				activity.mainSurface.setVisibility(View.GONE);// 视频不可见
				activity.wifiIcon.setImageLevel(0);// wifi不可用
				break;
			case 6:
				activity.recordButton.setImageResource(R.drawable.record_press);
				activity.recordTimeText.setVisibility(View.VISIBLE);
				activity.startRecordTimer();
				break;
			case 7:
				activity.stopRecordTimer();
				activity.recordTimeText.setVisibility(View.GONE);
				activity.recordTimeText.setText("00:00");
				activity.recordButton.setImageResource(R.drawable.record_off);
				break;
			case 100:
				// recordName holds the zero-padded minutes and recordPath the seconds, so the text
				// reads like "01:05".
				activity.recordTimeText.setText(activity.recordName + ":" + activity.recordPath);
				break;
			case 101:
				NewStartActivity.cancelTurnUpTimer();
				// The mask clears only bit 3. The byte is widened to int, ANDed, and narrowed back
				// by the compound assignment.
				NewStartActivity.commandBuffer[10] &= 0xFFFFFFF7; // 关闭 bit 3（第 4 位）
				NewStartActivity.turnUpButton.setImageResource(R.drawable.turnup_off);
				NewStartActivity.turnUpActive = false;
				break;
		}
	}
}
