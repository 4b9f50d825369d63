/*
 * Shared flight-control tests that open a flight screen from the home screen's mode buttons
 * through FlightTestCase.fly. They then drive the screen with real touch events, clicks and sensor
 * events on its views. Results are read from AirSld's static channels, the default shared
 * preferences, and bytes 10 and 11 of the packet each subclass supplies along with its flag and
 * timer getters. Time passes two ways: idleFor advances the main looper's clock for delayed
 * handler work, while sleep and waitFor let real time pass for timers on other threads. Every test
 * calls open before view, which searches the screen open leaves behind.
 */
package com.elnodex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;
import java.util.Timer;
import java.util.TimerTask;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/**
 * The flight controls, run on each flight screen through the screen's own views and listeners.
 * Each subclass names one screen's packet and flags.
 */
abstract class FlightControlsTest extends FlightTestCase {

	/**
	 * The screen the last open call started. It stays null until open is called, and view needs
	 * it.
	 */
	Activity screen;

	/**
	 * The screen's control packet. Byte 10 carries the flags these tests check: 0x01 set height,
	 * 0x02 headless, 0x04 speed, 0x08 turn-up, 0x10 take-off and 0x20 landing. Byte 11 carries
	 * bits that flip on reset, stop and hide.
	 */
	abstract byte[] packet();

	/**
	 * Whether headless is on, as the screen's static flag reports it.
	 */
	abstract boolean headless();

	/**
	 * Whether turn-up is on, as the screen's static flag reports it.
	 */
	abstract boolean turnUpActive();

	/** The timer that sends the control packet. */
	abstract Timer sendTimer();

	/** The trim that the second bar (package2) sets in stick mode 2. */
	abstract String secondBarTrim();

	/**
	 * Keeps the started activity in screen so that view can search it.
	 */
	Activity open(int modeButton, int controlButton) {
		screen = fly(modeButton, controlButton);
		return screen;
	}

	<V extends View> V view(int id) {
		return screen.findViewById(id);
	}

	/**
	 * Gives the event the current uptime as both its down and event time, dispatches it through
	 * the view's normal touch path, and then returns it to MotionEvent's pool.
	 */
	static void touch(View view, int action, float x, float y) {
		MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	/**
	 * Touches at (5, 5), close to the view's corner. The arrow and panel tests check only that a
	 * touch happened, not where it landed.
	 */
	static void press(View view, int action) {
		touch(view, action, 5, 5);
	}

	/**
	 * Sleeps in real time so that java.util.Timer threads can fire. An interruption is turned into
	 * an AssertionError so the test fails rather than going on early.
	 */
	static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Moves Robolectric's main-looper clock forward by millis and runs the work that falls due. No
	 * real time passes, so this does not wait for other threads.
	 */
	static void idleFor(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	static SensorManager sensors() {
		return (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
	}

	/** Gives the phone an accelerometer, as the tilt control needs. */
	static Sensor addAccelerometer() {
		// A shadow sensor registered with the shadow SensorManager, so the screen's sensor lookup
		// finds it.
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors()).addSensor(accelerometer);
		return accelerometer;
	}

	/**
	 * Timer.schedule throws IllegalStateException once the timer has been cancelled, and that
	 * exception is the pass. If the timer still runs, the scheduled task does nothing and the
	 * AssertionError fails the test.
	 */
	static void assertCancelled(Timer timer) {
		try {
			timer.schedule(new TimerTask() {
				@Override
				public void run() {
				}
			}, 0);
			throw new AssertionError("the timer still runs");
		} catch (IllegalStateException cancelled) {
		}
	}

	/**
	 * Gives the resource id the drawable was created from, so icon changes are checked by id.
	 */
	static int drawableOf(ImageView view) {
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	/** Drags a slider's thumb from its centre to (x, y) and waits for the slider's own thread. */
	static void drag(AirSld slider, float x, float y) {
		// thumbX and thumbY mark the thumb's top-left corner. Adding half of thumbSize puts
		// ACTION_DOWN on the thumb's centre, where a drag can take hold of it.
		float centre = slider.thumbX + slider.thumbSize / 2;
		touch(slider, MotionEvent.ACTION_DOWN, centre, slider.thumbY + slider.thumbSize / 2);
		touch(slider, MotionEvent.ACTION_MOVE, x, y);
	}

	@Test
	public void aStickSetsItsChannelsByZoneAndRecentresOnRelease() {
		open(R.id.middle_mode_btn, 0);
		AirSld right = view(R.id.show2);
		// Drags to the top edge (y = 0). The channels are polled because the test expects them to
		// settle some time after the move.
		drag(right, right.center / 2, 0);
		waitFor("full forward, centred sideways", () -> AirSld.elevator == 127 && AirSld.aileron == 64);

		// Releasing must bring elevator and aileron back to the middle value, 64.
		touch(right, MotionEvent.ACTION_UP, right.center / 2, 0);
		waitFor("the recentre", () -> AirSld.elevator == 64 && AirSld.aileron == 64);

		AirSld left = view(R.id.show1);
		drag(left, 0, left.center / 2);
		// The left stick starts in mode 2. The left edge gives rudder 0, and the unmoved vertical
		// position leaves throttle at 51, the centre value AirSldRulesTest also gives.
		waitFor("full left, throttle at mid travel", () -> AirSld.rudder == 0 && AirSld.throttle == 51);
	}

	@Test
	public void headlessGoesOffAfterSixSecondsAtZeroThrottle() {
		open(R.id.middle_mode_btn, 0);
		view(R.id.head).performClick();
		assertTrue(headless());
		assertEquals(0x02, packet()[10] & 0x02);

		AirSld left = view(R.id.show1);
		// Throttle is set to zero directly. HoldTimerTask is then run by hand, so each run stands
		// for one tick without any timer.
		AirSld.throttle = 0;
		HoldTimerTask hold = new HoldTimerTask(left);
		// Five runs at zero throttle leave headless on; the sixth run turns it off and clears bit
		// 0x02.
		for (int second = 0; second < 5; second++) hold.run();
		assertTrue(headless());
		hold.run();
		assertFalse(headless());
		assertEquals(0, packet()[10] & 0x02);
		// Lets queued main-looper work run before the head icon is checked.
		idleFor(10);
		assertEquals(R.drawable.head_off, drawableOf(view(R.id.head)));
	}

	@Test
	public void arrowsPushTheStickHoldToTheEndAndReleaseToTheMiddle() {
		open(R.id.middle_mode_btn, 0);
		View up = view(R.id.left_up_ll);
		press(up, MotionEvent.ACTION_DOWN);
		// Pressing up gives 110 at once and 127 after the hold. Releasing gives 64, with no
		// gradual return.
		assertEquals(110, AirSld.throttle);
		waitFor("the one-second hold", () -> AirSld.throttle == 127);
		press(up, MotionEvent.ACTION_UP);
		assertEquals(64, AirSld.throttle);

		View right = view(R.id.turnright_right_ll);
		press(right, MotionEvent.ACTION_DOWN);
		assertEquals(110, AirSld.aileron);
		press(right, MotionEvent.ACTION_UP);
		assertEquals(64, AirSld.aileron);
	}

	@Test
	public void setHeightNeedsThrottleAndThenEnablesTheArrows() {
		// In normal mode with photo control, the set-height button shows and the up arrow's image
		// is hidden.
		open(R.id.normal_mode_btn, R.id.photo_mode_btn);
		View setHeight = view(R.id.setheight2);
		View up = view(R.id.left_up_ll);
		View arrow = view(R.id.left_up_img);
		assertEquals(View.VISIBLE, setHeight.getVisibility());
		assertEquals(View.GONE, arrow.getVisibility());
		setHeight.performClick();
		// At zero throttle, set height leaves bit 0x01 clear, and the up arrow does not move
		// throttle.
		assertEquals(0, packet()[10] & 0x01);

		press(up, MotionEvent.ACTION_DOWN);
		press(up, MotionEvent.ACTION_UP);
		assertEquals(0, AirSld.throttle);

		AirSld throttle = view(R.id.show1);
		// Raising throttle above zero is what lets the next set-height click take effect. That
		// click sets bit 0x01, puts throttle at 64 and shows the arrow image.
		drag(throttle, throttle.center / 2, throttle.center / 4);
		waitFor("the throttle", () -> AirSld.throttle > 0);
		touch(throttle, MotionEvent.ACTION_UP, throttle.center / 2, throttle.center / 4);
		setHeight.performClick();
		assertEquals(0x01, packet()[10] & 0x01);
		assertEquals(64, AirSld.throttle);
		assertEquals(View.VISIBLE, arrow.getVisibility());
		press(up, MotionEvent.ACTION_DOWN);
		assertEquals(110, AirSld.throttle);
		press(up, MotionEvent.ACTION_UP);

		// A third click switches set height off again and hides the arrow image.
		setHeight.performClick();
		assertEquals(0, packet()[10] & 0x01);
		assertEquals(View.GONE, arrow.getVisibility());
	}

	@Test
	public void trimsStepWithinTheirBoundsAndResetTogether() {
		open(R.id.middle_mode_btn, 0);
		SharedPreferences trims = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		Seekbar_package first = view(R.id.package1);
		Seekbar_package second = view(R.id.package2);
		// Forty steps up stop at 32, the upper bound for the elev trim.
		for (int i = 0; i < 40; i++) first.findViewById(R.id.button12).performClick();
		assertEquals(32, trims.getInt("elev", 0));
		second.findViewById(R.id.button11).performClick();
		// One step down on the second bar gives −1 for that screen's trim key, and the bar's label
		// shows it.
		assertEquals(-1, trims.getInt(secondBarTrim(), 0));
		assertEquals("-1", ((TextView) second.findViewById(R.id.slidertext)).getText().toString());

		// Byte 11 is saved so the XOR below shows that bit 0x08 flipped, whatever its earlier
		// value.
		byte before = packet()[11];
		View reset = view(R.id.resettune);
		reset.performClick();
		assertEquals(0, trims.getInt("elev", 9));
		assertEquals(0, trims.getInt(secondBarTrim(), 9));
		assertEquals("0", ((TextView) first.findViewById(R.id.slidertext)).getText().toString());
		assertEquals(0x08, (packet()[11] ^ before) & 0x08);
		// Reset stays disabled until 3000 ms of looper time have passed.
		assertFalse(reset.isEnabled());
		idleFor(3000);
		assertTrue(reset.isEnabled());
	}

	@Test
	public void draggingATrimBarStoresItsValue() {
		open(R.id.middle_mode_btn, 0);
		Seekbar_package first = view(R.id.package1);
		View bar = first.findViewById(R.id.layout);
		// The drag starts at the bar's current thumb position, and the 120 px release point must
		// store 23 under elev.
		float start = first.touchX;
		touch(bar, MotionEvent.ACTION_DOWN, start, 5);
		touch(bar, MotionEvent.ACTION_MOVE, 120, 5);
		touch(bar, MotionEvent.ACTION_UP, 120, 5);
		assertEquals(23, PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getInt("elev", 0));
	}

	@Test
	public void flagBitsOutlastAPauseOfTheScreen() {
		open(R.id.normal_mode_btn, R.id.photo_mode_btn);
		view(R.id.speed2).performClick();
		view(R.id.head).performClick();
		// Pausing and resuming through the ActivityController from FlightTestCase must keep the
		// speed and headless bits (0x04 | 0x02) set.
		flight.pause().resume();
		assertEquals(0x06, packet()[10] & 0x06);
	}

	@Test
	public void speedAndHeadlessFlipTheirBits() {
		open(R.id.middle_mode_btn, 0);
		ImageView speed = view(R.id.speed2);
		speed.performClick();
		assertEquals(0x04, packet()[10] & 0x04);
		// Speed flips bit 0x04 and swaps the icon between highspeed and lowspeed.
		assertEquals(R.drawable.highspeed, drawableOf(speed));
		speed.performClick();
		assertEquals(0, packet()[10] & 0x04);
		assertEquals(R.drawable.lowspeed, drawableOf(speed));

		ImageView head = view(R.id.head);
		head.performClick();
		assertEquals(0x02, packet()[10] & 0x02);
		assertEquals(R.drawable.head_press, drawableOf(head));
	}

	@Test
	public void turnUpGoesOffByItself() {
		open(R.id.middle_mode_btn, 0);
		ImageView turnUp = view(R.id.turnup);
		turnUp.performClick();
		assertTrue(turnUpActive());
		assertEquals(0x08, packet()[10] & 0x08);
		assertEquals(R.drawable.turnup_press, drawableOf(turnUp));
		// Turn-up must switch itself off within waitFor's 8 s, clearing bit 0x08 and restoring the
		// off icon.
		waitFor("the automatic turn-up off", () -> !turnUpActive());
		assertEquals(0, packet()[10] & 0x08);
		assertEquals(R.drawable.turnup_off, drawableOf(turnUp));
	}

	@Test
	public void turnUpSwitchedOffAndOnRunsItsFullTimeAgain() {
		open(R.id.middle_mode_btn, 0);
		ImageView turnUp = view(R.id.turnup);
		turnUp.performClick();
		// On, 1.5 s, off, on again, then 2.3 s. The flag must still be set 2.3 s after the second
		// switch-on, which is 3.8 s after the first.
		sleep(1500);
		turnUp.performClick();
		assertFalse(turnUpActive());
		turnUp.performClick();
		sleep(2300);
		// The short looper idle runs any UI work that timer threads queued during the sleep,
		// before the flag is read.
		idleFor(10);
		assertTrue(turnUpActive());
	}

	/** Turn-up switched on while a stick is held, then cancelled by that stick: its timer goes too. */
	@Test
	public void aCancelledTurnUpLeavesNoTimerToCutTheNextOneShort() {
		open(R.id.middle_mode_btn, 0);
		AirSld right = view(R.id.show2);
		// The stick is held before turn-up goes on, so the stick's own moves are what cancel it.
		touch(right, MotionEvent.ACTION_DOWN, right.thumbX + right.thumbSize / 2, right.thumbY + right.thumbSize / 2);
		view(R.id.turnup).performClick();
		touch(right, MotionEvent.ACTION_MOVE, right.center / 2, 0);
		waitFor("the stick", () -> AirSld.elevator == 127);
		// A further move, with the stick already at full forward, before release.
		touch(right, MotionEvent.ACTION_MOVE, right.center / 2, 0);
		touch(right, MotionEvent.ACTION_UP, right.center / 2, 0);
		// Lets the cancellation's queued work run. After 1.5 s and 2.3 s around a fresh switch-on,
		// turn-up must still be on, so nothing left over from the cancelled one ends it early.
		idleFor(300);
		sleep(1500);
		view(R.id.turnup).performClick();
		sleep(2300);
		idleFor(10);
		assertTrue(turnUpActive());
	}

	@Test
	public void turnUpIsCancelledWhenAStickLeavesTheMiddle() {
		open(R.id.middle_mode_btn, 0);
		view(R.id.turnup).performClick();
		AirSld right = view(R.id.show2);
		drag(right, right.center / 2, 0);
		waitFor("the stick", () -> AirSld.elevator == 127);
		// A further move while the stick is away from the middle, then 300 ms of looper time.
		// After that, turn-up must be off, its bit clear and its icon reset.
		touch(right, MotionEvent.ACTION_MOVE, right.center / 2, 0);
		idleFor(300);
		assertFalse(turnUpActive());
		assertEquals(0, packet()[10] & 0x08);
		assertEquals(R.drawable.turnup_off, drawableOf(view(R.id.turnup)));
	}

	@Test
	public void hideTakesTheControlsAwayAndBringsThemBack() {
		open(R.id.middle_mode_btn, 0);
		view(R.id.speed2).performClick();
		View hide = view(R.id.hide);
		hide.performClick();
		// Hide sets bit 0x10 of byte 11 and hides the left stick and the arrow image.
		assertEquals(0x10, packet()[11] & 0x10);
		assertEquals(View.GONE, view(R.id.show1).getVisibility());
		assertEquals(View.GONE, view(R.id.left_up_img).getVisibility());
		hide.performClick();
		// Showing the controls again leaves byte 11 exactly 0x20 and keeps the speed bit that was
		// set before hiding.
		assertEquals(0x20, packet()[11]);
		assertEquals(0x04, packet()[10] & 0x04);
		assertEquals(View.VISIBLE, view(R.id.show1).getVisibility());
		assertEquals(View.VISIBLE, view(R.id.left_up_img).getVisibility());

		// The timer in use before another hide-and-show pair must be cancelled after it.
		Timer sending = sendTimer();
		hide.performClick();
		hide.performClick();
		assertCancelled(sending);
	}

	@Test
	public void modeSwapsTheSticksAndIsStored() {
		open(R.id.middle_mode_btn, 0);
		AirSld left = view(R.id.show1);
		TextView leftLabel = view(R.id.upl);
		// The left stick starts in mode 2 under the throttle label.
		assertEquals(2, left.mode);
		assertEquals(screen.getString(R.string.throttle), leftLabel.getText().toString());
		// Mode swaps the two sticks' modes, relabels the left stick, and stores 1 under values in
		// the test_info preferences.
		view(R.id.mode).performClick();
		assertEquals(1, left.mode);
		assertEquals(2, ((AirSld) view(R.id.show2)).mode);
		assertEquals(screen.getString(R.string.fb), leftLabel.getText().toString());
		assertEquals(1, screen.getSharedPreferences("test_info", 0).getInt("values", 0));

		// After the swap, the left up arrow drives elevator instead of throttle.
		press(view(R.id.left_up_ll), MotionEvent.ACTION_DOWN);
		assertEquals(110, AirSld.elevator);
		press(view(R.id.left_up_ll), MotionEvent.ACTION_UP);
	}

	@Test
	public void theTakeOffBarTogglesTakeOffAndLanding() {
		open(R.id.middle_mode_btn, 0);
		TakeOffView bar = view(R.id.takeoffbg);
		assertEquals(View.VISIBLE, bar.getVisibility());
		slide(bar);
		// Byte 10 & 0x30 is 0x10 after the first slide (take-off) and 0x20 after the second
		// (landing).
		assertEquals(0x10, packet()[10] & 0x30);
		assertTrue(TakeOffView.isTakeOff);
		assertEquals(R.drawable.sliderlandinge, shadowOf(bar.getBackground()).getCreatedFromResId());
		slide(bar);
		assertEquals(0x20, packet()[10] & 0x30);
		assertFalse(TakeOffView.isTakeOff);

		// Starting one pixel past offsetX puts the touch on the bar's handle. A slide that stops
		// at x = 60 must leave the landing state unchanged.
		touch(bar, MotionEvent.ACTION_DOWN, bar.offsetX + 1, 5);
		touch(bar, MotionEvent.ACTION_MOVE, 60, 5);
		touch(bar, MotionEvent.ACTION_UP, 60, 5);
		assertEquals(0x20, packet()[10] & 0x30);
	}

	private static void slide(TakeOffView bar) {
		touch(bar, MotionEvent.ACTION_DOWN, bar.offsetX + 1, 5);
		// Slides to 30% of the screen width, far enough to toggle the bar.
		touch(bar, MotionEvent.ACTION_MOVE, MyApplication.width * 0.3f, 5);
		touch(bar, MotionEvent.ACTION_UP, MyApplication.width * 0.3f, 5);
	}

	@Test
	public void aLongPressOnStopLandsAndClearsHeadless() {
		open(R.id.middle_mode_btn, 0);
		view(R.id.head).performClick();
		slide(view(R.id.takeoffbg));
		// Byte 11 is saved to show that the long press flips its bit 0x02.
		byte before = packet()[11];
		ImageView stop = view(R.id.stop);
		stop.performLongClick();
		// The long press clears 0x32, that is take-off 0x10, landing 0x20 and headless 0x02, and
		// ends take-off.
		assertEquals(0, packet()[10] & 0x32);
		assertFalse(headless());
		assertFalse(TakeOffView.isTakeOff);
		assertEquals(0x02, (packet()[11] ^ before) & 0x02);
		// The stop icon stays selected for 2000 ms of looper time, then returns to normal.
		assertEquals(R.drawable.stop_sel1, drawableOf(stop));
		idleFor(2000);
		assertEquals(R.drawable.stop_nor1, drawableOf(stop));
	}

	@Test
	public void holdingTheTiltPanelFliesByTheAccelerometer() {
		// The accelerometer is added before open, so the screen finds it when it starts.
		Sensor accelerometer = addAccelerometer();
		open(R.id.middle_mode_btn, 0);
		view(R.id.gravity).performClick();
		ImageView panel = view(R.id.middle_grivtiybg);
		assertEquals(View.VISIBLE, panel.getVisibility());
		// Gravity mode shows the tilt panel at half the screen width and hides the right stick.
		assertEquals(MyApplication.width / 2, ((FrameLayout.LayoutParams) panel.getLayoutParams()).leftMargin);
		assertEquals(R.drawable.gravity_press_use_en, shadowOf(panel.getBackground()).getCreatedFromResId());
		assertEquals(View.GONE, view(R.id.show2).getVisibility());

		AirSld right = view(R.id.show2);
		float centre = right.thumbX;
		// Holding the panel locks the right stick. The reading (−6, 3, 9.8) then gives elevator
		// 127 and aileron 95 and moves the thumb to the right.
		press(panel, MotionEvent.ACTION_DOWN);
		assertTrue(right.locked);
		shadowOf(sensors()).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[] { -6f, 3f, 9.8f }).build());
		assertEquals(127, AirSld.elevator);
		assertEquals(95, AirSld.aileron);
		assertTrue(right.thumbX > centre);

		// Letting go unlocks the stick and recentres both channels at 64.
		press(panel, MotionEvent.ACTION_UP);
		assertFalse(right.locked);
		assertEquals(64, AirSld.elevator);
		assertEquals(64, AirSld.aileron);

		press(panel, MotionEvent.ACTION_DOWN);
		// Switching gravity mode off while the panel is still held makes later readings leave the
		// channels at 64.
		view(R.id.gravity).performClick();
		shadowOf(sensors()).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[] { -6f, 3f, 9.8f }).build());
		assertEquals(64, AirSld.elevator);
		assertEquals(64, AirSld.aileron);
	}

	@Test
	public void tiltMapsADeadZoneRampsAndLimits() {
		Sensor accelerometer = addAccelerometer();
		open(R.id.middle_mode_btn, 0);
		// A controller built on the screen is fed readings directly through onSensorChanged. A
		// small tilt of 0.5 gives 64, ±3 gives 32 or 95, and ±6 reaches the limits 0 and 127;
		// pitch and roll run opposite to the sign of the reading.
		TiltSensorController tilt = new TiltSensorController(screen);
		AirSld right = view(R.id.show2);
		float[][] readings = { { 0.5f, -0.5f }, { 3f, -3f }, { -3f, 3f }, { 6f, -6f }, { -6f, 6f } };
		int[][] outputs = { { 64, 64 }, { 32, 32 }, { 95, 95 }, { 0, 0 }, { 127, 127 } };
		float[] thumbY = new float[readings.length];
		for (int i = 0; i < readings.length; i++) {
			tilt.onSensorChanged(SensorEventBuilder.newBuilder().setSensor(accelerometer)
					.setValues(new float[] { readings[i][0], readings[i][1], 9.8f }).build());
			assertEquals("pitch " + readings[i][0], outputs[i][0], AirSld.elevator);
			assertEquals("roll " + readings[i][1], outputs[i][1], AirSld.aileron);
			thumbY[i] = right.thumbY;
		}
		// At one pitch limit thumbY is twice its centred value, and at the other it is 0. The
		// thumb's vertical range therefore runs from 0 to twice the centre.
		assertEquals("the thumb at the pitch limit", 2 * thumbY[0], thumbY[3], 0.01f);
		assertEquals(0, thumbY[4], 0.01f);
	}

	@Test
	public void filesOpensTheGalleriesAndBackCloses() {
		open(R.id.middle_mode_btn, 0);
		view(R.id.files).performClick();
		// Files must start FilesActivity, and back must finish the screen.
		assertEquals(FilesActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		view(R.id.back).performClick();
		assertTrue(screen.isFinishing());
	}
}
