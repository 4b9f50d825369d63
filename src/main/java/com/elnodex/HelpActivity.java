/*
 * Builds a help screen in code: a RelativeLayout whose background is a manual image chosen by the
 * stored language, with a back button at the top right and a next/previous pair at the bottom
 * left. All sizes are fractions of the screen size held in MyApplication. The previous button
 * starts hidden, and all three click listeners receive this activity.
 */
package com.elnodex;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

@SuppressLint("NewApi")
public class HelpActivity extends BaseActivity{

	RelativeLayout layout;
	Button backButton;
	Button nextButton;
	Button prevButton;
	int buttonWidth;
	int buttonHeight;
	/**
	 * Copied once, when the activity object is built, so MyApplication.width and height must
	 * already be set by then.
	 */
	private int screenWidth = MyApplication.width;
	private int screenHeight = MyApplication.height;
	int language;
	SharedPreferences prefs;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		layout = new RelativeLayout(this);
		setContentView(layout);
		backButton = new Button(this);
		nextButton = new Button(this);
		prevButton = new Button(this);
		// With a screen height of 1080, buttonHeight is (int) 63.288 = 63 and buttonWidth is (int)
		// (63.288 × 3.044 / 2) = 96.
		buttonWidth = (int) (screenHeight * 0.0586 * 3.044 / 2);
		buttonHeight = (int) (screenHeight * 0.0586);

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins((int) (screenWidth * 0.88), (int) (screenHeight * 0.02), 0, 0);
		params.width = buttonWidth;
		params.height = buttonHeight;
		backButton.setBackgroundResource(R.drawable.back_bg);
		backButton.setLayoutParams(params);
		
		
		RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(buttonWidth, buttonHeight);
		params2.setMargins((int) (screenWidth * 0.0214), (int) (screenHeight * 0.941), 0, 0);
		nextButton.setLayoutParams(params2);
		nextButton.setBackgroundResource(R.drawable.rigth);
		
		
		// Both bottom buttons share one LayoutParams object, so they sit on the same spot and only
		// their visibility decides which one shows.
		prevButton.setLayoutParams(params2);
		prevButton.setBackgroundResource(R.drawable.pre);
		prevButton.setVisibility(View.GONE);
		nextButton.setVisibility(View.VISIBLE);
		
		prefs = getSharedPreferences("test_info", 0);
		// Language 2 is the default when nothing is stored. Any value other than 1 or 2 leaves the
		// layout with no background.
		language = prefs.getInt("language", 2);
		
		if(language == 1){
			layout.setBackgroundResource(R.drawable.helpmanualclow);
		}else if(language == 2){
			layout.setBackgroundResource(R.drawable.helpmanualelow);
		}
		
		
		
		layout.addView(backButton);
		layout.addView(nextButton);
		layout.addView(prevButton);
		
		backButton.setOnClickListener(new CloseHelpListener(this));
		nextButton.setOnClickListener(new ShowManualListener(this));
		prevButton.setOnClickListener(new HideManualListener(this));
		
	}

}
