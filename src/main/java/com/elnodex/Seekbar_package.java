/*
 * A trim slider for three stored channel values, each kept between -32 and 32 in static fields
 * that every instance shares and that are saved to the default SharedPreferences. The minus and
 * plus buttons step the value of the selected channel. A drag on the layout maps the finger
 * position to a value, writes it to preferences and then reloads everything through loadValues.
 * Both paths end in updateView, which prints the value and moves the bar and its label to
 * positions worked out from that value. The channel field picks which of the three values an
 * instance shows and edits.
 */
package com.elnodex;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class Seekbar_package extends RelativeLayout {

	
	
	private LayoutInflater inflater;
	private Button decreaseButton, increaseButton;
	private ImageView trackImage, thumbIcon;
	private TextView sliderText;
	public int channel = 1;//1为升降,2为方向,3为副翼
	public static int  elevation,rudder, aileron; // 升降、方向、副翼的微调值（-32..32）
	private int thumbOffset, topMargin, trackLength, iconSize, barWidth, maxTrackWidth;
	RelativeLayout layout;
	int currentValue,sliderValue;
	RelativeLayout.LayoutParams  trackParams, textParams;
	float touchX;
	SharedPreferences preferences;
	boolean dragging ;
	
	
	
	public Seekbar_package(Context context,AttributeSet attrs) {
		super(context,attrs);
		inflater = LayoutInflater.from(context);
		dragging = false;
		inflater.inflate(R.layout.activity_seekbar, this,true);
		
		layout = findViewById(R.id.layout);
		thumbIcon = findViewById(R.id.imageview1);
		decreaseButton = findViewById(R.id.button11);
		increaseButton = findViewById(R.id.button12);
		trackImage = findViewById(R.id.imageview2);
		sliderText = findViewById(R.id.slidertext);
	
		decreaseButton.setOnClickListener(new MinusClickListener());
		increaseButton.setOnClickListener(new PlusClickListener());
	
		float scale = getResources().getDisplayMetrics().density;
		// Converts dp to px, rounding to the nearest pixel. At density 2.0, 25 dp gives 50 px, and
		// the lines below give a 280 px track, a 30 px top margin, a 10 px bar and a 320 px label
		// range.
		thumbOffset = (int) (25 * scale + 0.5f);
	
		trackLength = (int) (140 * scale + 0.5f);
		topMargin = (int) (15 * scale + 0.5f); 
		iconSize = (int) (20 * scale + 0.5f);
		barWidth = (int) (5 * scale + 0.5f);
		
		maxTrackWidth = (int) (160 * scale + 0.5f);
		// Starts the grab zone at mid-track, which is 135 with the 280/10 example because of int
		// division; the loadValues call below recomputes it from the stored value.
		touchX = (trackLength-barWidth)/2;
		trackParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		trackParams.width = barWidth;
		
		textParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		textParams.width = thumbOffset;
		
	    // The top margin size is reused as the label's text size in pixels.
	    sliderText.setTextSize(TypedValue.COMPLEX_UNIT_PX, topMargin);
		
		preferences = PreferenceManager.getDefaultSharedPreferences(context);
		// Runs while channel is still its default of 1, so a new instance first shows the
		// elevation value.
		loadValues();
		
		layout.setOnTouchListener(new SliderTouchListener());
	}
	
	public Seekbar_package(Context context) {
		super(context);
	}
	
	/**
	 * Steps the selected channel down by one; overshooting to -33 is pulled back to -32. The new
	 * value is committed synchronously before the view is redrawn.
	 */
	public void decrement() {
		if(channel == 1)
		{
			elevation--;
			if (elevation==-33) elevation = -32;
			preferences.edit().putInt("elev", elevation).commit();
			currentValue = elevation;
		}
		if(channel == 2)
		{
			rudder--;
			if (rudder==-33) rudder = -32;
			preferences.edit().putInt("rudd", rudder).commit();
			currentValue = rudder;
		}
		if(channel == 3)
		{
			aileron--;
			if (aileron==-33) aileron = -32;
			preferences.edit().putInt("aile", aileron).commit();
			currentValue = aileron;
		}
		updateView();
	}
	
	/**
	 * Mirrors decrement with the cap at 32; each click writes only the selected channel's key.
	 */
	public void increment() {
		if(channel == 1)
		{
			elevation++;
			if (elevation==33) elevation = 32;
			preferences.edit().putInt("elev", elevation).commit();
			currentValue = elevation;
		}
		if(channel == 2)
		{
			rudder++;
			if (rudder==33) rudder = 32;
			preferences.edit().putInt("rudd", rudder).commit();
			currentValue = rudder;
		}
		if(channel == 3)
		{
			aileron++;
			if (aileron==33) aileron = 32;
			preferences.edit().putInt("aile", aileron).commit();
			currentValue = aileron;
		}
		
		updateView();
	}
	
	/**
	 * Re-reads all three statics from preferences, defaulting to 0, so every instance picks up
	 * values saved by another. It then takes the one matching channel for display.
	 */
	public void loadValues() {
		elevation = preferences.getInt("elev",0);
		rudder = preferences.getInt("rudd",0);
		aileron = preferences.getInt("aile",0);
		currentValue = 0;
		if(channel == 1)
		{
			currentValue = elevation;
		}
	 	if(channel == 2)
		{
			currentValue = rudder;
		}
		if(channel == 3)
		{
			currentValue = aileron;
		}

		updateView();
	}
	
	/**
	 * currentValue is shifted in place, so after this call it holds 0..64 rather than the signed
	 * value; increment, decrement and loadValues assign it fresh before each call.
	 */
	private void updateView() {

		sliderText.setText(currentValue+"");          //获取当前的遥杆位置
        currentValue+=32;                             //-32..32 映射到 0..64
        // The grab zone follows the bar, whichever way the value was changed.
        touchX = (trackLength-barWidth)*currentValue/64;
 	    
 	    // Uses integer math over the usable length trackLength - barWidth. With 270 px usable,
 	    // value -32 maps to 0, value 0 to 135 and value 32 to 270, each added to thumbOffset.
 	    trackParams.setMargins(thumbOffset+(trackLength-barWidth)*currentValue/64, (topMargin), 0, 0); //设置滑块的位置
 	    trackImage.setLayoutParams(trackParams);
 	    
 	    // The label travels over maxTrackWidth minus its own width; with 320 and 50 px, value 0
 	    // gives 30 + 135 = 165 px.
 	    textParams.setMargins(topMargin+ (maxTrackWidth - textParams.width)*currentValue/64 , 0, 0, 0); //设置摇杆数值的边框
 	    sliderText.setLayoutParams(textParams);
 	  
 	    
 	}
	
	class MinusClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			decrement();
		}
	}
	
	class PlusClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			increment();
		}
	}
	

	
	
	/**
	 * Returning true for every event keeps the whole gesture on this listener. MOVE and UP
	 * therefore arrive even after a DOWN that missed the grab zone, and they do nothing while
	 * dragging is false.
	 */
	class SliderTouchListener implements OnTouchListener {
		@Override
		public boolean onTouch(View view, MotionEvent event) {
			float x = event.getX();
 	
			switch (event.getAction()) {

			case MotionEvent.ACTION_UP:
				// The last lift position of a drag becomes the centre of the next grab zone.
				if (dragging)
					touchX = (float) (x-barWidth/2);
				break;
			case MotionEvent.ACTION_MOVE:
				System.out.println("seekbar move*******************");
			    if(dragging)
			    {
			    	
			    	System.out.println("seekbar move1*******************");
		
			    	// Clamps the finger so the bar cannot run past the track end or before its
			    	// start.
			    	if ( x > trackLength - barWidth/2)    
					{
			    		x =  trackLength - barWidth/2;
					}
					else if (x < barWidth)
					{
						x = barWidth/2;
					}
					// touchX is the bar's left edge, half a bar width left of the finger.
					touchX = (float) (x-barWidth/2);
				
					if((touchX>0)&&(touchX <= trackLength-barWidth))
					{
						System.out.println("seekbar move values *******************");
						// Maps the left edge linearly to -32..32 over the usable length L: a
						// touchX of L/2 gives 0 and L gives 32. With L = 270, touchX 202.5 gives
						// (12960 - 8640) / 270 = 16, and the cast truncates toward zero. Outside
						// these cases sliderValue keeps its last value.
						sliderValue = (int) ((touchX*64 - (trackLength-barWidth)*32)/(trackLength-barWidth));
					}
					else if(touchX==0)
						sliderValue = -32;
					else if((touchX==(trackLength - barWidth/2)))
				    sliderValue = 32;
					
					// Each channel has its own pair of keys; the value key is the same one the
					// buttons write.
					if (channel == 1){
						preferences.edit().putFloat("position1", touchX).commit();
						preferences.edit().putInt("elev", sliderValue).commit();
					}
					else if(channel == 2){
						preferences.edit().putFloat("position2", touchX).commit();
						preferences.edit().putInt("rudd", sliderValue).commit();
					}
					else if(channel == 3){
						preferences.edit().putFloat("position3", touchX).commit();
						preferences.edit().putInt("aile", sliderValue).commit();
					}
				
					// Drag updates reach the statics and the view only through this reload, which
					// also snaps touchX to the position of the whole-number value.
					loadValues();
			   }
				break;
			case MotionEvent.ACTION_DOWN:
				
				
			{
				System.out.println("seekbar down 1*******************");
				System.out.println("************x=="+x);
				System.out.println("************currentX=="+touchX);
				System.out.println("************currentX=="+touchX+thumbOffset*3);
				// The grab zone spans four top margins on either side of touchX, which is 120 px
				// each way at density 2.0.
				if ((x >= touchX - topMargin*4)
							&& (x <= touchX + topMargin*4))
				{
					
					dragging = true;
					System.out.println("seekbar down*******************");
				}
				else
					dragging = false;
			}
				break;
			}
			return true;
		}
	}
}
