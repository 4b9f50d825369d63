package com.elnodex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;

import com.thinker.camlib.CamLib;
import com.zenvevan.ffcamlib.CameraManage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Opens a flight screen the way the app does, from the home screen's mode popups, and cleans up the
 * app's static camera state after each test.
 */
abstract class FlightTestCase {

	MainActivity home;
	ActivityController<? extends Activity> flight;
	private PrintStream console;
	private ByteArrayOutputStream printed;

	/**
	 * Robolectric keeps one class per test run, so the screens' static copies of the application's
	 * camera are pointed at this test's application, as in a fresh process.
	 */
	@Before
	public void freshProcess() {
		StartActivity.camera = MyApplication.camera;
		NewStartActivity.camera = MyApplication.newcamera;
		Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
		emptyMediaFolders();
	}

	/** Leaves MediaSaver's photo and video folders in place and empty. */
	static void emptyMediaFolders() {
		for (String dir : new String[] { MediaSaver.getPhotoDir(), MediaSaver.getVideoDir() }) {
			new File(dir).mkdirs();
			for (File file : new File(dir).listFiles()) file.delete();
		}
	}

	@After
	public void stopCameras() {
		if (console != null) System.setOut(console);
		if (StartActivity.commandTimer != null) StartActivity.commandTimer.cancel();
		if (NewStartActivity.controlTimer != null) NewStartActivity.controlTimer.cancel();
		if (MyApplication.newcamera != null && home != null) MyApplication.newcamera.stopTimer();
		CamLib.deinitIpcamLib();
		CameraController.wifiValid = false;
		CameraController.playing = false;
		CameraManage.playing = false;
	}

	/** Taps start, then the mode button, then (for mode 1) the control choice; returns the screen. */
	@SuppressWarnings("unchecked")
	<T extends Activity> T fly(int modeButton, int controlButton) {
		home = Robolectric.buildActivity(MainActivity.class).setup().get();
		home.findViewById(R.id.starticonv).performClick();
		home.enterView.findViewById(modeButton).performClick();
		if (controlButton != 0) {
			home.choosePopup.getContentView().findViewById(controlButton).performClick();
		}
		Intent intent = shadowOf(home).getNextStartedActivity();
		try {
			Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
			flight = Robolectric.buildActivity(screen, intent).setup();
			return (T) flight.get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Runs the main looper until the condition holds, while the camera stand-ins work on their threads. */
	static void waitFor(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 8000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Collects what the app and the stand-ins print from now on. */
	void capturePrinted() {
		console = System.out;
		printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
	}

	String printed() {
		return printed.toString();
	}

	/** One non-empty <stamp>.avi in the video folder, with <stamp>.jpg beside it. */
	static void assertOneRecordingWithItsThumbnail() {
		File[] videos = files(MediaSaver.getVideoDir(), ".avi");
		assertEquals(1, videos.length);
		assertTrue(videos[0].length() > 0);
		String stamp = videos[0].getName().replace(".avi", "");
		assertTrue(new File(MediaSaver.getVideoDir(), stamp + ".jpg").exists());
	}

	static File[] files(String dir, String suffix) {
		File[] found = new File(dir).listFiles((d, name) -> name.endsWith(suffix));
		return found == null ? new File[0] : found;
	}
}
