package com.elnodex;

import android.os.Message;

import java.util.TimerTask;

// 通知界面关闭 turnup 并恢复 UI
class TurnUpTimeoutTask extends TimerTask {
	/**
	 * Runs on the Timer thread, so it only posts 101; uiHandler does the view changes.
	 */
	@Override
	public void run() {
		Message msg = new Message();
		msg.what = 101; // 自定义：自动关闭 turnup
		NewStartActivity.uiHandler.sendMessage(msg);
	}
}
