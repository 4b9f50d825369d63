package com.elnodex;

import android.view.View;

	class DismissDialogsListener implements View.OnClickListener {
	
	final MainActivity activity;
	
	DismissDialogsListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Closes the enter popup and, once it has been shown, the choose popup.
		activity.enterPopup.dismiss();
		if (activity.choosePopup != null) activity.choosePopup.dismiss();
	}
	
}
