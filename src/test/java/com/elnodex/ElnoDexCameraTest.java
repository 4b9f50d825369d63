/*
 * Camera tests for StartActivity. Each test joins a Wi-Fi network, starts a CameraSettingsPage
 * that reports a comm baud, and opens the screen through FlightTestCase.fly. With network
 * ElnoDex_A1 and baud "6" the camera plays; any other baud is reset to "6" with a toast and the
 * camera dropped; on another network it never connects. The other tests cover split view, photos
 * and recordings through MediaSaver, the serial control packet and the Wi-Fi icon. They use
 * waitFor wherever the result arrives off the main thread.
 */
package com.elnodex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ElnoDexCameraTest extends FlightTestCase {

	private CameraSettingsPage settings;

	@After
	public void closeSettingsPage() {
		if (settings != null) settings.close();
	}

	/**
	 * The camera address property is set before fly opens the screen, so it is already in place
	 * while the screen starts. The IP passed to joinWifi is the phone's own address.
	 */
	private StartActivity fly(String ssid, String commBaud, int modeButton, int controlButton) throws Exception {
		Phone.joinWifi(RuntimeEnvironment.getApplication(), ssid, "192.168.1.100");
		settings = new CameraSettingsPage(commBaud);
		System.setProperty("elnodex.camera.address", settings.address());
		return fly(modeButton, controlButton);
	}

	/**
	 * Uses receiverRegistered as the sign that the first frame has arrived. Tests that need a
	 * playing camera start from here.
	 */
	private StartActivity flyConnected() throws Exception {
		StartActivity screen = fly("ElnoDex_A1", "6", R.id.middle_mode_btn, 0);
		waitFor("the first frame", () -> screen.receiverRegistered);
		return screen;
	}

	@Test
	public void baudSixPlaysVideoOnTheSurfaceAndOpensTheSerialLink() throws Exception {
		StartActivity screen = flyConnected();
		assertTrue(CameraController.wifiValid);
		assertTrue(CameraController.playing);
		assertEquals(View.VISIBLE, screen.mainSurface.getVisibility());
		assertEquals("6", settings.commBaud());
		// While connected, writeSerial reports all 13 bytes written.
		assertEquals(13, StartActivity.camera.writeSerial(new byte[13], 13));
	}

	@Test
	public void anotherBaudIsResetAndTheCameraDisconnected() throws Exception {
		StartActivity screen = fly("ElnoDex_A1", "3", R.id.middle_mode_btn, 0);
		// The wrong baud "3" must be rewritten to "6" on the page before the toast and the
		// disconnect are checked.
		waitFor("the baud reset", () -> "6".equals(settings.commBaud()));
		waitFor("the toast", () -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals(screen.getString(R.string.baudreset), ShadowToast.getTextOfLatestToast());
		waitFor("the disconnect", () -> !CameraController.wifiValid);
		assertFalse(CameraController.playing);
		assertEquals(View.GONE, screen.mainSurface.getVisibility());
	}

	@Test
	public void anotherNetworkLeavesTheCameraDisconnected() throws Exception {
		// Capturing starts before fly, so the disconnect message printed while the screen starts
		// is collected.
		capturePrinted();
		StartActivity screen = fly("HomeNet", "6", R.id.middle_mode_btn, 0);
		waitFor("the disconnect message", () -> printed().contains("CameraManage.DISCONNECT"));
		assertFalse(CameraController.wifiValid);
		assertFalse(CameraController.playing);
		// With no connection, writeSerial returns a negative result rather than the count of bytes
		// written.
		assertEquals(-7, StartActivity.camera.writeSerial(new byte[13], 13));
		assertEquals(View.GONE, screen.mainSurface.getVisibility());
	}

	@Test
	public void splitViewHalvesTheMainSurface() throws Exception {
		StartActivity screen = flyConnected();
		// Each click on d3Button flips split view. Split view halves the main surface to
		// MyApplication.width / 2 and shows rightSurface; the next click restores the full width
		// and hides it.
		screen.d3Button.performClick();
		assertTrue(StartActivity.splitView);
		assertEquals(MyApplication.width / 2, screen.mainSurface.getLayoutParams().width);
		assertEquals(View.VISIBLE, StartActivity.rightSurface.getVisibility());
		screen.d3Button.performClick();
		assertFalse(StartActivity.splitView);
		assertEquals(MyApplication.width, screen.mainSurface.getLayoutParams().width);
		assertEquals(View.GONE, StartActivity.rightSurface.getVisibility());
	}

	@Test
	public void photoSavesTheNextFrame() throws Exception {
		StartActivity screen = flyConnected();
		screen.findViewById(R.id.take_photo).performClick();
		// The photo is written off the main thread, so the test waits until exactly one .jpg is
		// present.
		waitFor("the photo", () -> files(MediaSaver.getPhotoDir(), ".jpg").length == 1);
		assertTrue(files(MediaSaver.getPhotoDir(), ".jpg")[0].length() > 0);
		assertEquals("Save successfully ...", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void photosOfOneSecondKeepTheirOwnFilesAndAnUnwritableFolderFailsTheSave() throws Exception {
		Bitmap frame = Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888);
		// Three saves in quick succession must leave three separate files, so names that share a
		// second must not overwrite each other.
		for (int i = 0; i < 3; i++) assertTrue(MediaSaver.savePhoto(RuntimeEnvironment.getApplication(), frame));
		assertEquals(3, files(MediaSaver.getPhotoDir(), ".jpg").length);

		File photos = new File(MediaSaver.getPhotoDir());
		File videos = new File(MediaSaver.getVideoDir());
		try {
			// The folders are emptied first because File.delete fails on a directory that still
			// holds files. Each folder is then replaced by a plain file of the same name.
			emptyMediaFolders();
			assertTrue(photos.delete() && photos.createNewFile() && videos.delete() && videos.createNewFile());
			// With a plain file where the photo folder should be, savePhoto returns false. The
			// saveThumbnail call must complete without throwing.
			assertFalse(MediaSaver.savePhoto(RuntimeEnvironment.getApplication(), frame));
			MediaSaver.saveThumbnail(MediaSaver.getVideoDir(), RuntimeEnvironment.getApplication(), frame, "clip.jpg");
		} finally {
			// The plain files are removed before emptyMediaFolders, whose mkdirs can then recreate
			// real folders for the tests that follow.
			photos.delete();
			videos.delete();
			emptyMediaFolders();
		}
	}

	@Test
	public void photoAndRecordNeedAPlayingCamera() throws Exception {
		// On HomeNet the camera never plays, so both buttons must refuse. Photo shows a toast, and
		// record starts nothing and writes no .avi.
		StartActivity screen = fly("HomeNet", "6", R.id.middle_mode_btn, 0);
		screen.findViewById(R.id.take_photo).performClick();
		assertEquals("The camera is not connected", ShadowToast.getTextOfLatestToast());
		screen.findViewById(R.id.record).performClick();
		assertFalse(StartActivity.camera.isRecording());
		assertEquals(0, files(MediaSaver.getVideoDir(), ".avi").length);
	}

	@Test
	public void recordWritesTheVideoAndItsThumbnailWithATimer() throws Exception {
		StartActivity screen = flyConnected();
		TextView timer = screen.findViewById(R.id.record_time);
		screen.findViewById(R.id.record).performClick();
		assertTrue(StartActivity.camera.isRecording());
		// The timer text reaches "00:01" after one real second of recording.
		waitFor("the timer", () -> "00:01".equals(timer.getText().toString()));
		assertEquals(View.VISIBLE, timer.getVisibility());

		screen.findViewById(R.id.record).performClick();
		// Idling the main looper runs the UI work queued by the stop click. Only then are the
		// hidden timer and its "00:00" reset checked.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(View.GONE, timer.getVisibility());
		assertEquals("00:00", timer.getText().toString());
		assertOneRecordingWithItsThumbnail();
	}

	@Test
	public void controlPacketsReachTheSerialLink() throws Exception {
		// The elev trim is stored as 32 before the screen opens, so the screen starts with it. The
		// expected packet below holds 0x20 (32) in more than one byte.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("elev", 32).commit();
		capturePrinted();
		fly("ElnoDex_A1", "6", R.id.normal_mode_btn, R.id.photo_mode_btn);
		waitFor("a packet", () -> printed().contains("serial > FF"));
		assertTrue(printed().contains("serial > FF 05 00 40 40 40 20 20 3F 20 00 20 04"));
	}

	@Test
	public void theWifiIconFollowsTheSignal() throws Exception {
		StartActivity screen = flyConnected();
		ImageView wifi = screen.findViewById(R.id.wifi);
		// An RSSI change sets the icon's drawable level to 4. A WIFI_STATE_CHANGED broadcast with
		// state DISABLED sets it to 0; the looper is idled after each broadcast so the receiver
		// runs before the check.
		screen.sendBroadcast(new Intent(WifiManager.RSSI_CHANGED_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(4, wifi.getDrawable().getLevel());
		screen.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)
				.putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLED));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, wifi.getDrawable().getLevel());
	}
}
