/*
 * Checks how AirSld turns a thumb position into its static channel values, and where the thumb may
 * be drawn. Each test uses a stick built directly with no attribute set and no layout around it.
 */
package com.elnodex;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The stick zones: with a 540 px screen the stick is 270 px across and its thumb 67 px. */
@RunWith(RobolectricTestRunner.class)
public class AirSldRulesTest {

	private AirSld stick;

	@Before
	public void newStick() {
		stick = new AirSld(RuntimeEnvironment.getApplication(), null);
	}

	/**
	 * Sets the touch point directly and recomputes the channels, so no touch event is dispatched.
	 */
	private void thumbAt(float x, float y) {
		stick.touchX = x;
		stick.touchY = y;
		stick.updateZones();
	}

	@Test
	public void forwardAndSidewaysSnapToTheMiddleAndReachTheEnds() {
		// Mode 1 puts elevator on the vertical axis and aileron on the horizontal. At the centre
		// both read 64, and 35 px left of the centre still reads 64.
		stick.mode = 1;
		thumbAt(135, 135);
		assertEquals(64, AirSld.elevator);
		assertEquals(64, AirSld.aileron);
		thumbAt(135, 80);
		assertEquals(98, AirSld.elevator);
		thumbAt(135, 250);
		assertEquals(0, AirSld.elevator);
		thumbAt(100, 135);
		assertEquals(64, AirSld.aileron);
		thumbAt(60, 135);
		assertEquals(17, AirSld.aileron);
		thumbAt(270, 135);
		assertEquals(127, AirSld.aileron);
	}

	@Test
	public void throttleIsLinearWithoutAMiddleSnap() {
		// Mode 2 drives throttle vertically and rudder horizontally. The centre gives throttle 51,
		// not a snapped middle value.
		stick.mode = 2;
		thumbAt(135, 135);
		assertEquals(51, AirSld.throttle);
		assertEquals(64, AirSld.rudder);
		thumbAt(135, 100);
		assertEquals(77, AirSld.throttle);
		thumbAt(135, 0);
		assertEquals(127, AirSld.throttle);
		thumbAt(135, 270);
		assertEquals(0, AirSld.throttle);
		thumbAt(0, 135);
		assertEquals(0, AirSld.rudder);
	}

	@Test
	public void theThumbStaysInsideTheStickCircle() {
		stick.moveThumb(500, 135);
		// The thumb's centre may go at most 135 − 67 / 2 = 101.5 px from the stick centre. thumbX
		// is the thumb's left edge, which lies 33 px (67 / 2 in int arithmetic) further left.
		assertEquals(135 + 101.5f - 33, stick.thumbX, 0.01f);
		assertEquals(135 - 33, stick.thumbY, 0.01f);
		stick.moveThumb(150, 120);
		assertEquals(150 - 33, stick.thumbX, 0.01f);
	}
}
