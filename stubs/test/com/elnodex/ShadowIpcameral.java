/*
 * Stand-in for the AeroCam native library (libmainvideo with its FFmpeg libraries) behind
 * Ipcameral, which can't be had and can't load on a JVM. A Robolectric shadow of the natives the
 * app calls, acting as a plain camera device: it reports playback status through Ipcameral's own
 * callbacks, generates RGB_565 frames, records them to the given file and prints each control
 * packet that would reach the drone. It lives outside the instrumented com.zenvevan.ffcamlib, so its
 * frame timing runs on the real clock.
 */
package com.elnodex;

import com.zenvevan.ffcamlib.Ipcameral;

import java.io.FileOutputStream;
import java.io.IOException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(Ipcameral.class)
public class ShadowIpcameral {

	static final int FRAME_WIDTH = 320;
	static final int FRAME_HEIGHT = 240;
	static final long FRAME_MILLIS = 40;

	@RealObject
	private Ipcameral camera;
	private volatile boolean playing;
	private long lastFrame;
	private int frameCount;
	private FileOutputStream record;
	/** The camera that the library is initialised for; none once it is deinitialised. */
	private static Ipcameral initialised;

	/** The static block only loads the native libraries, which this stand-in replaces. */
	@Implementation
	protected static void __staticInitializer__() {
	}

	@Implementation
	protected int initIpcamLib(int wifiMode, int loglevel, int[] port, int streamType) {
		initialised = camera;
		return 0;
	}

	@Implementation
	protected void deinitIpcamLib() {
		initialised = null;
		playing = false;
		stopRecord();
	}

	@Implementation
	protected void startPlay() {
		if (initialised != camera) return;
		playing = true;
		camera.cameraStatusChangedCallback(1);
	}

	@Implementation
	protected static void stopPlay() {
		Ipcameral camera = initialised;
		if (camera == null) return;
		ShadowIpcameral shadow = org.robolectric.shadow.api.Shadow.extract(camera);
		shadow.playing = false;
		camera.cameraStatusChangedCallback(2);
	}

	/** Called every 5 ms by CameraManage's timer; hands on a frame about 25 times a second. */
	@Implementation
	protected void playVideo() {
		long now = System.currentTimeMillis();
		if (!playing || now - lastFrame < FRAME_MILLIS) return;
		lastFrame = now;
		byte[] frame = new byte[FRAME_WIDTH * FRAME_HEIGHT * 2];
		short pixel = (short) (0x001F | ((frameCount++ % 64) << 5));
		for (int i = 0; i < frame.length; i += 2) {
			frame[i] = (byte) pixel;
			frame[i + 1] = (byte) (pixel >> 8);
		}
		synchronized (this) {
			if (record != null) {
				try {
					record.write(frame);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		camera.videoDataCallback(FRAME_WIDTH, FRAME_HEIGHT, frame);
	}

	@Implementation
	protected synchronized void startRecord(String path) {
		try {
			record = new FileOutputStream(path);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Implementation
	protected synchronized void stopRecord() {
		if (record == null) return;
		try {
			record.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		record = null;
	}

	/** Prints the packet in hex, so a run shows what reached the drone. */
	@Implementation
	protected void sendCtrlData(byte[] buffer, int length) {
		StringBuilder hex = new StringBuilder("ctrl >");
		for (int i = 0; i < length; i++) {
			hex.append(String.format(" %02X", buffer[i] & 0xFF));
		}
		System.out.println(hex);
	}
}
