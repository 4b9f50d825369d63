package com.elnodex;

import android.app.Application;
import android.util.DisplayMetrics;

import com.zenvevan.ffcamlib.CameraManage;

/**
 * Holds the screen size and the camera stack that every screen reads in its field initialisers.
 * The phone's address on the AeroCam network picks the AeroCam stack, any other the ElnoDex one.
 */
public class MyApplication extends Application {

	public static int width;
	public static int height;
	public static boolean newipbool;
	public static CameraManage newcamera;
	public static CameraController camera;

	@Override
	public void onCreate() {
		super.onCreate();
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		width = metrics.widthPixels;
		height = metrics.heightPixels;
		newipbool = WifiStateReceiver.isOnTargetWifi(this);
		if (newipbool) {
			newcamera = new CameraManage();
		} else {
			camera = new CameraController();
		}
	}
}
