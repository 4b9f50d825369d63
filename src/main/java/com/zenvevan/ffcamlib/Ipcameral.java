/*
 * Connects Java to the native camera library. A static block loads the shared libraries, and
 * native methods start and stop the stream, recording and control output. Public callbacks invoked
 * from native code pass frames, status and record results to the single registered CameraListener,
 * while the serial, board and stream callbacks only print. getInstance keeps one instance, and
 * building it initializes the library.
 */
package com.zenvevan.ffcamlib;

import android.graphics.Bitmap;
import android.util.Log;

import java.nio.ByteBuffer;

public class Ipcameral {
	private String TAG = "Ipcameral";
	static {
		System.loadLibrary("avutil-54");
		System.loadLibrary("swresample-1");
		System.loadLibrary("avcodec-56");
		System.loadLibrary("avformat-56");
		System.loadLibrary("swscale-3");
		System.loadLibrary("postproc-53");
		System.loadLibrary("avfilter-5");
		System.loadLibrary("avdevice-56");
		System.loadLibrary("mainvideo");
	}
	public native int initIpcamLib(int wifiMode, int loglevel, int[] port, int streamType);
	public native void deinitIpcamLib();
	public native void playVideo();
	public native int setParameter(String ip, int connectType, char deviceId, char streamId);
	public native int sdcarGeneralPhoto(int type);
	public native int startSDCarRecord();
	public native int stopSDCarRecord();
	public native void startRecord(String arg);
	public native void stopRecord();
	public native void startPlay();
	public native static void stopPlay();
	public native void sendCtrlData(byte[] buffer, int length);
	public native int IsMjxPre();
	static Ipcameral instance = null;
	/**
	 * Only one listener is held. set_manage_listener must run before frames or status arrive,
	 * since the callbacks use it without a null check.
	 */
	private CameraListener listener;
	private ByteBuffer frameBuffer;

	/**
	 * The first call builds the single instance, whose constructor initializes the native library.
	 * CameraManage.shutdown drops it, so the next call initializes the library again.
	 */
	public static Ipcameral getInstance() {
		if(instance == null) {
			instance = new Ipcameral();
		}
		return instance;
	}

	private Ipcameral () {
		// Called with fixed arguments; the return value is not checked.
		initIpcamLib(0, 5, new int[]{1025, 1024}, 2);
	}
	
	public void set_manage_listener(CameraListener listener) {
		this.listener = listener;
	}

	public interface CameraListener {
		void onFrame(Bitmap bitmap);
		void onCameraStatus(int status);
		void onRecordResult(int status);
	}

	/** 视频数据的回调函数(c++访问) */
	public void videoDataCallback(int width, int len, byte[] buf) {
		// The second parameter is used as the bitmap height. RGB_565 takes 2 bytes per pixel, so a
		// 640×480 frame needs at least 614400 bytes in buf, and a shorter buffer makes
		// copyPixelsFromBuffer throw. A null buf still sends a blank bitmap.
		Bitmap bitmap = Bitmap.createBitmap(width, len, Bitmap.Config.RGB_565);

		if (buf != null){
			frameBuffer = ByteBuffer.wrap(buf);
			bitmap.copyPixelsFromBuffer(frameBuffer);
		}
		listener.onFrame(bitmap);
	}

	/** 相机状态的回调函数(c++访问) */
	public void cameraStatusChangedCallback(int status) {
		listener.onCameraStatus(status);
	}

	/** 拍照、录像的回调函数(c++访问) */
	public void recordResultCallback(int result) {
		System.out.println("recordResultCallback -> " + result);
		listener.onRecordResult(result);
	}

	/** 串口数据的回调数据 */
	public void callBackSerialData(byte[] arrayData, int lenth) {}
	/** 串口信息的回调数据 */
	public void callBackSerialInfo(int type, int flag) {
		switch (type) {
		case 1:
			System.out.printf("ipcameral 数据位数：%d", flag);
			break;
		case 2:
			System.out.printf("ipcameral 停止位：%d", flag);
			break;
		case 3:
			System.out.printf("ipcameral 波特率：%d", flag);
			break;
		case 4:
			System.out.printf("ipcameral 奇偶校验：%d", flag);
			break;
		default:
			Log.v(TAG, "不支持的 固件信息 命令");
			break;
		}
	}
	/** 板子类型信息的回调数据(板子类型/固件版本/板子ID)*/
	public void callBackBoardInfo(int type, int flag) {
		switch (type) {
		case 1:
			// Maps codes 0 to 3 to board names and any other code to NULL.
			System.out.printf("ipcameral 板子类型：%s", (flag == 0) ? "FH" :
				((flag == 1) ? "GK" :
				((flag == 2) ? "HS" :
				((flag == 3) ? "SM" : "NULL"))));
			break;
		case 2:
			// Prints the four bytes highest first, so 0x01020304 prints 1.2.3.4.
			System.out.printf("ipcameral 固件版本：%d.%d.%d.%d",
					(flag >> 24) & 0xff, (flag >> 16) & 0xff, (flag >> 8) & 0xff, (flag)&0xff);
			break;
		case 3:
			// Sid is taken from bits 20-27, Cli from bits 10-19 and Cus from bits 0-9.
			System.out.printf("ipcameral 板子ID：Sid:%d  Cli:%d  Cus:%d",
					(flag >> 20) & 0xff, (flag >> 10) & 0x3ff, (flag) & 0x3ff);
			break;
		default:
			Log.v(TAG, "不支持的 固件信息 命令");
			break;
		}
	}
	/** 码流相关信息的回调函数 */
	public void callBackStreamInfo(int type, int flag) {
		System.out.println("当前流的种类 = " + type + " 数据 = " + flag);
	}
	/** SD卡基础信息的回调函数 */
	public void callBackSdCarBasicInfo(int type, byte[] arrayData, int len) {}
	/** SD卡数据信息的回调函数 */
	public void callBackSdCarDataInfo(int type, byte[] arrayData, int len) {}

	/** 设置图像亮度 */
	native public static int setStreamBrightness(int para);
	/** 设置对比度 */
	native public static int setStreamContrasts(int para);
	/** 设置饱和度 */
	native public static int setStreamSaturation(int para);
	/** 设置图像分辨率 */
	native public static int setStreamResolution(int para);
	/** 设置图像清晰度 */
	native public static int setStreamSharpness(int para);

}
