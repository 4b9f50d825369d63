/*
 * Runs the shared FlightControlsTest suite against NewStartActivity. Its getters hand back that
 * screen's static command buffer, headless and turn-up flags and control timer, and name aile as
 * the trim set by the second bar.
 */
package com.elnodex;

import java.util.Timer;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(application = AeroCamCameraTest.OnAeroCamWifi.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AeroCamControlsTest extends FlightControlsTest {

	@Override
	byte[] packet() {
		return NewStartActivity.commandBuffer;
	}

	@Override
	boolean headless() {
		return NewStartActivity.headlessOn;
	}

	@Override
	boolean turnUpActive() {
		return NewStartActivity.turnUpActive;
	}

	@Override
	Timer sendTimer() {
		return NewStartActivity.controlTimer;
	}

	@Override
	String secondBarTrim() {
		return "aile";
	}
}
