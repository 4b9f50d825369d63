/*
 * Runs on the looper of the thread that creates it. Message 10 switches the head image to head_off
 * on NewStartActivity or StartActivity, depending on newIpMode.
 */
package com.elnodex;

import android.os.Handler;
import android.os.Message;

class HeadHandler extends Handler{
	final AirSld sld;

	HeadHandler(AirSld s) {
		sld = s;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch(msg.what) {
		case 10:
			if(sld.newIpMode){
				NewStartActivity.headButton.setImageResource(R.drawable.head_off);
			}else{
				StartActivity.headImage.setImageResource(R.drawable.head_off);
			}
			
			break;
	   } 
	}
}
