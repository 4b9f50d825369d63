/*
 * On click, stores mRemote as false with a synchronous commit, dismisses the choose popup, then
 * starts NewStartActivity when newIpBool is set, or StartActivity otherwise.
 */
package com.elnodex;

import android.view.View;

//本地控制
class ConnectLocalListener implements View.OnClickListener {
	final MainActivity activity;
	
	ConnectLocalListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		MainActivity.remoteSelectPrefs.edit().putBoolean("mRemote", false).commit();
		activity.choosePopup.dismiss();
		if(activity.newIpBool){
			activity.intent.setClass(activity, NewStartActivity.class);
		}else{
			activity.intent.setClass(activity, StartActivity.class);
		}
		activity.startActivity(activity.intent);
	}
	
}
