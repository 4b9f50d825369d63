/*
 * Runs AirSld work on the looper it is given: message 1 moves the thumb to the stored touch point,
 * 2 updates zones, 3 recenters, and 4 quits that looper.
 */
package com.elnodex;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class AirSldHandler extends Handler{
	final AirSld sld;
	
	AirSldHandler(AirSld s, Looper looper) {
		super(looper);
		sld = s;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch(msg.what) {	
		case 1:
			sld.moveThumb(sld.touchX, sld.touchY);
			break;
		case 2:
			sld.updateZones();
			break;
		case 3:
			sld.recenter();
			break;
		case 4:
			getLooper().quit();
			break;
		}	
	} 
}
