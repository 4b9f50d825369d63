/*
 * On click, sets the "low" manual background for language 1 or 2 (other values keep the current
 * one), hides prev and shows next.
 */
package com.elnodex;

import android.view.View;

class HideManualListener implements  View.OnClickListener{
	final HelpActivity hp;
	
	HideManualListener(HelpActivity h) {
		hp = h;
	}
	
	@Override
	public void onClick(View v) {
		if(hp.language == 1){
			hp.layout.setBackgroundResource(R.drawable.helpmanualclow);
		}else if(hp.language == 2){
			hp.layout.setBackgroundResource(R.drawable.helpmanualelow);
		}
		hp.prevButton.setVisibility(View.GONE);
		hp.nextButton.setVisibility(View.VISIBLE);
	}
}
