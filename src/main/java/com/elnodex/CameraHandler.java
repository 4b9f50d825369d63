/*
 * Runs on the controller's draw thread: messages 1 (new frame) and 2 (refresh) both call
 * drawFrame, and message 3 quits the looper.
 */
package com.elnodex;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class CameraHandler extends Handler {
	final CameraController camera;
	
	CameraHandler(CameraController c, Looper looper) {
		super(looper);
		camera = c;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch(msg.what) {	
		case 1:
			camera.drawFrame();
			break;
		case 2:
			camera.drawFrame();
			break;
		case 3:
			getLooper().quit();
			break;
		}
	}   
}
