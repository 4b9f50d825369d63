package com.elnodex;

import android.view.View;

	class DismissDialogsListener implements View.OnClickListener {
	
	final MainActivity activity;
	
	DismissDialogsListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Closes both the enter and the choose popups together.
		activity.enterPopup.dismiss();
		activity.choosePopup.dismiss();
	}
	
}
