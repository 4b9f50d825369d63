/*
 * Stand-in for the ElnoDex camera SDK (com.thinker.camlib.CamLib), which no registry serves.
 * A plain stand-in of the camera device on the drone's Wi-Fi: it contacts no server, connects at
 * once, generates its own video frames, records them to the given file and prints each packet
 * written to the serial link to the flight controller.
 */
package com.thinker.camlib;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class CamLib {

	/** The status that on_connect reports for a connected camera. */
	static final int CONNECTED = 3;
	static final int DISCONNECTED = 0;
	/** How long the camera takes to answer a connect over the Wi-Fi link. */
	static final int CONNECT_MILLIS = 200;
	/** The status that on_video reports when the stream has started. */
	static final int VIDEO_STARTED = 2;
	static final int FRAME_MILLIS = 40;
	static final int FRAME_WIDTH = 320;
	static final int FRAME_HEIGHT = 240;

	private static final AtomicInteger nextId = new AtomicInteger(1);
	private static final Map<Integer, Device> devices = new ConcurrentHashMap<>();

	/** One camera as the SDK sees it: its video thread, its recording and its serial link. */
	private static final class Device {
		final Ipcamera camera;
		volatile Thread video;
		volatile FileOutputStream record;
		volatile boolean serialOpen;

		Device(Ipcamera camera) {
			this.camera = camera;
		}
	}

	/** The access key is passed on untouched; no server is contacted. */
	public static int initIpcamLib(Integer ret, Integer handle, String accessKey, String server,
			int port, int timeout) {
		return 0;
	}

	public static void deinitIpcamLib() {
		for (int id : devices.keySet()) {
			stopVideo(id);
		}
	}

	public static int newCamera(Ipcamera camera) {
		int id = nextId.getAndIncrement();
		devices.put(id, new Device(camera));
		return id;
	}

	public static int setCamLan(int id, int mode, String host, int port) {
		return devices.containsKey(id) ? 0 : -1;
	}

	public static int connectCamera(int id, int mode, int timeout) {
		return report(id, CONNECTED, CONNECT_MILLIS);
	}

	public static int disconnectCamera(int id) {
		stopVideo(id);
		return report(id, DISCONNECTED, 0);
	}

	private static int report(int id, int status, int delay) {
		Device device = devices.get(id);
		if (device == null) return -1;
		new Thread(() -> {
			try {
				Thread.sleep(delay);
			} catch (InterruptedException e) {
				return;
			}
			device.camera.listener.on_connect(0, status);
		}).start();
		return 0;
	}

	public static int deleteCamera(int id) {
		stopVideo(id);
		return devices.remove(id) != null ? 0 : -1;
	}

	public static int playVideo(int id, int stream) {
		Device device = devices.get(id);
		if (device == null) return -1;
		stopVideo(id);
		Thread video = new Thread(() -> stream(device));
		device.video = video;
		video.start();
		return 0;
	}

	private static void stream(Device device) {
		Ipcamera.camera_manage_listener listener = device.camera.listener;
		listener.on_video(device.camera.uid, VIDEO_STARTED);
		int frame = 0;
		while (device.video == Thread.currentThread()) {
			Bitmap bitmap = Bitmap.createBitmap(FRAME_WIDTH, FRAME_HEIGHT, Bitmap.Config.ARGB_8888);
			bitmap.eraseColor(Color.rgb(0, 96 + frame % 128, 160));
			write(device, bitmap);
			listener.video_data(0, bitmap);
			frame++;
			try {
				Thread.sleep(FRAME_MILLIS);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	private static void write(Device device, Bitmap frame) {
		FileOutputStream out = device.record;
		if (out == null) return;
		ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
		frame.compress(Bitmap.CompressFormat.JPEG, 80, jpeg);
		synchronized (device) {
			try {
				if (device.record == out) jpeg.writeTo(out);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public static int stopVideo(int id) {
		Device device = devices.get(id);
		if (device == null) return -1;
		Thread video = device.video;
		device.video = null;
		if (video != null && video != Thread.currentThread()) {
			video.interrupt();
		}
		return 0;
	}

	public static int startRecord(int id, int channel, int type, String path) {
		Device device = devices.get(id);
		if (device == null) return -1;
		try {
			device.record = new FileOutputStream(path);
			return 0;
		} catch (IOException e) {
			e.printStackTrace();
			return -1;
		}
	}

	public static int stopRecord(int id, int mode) {
		Device device = devices.get(id);
		if (device == null || device.record == null) return -1;
		synchronized (device) {
			try {
				device.record.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			device.record = null;
		}
		return 0;
	}

	public static int openSerial(int id) {
		Device device = devices.get(id);
		if (device == null) return -1;
		device.serialOpen = true;
		return 0;
	}

	public static int closeSerial(int id) {
		Device device = devices.get(id);
		if (device == null) return -1;
		device.serialOpen = false;
		return 0;
	}

	/** Prints the packet in hex, so a run shows what reached the drone. */
	public static int serialWriteData(int id, byte[] data, int len) {
		Device device = devices.get(id);
		if (device == null || !device.serialOpen) return -1;
		StringBuilder hex = new StringBuilder("serial >");
		for (int i = 0; i < len; i++) {
			hex.append(String.format(" %02X", data[i] & 0xFF));
		}
		System.out.println(hex);
		return len;
	}
}
