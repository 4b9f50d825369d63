/*
 * A click listener that finishes the help activity it was constructed with.
 */
package com.elnodex;

import android.view.View;

class CloseHelpListener implements  View.OnClickListener{
	final HelpActivity hp;
	
	CloseHelpListener(HelpActivity h) {
		hp = h;
	}
	
	@Override
	public void onClick(View v) {
		hp.finish();
	}
}
