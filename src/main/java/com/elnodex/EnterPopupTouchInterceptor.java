/*
 * A touch listener that returns false for every touch, so no event is consumed and each one passes
 * through to normal handling.
 */
package com.elnodex;

import android.view.MotionEvent;
import android.view.View;

	class EnterPopupTouchInterceptor implements View.OnTouchListener{
	
	final MainActivity activity;
	
	EnterPopupTouchInterceptor(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onTouch(View arg0, MotionEvent arg1) {
		return false;
	}

}
