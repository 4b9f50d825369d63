/*
 * A horizontal slide switch that toggles a take-off state and writes it into byte 10 of a shared
 * command buffer. Sizes are fractions of the screen size stored in MyApplication, read when the
 * view is created. A drag moves a thumb bitmap along the x axis. On release, a slide past half of
 * maxX flips the state, sets the matching bits, swaps the background for the current language and
 * springs the thumb back, while a shorter slide only springs it back. The state sits in static
 * fields, so all instances share it.
 */
package com.elnodex;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.media.ThumbnailUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class TakeOffView extends View
{
	private int screenHeight = MyApplication.height;
	private int screenWidth = MyApplication.width;
	/**
	 * On a 1080 x 1920 screen these give an 86 px wide, 162 px tall thumb and a maxX of 768 px;
	 * the integer halves below then use 43.
	 */
	private int barWidth = (int) (screenHeight * 0.08);
	private int barHeight = (int) (screenHeight * 0.15);
	private int maxX = (int) (screenWidth * 2 / 5);
	public static boolean touching = false;
	public static boolean isTakeOff;
	float touchX;
	private Bitmap barBitmap;
	private Bitmap thumbBitmap;
	float offsetX = 0f;
	float offsetY = 0f;
	private boolean useNewProtocol = MyApplication.newipbool;

	public TakeOffView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		barBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.take_off_bar);
		// Scales and centre-crops the bar image to the thumb size, so hit tests by barWidth match
		// what is drawn.
		thumbBitmap = ThumbnailUtils.extractThumbnail(barBitmap, barWidth,
				barHeight);
		// Constructing any instance resets the shared flag to not taken off.
		isTakeOff = false;
		if (MainActivity.language == 1)
		{
			setBackgroundResource(R.drawable.take_off_bg);
		}
		else
		{
			setBackgroundResource(R.drawable.take_off_enbg);
		}

	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		canvas.drawBitmap(thumbBitmap, offsetX, offsetY, null);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		touchX = event.getX();
		switch (event.getAction())
		{
		case MotionEvent.ACTION_DOWN:
		{
			System.err.println("act down**************************");
			// Only x is tested, so a press anywhere in the view's height over the thumb's column
			// starts a drag.
			if ((touchX >= offsetX) && (touchX <= offsetX + barWidth)
					)
			{
				touching = true;
			}
			else
			{
				touching = false;
			}

			break;
		}

		case MotionEvent.ACTION_MOVE:
		{
			if (touching)
			{
				// After this clamping the test below always holds, so offsetX ranges from
				// barWidth/2 to maxX - barWidth, which is 43 to 682 in the example.
				if (touchX > maxX - barWidth / 2)
				{
					touchX = maxX - barWidth / 2;
				}
				else if (touchX < barWidth)
				{
					touchX = barWidth;
				}
				if ((touchX > barWidth / 4)
						&& (touchX <= maxX - barWidth / 2))
				{
					offsetX = touchX - barWidth / 2;
					invalidate();
				}
			}
			break;
		}
		case MotionEvent.ACTION_UP:
		{
			System.err.println("act up**************************");
			// Language is re-read from preferences with a default of 2, so a change made elsewhere
			// picks the right background. Values other than 1 and 2 skip all of the handling
			// below.
			MainActivity.language = MainActivity.testInfoPrefs.getInt(
					"language", 2);
			System.err.println("act up**************************"
					+ MainActivity.language);
			if (MainActivity.language == 1)
			{
				if (!isTakeOff)
				{
					System.err.println("act up take off false**************************");
					// A slide that ends short of maxX/2 (384 in the example) only snaps back. A
					// tap without a drag leaves offsetX at 0 or barWidth/4 (21), which matches
					// neither range, so nothing changes.
					if (offsetX > barWidth / 2 && offsetX < maxX / 2)
					{
						System.out.println("action up 执行了isTakeOff==false1。。。");
						offsetX = barWidth / 4;
						setBackgroundResource(R.drawable.take_off_bg);
						invalidate();
					}
					else if (offsetX <= maxX && offsetX >= maxX / 2)
					{
						if (useNewProtocol)
						{
							// Clears bit 0x20 and sets bit 0x10 of byte 10, and landing reverses
							// this below. useNewProtocol, read once at construction, picks which
							// activity's buffer is written.
							NewStartActivity.commandBuffer[10] &= 0xDF; 
							NewStartActivity.commandBuffer[10] |= 0x10; 
						}
						else
						{
							StartActivity.commandBuffer[10] &= 0xDF; 
							StartActivity.commandBuffer[10] |= 0x10; 
						}
						isTakeOff = true;
						System.out.println("action up 执行了isTakeOff==false2。。。");
						offsetX = barWidth / 4;
						setBackgroundResource(R.drawable.sliderlandingc);
						invalidate();
					}
				}
				else
				{
					System.err.println("act up take off true**************************");
					if (offsetX > barWidth / 2 && offsetX < maxX / 2)
					{
						System.out.println("action up 执行了。。。");
						offsetX = barWidth / 4;
						setBackgroundResource(R.drawable.sliderlandingc);
						invalidate();
					}
					else if (offsetX <= maxX && offsetX >= maxX / 2)
					{
						if (useNewProtocol)
						{
							NewStartActivity.commandBuffer[10] &= 0xEF; 
							NewStartActivity.commandBuffer[10] |= 0x20; 
						}
						else
						{
							StartActivity.commandBuffer[10] &= 0xEF; 
							StartActivity.commandBuffer[10] |= 0x20; 
						}
						isTakeOff = false;
						offsetX = barWidth / 4;
						setBackgroundResource(R.drawable.take_off_bg);
						invalidate();
					}
				}

			}
			else if (MainActivity.language == 2)
			{

				if (!isTakeOff)
				{
					if (offsetX > barWidth / 2 && offsetX < maxX / 2)
					{
						System.out.println("action up 执行了。。。");
						offsetX = barWidth / 4;
						setBackgroundResource(R.drawable.take_off_enbg);
						invalidate();
					}
					else if (offsetX <= maxX && offsetX >= maxX / 2)
					{
						if (useNewProtocol)
						{
							NewStartActivity.commandBuffer[10] &= 0xDF; 
							NewStartActivity.commandBuffer[10] |= 0x10; 
						}
						else
						{
							StartActivity.commandBuffer[10] &= 0xDF; 
							StartActivity.commandBuffer[10] |= 0x10; 
						}
						isTakeOff = true;
						offsetX = barWidth / 4;
						setBackgroundResource(R.drawable.sliderlandinge);
						invalidate();
					}
				}
				else
				{

					if (offsetX > barWidth / 2 && offsetX < maxX / 2)
					{
						System.out.println("action up 执行了。。。");
						offsetX = barWidth / 4;
						setBackgroundResource(R.drawable.sliderlandinge);
						invalidate();
					}
					else if (offsetX <= maxX && offsetX >= maxX / 2)
					{
						if (useNewProtocol)
						{
							NewStartActivity.commandBuffer[10] &= 0xEF; 
							NewStartActivity.commandBuffer[10] |= 0x20; 
						}
						else
						{
							StartActivity.commandBuffer[10] &= 0xEF; 
							StartActivity.commandBuffer[10] |= 0x20; 
						}
						isTakeOff = false;
						offsetX = barWidth / 4;
						setBackgroundResource(R.drawable.take_off_enbg);
						invalidate();
					}
				}
			}
			break;
		}

		}
		// Later MOVE and UP events of a gesture reach this view only if View's default handling
		// claims the DOWN, for example when the view is clickable.
		return super.onTouchEvent(event);
	}

}
