package com.elnodex;

import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ElnoDexControlsTest extends FlightControlsTest {

	@Override
	byte[] packet() {
		return StartActivity.commandBuffer;
	}

	@Override
	boolean headless() {
		return StartActivity.headMode;
	}

	@Override
	boolean turnUpActive() {
		return StartActivity.turnUpActive;
	}

	@Override
	String secondBarTrim() {
		return "rudd";
	}

	/** Turn-up switched on while a stick is held, then cancelled by that stick: its timer goes too. */
	@Test
	public void aCancelledTurnUpLeavesNoTimerToCutTheNextOneShort() {
		open(R.id.middle_mode_btn, 0);
		AirSld right = view(R.id.show2);
		touch(right, MotionEvent.ACTION_DOWN, right.thumbX + right.thumbSize / 2, right.thumbY + right.thumbSize / 2);
		view(R.id.turnup).performClick();
		touch(right, MotionEvent.ACTION_MOVE, right.center / 2, 0);
		waitFor("the stick", () -> AirSld.brightness == 127);
		touch(right, MotionEvent.ACTION_MOVE, right.center / 2, 0);
		touch(right, MotionEvent.ACTION_UP, right.center / 2, 0);
		idleFor(300);
		sleep(1500);
		view(R.id.turnup).performClick();
		sleep(2300);
		idleFor(10);
		assertTrue(StartActivity.turnUpActive);
	}
}
