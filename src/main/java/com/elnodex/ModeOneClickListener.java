/*
 * Sets throwSelectMode to 1, opens the choose-mode popup and shows the gray layer, which
 * PopupDismissListener hides again.
 */
package com.elnodex;

import android.view.View;

class ModeOneClickListener implements android.view.View.OnClickListener {
	
	final MainActivity activity;
	
	ModeOneClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		MainActivity.throwSelectMode = 1;
		activity.showChooseModePopup();
		activity.grayLayout.setVisibility(View.VISIBLE);

	}

}
