/*
 * Runs the shared FlightControlsTest suite against StartActivity. Its getters read that screen's
 * static command buffer, head-mode and turn-up flags and command timer, and name rudd as the trim
 * set by the second bar.
 */
package com.elnodex;

import java.util.Timer;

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
	Timer sendTimer() {
		return StartActivity.commandTimer;
	}

	@Override
	String secondBarTrim() {
		return "rudd";
	}
}
