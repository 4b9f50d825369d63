/*
 * Frames from the Ipcameral singleton arrive through onFrame and are copied into mTopBitmap.
 * Message 1 then goes to a CameraHandler on this object's own HandlerThread, which calls redraw.
 * redraw paints the frame onto the primary and optional secondary SurfaceView and stores a pending
 * snapshot or recording thumbnail. startTimer drives the native playVideo loop, and status
 * callbacks go to the StatusListener and the static playing flag. setStatusListener must come
 * before startRecording, and shutdown stops the redraw thread and releases the native library.
 */
package com.zenvevan.ffcamlib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.SurfaceView;

import com.elnodex.MediaSaver;

import java.io.File;
import java.util.Date;
import java.util.Timer;

/**
 * 相机管理类，对ipcameral获取到的数据分发给界面
 *
 */
public class CameraManage implements Ipcameral.CameraListener {
	Ipcameral camera;
	private Timer timer;
	private Context context;
	private Handler handler = null;
	private StatusListener statusListener;
	public Bitmap mTopBitmap = null;
	public boolean mEnable = false;
	public boolean mSubEnable = false;
	/**
	 * Set by requestSnapshot and cleared by the next redraw, which saves the frame.
	 */
	private boolean savePhoto = false;
	private boolean recording = false;
	private String saveFileName = null;
	// 录像开始后在下一帧保存一张缩略图
	private boolean saveThumbnail = false;
	private SurfaceView mVideoView;
	private SurfaceView mVideoSubView;
	/**
	 * Static, and updated only by onCameraStatus while a status listener is set.
	 */
	public static boolean playing = false;

	public interface StatusListener {
		void onStatusChange(int status);
		void onRecordChange(int status);
	}

	/**
	 * Getting the singleton also initializes the native library the first time. This object then
	 * becomes its only listener, replacing any earlier one.
	 */
	public CameraManage() {
		System.out.println("new NewCameraManage()");
		camera = Ipcameral.getInstance();
		camera.set_manage_listener(this);
		HandlerThread ht = new HandlerThread(System.currentTimeMillis() + "");
		ht.start();
		handler = new CameraHandler(this, ht.getLooper());
	}
	/**
	 * The first run is immediate, then one every 5 ms. stopTimer must follow a startTimer call, or
	 * timer is still null.
	 */
	public void startTimer() {
		timer = new Timer();
		timer.schedule(new PlayVideoTask(this), 0, 5);
	}
	public void stopTimer() {
		timer.cancel();
	}
	public void startPlayback() {
		System.out.println("------CameraManage--------: startPlay()");
		camera.startPlay();
	}
	public void stopPlayback() {
		System.out.println("------CameraManage--------: stopPlay()");
		// stopPlay is static, so it is called on the class and not on the held instance.
		Ipcameral.stopPlay();
	}
	public void requestSnapshot() {
		savePhoto = true;
	}
	@Override
	public void onFrame(final Bitmap bitmap) {
		setFrame(bitmap);
	}
	private void setFrame(Bitmap bitmap) {
		if (bitmap != null) {
			if (mTopBitmap != null) {
				// Locking the old bitmap makes a redraw that holds it finish before it is recycled
				// and replaced.
				synchronized (mTopBitmap) {
					mTopBitmap.recycle();
					mTopBitmap = Bitmap.createBitmap(bitmap);
				}
			} else {
				mTopBitmap = Bitmap.createBitmap(bitmap);
			}
			// A redraw is queued only when both a primary surface and a status listener are set;
			// otherwise the incoming frame is recycled at once.
			if (mVideoView == null) {
				bitmap.recycle();
			} else if (statusListener == null) {
				bitmap.recycle();
			} else {
				handler.sendEmptyMessage(1);
			}
		}
	}
	public void setSurfaces(SurfaceView v, SurfaceView subView) {
		mVideoView = v;
		mVideoSubView = subView;
	}
	public void setSecondaryEnabled(boolean enabled) {
		mSubEnable = enabled;
	}
	public boolean isSecondaryEnabled() {
		return mSubEnable;
	}

	/** 刷新主副视频surface */
	final void redraw() {
		if (mTopBitmap != null) {
			synchronized (mTopBitmap) {
				// Each flag is cleared before saving, so one request stores one frame, using
				// whatever context setContext stored.
				if (savePhoto) {
					savePhoto = false;
					MediaSaver.savePhoto(context, mTopBitmap);
				}
				if (saveThumbnail) {
					saveThumbnail = false;
					MediaSaver.savePhotoFile(MediaSaver.getVideoDir(), context, mTopBitmap, saveFileName);
				}
				if (mVideoView != null) {
					// The bitmap is locked first, then the primary view. setPrimarySurface takes
					// the same view lock, so a surface swap waits for the draw to finish.
					synchronized (mVideoView) {
						Canvas canvas = null;
						try {
							// A lock failure abandons this frame. A null canvas skips the primary
							// draw but still lets the secondary view draw.
							canvas = mVideoView.getHolder().lockCanvas();
						} catch (Exception e) {
							e.printStackTrace();
							return;
						}
						if (canvas != null) {
							canvas.drawColor(Color.GRAY);
							if(!mTopBitmap.isRecycled()) {
								// Stretches the whole frame over the whole surface, so the picture
								// follows the view's aspect ratio, not the frame's.
								canvas.drawBitmap(mTopBitmap,
										new Rect(0, 0, mTopBitmap.getWidth(), mTopBitmap.getHeight()),
										new Rect(0, 0, mVideoView.getWidth(), mVideoView.getHeight()), null);
							}
							try {
								mVideoView.getHolder().unlockCanvasAndPost(canvas);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						// The secondary view is drawn only inside the primary-view branch, so
						// nothing reaches it while no primary surface is set.
						if (mSubEnable) {
							Canvas subCanvas = mVideoSubView.getHolder().lockCanvas();
							if (subCanvas != null) {
								subCanvas.drawColor(Color.GRAY);
								if(!mTopBitmap.isRecycled()) {
									subCanvas.drawBitmap(mTopBitmap,
											new Rect(0, 0, mTopBitmap.getWidth(), mTopBitmap.getHeight()),
											new Rect(0, 0, mVideoSubView.getWidth(), mVideoSubView.getHeight()), null);
								}
								try {
									mVideoSubView.getHolder().unlockCanvasAndPost(subCanvas);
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

	public void setPrimarySurface(SurfaceView v) {
		if (mVideoView != null) {
			synchronized (mVideoView) {
				mVideoView = v;
			}
		} else {
			mVideoView = v;
		}
		System.out.println("------set_video_view--------: " + v);
	}
	/**
	 * Swapping under the old listener's lock waits for any callback already holding it.
	 */
	public void setStatusListener(StatusListener listener) {
		if (statusListener != null) {
			synchronized (statusListener) {
				statusListener = listener;
			}
		} else {
			statusListener = listener;
		}
	}
	public void setContext(Context context) {
		this.context = context;
	}
	public boolean isRecording() {
		return recording;
	}
	/**
	 * statusListener must be set before this is called. A timestamp X yields X.avi and X.jpg in
	 * the video directory, which is created before native recording starts. saveFileName is
	 * assigned before saveThumbnail so the next redraw finds the name.
	 */
	public void startRecording() {
		recording = true;
		Date rightNow = new Date();
		String date = MediaSaver.timeFormat.format(rightNow);
		String filePath = MediaSaver.getVideoDir() + date + ".avi";
		String dir = MediaSaver.getVideoDir();
		File f = new File(dir);
		if (!f.exists()) {
			f.mkdirs();
		}
		saveFileName = date + ".jpg";
		camera.startRecord(filePath);
		saveThumbnail = true;
		synchronized (statusListener) {
			statusListener.onRecordChange(1);
		}
	}
	/**
	 * Does nothing unless recording; it tells the listener −1, then clears saveFileName.
	 */
	public void stopRecording() {
		if (recording) {
			camera.stopRecord();
			recording = false;
			synchronized (statusListener) {
				statusListener.onRecordChange(-1);
			}
			saveFileName = null;
		}
	}
	@Override
	public void onCameraStatus(final int status) {
		// With no listener set, status changes are dropped and playing is not updated; codes other
		// than 1 and 2 are ignored.
		if (statusListener != null) {
			if (status == 1) {
				playing = true;
				synchronized (statusListener) {
					statusListener.onStatusChange(1);
				}
			} else if (status == 2) {
				playing = false;
				synchronized (statusListener) {
					statusListener.onStatusChange(2);
				}
			}
		}
	}

	@Override
	public void onRecordResult(int status) {}

	public void sendControlData(byte[] arr, int len) {
		camera.sendCtrlData(arr, len);
	}

	public void shutdown() {
		// Queues message 3, so the redraw thread quits after any messages already queued, while
		// the native library is torn down right away.
		handler.sendEmptyMessage(3);
		camera.deinitIpcamLib();
		// The next CameraManage then gets a freshly initialized library.
		Ipcameral.instance = null;
		System.out.println("------deinitIpcamLib--------");
	}
}
