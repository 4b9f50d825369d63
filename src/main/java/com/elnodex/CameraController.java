/*
 * Drives one camera through CamLib. The constructor initializes the library and builds the
 * Ipcamera only while wifiValid is false, then starts a private HandlerThread served by
 * CameraHandler. connect registers this object as the camera's callback sink, and the library then
 * reports through on_connect, on_video and video_data. Each frame is copied into currentFrame and
 * a draw is posted, so drawFrame paints on the handler thread and also writes any pending snapshot
 * or recording thumbnail. playing, wifiValid and surfaceView are static, so every controller
 * shares them. release posts the quit message before deleting the camera and shutting the library
 * down.
 */
package com.elnodex;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.view.SurfaceView;

import com.thinker.camlib.CamLib;
import com.thinker.camlib.Ipcamera;

import java.io.File;
import java.util.Date;

public class CameraController implements Ipcamera.camera_manage_listener {
	private Context context;
	Ipcamera camera;
	CameraListener listener;
	int cameraId;
	/**
	 * Set by playVideo and by on_video statuses 0 and 2; cleared by stopVideo and by any other
	 * on_video status.
	 */
	public static boolean playing = false;
	/**
	 * Set true only by on_connect when the SSID prefix test passes. While it is false, the serial
	 * methods return -7 without calling the library.
	 */
	public static boolean wifiValid = false;
	
	/**
	 * Set by requestSnapshot and cleared by the next drawFrame that has a frame, so no photo is
	 * written until a frame is drawn.
	 */
	private boolean snapshotPending = false;
	private boolean recording = false;
	/**
	 * Stays -1 until startRecording sets 1; stopRecording passes it to the library and leaves it
	 * at 1.
	 */
	private int recordMode = -1;
	/**
	 * Thumbnail name built from the same time stamp as the .avi, with ".jpg" in place of ".avi";
	 * it is nulled on stop.
	 */
	private String recordFileName = null;
	/**
	 * Makes the next drawn frame the recording's thumbnail; drawFrame clears it after saving.
	 */
	private boolean savePending = false;
	/**
	 * Lets drawFrame send onVideoState status 5 once. It is cleared again by playVideo,
	 * setVideoView and on_video statuses other than 0.
	 */
	private boolean notified = false;
	/**
	 * The controller's own frame, replaced under this object's lock so drawFrame never draws it
	 * while it is being swapped.
	 */
	public Bitmap currentFrame = null;
	/**
	 * Static, so the instance setters below write one field that every controller shares.
	 */
	public static SurfaceView surfaceView;
	
	private Handler handler = null;

	@SuppressLint("UseValueOf")
	public CameraController() {
		Integer ret = new Integer(0);
		Integer hdl = new Integer(0);
		String ak = "EFGBFFBJKDJIGEJIENGKFIEHHBMAHONDGJFPBACDBKJCLOLFCEAOCFOBHDLPJEKCAKMMLMCHOLMHACDDJJNIIJAD";

		// When wifiValid is already true, the library is not initialized again and camera is left
		// null.
		if(!wifiValid){			
			CamLib.initIpcamLib(ret, hdl, ak, "203.0.113.10", 18118, 30000);
			
			camera = new Ipcamera(1,
									1,
									"", 
									null, 
									"192.168.1.1", 
									80, 
									0, 
									"admin", 
									"", 
									null); 	
		}
		
		// The thread is named with the current time in milliseconds. Its looper runs
		// CameraHandler, so drawing happens off the caller's thread.
		HandlerThread thread = new HandlerThread(new StringBuilder().append(
				System.currentTimeMillis()).toString());
		thread.start();
		
		handler = new CameraHandler(this, thread.getLooper());
	}

	/**
	 * The new listener is stored while holding the old listener's monitor, so the swap waits for
	 * any callback that is synchronized on the old listener.
	 */
	public void setListener(CameraListener listener) {
		if(this.listener != null) {
			synchronized(this.listener) {
				this.listener = listener;
			}
		} else {
			this.listener = listener;
		}
	}

	public void connect() {
		System.out.println("------connect--------");
		camera.set_manage_listener(this);
		// The id returned by newCamera is the handle for every later CamLib call, and it is also
		// copied into camera.uid.
		cameraId = CamLib.newCamera(camera);
		camera.uid = cameraId;

		CamLib.setCamLan(cameraId, 1, "192.168.1.1", 80);

		CamLib.connectCamera(cameraId, 1, 5);
	}

	public void disconnect() {
		System.out.println("------disconnect 1--------");
		CamLib.disconnectCamera(cameraId);
		System.out.println("------disconnect 2--------");
	}

	public void playVideo(SurfaceView surfaceView) {
		System.out.println("------play_video--------");

		// This assigns the static field, so the surface changes for all controllers.
		this.surfaceView = surfaceView;
		CamLib.playVideo(cameraId, 0);
		playing = true;
		notified = false;
	}

	public void setSurface(SurfaceView surfaceView) {
		this.surfaceView = surfaceView;
	}
	
	/**
	 * The controller's lock is taken only when a surface is already set, so the change waits for a
	 * drawFrame in progress.
	 */
	public void setVideoView(SurfaceView surfaceView) {
		if(this.surfaceView != null) {
			synchronized(this) {
				this.surfaceView = surfaceView;
			}
		} else {
			this.surfaceView = surfaceView;
		}
		notified = false;
		System.out.println("------set_video_view--------: " + surfaceView);
	}

	public void stopVideo() {
		System.out.println("------stop_video 1--------");
		CamLib.stopVideo(cameraId);
		System.out.println("------stop_video 2--------");
		playing = false;
	}

	public void release() {
		// Message 3 quits the draw looper once the messages queued ahead of it have run. The
		// camera and library are torn down straight away and do not wait for that.
		handler.sendEmptyMessage(3);
		
		CamLib.deleteCamera(cameraId);
		Log.e("123", "try to deinit ipcam lib");
		CamLib.deinitIpcamLib();
		System.out.println("------deinitIpcamLib--------");
	}

	@Override
	public void on_connect(int error, int uid) {
		System.out.println("-------con error : " + error + ", status: " + uid);
		if(listener != null) {
			// uid 3 is treated as connected. Status 1 is reported only if the SSID is longer than
			// "ElnoDex_" and starts with it, e.g. "ElnoDex_A1". "ElnoDex_" alone leaves wifipre
			// null, which reports status 2.
			if(uid == 3) {
				Log.e("Cameramanager ","\u94fe\u63a5wifi\u00d7\u00d7\u00d7\u00d7\u00d7\u00d7\u00d7\u00d7\u00d7\u00d7\u00d7\u00d7");
				String ssid = WifiStateReceiver.getSsid(context);
				// Removes double quotes so the prefix test below compares bare text.
				ssid = ssid.replaceAll("\"", "");
				System.out.println("wifiname = "+ssid);
				String wifipre = null;
				if(ssid.length() > "ElnoDex_".length()) {
					wifipre = ssid.substring(0, "ElnoDex_".length());
					System.out.println("wifipre = " + wifipre);
				} 
				if("ElnoDex_".equals(wifipre)) {
					wifiValid = true;
					synchronized(listener) {
						listener.onConnectState(error, 1);
					}
				} else {
					wifiValid = false;
					synchronized(listener) {
						listener.onConnectState(error, 2);
					}
				}
			} else {
				wifiValid = false;
				synchronized(listener) {
					listener.onConnectState(error, 2);
				}
			}
		}
	}

	@Override
	public void on_video(int cameras, int status) {
		if(listener != null) {
			System.out.println("-------1 on_video : " + cameras + ", status: "
					+ status);			
			synchronized(listener) {
				switch (status) {
				case 0:
					playing = true;					
					break;
				case 2:
					playing = true;
					notified = false;
					listener.onVideoState(0, 3);
					break;
				default:
					playing = false;
					notified = false;
					listener.onVideoState(0, 4);
					break;
				}
			}
		}
	}
	
	@Override
	public void video_data(int ch, Bitmap bitmap) {
		updateFrame(bitmap);
	}
	
	/**
	 * Message 2 also leads to drawFrame, which repaints the last frame without waiting for a new
	 * one.
	 */
	public void refreshFrame() {
		handler.sendEmptyMessage(2);
	}
	
	/**
	 * Keeps a private copy of each frame and recycles the previous copy under the controller's
	 * lock. The incoming bitmap is recycled when no surface or listener is set; otherwise a draw
	 * is posted.
	 */
	private void updateFrame(Bitmap bitmap) {	
		if (bitmap != null) {
			if(currentFrame != null) {
				synchronized(this) {
					currentFrame.recycle();
					currentFrame = Bitmap.createBitmap(bitmap);
				}
			} else {
				currentFrame = Bitmap.createBitmap(bitmap);
			}
			if(surfaceView == null) {
				bitmap.recycle();
			} else {
				if(listener == null) bitmap.recycle();
				else handler.sendEmptyMessage(1);
			}
		}
	}
	
	/**
	 * Runs on the handler thread. Holding the controller's lock stops updateFrame from recycling
	 * the frame, and setVideoView from changing the surface, mid-draw. A pending snapshot and the
	 * recording thumbnail are saved from this same frame before drawing.
	 */
	final void drawFrame() {
		if(currentFrame != null) {
			synchronized(this) {
				if(this.snapshotPending) {
					MediaSaver.savePhoto(this.context, this.currentFrame);
					snapshotPending = false;
				}
				if(this.savePending) {
					MediaSaver.saveThumbnail(MediaSaver.getVideoDir(), this.context, this.currentFrame, this.recordFileName);
					savePending = false;
				}
				
				if(!notified) {
					synchronized(listener) {
						listener.onVideoState(0, 5);
					}
					notified = true;
				}
				// The surface's own lock is nested inside the controller lock, so the surface lock
				// is taken second.
				if(surfaceView != null) {
					synchronized(surfaceView) {
						Canvas canvas;
						try {
							// If locking the canvas throws, the whole draw is abandoned, including
							// the split-view copy.
							canvas = surfaceView.getHolder().lockCanvas();
						} catch (Exception e) {
							e.printStackTrace();
							return;
						}
						if (canvas != null) {
							
							canvas.drawColor(Color.GRAY);
							if(!this.currentFrame.isRecycled()) {
								// The whole frame is stretched to the surface's full width and
								// height, so the frame's aspect ratio is not kept.
								canvas.drawBitmap(currentFrame,new Rect(0, 0, currentFrame.getWidth(),currentFrame.getHeight()),new Rect(0, 0, surfaceView.getWidth(),surfaceView.getHeight()), null);
								
							}
							try {
								surfaceView.getHolder().unlockCanvasAndPost(canvas);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						
						//分屏显示视频						
						if(StartActivity.splitView) {
								// The split-view copy is drawn only when surfaceView is set,
								// because it is nested under that check.
								canvas = StartActivity.rightSurface.getHolder().lockCanvas();
								if (canvas != null) {
									
									canvas.drawColor(Color.GRAY);
									if(!this.currentFrame.isRecycled()) {
										canvas.drawBitmap(currentFrame,new Rect(0, 0, currentFrame.getWidth(),currentFrame.getHeight()),new Rect(0, 0, StartActivity.rightSurface.getWidth(),StartActivity.rightSurface.getHeight()), null);
									}
									
						
									try {
										StartActivity.rightSurface.getHolder().unlockCanvasAndPost(canvas);
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
						}
						
					}
				}

			}
		}
	}

	/**
	 * The statuses sent from this code are 1 or 2 for connection, 3, 4 or 5 for video, and 1 or -1
	 * for recording. Video errors are reported as 0.
	 */
	public interface CameraListener {
		public void onConnectState(int error, int status);

		public void onVideoState(int error, int status);		
		
		public void onRecordState(int status);
	}


	public void setContext(Context context) {
		this.context = context;
	}

	public void requestSnapshot() {
		snapshotPending = true;
	}
	public boolean isRecording() {
		return recording;
	}
	
	/**
	 * The .avi and its thumbnail share one yyyyMMddHHmmss stamp, so they can be paired by name.
	 * res is only logged: the recording state is set whatever the library returns.
	 */
	public void startRecording() {
		Date date = new Date();
		String strDate = MediaSaver.timeFormat.format(date);
		String path = MediaSaver.getVideoDir() + strDate + ".avi";
		String dirName = MediaSaver.getVideoDir();
		
		File dir = new File(dirName);
		if (!dir.exists()){
			// mkdirs also creates missing parents. This matters because saveThumbnail writes into
			// this directory without creating it.
			dir.mkdirs();
		}
		
		recordFileName = strDate + ".jpg";
		int res = CamLib.startRecord(cameraId, 0, 0, path);
		System.out.println("----------record ret: " + res);
		
		recording = true;
		savePending = true;
		recordMode = 1;
		synchronized(listener) {
			listener.onRecordState(1);
		}
	}
	
	public void stopRecording() {
		// Does nothing unless startRecording ran, so a second stop does not call the library
		// again.
		if(recording) {			
			CamLib.stopRecord(cameraId, recordMode);
			recording = false;
			synchronized(listener) {
				listener.onRecordState(-1);
			}
			recordFileName = null;
			System.out.println("stop record: " + recordMode);
		}
	}

	@Override
	public void on_record(int status) {
	}
	
	/**
	 * All three serial methods return -7 while wifiValid is false; otherwise they return the
	 * library's result unchanged.
	 */
	public int openSerialPort() {
		if(!wifiValid) return -7;
		return CamLib.openSerial(cameraId);
	}
	
	public int closeSerialPort() {
		if(!wifiValid) return -7;
		return CamLib.closeSerial(cameraId);
	}
	
	public int writeSerial(byte[] data, int len) {
		if(!wifiValid) return -7;
		return CamLib.serialWriteData(cameraId, data, len);
	}
}
