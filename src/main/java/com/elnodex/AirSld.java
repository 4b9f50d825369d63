/*
 * Draws a draggable round thumb inside a square pad and turns its position into four shared 0–127
 * control values: elevator and aileron in mode 1, throttle and rudder in mode 2. Touches that
 * start on the thumb send messages 1, 2 and 3 to a handler that runs on a private HandlerThread.
 * updateZones clamps the thumb to a circle, sorts its centre into zones and rewrites the values,
 * and recenter snaps it back. Large stick moves and finger lifts also stop or restart the turn-up
 * timer of StartActivity or NewStartActivity, chosen by newIpMode.
 */
package com.elnodex;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Timer;

@SuppressLint({ "ClickableViewAccessibility", "HandlerLeak" })
public class AirSld extends View
{
	// Latest touch coordinates, stored by onTouchEvent and read later by updateZones.
	float touchY;
	float touchX;
	// Thumb centre after clamping, recomputed by updateZones and read by every update method.
	float centerY;
	float centerX;
	public int mode;

	boolean outOfRange;
	// Zone flags set by updateZones. The Y and X sets share the same bounds, while topQuarter,
	// midVertical and bottomQuarter use the throttle bounds halfThumb and lowerBound.
	boolean topZone;
	boolean bottomZone;
	boolean inMidY;
	boolean leftZone;
	boolean rightZone;
	boolean inMidX;
	boolean topQuarter;
	boolean bottomQuarter;
	boolean midVertical;
	boolean midX;
	boolean midY;
	boolean newIpMode;
	boolean active;
	// When mode is 1, setting this makes onTouchEvent ignore every touch.
	public boolean locked = false;
	// True only while a gesture began on the thumb; move messages and recenter depend on it.
	private boolean pressed = false;
	private Handler handler = null;
	Handler uiHandler=null;
	// Static, so a new instance replaces the timer that every instance sees. A cancelled Timer
	// cannot schedule again, so each press builds a fresh one.
	public static Timer sliderTimer;
	
	public int thumbSize;
	float center;
	public float thumbX;
	public float thumbY;
	private int viewSize = MyApplication.height;

	float topBound;
	float midLow;
	float midHigh;
	float bottomBound;
	float halfThumb;
	float lowerBound;

	Bitmap bubbleBitmap;
	Bitmap thumbBitmap;

	// Static, so every instance and other classes read and write the same values.
	public static int elevator;
	public static int throttle;
	public static int rudder;
	public static int aileron;
	boolean switchDone = false;
	int lastValue;


	// With viewSize 800, thumbSize is 100 and center is 400, and the thumb starts at (150,150) so
	// its centre sits at (200,200). topBound and halfThumb are 50, midLow 150, midHigh 250,
	// bottomBound 350 and lowerBound 300. thumbSize / 2 is integer division, so an odd thumbSize
	// loses half a pixel.
	@SuppressLint("HandlerLeak")
	public AirSld(Context context,AttributeSet attrs)
	{
		super(context,attrs);
		newIpMode = MyApplication.newipbool;
		thumbSize = viewSize / 8;
		center = viewSize / 2;
		thumbX = (center - thumbSize) / 2; 
		thumbY = (center - thumbSize) / 2;

		topBound = thumbSize / 2;
		midLow = center / 2 - thumbSize / 2;
		midHigh = center / 2 + thumbSize / 2;
		bottomBound = center - thumbSize / 2;
		halfThumb = thumbSize / 2;
		lowerBound = center - thumbSize;

		bubbleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bubble);
		thumbBitmap = ThumbnailUtils.extractThumbnail(bubbleBitmap, thumbSize, thumbSize);
		
		// Values run from 0 to 127, with 64 as the centre. throttle is set only for
		// throwSelectMode 1 or 2; otherwise it keeps its previous static value, shared by all
		// instances.
		elevator = 64;
		rudder = 64;
		aileron = 64;
		if (MainActivity.throwSelectMode == 1) {
			throttle = 0;
		} else if (MainActivity.throwSelectMode == 2) {
			throttle = 64;
		}

		// Messages sent to handler are processed on this thread's looper, off the UI thread; the
		// name only has to be distinct.
		HandlerThread ht = new HandlerThread(System.currentTimeMillis() + "");
		ht.start();
		Looper myLooper = ht.getLooper();
		handler = new AirSldHandler(this, myLooper);
		uiHandler=new HeadHandler(this);

		active = false;
		sliderTimer = new Timer();
	}
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawBitmap(thumbBitmap,thumbX,thumbY,null);
	}
	// Always returns true so the view keeps getting the rest of the gesture, even when locked or
	// when the press missed the thumb.
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);
		touchY = event.getY();
		touchX = event.getX();
		if (!(mode == 1 && locked)) {
			try {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						// The hit test uses the thumb's bounding square, so a touch in a corner
						// outside the round image still grabs it.
						if (touchY >= thumbY && touchY <= thumbY + thumbSize &&
								touchX >= thumbX && touchX <= thumbX + thumbSize) {
							pressed = true;
							handler.sendEmptyMessage(1);

							sliderTimer.cancel();
							
							sliderTimer = new Timer();
							// HoldTimerTask first runs immediately, then once every 1000 ms.
							sliderTimer.schedule(new HoldTimerTask(this),0,1000);
							
							if (newIpMode) {
								if (NewStartActivity.turnUpActive) {
									NewStartActivity.cancelTurnUpTimer();
								}
							} else {
								if (StartActivity.turnUpActive) {
									StartActivity.cancelAutoTurnOff();
								}
							}
						} else {
							pressed = false;
						}
						break;
					case MotionEvent.ACTION_MOVE:
						if (pressed) {
							handler.sendEmptyMessage(2);

							if (newIpMode) {
								// True once elevator or aileron leaves the 32..96 range.
								outOfRange = elevator > 96 || elevator < 32 || aileron > 96 || aileron < 32;

								// The hold flag set here keeps this branch from running again
								// while it stays set. The values tested are whatever the statics
								// hold now, because message 2 is handled asynchronously.
								if (NewStartActivity.turnUpActive && outOfRange && !NewStartActivity.turnUpHoldFlag) {
									if(NewStartActivity.turnUpActive){
										NewStartActivity.cancelTurnUpTimer();
									}
									NewStartActivity.turnUpActive = false;
									NewStartActivity.turnUpHoldFlag = true;
									ResetNewStartTurnUpTask rTask = new ResetNewStartTurnUpTask(this);
									// This local Handler shadows the field and is bound to the
									// calling thread's looper, so the reset task runs there and
									// not on the background thread.
									Handler handler =new Handler();
									handler.postDelayed(rTask,200);
								}

							} else {
								outOfRange = elevator > 96 || elevator < 32 || aileron > 96 || aileron < 32;
								if (StartActivity.turnUpActive && outOfRange && !StartActivity.turnUpHoldFlag) {
									if(StartActivity.turnUpActive){
										StartActivity.cancelAutoTurnOff();
									}
									StartActivity.turnUpHoldFlag = true;
									StartActivity.turnUpActive = false;
									ResetStartTurnUpTask rTask = new ResetStartTurnUpTask(this);
									Handler handler =new Handler();
									handler.postDelayed(rTask,200);
								}
							}
						}
						break;
					case MotionEvent.ACTION_UP:
						// Sent on every lift, even when the press missed the thumb.
						handler.sendEmptyMessage(3);
						if (newIpMode) {
							if (NewStartActivity.turnUpActive) {
								NewStartActivity.startTurnUpTimer();
							}
						} else {
							if (StartActivity.turnUpActive) {
								StartActivity.startAutoTurnOff();
							}
						}
						break;
					default:
						break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return true;
	}

	// Keeps the thumb centre inside a circle of radius r around the pad centre. With center 400
	// and thumbSize 100 the circle sits at (200,200) with r 150. A touch at (500,200) has dc 300,
	// so it is pulled in to (350,200), and thumbX and thumbY become 300 and 150.
	public void moveThumb(float curCenterX, float curCenterY) {
		float X1 = center / 2;
		float YD = center / 2;
		float r = (center - thumbSize) / 2;
		double dc = Math.sqrt((curCenterX - X1) * (curCenterX - X1) + (curCenterY - YD) * (curCenterY - YD));

		if (dc < r) {
			thumbX = curCenterX - thumbSize / 2;
			thumbY = curCenterY - thumbSize / 2;
		} else {
			thumbX = X1 + (float) ((curCenterX - X1) * r / dc) - thumbSize / 2;
			thumbY = YD - (float) (r * (YD - curCenterY) / dc) - thumbSize / 2;
		}
		// postInvalidate can be called from any thread, so this method need not run on the UI
		// thread.
		postInvalidate();
	}

	// Zones are tested on the thumb centre after clamping. Mode 1 maps the vertical axis to
	// elevator and the horizontal axis to aileron; mode 2 maps them to throttle and
	// rudder.
	final void updateZones(){

		moveThumb(touchX,touchY);

		// Bounds are inclusive on both sides, so a centre exactly on a bound sets two flags; the
		// later assignment in each update method wins.
		centerY = thumbY + thumbSize / 2;
		centerX = thumbX + thumbSize / 2;
		topZone = centerY <= topBound;
		inMidY = centerY >= topBound && centerY <= bottomBound;
		bottomZone = centerY >= bottomBound;
		midY = centerY >= midLow && centerY <= midHigh;
		leftZone = centerX <= topBound;
		inMidX = centerX >= topBound && centerX <= bottomBound;
		rightZone = centerX >= bottomBound;
		midX = centerX >= midLow && centerX <= midHigh;
		topQuarter = centerY <= halfThumb;
		midVertical = centerY >= halfThumb && centerY <= lowerBound;
		bottomQuarter = centerY >= lowerBound;

		if(mode == 1){
			updateElevator();
			updateAileron();
		}
		if(mode == 2){
			updateThrottle();
			updateRudder();
		}
	}

	// Does nothing unless the current gesture started on the thumb.
	final void recenter(){
		if(pressed){
			if (mode == 1){
				elevator = 64;
				aileron = 64;
				thumbX = (center - thumbSize) / 2; 
				thumbY = (center - thumbSize) / 2;
				postInvalidate();
			}else if (mode == 2){
				if (MainActivity.throwSelectMode == 2) {
					throttle = 64;
					rudder = 64;
					thumbX = (center - thumbSize) / 2; 
					thumbY = (center - thumbSize) / 2;
					postInvalidate();
				} else {
					rudder = 64;
					thumbX = (center - thumbSize) / 2;
					if (NewStartActivity.setHeightOn || StartActivity.setHeightEnabled) {
						throttle = 64;
						thumbY = (center - thumbSize) / 2;
					}
					postInvalidate();
				}
			}
		}
	}

	// Up is high. With the example bounds, centerY 100 gives round(127 × 250 / 300) = 106,
	// anything from 150 to 250 is forced to 64, and 350 or more gives 0.
	public void updateElevator(){
		if (topZone) {
			elevator = 127;
		}
		if (inMidY){
			elevator = Math.round(127 * (centerY - bottomBound) / (topBound - bottomBound));
		}
		if (midY) {
			elevator = 64;
		}
		if (bottomZone) {
			elevator = 0;
		}
	}

	// Left is low. centerX 300 gives round(127 × 250 / 300) = 106, the band from 150 to 250 reads
	// 64, and the right bound reads 127.
	public void updateRudder(){
		if (leftZone) {
			rudder = 0;
		}
		if (inMidX){
			rudder = Math.round(127 * (centerX - topBound) / (bottomBound - topBound));
		}
		if (midX) {
			rudder = 64;
		}
		if (rightZone) {
			rudder = 127;
		}
	}

	// No centre band here: centerY 175 gives round(127 × 125 / 250) = 64. The zero zone starts at
	// lowerBound 300, above the lowest point the thumb centre can reach, which is 350.
	public void updateThrottle(){
		if (topQuarter) {
			throttle = 127;
		}
		if (midVertical){
			throttle = Math.round(127 * (lowerBound - centerY) / (lowerBound - halfThumb));
		}
		if (bottomQuarter) {
			throttle = 0;
		}
	}

	// Uses the same linear map as rudder before snapping: centerX 100 gives 21 and stays, while
	// centerX 150 gives 42 and snaps to 64.
	public void updateAileron(){
		if (leftZone) {
			aileron = 0;
		}
		if (inMidX){
			aileron = Math.round(127 * (centerX - topBound) / (bottomBound - topBound));
		}

		// Values strictly between 32 and 96 snap to 64, so aileron jumps between 32 or less, 64,
		// and 96 or more.
		if(aileron>32&&aileron<96){
			aileron = 64;
		}

		if (rightZone) {
			aileron = 127;
		}
	}
	// Queues message 4 on the background handler and returns without waiting.
	public void postRedraw(){

		handler.sendEmptyMessage(4);
	}
}
