/*
 * When a popup is dismissed, restores the window alpha to fully opaque and hides the gray layer
 * shown behind it.
 */
package com.elnodex;

import android.view.View;
import android.widget.PopupWindow;

//弹窗关闭。灰度变回
class PopupDismissListener implements PopupWindow.OnDismissListener{
	
	final MainActivity activity;
	
	PopupDismissListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		activity.setWindowAlpha(1.0f);
		activity.grayLayout.setVisibility(View.GONE);
	}
	
}
