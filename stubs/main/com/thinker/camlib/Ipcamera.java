/*
 * Stand-in for the ElnoDex camera SDK's camera handle (com.thinker.camlib.Ipcamera), which no
 * registry serves. It holds the camera's settings and the listener that CamLib reports to.
 */
package com.thinker.camlib;

import android.graphics.Bitmap;

public class Ipcamera {

	public int uid;
	final String host;
	final int port;
	camera_manage_listener listener;

	public Ipcamera(int type, int channel, String name, String remoteId, String host, int port,
			int streamType, String user, String password, String extra) {
		this.host = host;
		this.port = port;
	}

	public void set_manage_listener(camera_manage_listener listener) {
		this.listener = listener;
	}

	public interface camera_manage_listener {
		void on_connect(int error, int status);

		void on_video(int camera, int status);

		void video_data(int channel, Bitmap bitmap);

		void on_record(int status);
	}
}
