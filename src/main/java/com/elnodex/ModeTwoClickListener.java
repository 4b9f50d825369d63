/*
 * Sets throwSelectMode to 2 and goes straight to NewStartActivity or StartActivity, depending on
 * newIpBool, without the choose popup that mode 1 opens.
 */
package com.elnodex;

import android.view.View;

class ModeTwoClickListener implements android.view.View.OnClickListener {
	
	final MainActivity activity;
	
	ModeTwoClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		MainActivity.throwSelectMode = 2;
		if(activity.newIpBool){
			activity.intent.setClass(activity, NewStartActivity.class);
		}else{
			activity.intent.setClass(activity, StartActivity.class);
		}
		activity.startActivity(activity.intent);
	
	}

}
