/*
 * Runs CameraManage work on the looper it was built with: messages 1 and 2 both call redraw, 3
 * quits the looper and so ends that thread, and other codes are ignored.
 */
package com.zenvevan.ffcamlib;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class CameraHandler extends Handler {
	 final CameraManage manager;

    CameraHandler(CameraManage manager, Looper looper) {
        super(looper);
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 1:
        	manager.redraw();
            break;
        case 2:
        	manager.redraw();
        	break;
        case 3:
        	getLooper().quit();
        	break;
        default:
        	break;
        }
    }
}
