/*
 * On click, shows prev, hides next, and sets the "mid" manual background for language 1 or 2;
 * other values keep the current background.
 */
package com.elnodex;

import android.view.View;

class ShowManualListener implements  View.OnClickListener{
	final HelpActivity hp;
	
	ShowManualListener(HelpActivity h) {
		hp = h;
	}
	
	@Override
	public void onClick(View v) {
		hp.prevButton.setVisibility(View.VISIBLE);
		hp.nextButton.setVisibility(View.GONE);
		if(hp.language == 1){
			hp.layout.setBackgroundResource(R.drawable.helpmanualcmid);
		}else if(hp.language == 2){
			hp.layout.setBackgroundResource(R.drawable.helpmanualemid);
		}
	       
	}
}
