/*
 * Robolectric tests for the flight screen when the app starts on the AeroCam network.
 * OnAeroCamWifi joins that network before MyApplication.onCreate runs, so the CameraManage stack
 * is built. Most tests open NewStartActivity through the middle mode button and wait until its
 * receiver is registered. They then check playback, recording, photos, split view, control packets
 * and the Wi-Fi icon against the shared static camera state.
 */
package com.elnodex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvevan.ffcamlib.CameraManage;
import com.zenvevan.ffcamlib.Ipcameral;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = AeroCamCameraTest.OnAeroCamWifi.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AeroCamCameraTest extends FlightTestCase {

	/** The app as it starts on a phone that is on the AeroCam camera's network. */
	public static class OnAeroCamWifi extends MyApplication {
		@Override
		public void onCreate() {
			// Must come before super.onCreate, which checks the network once to choose between
			// CameraManage and CameraController.
			Phone.joinWifi(this, "AeroCam_X1", "172.16.10.5");
			super.onCreate();
		}
	}

	private NewStartActivity flyPlaying() {
		NewStartActivity screen = fly(R.id.middle_mode_btn, 0);
		// Playback counts as started once the screen reports its receiver registered, so tests
		// call this before touching the camera.
		waitFor("playback", () -> screen.receiverRegistered);
		return screen;
	}

	@Test
	public void theAeroCamNetworkPicksTheAeroCamStack() {
		assertTrue(MyApplication.newipbool);
		assertTrue(MyApplication.newcamera != null);
		assertEquals(NewStartActivity.class, fly(R.id.middle_mode_btn, 0).getClass());
	}

	@Test
	public void playbackShowsTheSurfaceAndStopsWithTheScreen() {
		NewStartActivity screen = flyPlaying();
		assertTrue(CameraManage.playing);
		assertEquals(View.VISIBLE, screen.mainSurface.getVisibility());
		// One receiver while playing and none after destroy shows that the screen unregisters what
		// it registered.
		assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().size());

		flight.pause().stop().destroy();
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().isEmpty());
		assertEquals(0, ((ImageView) screen.findViewById(R.id.wifi)).getDrawable().getLevel());
	}

	@Test
	public void aCameraMadeAfterShutdownPlaysAgain() {
		// Shutting down and replacing both static references makes the next screen use the fresh
		// CameraManage, which must then play again.
		MyApplication.newcamera.shutdown();
		MyApplication.newcamera = NewStartActivity.camera = new CameraManage();
		flyPlaying();
		assertTrue(CameraManage.playing);
	}

	@Test
	public void aStoppedCameraEndsTheRecordingAndHidesTheSurface() {
		NewStartActivity screen = flyPlaying();
		screen.findViewById(R.id.record).performClick();
		assertTrue(NewStartActivity.camera.isRecording());

		// The stop reaches the screen asynchronously, so the test waits for the surface to hide
		// before checking that recording ended.
		Ipcameral.stopPlay();
		waitFor("the stop message", () -> screen.mainSurface.getVisibility() == View.GONE);
		assertFalse(CameraManage.playing);
		assertFalse(NewStartActivity.camera.isRecording());
		assertEquals(0, ((ImageView) screen.findViewById(R.id.wifi)).getDrawable().getLevel());
	}

	@Test
	public void anotherNetworkNameStartsNoPlayback() {
		// Same address but a different network name: no playback starts, and the photo button
		// answers with a not-connected toast.
		Phone.joinWifi(RuntimeEnvironment.getApplication(), "HomeNet", "172.16.10.5");
		NewStartActivity screen = fly(R.id.middle_mode_btn, 0);
		waitFor("the screen", () -> true);
		assertFalse(CameraManage.playing);
		assertEquals(View.GONE, screen.mainSurface.getVisibility());
		screen.findViewById(R.id.take_photo).performClick();
		assertEquals("The camera is not connected", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void splitViewTurnsTheSecondSurfaceOnAndOff() {
		NewStartActivity screen = flyPlaying();
		View d3 = screen.findViewById(R.id.d3);
		d3.performClick();
		assertTrue(MyApplication.newcamera.isSecondaryEnabled());
		// Split view shrinks the main surface to half the screen width and shows the right
		// surface; a second click undoes both.
		assertEquals(MyApplication.width / 2, screen.mainSurface.getLayoutParams().width);
		assertEquals(View.VISIBLE, NewStartActivity.rightSurface.getVisibility());
		d3.performClick();
		assertFalse(MyApplication.newcamera.isSecondaryEnabled());
		assertEquals(View.GONE, NewStartActivity.rightSurface.getVisibility());
	}

	@Test
	public void photoSavesTheNextFrame() {
		NewStartActivity screen = flyPlaying();
		screen.findViewById(R.id.take_photo).performClick();
		// The photo is written asynchronously, so the test waits for exactly one .jpg and then
		// checks that it is non-empty.
		waitFor("the photo", () -> files(MediaSaver.getPhotoDir(), ".jpg").length == 1);
		assertTrue(files(MediaSaver.getPhotoDir(), ".jpg")[0].length() > 0);
	}

	@Test
	public void recordWritesTheVideoAndItsThumbnailWithATimer() {
		NewStartActivity screen = flyPlaying();
		TextView timer = screen.findViewById(R.id.record_time);
		screen.findViewById(R.id.record).performClick();
		// The timer reads 00:01 while recording; stopping hides it and resets it to 00:00.
		waitFor("the timer", () -> "00:01".equals(timer.getText().toString()));
		assertEquals(View.VISIBLE, timer.getVisibility());

		screen.findViewById(R.id.record).performClick();
		waitFor("the stop", () -> timer.getVisibility() == View.GONE);
		assertEquals("00:00", timer.getText().toString());
		assertOneRecordingWithItsThumbnail();
	}

	@Test
	public void controlPacketsGoToTheCamera() {
		// Output is captured before flying so the first control frame is recorded; the assertion
		// checks the whole frame, not only its FF start.
		capturePrinted();
		flyPlaying();
		waitFor("a packet", () -> printed().contains("ctrl > FF"));
		assertTrue(printed().contains("ctrl > FF 0B 40 40 40 40 20 20 20 20 00 20 2B"));
	}

	@Test
	public void theWifiIconFollowsTheSignal() {
		NewStartActivity screen = flyPlaying();
		ImageView wifi = screen.findViewById(R.id.wifi);
		screen.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)
				.putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLED));
		// Idling the main looper delivers the broadcast before the icon level is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, wifi.getDrawable().getLevel());
		screen.sendBroadcast(new Intent(WifiManager.RSSI_CHANGED_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(4, wifi.getDrawable().getLevel());
	}
}
