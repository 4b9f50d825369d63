/*
 * On click, stores mRemote as true with a synchronous commit, dismisses the choose popup, then
 * starts NewStartActivity when newIpBool is set, or StartActivity otherwise.
 */
package com.elnodex;

import android.view.View;

//连接远端飞机
	class ConnectRemoteListener implements View.OnClickListener {
	final MainActivity activity;
	
	ConnectRemoteListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		MainActivity.remoteSelectPrefs.edit().putBoolean("mRemote", true).commit();
		activity.choosePopup.dismiss();
		if(activity.newIpBool){
			activity.intent.setClass(activity, NewStartActivity.class);
		}else{
			activity.intent.setClass(activity, StartActivity.class);
		}
		activity.startActivity(activity.intent);
	}
	
}
