/*
 * Logs each message. On message 1, starts video with a null surface, so incoming frames are
 * recycled undrawn until a surface is set.
 */
package com.elnodex;

import android.os.Handler;
import android.os.Message;
import android.view.SurfaceView;

class MainHandler extends Handler {
	final MainActivity activity;
	MainHandler(MainActivity activity) {
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		System.out.println("--------------handleMessage: " + msg.what);
		switch(msg.what) {
		case 1:
			activity.camera.playVideo((SurfaceView) null);
			break;
		}
	}
}
