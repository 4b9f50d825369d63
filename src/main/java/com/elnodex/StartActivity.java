/*
 * Runs the flight-control screen: it places video surfaces, two square stick sliders, eight arrow
 * touch areas, three seek bars and buttons from the screen size, and turns touches into static
 * AirSld axis values and flag bits in bytes 10 and 11 of the static commandBuffer. Which side
 * drives which axis follows mode, read from the "values" preference; throwSelectMode, remoteMode,
 * gravityOn, setHeightEnabled and hideMode choose which controls show. onCreate binds views before
 * layoutViews, which sets halfHeight before the sliders are centred. onResume starts a Timer
 * running ControlSendTask every 70 ms, onPause and onDestroy cancel it, and camera callbacks
 * become numbered messages for messageHandler.
 */
package com.elnodex;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Timer;

/**
 * Implements the camera listener so that video, connection and record states arrive in
 * onVideoState, onConnectState and onRecordState; onCreate and onResume register it and onDestroy
 * clears it.
 */
public class StartActivity extends BaseActivity implements CameraController.CameraListener {

	/**
	 * Receives the camera video; SplitViewListener switches its width between the full screen and
	 * the left half.
	 */
	SurfaceView mainSurface;
	private FrameLayout mainLayout;
	/**
	 * Seek bars whose channel numbers applyModeLabels sets per mode before each loadValues;
	 * reset-tune reloads them after zeroing the stored trims.
	 */
	private Seekbar_package firstSeekbar;
	private Seekbar_package secondSeekbar;
	private Seekbar_package thirdSeekbar;
	/**
	 * True while the tilt overlay is shown; set by the gravity button or a touch on the overlay
	 * and cleared by a second gravity click or onPause. Mode switching is ignored while it is set.
	 */
	private boolean gravityOn;
	/**
	 * Replaced by a fresh TiltSensorController on every gravity-button click; GravityTouchListener
	 * starts and stops it, and the toggle and onPause stop it.
	 */
	TiltSensorController gravityHelper;
	private ImageView gravityBackground;
	private LinearLayout aircraftLayout;
	ImageView recordButton;
	ImageView d3Button;
	private ImageView gravityButton;
	private ImageView backButton;
	private ImageView filesButton;
	ImageView resetTuneButton;
	private ImageView hideButton;
	private ImageButton modeButton;
	ImageView wifiImage;
	ImageView stopButton;
	private ImageView takePhotoButton;
	private ImageView speedButton;
	private ImageView setHeightButton;
	private TakeOffView takeOffView;

	/**
	 * Each arrow is an image centred in a larger RelativeLayout that takes the touches, so hiding
	 * only the images, as hideStickArrows does, leaves the touch areas live.
	 */
	private ImageView leftUpImage;
	private ImageView leftDownImage;
	private ImageView leftLeftImage;
	private ImageView leftRightImage;
	private ImageView turnUpRightImage;
	private ImageView turnDownRightImage;
	private ImageView turnLeftRightImage;
	private ImageView turnRightRightImage;
	private RelativeLayout leftUpLayout;
	private RelativeLayout leftDownLayout;
	private RelativeLayout leftLeftLayout;
	private RelativeLayout leftRightLayout;
	private RelativeLayout turnUpRightLayout;
	private RelativeLayout turnDownRightLayout;
	private RelativeLayout turnLeftRightLayout;
	private RelativeLayout turnRightRightLayout;

	/**
	 * Copied from MyApplication when the activity object is built; every size and margin in
	 * layoutViews is a fraction of these two values.
	 */
	private int screenWidth = MyApplication.width;
	private int screenHeight = MyApplication.height;

	/**
	 * Set by layoutViews to screenHeight / 2, using integer division, so 1080 gives 540; it is the
	 * side of each square slider and the base for centring thumbs.
	 */
	public static float halfHeight;
	TextView recordTimeView;
	SharedPreferences testPrefs;
	private SharedPreferences guidePrefs;

	/**
	 * Static references that bindViews reassigns on each onCreate; their mode field, set in
	 * applyModeLabels, marks the slider that gets the throttle label (mode 2).
	 */
	public static AirSld leftSlider;
	public static AirSld rightSlider;
	public static TextView leftUpLabel;
	public static TextView leftLeftLabel;
	public static TextView rightUpLabel;
	public static TextView rightLeftLabel;

	/**
	 * Drives ClockTickTask once a second while recording; created by startRecordTimer and
	 * cancelled by stopRecordTimer.
	 */
	private Timer pollTimer;
	/**
	 * Holds the ThrottleOffTask that startAutoTurnOff schedules 3500 ms after turn-up is switched
	 * on; cancelAutoTurnOff and the turn-up button cancel it.
	 */
	public static Timer turnUpTimer;

	/**
	 * Static so that startCommandTimer can cancel a previous run before starting another; it is
	 * null until the first start, which is why every cancel checks it first.
	 */
	public static Timer commandTimer;
	/**
	 * One timer per arrow: each ACTION_DOWN makes a new one that fires its hold task after 1000
	 * ms, and ACTION_UP cancels it, so a tap shorter than a second never runs the hold task.
	 */
	private Timer leftDownTimer;
	private Timer leftUpTimer;
	private Timer leftLeftTimer;
	private Timer leftRightTimer;
	private Timer turnUpRightTimer;
	private Timer turnDownTimer;
	private Timer turnLeftTimer;
	private Timer turnRightTimer;

	
	public static ImageView turnUpImage;
	static int elevTrim;
	static int ruddTrim;
	static int aileTrim;
	static int elevOutput;
	static int ruddOutput;
	static int aileOutput;
	public static ImageView headImage;
	/**
	 * Created with mkdirs in onCreate when they do not exist yet.
	 */
	private String photoDirPath = MediaSaver.getPhotoDir();
	private String videoDirPath = MediaSaver.getVideoDir();

	public static SurfaceView rightSurface;
	/**
	 * True while the video is split across two surfaces; onCreate clears it and onResume reads it
	 * to show the right surface again.
	 */
	public static boolean splitView;
	/**
	 * These four flags mirror bits in commandBuffer byte 10 (0x01, 0x04, 0x02 and 0x08 in this
	 * order), and each toggle changes the flag and its bit together.
	 */
	public static boolean setHeightEnabled;
	public static boolean highSpeed;
	public static boolean headMode;
	public static boolean turnUpActive;
	/**
	 * Either 1 or 2, loaded from the "values" preference (default 2) by applyModeLabels. In mode 1
	 * the left arrows drive elevator and aileron and the right ones throttle and rudder; mode 2
	 * swaps the sides.
	 */
	public static int mode;

	/**
	 * Only HideToggleListener flips it; while true the sliders, seek bars and most buttons are
	 * gone, but hideMainControls leaves the d3, photo, record and hide buttons alone.
	 */
	private boolean hideMode = false;

	/**
	 * Snapshot of the Wi-Fi connection taken once in onCreate; nothing in this class refreshes it.
	 */
	public static WifiInfo wifiInfo;

	/**
	 * Recreated in each onCreate; the camera callbacks send it message codes 1 to 7 instead of
	 * touching views themselves.
	 */
	public static Handler messageHandler;

	/**
	 * Axis values written while an arrow is held: lowStep (18) for down and left, highStep (110)
	 * for up and right, against a rest value of midValue (64).
	 */
	private final int lowStep = 18;
	private final int highStep = 110;
	private final int maxStep = 100;


	int maxValue = 127;
	/**
	 * Rest value 64 that every arrow release writes back and that the centring methods give the
	 * sticks.
	 */
	int midValue = 64;
	int minValue = 0;

	/**
	 * Shared static command bytes. Byte 10 carries bit 0x01 from set-height, 0x02 from head mode,
	 * 0x04 from speed and 0x08 from turn-up, and the stop long-press clears 0x02, 0x10 and 0x20
	 * there. Byte 11 gets 0x02 from the stop long-press, 0x08 from reset-tune and 0x10 from hide.
	 * The XOR toggles keep a bit right only while each stays paired with its flag.
	 */
	public static byte[] commandBuffer = new byte[13];

	/**
	 * Static reference taken from MyApplication.camera when the class loads; the activity rebinds
	 * its listener, context and video view in onCreate and onResume.
	 */
	public static CameraController camera = MyApplication.camera;

	/**
	 * Made in onResume whenever wifiValid is true and handed the wifi icon view.
	 */
	WifiStateReceiver wifiReceiver = null;
	public static int spareCounter = 0;
	/**
	 * Elapsed recording time, reset to zero by startRecordTimer before the first tick.
	 */
	int recordSeconds = 0;
	int recordMinutes = 0;

	String recordMinuteText;
	String recordSecondText;

	RelativeLayout.LayoutParams leftLeftParams;
	RelativeLayout.LayoutParams leftRightParams;
	RelativeLayout.LayoutParams turnLeftParams;
	/**
	 * Last toast shown; it is cancelled before a new one is made, so repeated taps replace the
	 * message instead of queueing copies.
	 */
	Toast toast = null;
	/**
	 * Guards unregisterReceiver in onPause; unregistering a receiver that was never registered
	 * throws IllegalArgumentException.
	 */
	boolean receiverRegistered = false;
	/**
	 * Read once per instance from the "mRemote" preference, default true. In throwSelectMode 1 it
	 * hides the flight controls in onCreate and keeps onResume, onPause and onDestroy from
	 * starting or cancelling the command timer.
	 */
	boolean remoteMode = MainActivity.remoteSelectPrefs.getBoolean("mRemote", true);
	Vibrator vibrator = null;
	IntentFilter wifiFilter;
	SharedPreferences defaultPrefs;

	public static boolean spareFlag = false;
	public static boolean turnUpHoldFlag = false;


	/**
	 * Builds the screen in a fixed order: views are bound, then laid out, then flags and command
	 * bytes reset, then the throwSelectMode branch sets labels, centres sliders and picks
	 * visibility; only after that are camera, handler and listeners wired.
	 */
	@Override
	@SuppressLint("HandlerLeak")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the display on while this window shows, so the screen timeout cannot blank the
		// controls mid-flight.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		setContentView(R.layout.activity_start);

		// Must run first: every view field is null until bindViews fills it.
		bindViews();
		leftSlider.setBackgroundResource(R.drawable.sliderbg);
		rightSlider.setBackgroundResource(R.drawable.sliderbg);

		// Sets halfHeight, which the centring methods called below read for thumb positions.
		layoutViews();
		testPrefs = getSharedPreferences("test_info",
				Context.MODE_PRIVATE);
		// Holds the trim values elev, rudd and aile that reset-tune zeroes.
		defaultPrefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());

		// These statics outlive the activity, so they are reset here, before the layout branches
		// below read them. Bytes 10 and 11 carry their bits and start from 0x00 and 0x20.
		setHeightEnabled = false;
		highSpeed = false;
		headMode = false;
		turnUpActive = false;
		gravityOn = false;
		commandBuffer[10] = 0x00;
		commandBuffer[11] = 0x20;

		// throwSelectMode 1 is the set-height screen: sliders start with throttle at 0, and the
		// arrows only act once set-height is on.
		if (MainActivity.throwSelectMode == 1) {

			// Must come before centring, since it loads mode and sets each slider's mode field
			// that centerSlidersForMode1 checks.
			applyModeLabels();

			centerSlidersForMode1();

			setHeightButton.setVisibility(View.VISIBLE);
			setHeightButton.setOnClickListener(new SetHeightListener());

			// In remote mode only back, wifi and files stay visible; the hide button is removed as
			// well.
			if (remoteMode) {
				hideButton.setVisibility(View.GONE);
				hideMainControls();
				hideStickArrows();
				backButton.setVisibility(View.VISIBLE);
				wifiImage.setVisibility(View.VISIBLE);
				filesButton.setVisibility(View.VISIBLE);
				hideButton.setImageResource(R.drawable.hide_press);
				if (gravityOn == true) {
					gravityBackground.setVisibility(View.GONE);
				}
			} else {
				hideButton.setVisibility(View.GONE);
				// Local control: every slider, seek bar and button is shown, then the arrow images
				// are hidden unless set-height is on.
				showMainControls();

				// The tilt overlay covers the right half in mode 2 and the left half in mode 1,
				// which is why mode 2 keeps the left arrows (showPartialControls) and mode 1 the
				// right ones (showAltControls).
				if (mode == 2) {
					if (gravityOn == true) {
						if (setHeightEnabled == true) {
							showPartialControls();
						} else {
							hideStickArrows();
						}

						hideSliders();
						gravityBackground.setVisibility(View.VISIBLE);

					} else {
						if (setHeightEnabled == true) {
							showAllStickControls();
						} else {
							hideStickArrows();
						}
					}
				} else {
					if (gravityOn == true) {
						if (setHeightEnabled == true) {
							showAltControls();
						} else {
							hideStickArrows();
						}
						hideSliders();
						gravityBackground.setVisibility(View.VISIBLE);

					} else {
						if (setHeightEnabled == true) {
							showAllStickControls();

						} else {
							hideStickArrows();
						}
					}

				}

			}

		} else if (MainActivity.throwSelectMode == 2) {

			// throwSelectMode 2 uses the arrows as the main input, and every axis starts at
			// midValue.
			applyModeLabels();

			centerSlidersForMode2();

			// Arrows are shown from the start here, since this mode does not wait for set-height.
			if (gravityOn == false) {

				showAllStickControls();
			}

			// Only this mode has the stop button, and it reacts to a long press, not a tap.
			stopButton.setVisibility(View.VISIBLE);
			stopButton.setOnLongClickListener(new TakeOffLongClickListener());
			takeOffView.setVisibility(View.VISIBLE);
			hideButton.setVisibility(View.VISIBLE);

		}
		
		vibrator = (Vibrator) this.getSystemService(VIBRATOR_SERVICE);
		
		guidePrefs = getSharedPreferences("guide_activity", MODE_PRIVATE);
		boolean mFirst = guidePrefs.getBoolean("isFirst", true);
		
		System.out.println("************************************mFirst==" + mFirst);

		// Video always starts unsplit, matching the full-width surface set by layoutViews.
		splitView = false;

		// Lists the RSSI and Wi-Fi state broadcast actions.
		wifiFilter = new IntentFilter();
		wifiFilter.addAction("android.net.wifi.RSSI_CHANGED");
		wifiFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");

		// Makes sure the media folders exist before any snapshot or recording can be written.
		File videoDir = new File(videoDirPath);
		File photoDir = new File(photoDirPath);
		if (!videoDir.exists()) {
			videoDir.mkdirs();
		}
		if (!photoDir.exists()) {
			photoDir.mkdirs();
		}

		// The controller is shared, so it is pointed at this activity before the connect or
		// playback call below.
		camera.setListener(this);
		camera.setContext(this);
		// Created before connect() so connection callbacks already have a handler to send to.
		messageHandler = new StartHandler(this);

		WifiManager wifiManager = (WifiManager) this
				.getSystemService(Context.WIFI_SERVICE);
		wifiInfo = wifiManager.getConnectionInfo();

		// Without a valid Wi-Fi link the camera is asked to connect and the result comes back
		// through onConnectState; with one, the video is attached straight away.
		if (!CameraController.wifiValid) {
			camera.connect();
		} else {
			camera.setVideoView(mainSurface);
		}
		// Click and touch handlers are attached last, once the flags and mode they read have been
		// set.
		gravityButton.setOnClickListener(new GravityToggleListener());
		hideButton.setOnClickListener(new HideToggleListener());
		modeButton.setOnClickListener(new ModeSwitchListener());
		d3Button.setOnClickListener(new SplitViewListener());

		// Each arrow's touch area, not its image, gets the listener, so a hidden arrow image does
		// not stop touches.
		leftUpLayout.setOnTouchListener(new LeftUpTouchListener());
		leftDownLayout.setOnTouchListener(new LeftDownTouchListener());
		leftLeftLayout.setOnTouchListener(new LeftLeftTouchListener());
		leftRightLayout.setOnTouchListener(new LeftRightTouchListener());
		turnUpRightLayout.setOnTouchListener(new TurnUpTouchListener());
		turnDownRightLayout.setOnTouchListener(new TurnDownTouchListener());
		turnLeftRightLayout.setOnTouchListener(new TurnLeftTouchListener());
		turnRightRightLayout.setOnTouchListener(new TurnRightTouchListener());

		vibrator = (Vibrator) this.getSystemService(VIBRATOR_SERVICE);

	}

	
	 /**
	  * Hides only the eight arrow images; their touch areas keep their visibility and keep getting
	  * touches.
	  */
	 public void hideStickArrows() {
		 
		 leftUpImage.setVisibility(View.GONE);
		 leftDownImage.setVisibility(View.GONE);
		 leftLeftImage.setVisibility(View.GONE);
		 leftRightImage.setVisibility(View.GONE);
		 turnUpRightImage.setVisibility(View.GONE);
		 turnDownRightImage.setVisibility(View.GONE);
		 turnLeftRightImage.setVisibility(View.GONE);
		 turnRightRightImage.setVisibility(View.GONE);
	 }

	 /**
	  * Shows all eight arrow images together with their touch areas.
	  */
	 public void showAllStickControls() {
		 
		 leftUpImage.setVisibility(View.VISIBLE);
		 leftDownImage.setVisibility(View.VISIBLE);
		 leftLeftImage.setVisibility(View.VISIBLE);
		 leftRightImage.setVisibility(View.VISIBLE);
		 leftUpLayout.setVisibility(View.VISIBLE);
		 leftDownLayout.setVisibility(View.VISIBLE);
		 leftLeftLayout.setVisibility(View.VISIBLE);
		 leftRightLayout.setVisibility(View.VISIBLE);
		 
		 turnUpRightImage.setVisibility(View.VISIBLE);
		 turnDownRightImage.setVisibility(View.VISIBLE);
		 turnLeftRightImage.setVisibility(View.VISIBLE);
		 turnRightRightImage.setVisibility(View.VISIBLE);
		 turnUpRightLayout.setVisibility(View.VISIBLE);
		 turnDownRightLayout.setVisibility(View.VISIBLE);
		 turnLeftRightLayout.setVisibility(View.VISIBLE);
		 turnRightRightLayout.setVisibility(View.VISIBLE);
	 }
	 
	 /**
	  * Shows the left-hand arrows and hides the right-hand ones, images and touch areas both; used
	  * when the tilt overlay covers the right half in mode 2.
	  */
	 public void showPartialControls() {
		 
		 leftUpImage.setVisibility(View.VISIBLE);
		 leftDownImage.setVisibility(View.VISIBLE);
		 leftLeftImage.setVisibility(View.VISIBLE);
		 leftRightImage.setVisibility(View.VISIBLE);
		 leftUpLayout.setVisibility(View.VISIBLE);
		 leftDownLayout.setVisibility(View.VISIBLE);
		 leftLeftLayout.setVisibility(View.VISIBLE);
		 leftRightLayout.setVisibility(View.VISIBLE);
		 
		 turnUpRightImage.setVisibility(View.GONE);
		 turnDownRightImage.setVisibility(View.GONE);
		 turnLeftRightImage.setVisibility(View.GONE);
		 turnRightRightImage.setVisibility(View.GONE);
		 turnUpRightLayout.setVisibility(View.GONE);
		 turnDownRightLayout.setVisibility(View.GONE);
		 turnLeftRightLayout.setVisibility(View.GONE);
		 turnRightRightLayout.setVisibility(View.GONE);
		 
	 }
	 
	 /**
	  * Mirror of showPartialControls: right-hand arrows shown, left-hand ones removed, for the
	  * overlay on the left half in mode 1.
	  */
	 public void showAltControls() {
		 
		 leftUpImage.setVisibility(View.GONE);
		 leftDownImage.setVisibility(View.GONE);
		 leftLeftImage.setVisibility(View.GONE);
		 leftRightImage.setVisibility(View.GONE);
		 leftUpLayout.setVisibility(View.GONE);
		 leftDownLayout.setVisibility(View.GONE);
		 leftLeftLayout.setVisibility(View.GONE);
		 leftRightLayout.setVisibility(View.GONE);
		 
		 turnUpRightImage.setVisibility(View.VISIBLE);
		 turnDownRightImage.setVisibility(View.VISIBLE);
		 turnLeftRightImage.setVisibility(View.VISIBLE);
		 turnRightRightImage.setVisibility(View.VISIBLE);
		 turnUpRightLayout.setVisibility(View.VISIBLE);
		 turnDownRightLayout.setVisibility(View.VISIBLE);
		 turnLeftRightLayout.setVisibility(View.VISIBLE);
		 turnRightRightLayout.setVisibility(View.VISIBLE);
		 
	 }
	
	/**
	 * Makes FrameLayout params placed by left and top margins truncated to int. A width or height
	 * of 0 keeps WRAP_CONTENT; any other value, WRAP_CONTENT (-2) included, is written as given,
	 * so passing WRAP_CONTENT acts like 0. Example: (19.2, 923.0, 129.6, 81.0) gives margins 19
	 * and 923 and a 129 by 81 size.
	 */
	private FrameLayout.LayoutParams buildFrameParams(double leftMargin, double topMargin, double widthValue, double heightValue) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins((int) leftMargin, (int) topMargin, 0, 0);
        if (widthValue != 0) {
            params.width = (int) widthValue;
        }
        if (heightValue != 0) {
            params.height = (int) heightValue;
        }
        return params;
    }

    /**
     * Same as buildFrameParams for RelativeLayout children; every caller passes 0 margins and then
     * adds CENTER_IN_PARENT, so only the size matters.
     */
    private RelativeLayout.LayoutParams buildRelativeParams(double leftMargin, double topMargin, double widthValue, double heightValue) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins((int) leftMargin, (int) topMargin, 0, 0);
        if (widthValue != 0) {
            params.width = (int) widthValue;
        }
        if (heightValue != 0) {
            params.height = (int) heightValue;
        }
        return params;
    }
	
	
	/**
	 * Looks each view up once; the static slider and label fields are overwritten on every
	 * onCreate.
	 */
	public void bindViews() {
		leftSlider = findViewById(R.id.show1);
		rightSlider = findViewById(R.id.show2);
		leftUpLabel = findViewById(R.id.upl);
		leftLeftLabel = findViewById(R.id.leftl);
		rightUpLabel = findViewById(R.id.upr);
		rightLeftLabel = findViewById(R.id.leftr);
		
		leftUpImage = findViewById(R.id.left_up_img);
		leftDownImage = findViewById(R.id.left_down_img);
		leftLeftImage = findViewById(R.id.left_left_img);
		leftRightImage = findViewById(R.id.left_right_img);
		turnUpRightImage = findViewById(R.id.turnup_right_img);
		turnDownRightImage = findViewById(R.id.turndown_right_img);
		turnLeftRightImage = findViewById(R.id.turnleft_right_img);
		turnRightRightImage = findViewById(R.id.turnright_right_img);
		leftUpLayout = findViewById(R.id.left_up_ll);
		leftDownLayout = findViewById(R.id.left_down_ll);
		leftLeftLayout = findViewById(R.id.left_left_ll);
		leftRightLayout = findViewById(R.id.left_right_ll);
		turnUpRightLayout = findViewById(R.id.turnup_right_ll);
		turnDownRightLayout = findViewById(R.id.turndown_right_ll);
		turnLeftRightLayout = findViewById(R.id.turnleft_right_ll);
		turnRightRightLayout = findViewById(R.id.turnright_right_ll);
		

		gravityBackground = findViewById(R.id.middle_grivtiybg);
		aircraftLayout = findViewById(R.id.aircraftlayout);
		mainLayout = findViewById(R.id.mainlayout);
		
		d3Button = findViewById(R.id.d3);
		takePhotoButton = findViewById(R.id.take_photo);
		recordButton = findViewById(R.id.record);
		turnUpImage = findViewById(R.id.turnup);
		speedButton = findViewById(R.id.speed2);
		setHeightButton = findViewById(R.id.setheight2);
		stopButton = findViewById(R.id.stop);
		backButton = findViewById(R.id.back);
		resetTuneButton = findViewById(R.id.resettune);
		takeOffView = findViewById(R.id.takeoffbg);
		hideButton = findViewById(R.id.hide);
		filesButton = findViewById(R.id.files);
		gravityButton = findViewById(R.id.gravity);
		wifiImage = findViewById(R.id.wifi);
		headImage = findViewById(R.id.head);
		modeButton = findViewById(R.id.mode);
		recordTimeView = findViewById(R.id.record_time);
		mainSurface = findViewById(R.id.sView);
		rightSurface = findViewById(R.id.sView_r);

		firstSeekbar = findViewById(R.id.package1);
		secondSeekbar = findViewById(R.id.package2);
		thirdSeekbar = findViewById(R.id.package3);
	}

	/**
	 * Positions every control from screenWidth and screenHeight alone, so the layout scales with
	 * the display; the figures below follow a 1920 by 1080 screen.
	 */
	public void layoutViews(){
		
		FrameLayout.LayoutParams layoutParams;
		RelativeLayout.LayoutParams relativeParams;
		// Density turns the dp sizes used for the seek bars into pixels, rounding with + 0.5f.
		float scale = getResources().getDisplayMetrics().density;
		
		// The top bar is 10% of the height: 108 px on a 1080-high screen.
		aircraftLayout.getLayoutParams().height = (int) (screenHeight * 0.1);
		
		
		// Top-bar buttons are 1.6 times as wide as the bar is high: 1080 × 0.1 × 1.6 = 172.8,
		// stored as 172.
		d3Button.getLayoutParams().width = (int) (screenHeight * 0.1 * 1.6);
		takePhotoButton.getLayoutParams().width = (int) (screenHeight * 0.1 * 1.6);
		recordButton.getLayoutParams().width = (int) (screenHeight * 0.1 * 1.6);
		turnUpImage.getLayoutParams().width = (int) (screenHeight * 0.1 * 1.6);
		setHeightButton.getLayoutParams().width = (int) (screenHeight * 0.1 * 1.6);
		speedButton.getLayoutParams().width = (int) (screenHeight * 0.1 * 1.6);
		backButton.getLayoutParams().width = (int) (screenHeight * 0.1 * 1.6);
		setHeightButton.getLayoutParams().width = (int) (screenHeight * 0.1 * 1.6);
		stopButton.getLayoutParams().width = (int) (screenHeight * 0.1 * 1.6);
		
		// Side buttons sit 1% of the width in from the edge (19.2), are 12% of the height wide
		// (129.6) and that divided by 1.6 tall (81).
		double layout_button_x = screenWidth * 0.01;
		double layout_button_y = screenHeight * 0.12;
		double layout_button_width = screenHeight * 0.12;
		double layout_button_height = screenHeight * 0.12 / 1.6;

		// Record time sits 22 px plus 5% of the height above the bottom: 1080 − 22 − 54 = 1004,
		// with text 54 px high.
		layoutParams = buildFrameParams((int) (screenWidth * 0.01), (int)(screenHeight - 22 - screenHeight * 0.05), FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		recordTimeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (screenHeight * 0.05));
		recordTimeView.setLayoutParams(layoutParams);
		
		// The take-off strip is two fifths of the width, centred: width 768 and left 576 on a
		// 1920-wide screen, 162 high, with top 1080 − 15 − 54 − 252 = 759.
		int takeOff_width = screenWidth * 2 / 5;
		int takeOff_x = (screenWidth - takeOff_width) / 2;
		int takeOff_height = (int) (screenHeight * 0.15);
		layoutParams = buildFrameParams(takeOff_x, (int)(screenHeight - 15 - screenHeight * 0.05 - screenHeight * 0.35 / 1.5), takeOff_width,
				takeOff_height);
		takeOffView.setLayoutParams(layoutParams);
		
		// The gravity button is the lowest side button, its bottom on the record-time line: top
		// 1080 − 22 − 54 − 81 = 923.
		layoutParams = buildFrameParams(layout_button_x,
				screenHeight - 22 - screenHeight * 0.05 - screenHeight * 0.12 / 1.6, layout_button_width, layout_button_height);
		gravityButton.setLayoutParams(layoutParams);

		// At density 3, 40 dp is 120 px and 190 dp is 570 px.
		int seekbarMarginBottom = (int)(40 * scale + 0.5f);
		int takeOffBarWidth = (int)(190 * scale + 0.5f);
		// The hide button stacks one button height plus a 1% gap above the gravity button: 1080 −
		// 22 − 54 − 162 − 10.8 = 831.2, stored as 831.
		layoutParams = buildFrameParams(layout_button_x,
				(int)(screenHeight - 22 - screenHeight * 0.05  - screenHeight * 0.12 / 1.6 * 2.0 - screenHeight * 0.01)
				, layout_button_width, layout_button_height);
		hideButton.setLayoutParams(layoutParams);
		
		// Reset-tune goes one slot higher in throwSelectMode 2 (top 731) than in 1, where it sits
		// 8 px above the hide button's top (823).
		if (MainActivity.throwSelectMode == 2) {
			layoutParams = buildFrameParams(layout_button_x,
					(int)(screenHeight - 30 - screenHeight * 0.05  - screenHeight * 0.12 / 1.6 * 3.0 - screenHeight * 0.01 * 2), layout_button_width,
					layout_button_height);
			resetTuneButton.setLayoutParams(layoutParams);
		} else if (MainActivity.throwSelectMode == 1) {
			layoutParams = buildFrameParams(layout_button_x,
					(int)(screenHeight - 30 - screenHeight * 0.05 - screenHeight * 0.12 / 1.6 * 2.0 - screenHeight * 0.01), layout_button_width,
					layout_button_height);
			resetTuneButton.setLayoutParams(layoutParams);
		}

		// Files and wifi sit at the right edge; the margin subtracts layout_button_y, which equals
		// the button width since both are 12% of the height, giving 1920 − 19.2 − 129.6 = 1771.2.
		layoutParams = buildFrameParams(screenWidth - layout_button_x - layout_button_y,
				(int)(screenHeight - 22 - screenHeight * 0.05  - screenHeight * 0.12 / 1.6 * 2.0 - screenHeight * 0.01), layout_button_width,
				layout_button_height);
		filesButton.setLayoutParams(layoutParams);
		
		layoutParams = buildFrameParams(screenWidth - layout_button_x - layout_button_y,
				screenHeight - 22 - screenHeight * 0.05  - screenHeight * 0.12 / 1.6, layout_button_width, layout_button_height);
		wifiImage.setLayoutParams(layoutParams);
		
		// Head and mode flank the screen centre at the bottom: head ends 19.2 px left of it (left
		// 811.2), mode starts 19.2 px right (979.2), both with top 1080 − 22 − 81 = 977.
		layoutParams = buildFrameParams(screenWidth * 0.5 - layout_button_x - layout_button_y,
				screenHeight - 22  - screenHeight * 0.12 / 1.6, layout_button_width, layout_button_height);
		headImage.setLayoutParams(layoutParams);
		
		layoutParams = buildFrameParams(screenWidth * 0.5 + layout_button_x,
				screenHeight - 22  - screenHeight * 0.12 / 1.6,  layout_button_width, layout_button_height);
		modeButton.setLayoutParams(layoutParams);
	

		// The main surface starts full width; SplitViewListener halves it.
		mainSurface.getLayoutParams().width = screenWidth;
		
		// The right surface always covers the right half, starting at x = screenWidth / 2, and is
		// shown only in split view.
		layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(screenWidth / 2, 0, 0, 0);
		layoutParams.width = screenWidth / 2;
		rightSurface.setLayoutParams(layoutParams);
		
		
		layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		// The first seek bar sits near the right edge at 40% of the height less a quarter of 40
		// dp; at density 3 on 1920 by 1080 its left and top margins are 1565 and 420.
		layoutParams.setMargins(screenWidth - takeOffBarWidth / 2 - seekbarMarginBottom / 2 - 10,(int) (screenHeight * 2.5 / 6.00 - seekbarMarginBottom / 4) , - screenWidth, 0);
		firstSeekbar.setLayoutParams(layoutParams);

		// The second and third seek bars flank the centre buttons with top 1080 − 22 − 120 = 938
		// at density 3; their left edges are 960 − 38.4 − 129.6 − 570 = 222 and 960 + 38.4 + 129.6
		// = 1128.
		layoutParams = buildFrameParams((int)(screenWidth * 0.5 - layout_button_x * 2.0 - layout_button_width  - takeOffBarWidth), screenHeight - 22 - seekbarMarginBottom, FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		secondSeekbar.setLayoutParams(layoutParams);

		layoutParams = buildFrameParams((int)(screenWidth * 0.5 + layout_button_x * 2.0 + layout_button_width) , screenHeight - 22 - seekbarMarginBottom,
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		thirdSeekbar.setLayoutParams(layoutParams);
		
		
		// Arrow sizes from the height: up and down images 97 by 48 (cast to int), left and right
		// images 46.656 by 86.4.
		double middle_layout_button_x = (int)(screenHeight * 0.09);
		double middle_layout_button_x2 = (int)(screenHeight * 0.045);
		double middle_layout_button_y = screenHeight * 0.08;
		double middle_layout_button_y2 = screenHeight * 0.08 * 0.54;
		
		// Integer division: with 1080 rows, button_y is 270 and button_x 135, so each slider's top
		// is a quarter down and its outer edge an eighth of the height in from the side.
		double button_y = screenHeight / 4;
		double button_x =  screenHeight / 8;
		
		halfHeight = screenHeight / 2;
		
		// Each arrow touch area is 1.5 times the up-arrow width and 1.8 times the side-arrow
		// height: 145.5 by 155.52.
		double layout_x1 = middle_layout_button_x * 1.5;
		double layout_y1 = middle_layout_button_y * 1.8;
		
		// Vertical row of the left and right arrows, centred on the slider: 540 − 77.76 = 462.24.
		double layout_y = screenHeight / 2 - layout_y1 / 2;
		
		// Up areas start at 216.24 and down areas at 708.24, which centres their 48 px images at
		// 294 and 786, so the up image's top meets the slider top (270) and the down image's
		// bottom meets its bottom (810).
		double layout_y4 = button_y - (layout_y1 - middle_layout_button_x2) / 2;
		double layout_y3 = button_y + screenHeight / 2 - layout_y1 / 2 - middle_layout_button_x2 / 2;
	
		// Horizontal places on the left slider: layout_x4 (332.25) centres up and down on it at
		// 405, while layout_x2 and layout_x3 put the side images flush against its left edge at
		// 135 and right edge at 675.
		double layout_x4 = button_x + halfHeight / 2 - layout_x1 / 2;
		double layout_x2 = button_x - (layout_x1 - middle_layout_button_y2) / 2;
		double layout_x3 = button_x + screenHeight / 2 - layout_x1 / 2 - middle_layout_button_y2 / 2;
	
		// The same three positions for the right slider, measured from the right edge: centre
		// column 1442.25, side images flush with its edges at 1245 and 1785.
		double layout_day_x = screenWidth - button_x  - halfHeight / 2 - layout_x1 / 2;
		
		double layout_day_x2 = screenWidth - button_x  - halfHeight - (layout_x1 - middle_layout_button_y2) / 2;
		double layout_day_x3 = screenWidth - button_x - layout_x1 / 2 - middle_layout_button_y2 / 2;
		
		//左sLDER
		layoutParams = buildFrameParams(button_x,(button_y),(halfHeight),
				(screenHeight / 2));
		// The left slider is a square halfHeight wide and screenHeight / 2 high, 540 by 540, with
		// its top-left at (135, 270).
		leftSlider.setLayoutParams(layoutParams);

		double left_slider_x = button_x;
		
		
		//左airs 文字up
		layoutParams = buildFrameParams(left_slider_x + (halfHeight - screenHeight * 7 / 100) / 2,
				button_y * 0.8, FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		// Labels use text 3.5% of the height (37.8 px); the up label starts at 135 + (540 − 75) /
		// 2 = 367.5 across and 216 down.
		leftUpLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (screenHeight * 0.035));
		leftUpLabel.setGravity(Gravity.CENTER);
		leftUpLabel.setLayoutParams(layoutParams);
		//左airs 文字left
		layoutParams = buildFrameParams((int)(screenWidth * 0.015), 
				(int)(button_y + (halfHeight - screenHeight * 7 / 200) / 2.0F),
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		leftLeftLabel.setGravity(Gravity.CENTER);
		leftLeftLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (screenHeight * 0.035));
		leftLeftLabel.setLayoutParams(layoutParams);
			
		
		// The up-arrow image is 97 by 48, centred in its touch area; the same pattern repeats for
		// every arrow below.
		relativeParams = buildRelativeParams(0, 0, (int) (screenHeight * 0.09), (int) (screenHeight * 0.045));
		relativeParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		leftUpImage.setLayoutParams(relativeParams);

		layoutParams = buildFrameParams(layout_x4, layout_y4, layout_x1,
				layout_y1);
		leftUpLayout.setLayoutParams(layoutParams);

		leftLeftParams = buildRelativeParams(0, 0, middle_layout_button_y2,
				middle_layout_button_y);
		leftLeftParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		leftLeftImage.setLayoutParams(leftLeftParams);

		layoutParams = buildFrameParams(layout_x2, layout_y, layout_x1,
				layout_y1);
		leftLeftLayout.setLayoutParams(layoutParams);

		leftRightParams = buildRelativeParams(0, 0, middle_layout_button_y2,
				middle_layout_button_y);
		leftRightParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		leftRightImage.setLayoutParams(leftRightParams);

		layoutParams = buildFrameParams(layout_x3, layout_y,  layout_x1,
				layout_y1);
		leftRightLayout.setLayoutParams(layoutParams);

		relativeParams = buildRelativeParams(0, 0,  middle_layout_button_x,
				middle_layout_button_x2);
		relativeParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		leftDownImage.setLayoutParams(relativeParams);

		layoutParams = buildFrameParams(layout_x4, 
				layout_y3, layout_x1, layout_y1);
		leftDownLayout.setLayoutParams(layoutParams);

		
		//右AIRs
		layoutParams = buildFrameParams(screenWidth - button_x - halfHeight,
				button_y, halfHeight, halfHeight);
		// The right slider mirrors the left one, its left edge at 1920 − 135 − 540 = 1245.
		rightSlider.setLayoutParams(layoutParams);
		
		//右airs 文字up
		layoutParams = buildFrameParams(screenWidth - button_x - halfHeight + (halfHeight - screenHeight * 7 / 100) / 2,
				button_y * 0.8, FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		rightUpLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (screenHeight * 0.035));
		rightUpLabel.setGravity(Gravity.CENTER);
		rightUpLabel.setLayoutParams(layoutParams);
		
		//右airs 文字left
		layoutParams = buildFrameParams(screenWidth - button_x - halfHeight - screenHeight * 0.035 * 2.5,
				(int) (button_y + (halfHeight - screenHeight * 7 / 200) / 2.0F),
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		// The right side label sits 2.5 text heights left of the right slider, at 1245 − 94.5 =
		// 1150.5.
		rightLeftLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (screenHeight * 0.035));
		rightLeftLabel.setGravity(Gravity.CENTER);
		rightLeftLabel.setLayoutParams(layoutParams);
		
		relativeParams = buildRelativeParams(0, 0, (int) (screenHeight * 0.09), (int) (screenHeight * 0.045));
		relativeParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		turnUpRightImage.setLayoutParams(relativeParams);

		layoutParams = buildFrameParams(layout_day_x, layout_y4, layout_x1,
				layout_y1);
		turnUpRightLayout.setLayoutParams(layoutParams);

		turnLeftParams = buildRelativeParams(0, 0, middle_layout_button_y2,
				middle_layout_button_y);
		turnLeftParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		turnLeftRightImage.setLayoutParams(turnLeftParams);

		layoutParams = buildFrameParams(layout_day_x2, layout_y,layout_x1,
				layout_y1);
		turnLeftRightLayout.setLayoutParams(layoutParams);

		relativeParams = buildRelativeParams(0, 0, middle_layout_button_y2,
				middle_layout_button_y);
		relativeParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		turnRightRightImage.setLayoutParams(relativeParams);

		layoutParams = buildFrameParams(layout_day_x3, layout_y,
				layout_x1, layout_y1);
		turnRightRightLayout.setLayoutParams(layoutParams);

		relativeParams = buildRelativeParams(0, 0, middle_layout_button_x,
				middle_layout_button_x2);
		relativeParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		turnDownRightImage.setLayoutParams(relativeParams);

		layoutParams = buildFrameParams(layout_day_x, layout_y3,
				layout_x1, layout_y1);
		turnDownRightLayout.setLayoutParams(layoutParams);
		
	}
	
	/**
	 * Blocking HTTP GET with a 5 s connect timeout; returns the body as UTF-8 text on status 200
	 * and null for any other status or an IOException. Android rejects network calls on the main
	 * thread, so it must run on a worker thread.
	 */
	String loadUrl(String url){
		String content = null;			
		try {
			URL  urlObject  = new URL(url);			
			HttpURLConnection conn = (HttpURLConnection) urlObject.openConnection();
			conn.setRequestMethod("GET");
			conn.setConnectTimeout(5000);
			System.out.println("connection.getResponseCode() = "+conn.getResponseCode());
			// getResponseCode is asked twice; the second call returns the status the first one
			// already read.
			if(conn.getResponseCode() == 200){
				InputStream is = conn.getInputStream();
				byte[] datas = readStream(is);
				content = new String(datas, "UTF-8");
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return content;
	}
	
	/**
	 * Copies the stream in 1024-byte chunks until read returns −1, then closes it; an empty body
	 * gives an empty array.
	 */
	private  byte[] readStream(InputStream inputStream) throws IOException{
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len = 0;
		while((len=inputStream.read(buffer))!= -1){
			bos.write(buffer, 0, len);
		}
		inputStream.close();
		return bos.toByteArray();
	}
	
	/**
	 * Turning set-height on centres throttle, shows the arrows (or only the half the tilt overlay
	 * leaves free) and sets bit 0x01; turning it off hides the arrow images and clears the bit.
	 */
	class SetHeightListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// Nothing happens while throttle is 0. centerSlidersForMode1 starts it at 0, so
			// set-height stays inert until the throttle axis has been raised.
			if (AirSld.throttle > 0) {
				if (setHeightEnabled == false) {
					setHeightEnabled = true;
					// Enabling set-height puts throttle at midValue (64), the same rest value
					// the arrow buttons return to.
					AirSld.throttle = 64;
					showAllStickControls();
					// XOR flips the bit, so byte 10 goes from 0x00 to 0x01 here and back to 0x00
					// when switched off, as long as it stays paired with setHeightEnabled.
					commandBuffer[10] ^= 0x01;
					if (gravityOn == true) {
						if (mode == 2) {
							showPartialControls();
						} else {
							showAltControls();
						}
					}
					setHeightButton.setImageResource(R.drawable.setheight_press);
				} else {
					setHeightEnabled = false;
					hideStickArrows();
					commandBuffer[10] ^= 0x01;
					setHeightButton.setImageResource(R.drawable.setheight_off);
				}

			}
		}
	}

	/**
	 * Handles photo, record, back and files by view id; any other id does nothing.
	 */
	public void onClick(View v) {

		System.out.println("view.getId(): " + v.getId());
		switch (v.getId()) {

		// Snapshot and recording need a playing video stream; otherwise a not-connected toast is
		// shown.
		case R.id.take_photo:
			if (CameraController.playing == true) {
				camera.requestSnapshot();
				if (toast == null) {
					toast = Toast.makeText(StartActivity.this,
							"Save successfully ...", Toast.LENGTH_SHORT);
					toast.show();
				} else {
					toast.cancel();
					toast = Toast.makeText(StartActivity.this,
							"Save successfully ...", Toast.LENGTH_SHORT);
					toast.show();
				}

			} else {
				if (toast == null) {
					toast = Toast.makeText(StartActivity.this,
							"The camera is not connected", Toast.LENGTH_SHORT);
					toast.show();
				} else {
					toast.cancel();
					toast = Toast.makeText(StartActivity.this,
							"The camera is not connected", Toast.LENGTH_SHORT);
					toast.show();
				}
			}

			break;
		case R.id.record:
			if (CameraController.playing == true) {
				// Recording toggles on the controller's own recording state, not on a flag kept
				// here.
				if (!camera.isRecording()) {
					camera.startRecording();
				} else {
					camera.stopRecording();
				}
			} else {
				if (toast == null) {
					toast = Toast.makeText(StartActivity.this,
							"The camera is not connected", Toast.LENGTH_SHORT);
					toast.show();
				} else {
					toast.cancel();
					toast = Toast.makeText(StartActivity.this,
							"The camera is not connected", Toast.LENGTH_SHORT);
					toast.show();
				}
			}

			break;
		case R.id.back:
			finish();
			break;
		case R.id.files:
			Intent files_intent = new Intent(this, FilesActivity.class);
			startActivity(files_intent);
			break;

		default:
			break;
		}
	}

	/**
	 * Handles speed, turn-up, reset-tune and head by view id, each changing its flag and matching
	 * bit together.
	 */
	public void onClickFunc(View v) {

		switch (v.getId()) {
		case R.id.speed2:
			// Both branches flip bit 0x04 of byte 10, so the bit follows highSpeed.
			if (highSpeed == false) {
				highSpeed = true;
				commandBuffer[10] ^= 0x04;
				speedButton.setImageResource(R.drawable.highspeed);
			} else {
				highSpeed = false;
				commandBuffer[10] ^= 0x04;
				speedButton.setImageResource(R.drawable.lowspeed);
			}
			break;
		case R.id.turnup:
			// Turn-up needs throttle above 0; a tap at 0 does nothing.
			if (AirSld.throttle > 0) {
				turnUpActive = !turnUpActive;
				
				if (turnUpActive) {
					// OR sets bit 0x08 and, in the other branch, AND 0xF7 clears only that bit, so
					// it is set or cleared outright rather than flipped.
					commandBuffer[10] |= 0x08;
					turnUpImage
							.setImageResource(R.drawable.turnup_press);
					// Schedules ThrottleOffTask for 3500 ms later.
					startAutoTurnOff();
				} else {
					// turnUpActive is already false here, so the timer is cancelled directly.
					turnUpTimer.cancel();
					commandBuffer[10] &= 0xF7;
					turnUpImage
							.setImageResource(R.drawable.turnup_off);
				}
			}

			break;
		case R.id.resettune:
			// The button stays disabled for the 3000 ms before ResetTuneTask runs, so a second tap
			// cannot flip byte 11 bit 0x08 back early.
			resetTuneButton.setEnabled(false);
			resetTuneButton
					.setImageResource(R.drawable.resettune_press);
			// commit writes synchronously, so the loadValues calls below read the zeros.
			defaultPrefs.edit().putInt("elev", 0).commit();
			defaultPrefs.edit().putInt("rudd", 0).commit();
			defaultPrefs.edit().putInt("aile", 0).commit();
		 
			firstSeekbar.loadValues();
			secondSeekbar.loadValues();
			thirdSeekbar.loadValues();

			commandBuffer[11] ^= 0x08;
			ResetTuneTask resetTuneTask = new ResetTuneTask(StartActivity.this);
			// A Handler made without a looper argument uses this thread's looper, so the task runs
			// on the UI thread after 3000 ms.
			new Handler().postDelayed(resetTuneTask, 3000);

			break;
		case R.id.head:
			if (headMode == false) {
				headMode = true;
				headImage.setImageResource(R.drawable.head_press);
			} else {
				headMode = false;
				headImage.setImageResource(R.drawable.head_off);
			}
			// Head mode flips bit 0x02 of byte 10; the stop long-press clears the same bit and
			// headMode together.
			commandBuffer[10] ^= 0x02;
			break;

		default:
			break;

		}
	}

	/**
	 * Split view only works with a valid Wi-Fi link: it halves the main surface, re-sets the
	 * camera surface and shows the right surface, or undoes all three.
	 */
	class SplitViewListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {

			if (CameraController.wifiValid) {
				if (!splitView) {

					// The width is changed in place on the existing layout params; setSurface
					// afterwards hands the controller the resized surface.
					mainSurface.getLayoutParams().width = screenWidth / 2;

					camera.setSurface(mainSurface);

					rightSurface.setVisibility(View.VISIBLE);

					d3Button.setImageResource(R.drawable.d3_press);

					splitView = true;

				} else {
					mainSurface.getLayoutParams().width = screenWidth;
					camera.setSurface(mainSurface);
					rightSurface.setVisibility(View.GONE);

					d3Button.setImageResource(R.drawable.d3_off);
					splitView = false;
				}
			}

		}

	}

	class HideToggleListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Hiding toggles byte 11 bit 0x10 and un-hiding toggles it back. Un-hiding also
			// restarts the command timer.
			hideMode = !hideMode;
			if (hideMode) {
				hideMainControls();

				hideStickArrows();

				commandBuffer[11] ^= 0x10;
				hideButton.setImageResource(R.drawable.hide_press);

				if (gravityOn == true) {
					gravityBackground.setVisibility(View.GONE);
				}

			} else {
				startCommandTimer();
				showMainControls();
				commandBuffer[11] ^= 0x10;
				hideButton.setImageResource(R.drawable.hide_off);

				// Arrows come back only in throwSelectMode 2; in throwSelectMode 1 the images
				// hidden on hiding stay hidden until set-height or gravity shows them.
				if (MainActivity.throwSelectMode == 2) {

					if (mode == 2) {
						if (gravityOn == true) {
							
							showPartialControls();
							
							gravityBackground.setVisibility(View.VISIBLE);
							hideSliders();
						} else {
							showAllStickControls();
						}

					} else {

						if (gravityOn == true) {
							showAltControls();
							gravityBackground.setVisibility(View.VISIBLE);
							hideSliders();
						} else {
							showAllStickControls();
						}
					}

				}
			}
		}

	}

	/**
	 * The first click prepares tilt control: it shows an overlay over half the screen, removes the
	 * slider under it and keeps the arrows of the other half; tilting starts only when the overlay
	 * is touched. A second click stops the helper and brings all sliders and labels back.
	 */
	class GravityToggleListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {

			// A new TiltSensorController is made on every click, after the one in use is stopped.
			if (gravityOn == true) {
				gravityHelper.stop();
			}
			// Made before the branch, so the GravityTouchListener set below finds a helper ready
			// even though gravityOn is already true by then.
			gravityHelper = new TiltSensorController(StartActivity.this);
			if (!gravityOn) {
				
				gravityBackground.setVisibility(View.VISIBLE);
				// The overlay is half the screen wide and full height: 960 by 1080 on a 1920 by
				// 1080 screen.
				FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
						screenWidth / 2, screenHeight);
				if (MainActivity.throwSelectMode == 1) {
					
					if (mode == 2) {
						// Mode 2 puts the overlay over the right half (margin 960) and removes the
						// right slider.
						layoutParams.setMargins(screenWidth / 2, 0, 0, 0);

						if (setHeightEnabled == true) {
							showPartialControls();
							rightSlider.setVisibility(View.GONE);
							rightUpLabel.setVisibility(View.GONE);
							rightLeftLabel.setVisibility(View.GONE);
						} else {
							hideStickArrows();
							rightSlider.setVisibility(View.GONE);
							rightUpLabel.setVisibility(View.GONE);
							rightLeftLabel.setVisibility(View.GONE);
						}
						
					} else if (mode == 1) {
						// Mode 1 puts it over the left half and removes the left slider.
						layoutParams.setMargins(0, 0, 0, 0);

						if (setHeightEnabled == true) {
							showAltControls();
							leftSlider.setVisibility(View.GONE);
							leftUpLabel.setVisibility(View.GONE);
							leftLeftLabel.setVisibility(View.GONE);
						} else {
							hideStickArrows();
							leftSlider.setVisibility(View.GONE);
							leftUpLabel.setVisibility(View.GONE);
							leftLeftLabel.setVisibility(View.GONE);
						}
					}
					
				} else if (MainActivity.throwSelectMode == 2) {

					// throwSelectMode 2 always shows the free half's arrows, whatever
					// setHeightEnabled is.
					if (mode == 2) {
						layoutParams.setMargins(screenWidth / 2, 0, 0, 0);
						showPartialControls();
					} else if (mode == 1) {
						showAltControls();
						layoutParams.setMargins(0, 0, 0, 0);
					}
					hideSliders();
				}
				
				
				gravityBackground.setLayoutParams(layoutParams);

				// Language 1 and 2 pick a background image per mode; any other value keeps the
				// current background.
				if (MainActivity.language == 1) {
					if (mode == 2) {
						gravityBackground
								.setBackgroundResource(R.drawable.gravity_press_use);
					} else {
						gravityBackground
								.setBackgroundResource(R.drawable.gravity_press_use1);
					}
				} else if (MainActivity.language == 2) {
					if (mode == 2) {
						gravityBackground
								.setBackgroundResource(R.drawable.gravity_press_use_en);
					} else {
						gravityBackground
								.setBackgroundResource(R.drawable.gravity_press_use_en1);
					}
				}

				gravityBackground.setOnTouchListener(new GravityTouchListener());
				// gravityOn turns true here, before any tilt is read.
				gravityOn = true;
				
			} else {
				gravityOn = false;
				
				// Turning gravity off shows all arrows in throwSelectMode 2, and in
				// throwSelectMode 1 only while set-height is on.
				if (MainActivity.throwSelectMode == 2) {
					showAllStickControls();
				} else {
					if (setHeightEnabled) {
						showAllStickControls();
					} else {
						hideStickArrows();
					}
				}
				System.out.println("@@@@@@@@@@end gravity*********************");
				// Both sliders and all labels are shown again, whichever side the overlay covered.
				rightSlider.setVisibility(View.VISIBLE);
				rightUpLabel.setVisibility(View.VISIBLE);
				rightLeftLabel.setVisibility(View.VISIBLE);
				leftSlider.setVisibility(View.VISIBLE);
				leftUpLabel.setVisibility(View.VISIBLE);
				leftLeftLabel.setVisibility(View.VISIBLE);

				gravityBackground.setVisibility(View.GONE);
				gravityButton.setImageResource(R.drawable.gravity_off);
			}

		}
	}

	/**
	 * Swaps mode by writing the other value to the "values" preference and letting applyModeLabels
	 * read it back, so the preference stays the one source of mode. Ignored while tilt control is
	 * on.
	 */
	class ModeSwitchListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			if (MainActivity.throwSelectMode == 1) {
				if (!gravityOn) {
					
					if (mode == 1) {
						testPrefs.edit().putInt("values", 2).commit();
						applyModeLabels();
						// Mode-1 sync carries the throttle thumb height to the other side; mode-2
						// sync recentres both thumbs.
						syncSlidersForMode1();
					} else if (mode == 2) {
						testPrefs.edit().putInt("values", 1).commit();
						applyModeLabels();
						syncSlidersForMode1();
					}
					
				}
			} else if (MainActivity.throwSelectMode == 2) {
				if (!gravityOn) {
					
					if (mode == 1) {
						testPrefs.edit().putInt("values", 2).commit();
						applyModeLabels();
						syncSlidersForMode2();
					} else if (mode == 2) {
						testPrefs.edit().putInt("values", 1).commit();
						applyModeLabels();
						syncSlidersForMode2();
					}
									
				}
			}
		}
	}

	/**
	 * Long press on stop: clears head mode and bits 0x10, 0x20 and 0x02 of byte 10, flips bit 0x02
	 * of byte 11, resets the take-off background and posts a task 2000 ms later. Returning true
	 * consumes the press, so no click follows.
	 */
	class TakeOffLongClickListener implements View.OnLongClickListener {
		final StartActivity activity = StartActivity.this;

		@Override
		public boolean onLongClick(View v) {
			
			// Language 1 uses its own images and StopIconTask; any other value uses the English
			// background and StopIconEnglishTask.
			if (MainActivity.language == 1) {
				TakeOffView.isTakeOff = false;
				stopButton.setImageResource(R.drawable.stop_sel1);

				takeOffView
						.setBackgroundResource(R.drawable.take_off_bg);
				headImage.setImageResource(R.drawable.head_off);

				headMode = false;

				// 0xEF, 0xDF and 0xFD each clear one bit (0x10, 0x20, 0x02) and keep the rest of
				// byte 10, so 0x37 becomes 0x05.
				commandBuffer[10] &= 0xEF;
				commandBuffer[10] &= 0xDF;
				commandBuffer[11] ^= 0x02;
				commandBuffer[10] &= 0xFD;
				StopIconTask stopTask = new StopIconTask(this);
				new Handler().postDelayed(stopTask, 2000);

			} else {
				TakeOffView.isTakeOff = false;
				stopButton.setImageResource(R.drawable.stop_sel1);

				headMode = false;

				takeOffView.setBackgroundResource(R.drawable.take_off_enbg);
				headImage.setImageResource(R.drawable.head_off);

				commandBuffer[10] &= 0xEF;
				commandBuffer[10] &= 0xDF;
				commandBuffer[11] ^= 0x02;
				commandBuffer[10] &= 0xFD;
				StopIconEnglishTask stopTask = new StopIconEnglishTask(this);
				new Handler().postDelayed(stopTask, 2000);
			}

			return true;
		}
	}


	/**
	 * Left up arrow: in mode 1 it drives elevator and in mode 2 throttle, writing highStep (110)
	 * on press and midValue (64) on release. throwSelectMode 2 always acts; throwSelectMode 1 acts
	 * only with set-height on and otherwise hands touch back to the sliders.
	 */
	class LeftUpTouchListener implements View.OnTouchListener {
		final StartActivity activity = StartActivity.this;

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (MainActivity.throwSelectMode == 2) {
				if (!gravityOn) {
					showAllStickControls();
				}
				// Sliders lose focus and clickability while the arrows are in use.
				leftSlider.setFocusable(false);
				rightSlider.setFocusable(false);
				leftSlider.setClickable(false);
				rightSlider.setClickable(false);

				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					System.out.println("***************  1-96  selectmode==***************************"+mode);
					// A new Timer per press; the previous one was cancelled on the last release.
					leftUpTimer = new Timer();
					// Mode decides which axis this arrow drives: elevator in mode 1, throttle
					// in mode 2. The right-hand arrows use the opposite pairing, so swapping mode
					// swaps the sticks' roles.
					if (mode == 1) {
						AirSld.elevator = highStep;
						// pauseTurnUp is called whenever elevator or aileron is pushed, and
						// never for throttle or rudder.
						pauseTurnUp();
					} else if (mode == 2) {
						AirSld.throttle = highStep;
						System.out.println("***************  1-96  thro==***************************"+AirSld.throttle);
					}
					// If the finger is still down after 1000 ms, LeftUpHoldTask runs; a quicker
					// release cancels it.
					leftUpTimer.schedule(new LeftUpHoldTask(this), 1000);

					break;
				// Release recentres only the axis this arrow drives in the current mode, leaving
				// the others as they are.
				case MotionEvent.ACTION_UP:
					leftUpTimer.cancel();
					if (mode == 1) {
						AirSld.elevator = midValue;
					} else if (mode == 2) {
						AirSld.throttle = midValue;
					}

					break;
				}
			} else if (MainActivity.throwSelectMode == 1) {
				if (setHeightEnabled) {
					leftSlider.setFocusable(false);
					leftSlider.setClickable(false);
					rightSlider.setFocusable(false);
					rightSlider.setClickable(false);
					// Making every arrow area clickable lets the view consume ACTION_DOWN after
					// this listener returns false, which is what keeps ACTION_UP arriving here.
					leftUpLayout.setClickable(true);
					leftDownLayout.setClickable(true);
					leftLeftLayout.setClickable(true);
					leftRightLayout.setClickable(true);
					turnUpRightLayout.setClickable(true);
					turnDownRightLayout.setClickable(true);
					turnLeftRightLayout.setClickable(true);
					turnRightRightLayout.setClickable(true);

					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						leftUpTimer = new Timer();
						leftUpTimer.schedule(new LeftUpHeightHoldTask(this), 1000);
						if (mode == 1) {
							AirSld.elevator = highStep;
							pauseTurnUp();
						} else if (mode == 2) {
							AirSld.throttle = highStep;
						}
						break;
					case MotionEvent.ACTION_UP:
						leftUpTimer.cancel();
						if (mode == 1) {
							AirSld.elevator = midValue;
						} else if (mode == 2) {
							AirSld.throttle = midValue;
						}
						break;
					}
				} else {
					// Without set-height nothing is driven: sliders become clickable again and the
					// arrow areas stop being clickable, so they no longer consume the touch.
					leftSlider.setFocusable(true);
					leftSlider.setClickable(true);
					rightSlider.setFocusable(true);
					rightSlider.setClickable(true);
					leftUpLayout.setClickable(false);
					leftDownLayout.setClickable(false);
					leftLeftLayout.setClickable(false);
					leftRightLayout.setClickable(false);
					turnUpRightLayout.setClickable(false);
					turnDownRightLayout.setClickable(false);
					turnLeftRightLayout.setClickable(false);
					turnRightRightLayout.setClickable(false);

				}
			}

			// Returning false lets the view's own onTouchEvent handle the event after this
			// listener.
			return false;
		}
	}

	/**
	 * Left down arrow: lowStep (18) on elevator in mode 1 or throttle in mode 2, midValue on
	 * release, gated the same way as the up arrow.
	 */
	class LeftDownTouchListener implements View.OnTouchListener {
		final StartActivity activity = StartActivity.this;

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (MainActivity.throwSelectMode == 2) {
				if (!gravityOn) {
					showAllStickControls();
				}
				leftSlider.setFocusable(false);
				rightSlider.setFocusable(false);
				leftSlider.setClickable(false);
				rightSlider.setClickable(false);

				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					System.out.println("***************  1-32  selectmode==***************************"+mode);
					leftDownTimer = new Timer();
					if (mode == 1) {
						AirSld.elevator = lowStep;
						pauseTurnUp();
					} else if (mode == 2) {
						AirSld.throttle = lowStep;
					}
					// Same 1000 ms hold rule as the up arrow, with LeftDownHoldTask.
					leftDownTimer.schedule(new LeftDownHoldTask(this), 1000);

					break;
				case MotionEvent.ACTION_UP:
					System.out.println("*************action up left*********************");
					leftDownTimer.cancel();
					if (mode == 1) {
						AirSld.elevator = midValue;
					} else if (mode == 2) {
						AirSld.throttle = midValue;
					}

					break;
				}
			} else if (MainActivity.throwSelectMode == 1) {
				if (setHeightEnabled) {
					leftSlider.setFocusable(false);
					leftSlider.setClickable(false);
					rightSlider.setFocusable(false);
					rightSlider.setClickable(false);
					leftUpLayout.setClickable(true);
					leftDownLayout.setClickable(true);
					leftLeftLayout.setClickable(true);
					leftRightLayout.setClickable(true);
					turnUpRightLayout.setClickable(true);
					turnDownRightLayout.setClickable(true);
					turnLeftRightLayout.setClickable(true);
					turnRightRightLayout.setClickable(true);

					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						leftDownTimer = new Timer();
						leftDownTimer.schedule(new LeftDownHeightHoldTask(this), 1000);
						if (mode == 1) {
							AirSld.elevator = lowStep;
							pauseTurnUp();
						} else if (mode == 2) {
							AirSld.throttle = lowStep;
							System.out.println("StartActivity thro duanan");
						}
						break;
					case MotionEvent.ACTION_UP:
						leftDownTimer.cancel();
						if (mode == 1) {
							AirSld.elevator = midValue;
						} else if (mode == 2) {
							AirSld.throttle = midValue;
						}
						break;
					}
				} else {
					leftSlider.setFocusable(true);
					leftSlider.setClickable(true);
					rightSlider.setFocusable(true);
					rightSlider.setClickable(true);
					leftUpLayout.setClickable(false);
					leftDownLayout.setClickable(false);
					leftLeftLayout.setClickable(false);
					leftRightLayout.setClickable(false);
					turnUpRightLayout.setClickable(false);
					turnDownRightLayout.setClickable(false);
					turnLeftRightLayout.setClickable(false);
					turnRightRightLayout.setClickable(false);

				}
			}

			return false;
		}
	}

	/**
	 * Left left arrow: lowStep on aileron in mode 1 or rudder in mode 2, midValue on release.
	 */
	class LeftLeftTouchListener implements View.OnTouchListener {
		final StartActivity activity = StartActivity.this;

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (MainActivity.throwSelectMode == 2) {
				if (!gravityOn) {
					showAllStickControls();
				}
				leftSlider.setFocusable(false);
				rightSlider.setFocusable(false);
				leftSlider.setClickable(false);
				rightSlider.setClickable(false);

				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					leftLeftTimer = new Timer();
					leftLeftTimer.schedule(new LeftLeftHoldTask(this), 1000);
					if (mode == 1) {
						AirSld.aileron = lowStep;
						pauseTurnUp();
					} else if (mode == 2) {
						AirSld.rudder = lowStep;
					}
					break;
				case MotionEvent.ACTION_UP:
					leftLeftTimer.cancel();
					if (mode == 1) {
						AirSld.aileron = midValue;
					} else if (mode == 2) {
						AirSld.rudder = midValue;
					}
					break;
				}
			}
			else if (MainActivity.throwSelectMode == 1) {
				if (setHeightEnabled) {
					leftSlider.setFocusable(false);
					leftSlider.setClickable(false);
					rightSlider.setFocusable(false);
					rightSlider.setClickable(false);
					leftUpLayout.setClickable(true);
					leftDownLayout.setClickable(true);
					leftLeftLayout.setClickable(true);
					leftRightLayout.setClickable(true);
					turnUpRightLayout.setClickable(true);
					turnDownRightLayout.setClickable(true);
					turnLeftRightLayout.setClickable(true);
					turnRightRightLayout.setClickable(true);

					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						if (mode == 1) {
							pauseTurnUp();
						}
						leftLeftTimer = new Timer();
						leftLeftTimer.schedule(new LeftLeftHeightHoldTask(this), 1000);
						if (mode == 1) {
							AirSld.aileron = lowStep;
						} else if (mode == 2) {
							AirSld.rudder = lowStep;
						}
						break;
					case MotionEvent.ACTION_UP:
						leftLeftTimer.cancel();
						if (mode == 1) {
							AirSld.aileron = midValue;
						} else if (mode == 2) {
							AirSld.rudder = midValue;
						}
						break;
					}
				} else {
					leftSlider.setFocusable(true);
					leftSlider.setClickable(true);
					rightSlider.setFocusable(true);
					rightSlider.setClickable(true);
					leftUpLayout.setClickable(false);
					leftDownLayout.setClickable(false);
					leftLeftLayout.setClickable(false);
					leftRightLayout.setClickable(false);
					turnUpRightLayout.setClickable(false);
					turnDownRightLayout.setClickable(false);
					turnLeftRightLayout.setClickable(false);
					turnRightRightLayout.setClickable(false);

				}
			}

			return false;
		}
	}

	/**
	 * Left right arrow: highStep on aileron in mode 1 or rudder in mode 2, midValue on release.
	 */
	class LeftRightTouchListener implements View.OnTouchListener {
		final StartActivity activity = StartActivity.this;

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (MainActivity.throwSelectMode == 2) {
				if (!gravityOn) {
					showAllStickControls();
				}
				leftSlider.setFocusable(false);
				rightSlider.setFocusable(false);
				leftSlider.setClickable(false);
				rightSlider.setClickable(false);

				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					leftRightTimer = new Timer();
					leftRightTimer.schedule(new LeftRightHoldTask(this), 1000);
					if (mode == 1) {
						AirSld.aileron = highStep;
						pauseTurnUp();
					} else if (mode == 2) {
						AirSld.rudder = highStep;
					}
					break;
				case MotionEvent.ACTION_UP:
					leftRightTimer.cancel();
					if (mode == 1) {
						AirSld.aileron = midValue;
					} else if (mode == 2) {
						AirSld.rudder = midValue;
					}
					break;
				}
			}else if (MainActivity.throwSelectMode == 1) {
				if (setHeightEnabled) {
					leftSlider.setFocusable(false);
					leftSlider.setClickable(false);
					rightSlider.setFocusable(false);
					rightSlider.setClickable(false);
					leftUpLayout.setClickable(true);
					leftDownLayout.setClickable(true);
					leftLeftLayout.setClickable(true);
					leftRightLayout.setClickable(true);
					turnUpRightLayout.setClickable(true);
					turnDownRightLayout.setClickable(true);
					turnLeftRightLayout.setClickable(true);
					turnRightRightLayout.setClickable(true);

					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						leftRightTimer = new Timer();
						leftRightTimer.schedule(new LeftRightHeightHoldTask(this), 1000);
						if (mode == 1) {
							AirSld.aileron = highStep;
							pauseTurnUp();
						} else if (mode == 2) {
							AirSld.rudder = highStep;
						}
						break;
					case MotionEvent.ACTION_UP:
						leftRightTimer.cancel();
						if (mode == 1) {
							AirSld.aileron = midValue;
						} else if (mode == 2) {
							AirSld.rudder = midValue;
						}
						break;
					}
				} else {
					leftSlider.setFocusable(true);
					leftSlider.setClickable(true);
					rightSlider.setFocusable(true);
					rightSlider.setClickable(true);
					leftUpLayout.setClickable(false);
					leftDownLayout.setClickable(false);
					leftLeftLayout.setClickable(false);
					leftRightLayout.setClickable(false);
					turnUpRightLayout.setClickable(false);
					turnDownRightLayout.setClickable(false);
					turnLeftRightLayout.setClickable(false);
					turnRightRightLayout.setClickable(false);

				}
			}

			return false;
		}
	}

	/**
	 * Right up arrow, with the opposite pairing to the left stick: highStep on throttle in mode 1
	 * or elevator in mode 2, calling pauseTurnUp only for elevator.
	 */
	class TurnUpTouchListener implements View.OnTouchListener {
		final StartActivity activity = StartActivity.this;

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (MainActivity.throwSelectMode == 2) {
				
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					turnUpRightTimer = new Timer();
					turnUpRightTimer.schedule(new TurnUpHoldTask(this), 1000);
					if (mode == 1) {
						AirSld.throttle = highStep;
					} else if (mode == 2) {
						AirSld.elevator = highStep;
						pauseTurnUp();
					}
					break;
				case MotionEvent.ACTION_UP:
					turnUpRightTimer.cancel();
					if (mode == 1) {
						AirSld.throttle = midValue;
					} else if (mode == 2) {
						AirSld.elevator = midValue;
					}
					break;
				}
			} else if (MainActivity.throwSelectMode == 1) {
				if (setHeightEnabled) {
					leftSlider.setFocusable(false);
					leftSlider.setClickable(false);
					rightSlider.setFocusable(false);
					rightSlider.setClickable(false);
					leftUpLayout.setClickable(true);
					leftDownLayout.setClickable(true);
					leftLeftLayout.setClickable(true);
					leftRightLayout.setClickable(true);
					turnUpRightLayout.setClickable(true);
					turnDownRightLayout.setClickable(true);
					turnLeftRightLayout.setClickable(true);
					turnRightRightLayout.setClickable(true);

					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						turnUpRightTimer = new Timer();
						turnUpRightTimer.schedule(new TurnUpHeightHoldTask(this),
								1000);
						if (mode == 1) {
							AirSld.throttle = highStep;
						} else if (mode == 2) {
							AirSld.elevator = highStep;
							pauseTurnUp();
						}
						break;
					case MotionEvent.ACTION_UP:
						turnUpRightTimer.cancel();
						if (mode == 1) {
							AirSld.throttle = midValue;
						} else if (mode == 2) {
							AirSld.elevator = midValue;
						}
						break;
					}
				} else {
					leftSlider.setFocusable(true);
					leftSlider.setClickable(true);
					rightSlider.setFocusable(true);
					rightSlider.setClickable(true);
					leftUpLayout.setClickable(false);
					leftDownLayout.setClickable(false);
					leftLeftLayout.setClickable(false);
					leftRightLayout.setClickable(false);
					turnUpRightLayout.setClickable(false);
					turnDownRightLayout.setClickable(false);
					turnLeftRightLayout.setClickable(false);
					turnRightRightLayout.setClickable(false);

				}
			}

			return false;
		}
	}

	/**
	 * Right down arrow: lowStep on throttle in mode 1 or elevator in mode 2.
	 */
	class TurnDownTouchListener implements View.OnTouchListener {
		final StartActivity activity = StartActivity.this;

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			
			if (MainActivity.throwSelectMode == 2) {
				
				if (!gravityOn) {
					showAllStickControls();
				}
				leftSlider.setFocusable(false);
				rightSlider.setFocusable(false);
				leftSlider.setClickable(false);
				rightSlider.setClickable(false);

				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					turnDownTimer = new Timer();
					turnDownTimer.schedule(new TurnDownHoldTask(this), 1000);
					if (mode == 1) {
						AirSld.throttle = lowStep;
					} else if (mode == 2) {
						AirSld.elevator = lowStep;
						pauseTurnUp();

					}
					break;
				case MotionEvent.ACTION_UP:
					turnDownTimer.cancel();
					if (mode == 1) {
						AirSld.throttle = midValue;
					} else if (mode == 2) {
						AirSld.elevator = midValue;
					}
					break;
				}
			} else if (MainActivity.throwSelectMode == 1) {
				if (setHeightEnabled) {
					leftSlider.setFocusable(false);
					leftSlider.setClickable(false);
					rightSlider.setFocusable(false);
					rightSlider.setClickable(false);
					leftUpLayout.setClickable(true);
					leftDownLayout.setClickable(true);
					leftLeftLayout.setClickable(true);
					leftRightLayout.setClickable(true);
					turnUpRightLayout.setClickable(true);
					turnDownRightLayout.setClickable(true);
					turnLeftRightLayout.setClickable(true);
					turnRightRightLayout.setClickable(true);

					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						turnDownTimer = new Timer();
						turnDownTimer.schedule(new TurnDownHeightHoldTask(this), 1000);
						if (mode == 1) {
							AirSld.throttle = lowStep;
						} else if (mode == 2) {
							AirSld.elevator = lowStep;
							pauseTurnUp();

						}
						break;
					case MotionEvent.ACTION_UP:
						turnDownTimer.cancel();
						if (mode == 1) {
							AirSld.throttle = midValue;
						} else if (mode == 2) {
							AirSld.elevator = midValue;
						}
						break;
					}
				} else {
					leftSlider.setFocusable(true);
					leftSlider.setClickable(true);
					rightSlider.setFocusable(true);
					rightSlider.setClickable(true);
					leftUpLayout.setClickable(false);
					leftDownLayout.setClickable(false);
					leftLeftLayout.setClickable(false);
					leftRightLayout.setClickable(false);
					turnUpRightLayout.setClickable(false);
					turnDownRightLayout.setClickable(false);
					turnLeftRightLayout.setClickable(false);
					turnRightRightLayout.setClickable(false);

				}
			}

			return false;
		}
	}

	/**
	 * Right left arrow: lowStep on rudder in mode 1 or aileron in mode 2.
	 */
	class TurnLeftTouchListener implements View.OnTouchListener {
		final StartActivity activity = StartActivity.this;

		@Override
		public boolean onTouch(View v, MotionEvent event) {
		if (MainActivity.throwSelectMode == 2) {
			if (!gravityOn) {
				showAllStickControls();
			}
			leftSlider.setFocusable(false);
			rightSlider.setFocusable(false);
			leftSlider.setClickable(false);
			rightSlider.setClickable(false);

				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					turnLeftTimer = new Timer();
					turnLeftTimer.schedule(new TurnLeftHoldTask(this), 1000);
					if (mode == 1) {
						AirSld.rudder = lowStep;
					} else if (mode == 2) {
						AirSld.aileron = lowStep;
						pauseTurnUp();

					}
					break;
				case MotionEvent.ACTION_UP:
					turnLeftTimer.cancel();
					if (mode == 1) {
						AirSld.rudder = midValue;
					} else if (mode == 2) {
						AirSld.aileron = midValue;
					}
					break;
				}
			} else if (MainActivity.throwSelectMode == 1) {
				if (setHeightEnabled) {
					leftSlider.setFocusable(false);
					leftSlider.setClickable(false);
					rightSlider.setFocusable(false);
					rightSlider.setClickable(false);
					leftUpLayout.setClickable(true);
					leftDownLayout.setClickable(true);
					leftLeftLayout.setClickable(true);
					leftRightLayout.setClickable(true);
					turnUpRightLayout.setClickable(true);
					turnDownRightLayout.setClickable(true);
					turnLeftRightLayout.setClickable(true);
					turnRightRightLayout.setClickable(true);

					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						turnLeftTimer = new Timer();
						turnLeftTimer.schedule(new TurnLeftHeightHoldTask(this), 1000);
						if (mode == 1) {
							AirSld.rudder = lowStep;
						} else if (mode == 2) {
							AirSld.aileron = lowStep;
							pauseTurnUp();

						}
						break;
					case MotionEvent.ACTION_UP:
						turnLeftTimer.cancel();
						if (mode == 1) {
							AirSld.rudder = midValue;
						} else if (mode == 2) {
							AirSld.aileron = midValue;
						}
						break;
					}
				} else {
					leftSlider.setFocusable(true);
					leftSlider.setClickable(true);
					rightSlider.setFocusable(true);
					rightSlider.setClickable(true);
					leftUpLayout.setClickable(false);
					leftDownLayout.setClickable(false);
					leftLeftLayout.setClickable(false);
					leftRightLayout.setClickable(false);
					turnUpRightLayout.setClickable(false);
					turnDownRightLayout.setClickable(false);
					turnLeftRightLayout.setClickable(false);
					turnRightRightLayout.setClickable(false);

				}
			}

			return false;
		}
	}

	/**
	 * Right right arrow: highStep on rudder in mode 1 or aileron in mode 2.
	 */
	class TurnRightTouchListener implements View.OnTouchListener {
		final StartActivity activity = StartActivity.this;

		@Override
		public boolean onTouch(View v, MotionEvent event) {
		if (MainActivity.throwSelectMode == 2) {
			if (!gravityOn) {
				showAllStickControls();
			}
			leftSlider.setFocusable(false);
			rightSlider.setFocusable(false);
			leftSlider.setClickable(false);
			rightSlider.setClickable(false);

				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					turnRightTimer = new Timer();
					turnRightTimer.schedule(new TurnRightHoldTask(this), 1000);
					if (mode == 1) {
						AirSld.rudder = highStep;
					} else if (mode == 2) {
						AirSld.aileron = highStep;
						pauseTurnUp();
					}
					break;
				case MotionEvent.ACTION_UP:
					turnRightTimer.cancel();
					if (mode == 1) {
						AirSld.rudder = midValue;
					} else if (mode == 2) {
						AirSld.aileron = midValue;
					}
					break;
				}
			} else if (MainActivity.throwSelectMode == 1) {
				if (setHeightEnabled) {
					leftSlider.setFocusable(false);
					leftSlider.setClickable(false);
					rightSlider.setFocusable(false);
					rightSlider.setClickable(false);
					leftUpLayout.setClickable(true);
					leftDownLayout.setClickable(true);
					leftLeftLayout.setClickable(true);
					leftRightLayout.setClickable(true);
					turnUpRightLayout.setClickable(true);
					turnDownRightLayout.setClickable(true);
					turnLeftRightLayout.setClickable(true);
					turnRightRightLayout.setClickable(true);

					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						turnRightTimer = new Timer();
						turnRightTimer.schedule(new TurnRightHeightHoldTask(this), 1000);
						if (mode == 1) {
							AirSld.rudder = highStep;
						} else if (mode == 2) {
							AirSld.aileron = highStep;
							pauseTurnUp();
						}
						break;
					case MotionEvent.ACTION_UP:
						turnRightTimer.cancel();
						if (mode == 1) {
							AirSld.rudder = midValue;
						} else if (mode == 2) {
							AirSld.aileron = midValue;
						}
						break;
					}
				} else {
					leftSlider.setFocusable(true);
					leftSlider.setClickable(true);
					rightSlider.setFocusable(true);
					rightSlider.setClickable(true);
					leftUpLayout.setClickable(false);
					leftDownLayout.setClickable(false);
					leftLeftLayout.setClickable(false);
					leftRightLayout.setClickable(false);
					turnUpRightLayout.setClickable(false);
					turnDownRightLayout.setClickable(false);
					turnLeftRightLayout.setClickable(false);
					turnRightRightLayout.setClickable(false);

				}
			}

			return false;
		}
	}

	/**
	 * Touch on the tilt overlay: ACTION_DOWN starts the helper and ACTION_UP stops it, so tilt
	 * only steers while a finger is down. Returning true keeps the whole gesture here.
	 */
	class GravityTouchListener implements View.OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				// A helper is made only if gravity is off; after the toggle gravityOn is already
				// true, so the helper made there is reused.
				if (!gravityOn) {
					gravityHelper = new TiltSensorController(StartActivity.this);
				}
				gravityHelper.start();
				gravityButton.setImageResource(R.drawable.gravity_press);
				gravityOn = true;
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				if (gravityOn) {
					gravityHelper.stop();
				}
				gravityButton.setImageResource(R.drawable.gravity_off);
			}
			return true;
		}
	}

	/**
	 * Only video states 3, 4 and 5 are passed on, each as a message with the same number; any
	 * other status is dropped.
	 */
	@Override
	public void onVideoState(int id, int status) {

		System.out.println("--------------on_video: " + status);
		switch (status) {
		case 3:
			messageHandler.sendEmptyMessage(3);
			break;
		case 4:
			messageHandler.sendEmptyMessage(4);
			break;
		case 5:
			messageHandler.sendEmptyMessage(5);
			break;
		default:
			break;
		}
	}

	/**
	 * Status 1 becomes message 1 and any other status message 2.
	 */
	@Override
	public void onConnectState(int id, int status) {

		System.out.println("--------: " + id + ", status: " + status);

		switch (status) {
		case 1:
			messageHandler.sendEmptyMessage(1);
			break;
		default:
			messageHandler.sendEmptyMessage(2);
			break;
		}
	}

	/**
	 * Any state of 1 or more becomes message 6; 0 and negatives become message 7.
	 */
	@Override
	public void onRecordState(int state) {

		if (state >= 1) {
			messageHandler.sendEmptyMessage(6);
		} else {
			messageHandler.sendEmptyMessage(7);
		}
	}

	/**
	 * Each call makes a new Timer with ThrottleOffTask due in 3500 ms and stores it in
	 * turnUpTimer.
	 */
	public static void startAutoTurnOff() {
		turnUpTimer = new Timer();
		turnUpTimer.schedule(new ThrottleOffTask(), 3500);
	}

	/**
	 * Cancels only while turn-up is active, when the turn-up button has already made turnUpTimer.
	 */
	public static void cancelAutoTurnOff() {
		if (turnUpActive) {
			turnUpTimer.cancel();
		}
	}

	/**
	 * Bytes 10 and 11 keep the bits that the flags set, so a restart sends the state shown. A
	 * running timer is cancelled first. ControlSendTask starts at once and repeats every 70 ms.
	 */
	public void startCommandTimer() {
		if (commandTimer != null) {
			commandTimer.cancel();
		}
		commandTimer = new Timer();
		commandTimer.schedule(new ControlSendTask(this), 0, 70);
	}

	/**
	 * Resets the elapsed time, then runs ClockTickTask after 1 s and every 1 s after that.
	 */
	final void startRecordTimer() {
		recordSeconds = 0;
		recordMinutes = 0;
		recordMinuteText = null;
		recordSecondText = null;
		pollTimer = new Timer();
		pollTimer.schedule(new ClockTickTask(this), 1000, 1000);
	}

	/**
	 * Needs a prior startRecordTimer, since pollTimer is null until then.
	 */
	final void stopRecordTimer() {
		pollTimer.cancel();
	}
	
	/**
	 * Runs only while turnUpActive is set. turnUpHoldFlag lets a single ResetTurnUpTask be posted,
	 * 200 ms later. This method never clears turnUpHoldFlag, so later calls post nothing until
	 * something else resets it.
	 */
	public void pauseTurnUp() {
		
		if (turnUpActive) {

			ResetTurnUpTask resetTurnUpTask = new ResetTurnUpTask(
					StartActivity.this);
			// cancelAutoTurnOff is reached only once per hold cycle, so the 3500 ms
			// ThrottleOffTask is stopped before the reset task runs.
			if (!turnUpHoldFlag) {
				turnUpHoldFlag = true;
				cancelAutoTurnOff();
				new Handler().postDelayed(resetTurnUpTask, 200);
			}

		}
		
	}

	/**
	 * Hides the slider and labels under the tilt overlay: right side in mode 2, left side in mode
	 * 1; any other mode leaves both.
	 */
	public void hideSliders() {
		
		if (mode == 2) {
			rightSlider.setVisibility(View.GONE);
			rightUpLabel.setVisibility(View.GONE);
			rightLeftLabel.setVisibility(View.GONE);
		} else if (mode == 1) {
			leftSlider.setVisibility(View.GONE);
			leftUpLabel.setVisibility(View.GONE);
			leftLeftLabel.setVisibility(View.GONE);
		}
	}

	/**
	 * Hides sliders, labels, seek bars and the side and bottom buttons. throwSelectMode 2 also
	 * hides take-off and stop, and any other mode hides set-height.
	 */
	public void hideMainControls() {

		leftSlider.setVisibility(View.GONE);
		rightSlider.setVisibility(View.GONE);

		leftLeftLabel.setVisibility(View.GONE);
		leftUpLabel.setVisibility(View.GONE);
		rightLeftLabel.setVisibility(View.GONE);
		rightUpLabel.setVisibility(View.GONE);
		
		firstSeekbar.setVisibility(View.GONE);
		secondSeekbar.setVisibility(View.GONE);
		thirdSeekbar.setVisibility(View.GONE);
				
		speedButton.setVisibility(View.GONE);
		gravityButton.setVisibility(View.GONE);
		filesButton.setVisibility(View.GONE);
		wifiImage.setVisibility(View.GONE);
		backButton.setVisibility(View.GONE);
		resetTuneButton.setVisibility(View.GONE);
		stopButton.setVisibility(View.GONE);
		modeButton.setVisibility(View.GONE);
		headImage.setVisibility(View.GONE);
		turnUpImage.setVisibility(View.GONE);
		
		if (MainActivity.throwSelectMode != 2) {
			stopButton.setVisibility(View.GONE);
		}

		if (MainActivity.throwSelectMode == 2) {
			takeOffView.setVisibility(View.GONE);
			stopButton.setVisibility(View.GONE);
		} else {
			setHeightButton.setVisibility(View.GONE);
		}
	}

	/**
	 * Reverse of hideMainControls; it leaves the arrows alone, so callers decide them afterwards.
	 */
	public void showMainControls() {
		
		leftSlider.setVisibility(View.VISIBLE);
		rightSlider.setVisibility(View.VISIBLE);

		leftLeftLabel.setVisibility(View.VISIBLE);
		leftUpLabel.setVisibility(View.VISIBLE);
		rightLeftLabel.setVisibility(View.VISIBLE);
		rightUpLabel.setVisibility(View.VISIBLE);
		
		firstSeekbar.setVisibility(View.VISIBLE);
		secondSeekbar.setVisibility(View.VISIBLE);
		thirdSeekbar.setVisibility(View.VISIBLE);
				
		speedButton.setVisibility(View.VISIBLE);
		gravityButton.setVisibility(View.VISIBLE);
		filesButton.setVisibility(View.VISIBLE);
		wifiImage.setVisibility(View.VISIBLE);
		backButton.setVisibility(View.VISIBLE);
		resetTuneButton.setVisibility(View.VISIBLE);
		modeButton.setVisibility(View.VISIBLE);
		headImage.setVisibility(View.VISIBLE);
		turnUpImage.setVisibility(View.VISIBLE);

		if (MainActivity.throwSelectMode == 2) {
			takeOffView.setVisibility(View.VISIBLE);
			stopButton.setVisibility(View.VISIBLE);
		} else {
			setHeightButton.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Reads mode and sets slider roles, labels, the mode button image and seek-bar channels. Mode
	 * 1: left slider mode 1 with the fb and lr labels, right slider mode 2 with throttle, channels
	 * 1, 3, 2. Mode 2 swaps sides and uses channels 1, 2, 3.
	 */
	private void applyModeLabels() {

		System.out.println("******************滑块初始化****************");

		// A stored value other than 1 or 2 leaves labels and channels as they were.
		mode = testPrefs.getInt("values", 2);

		if (mode == 1) {
			leftSlider.mode = 1;
			rightSlider.mode = 2;
			leftUpLabel.setText(R.string.fb);
			leftLeftLabel.setText(R.string.lr);
			rightUpLabel.setText(R.string.throttle);
			rightLeftLabel.setText(R.string.lrside);
			modeButton.setBackgroundResource(R.drawable.mode2);

			firstSeekbar.channel = 1;
			secondSeekbar.channel = 3;
			thirdSeekbar.channel = 2;

			firstSeekbar.loadValues();
			secondSeekbar.loadValues();
			thirdSeekbar.loadValues();

		}
		if (mode == 2) {
			leftSlider.mode = 2;
			rightSlider.mode = 1;
			leftUpLabel.setText(R.string.throttle);
			leftLeftLabel.setText(R.string.lrside);
			rightUpLabel.setText(R.string.fb);
			rightLeftLabel.setText(R.string.lr);
			modeButton.setBackgroundResource(R.drawable.mode1);

			firstSeekbar.channel = 1;
			secondSeekbar.channel = 2;
			thirdSeekbar.channel = 3;

			firstSeekbar.loadValues();
			secondSeekbar.loadValues();
			thirdSeekbar.loadValues();
		}
	}

	/**
	 * Sets elevator, rudder and aileron to 64, then places thumbs: with halfHeight 540 and
	 * thumbSize 60 both start at (540 − 60) / 2 = 240, after which the mode-2 slider's thumb moves
	 * to 480.
	 */
	private void centerSlidersForMode1() {
		AirSld.elevator = midValue;
		AirSld.rudder = midValue;
		// Throttle rests at 0 here, not 64. The mode-2 (throttle) slider's thumb is put at the
		// bottom to match.
		AirSld.throttle = 0;
		AirSld.aileron = midValue;
				
		leftSlider.thumbY = (halfHeight- leftSlider.thumbSize) / 2;
		leftSlider.thumbX = (halfHeight-leftSlider.thumbSize) / 2;
		leftSlider.postInvalidate();
		
		rightSlider.thumbY = (halfHeight- leftSlider.thumbSize) / 2;
		rightSlider.thumbX = (halfHeight-leftSlider.thumbSize) / 2;
		rightSlider.postInvalidate();
		
		if (leftSlider.mode == 2) {

			leftSlider.thumbY = halfHeight-leftSlider.thumbSize;
			leftSlider.thumbX = (halfHeight-leftSlider.thumbSize) / 2;
			leftSlider.postInvalidate();
		}

		if (rightSlider.mode == 2) {

			rightSlider.thumbY = halfHeight- leftSlider.thumbSize;
			rightSlider.thumbX = (halfHeight-leftSlider.thumbSize) / 2;
			rightSlider.postInvalidate();
		}
		
	}

	/**
	 * Every thumb ends at the centre; the mode-2 blocks repeat the same centring, so both sit at
	 * 240 for halfHeight 540 and thumbSize 60.
	 */
	private void centerSlidersForMode2() {
		AirSld.elevator = midValue;
		AirSld.rudder = midValue;
		// Unlike mode 1, every axis including throttle rests at midValue, and both thumbs stay
		// centred.
		AirSld.throttle = midValue;
		AirSld.aileron = midValue;
		
		leftSlider.thumbY = (halfHeight- leftSlider.thumbSize) / 2;
		leftSlider.thumbX = (halfHeight-leftSlider.thumbSize) / 2;
		leftSlider.postInvalidate();
		
		rightSlider.thumbY = (halfHeight- leftSlider.thumbSize) / 2;
		rightSlider.thumbX = (halfHeight-leftSlider.thumbSize) / 2;
		rightSlider.postInvalidate();
		
		if (leftSlider.mode == 2) {

			leftSlider.thumbY = (halfHeight- leftSlider.thumbSize) / 2;
			leftSlider.thumbX = (halfHeight-leftSlider.thumbSize) / 2;
			leftSlider.postInvalidate();
		}

		if (rightSlider.mode == 2) {

			rightSlider.thumbY = (halfHeight- leftSlider.thumbSize) / 2;
			rightSlider.thumbX = (halfHeight-leftSlider.thumbSize) / 2;
			rightSlider.postInvalidate();
		}
	}

	/**
	 * After a swap, the slider that now carries throttle takes the other slider's thumb height,
	 * which held throttle before, and the other slider is then centred. The copy must come first:
	 * if the right thumb was at 480 and the left is now mode 2, the left gets 480 and the right
	 * goes to 240.
	 */
	private void syncSlidersForMode1() {
	
		if (leftSlider.mode == 2) {

			leftSlider.thumbY = rightSlider.thumbY;
			leftSlider.thumbX = (halfHeight-leftSlider.thumbSize) / 2;
			leftSlider.postInvalidate();
		}

		if (rightSlider.mode == 2) {

			rightSlider.thumbY = leftSlider.thumbY;
			rightSlider.thumbX = (halfHeight-leftSlider.thumbSize) / 2;
			rightSlider.postInvalidate();
		}

		if (rightSlider.mode == 1) {
		
			rightSlider.thumbY = (halfHeight- leftSlider.thumbSize) / 2;
			rightSlider.thumbX = (halfHeight-leftSlider.thumbSize) / 2;
			rightSlider.postInvalidate();

		}
		
		if (leftSlider.mode == 1) {
			leftSlider.thumbY = (halfHeight- leftSlider.thumbSize) / 2;
			leftSlider.thumbX = (halfHeight-leftSlider.thumbSize) / 2;
			leftSlider.postInvalidate();
		}
	}

	/**
	 * Unlike mode 1, both thumbs are centred whatever their roles, matching the midValue rest of
	 * throwSelectMode 2.
	 */
	private void syncSlidersForMode2() {

	
		if (leftSlider.mode == 2) {
			leftSlider.thumbY = (halfHeight- rightSlider.thumbSize) / 2;
			leftSlider.thumbX = (halfHeight-leftSlider.thumbSize) / 2;
			leftSlider.postInvalidate();
		}

		if (rightSlider.mode == 2) {
			rightSlider.thumbY = (halfHeight- leftSlider.thumbSize) / 2;
			rightSlider.thumbX = (halfHeight-leftSlider.thumbSize) / 2;
			rightSlider.postInvalidate();

		}

		if (rightSlider.mode == 1) {
			rightSlider.thumbY = (halfHeight- leftSlider.thumbSize) / 2;
			rightSlider.thumbX = (halfHeight-leftSlider.thumbSize) / 2;
			rightSlider.postInvalidate();

		}
	
		if (leftSlider.mode == 1) {

			leftSlider.thumbY = (halfHeight- leftSlider.thumbSize) / 2;
			leftSlider.thumbX = (halfHeight-leftSlider.thumbSize) / 2;
			leftSlider.postInvalidate();
		}
	}

	/**
	 * Rebinds the shared camera to this activity, since onPause cleared its video view.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		
		camera.setListener(this);
		camera.setContext(this);
		camera.setVideoView(mainSurface);

		// When video is already playing, the surfaces are shown again and a frame refresh is
		// requested, the right surface only in split view.
		if (CameraController.playing) {
			mainSurface.setVisibility(View.VISIBLE);
			if(splitView) {rightSurface.setVisibility(View.VISIBLE);}
			camera.refreshFrame();
		}

		// With a valid link, playback starts if needed, the serial port opens and a fresh
		// WifiStateReceiver is made for the wifi icon.
		if (CameraController.wifiValid) {
			if (!CameraController.playing) {
				camera.playVideo(mainSurface);
			}
			camera.openSerialPort();
			wifiReceiver = new WifiStateReceiver(StartActivity.this,
					wifiImage);
			System.out.println("********** openSerial() ************");
		}

		// The command timer starts in throwSelectMode 2 only when MyApplication.newipbool is set,
		// and in throwSelectMode 1 only without remote mode.
		if (MainActivity.throwSelectMode == 2) {
			
			if (MyApplication.newipbool) {
				
				startCommandTimer();
			}
		} else if (MainActivity.throwSelectMode == 1) {
			if (!remoteMode) {
				startCommandTimer();
			}
		}

	}

	/**
	 * Undoes onResume: detaches the video view, stops recording, closes the serial port, stops
	 * tilt and cancels the command timer.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		camera.setVideoView(null);

		// Recording ends whenever the screen leaves the foreground.
		if (camera.isRecording()) {
			camera.stopRecording();
		}

		if (CameraController.wifiValid) {
			camera.closeSerialPort();
			if (receiverRegistered) {
				unregisterReceiver(wifiReceiver);
				receiverRegistered = false;
			}
		}

		// Tilt is switched off so the helper is not read while paused, and the gravity button
		// shows off.
		if (gravityOn == true) {
			gravityHelper.stop();
			gravityButton.setImageResource(R.drawable.gravity_off);
			gravityOn = false;
		}

		// In throwSelectMode 2 the timer is cancelled whenever it exists, even if onResume did not
		// start it.
		if (MainActivity.throwSelectMode == 2) {
			
			if (commandTimer != null) {
				commandTimer.cancel();
			}
		} else if (MainActivity.throwSelectMode == 1) {
			if (commandTimer != null) {
				if (!remoteMode) {
					commandTimer.cancel();
				}
			}
		}

	}

	/**
	 * Final teardown: asks both sliders to redraw, cancels the command timer under the same rules
	 * as onPause, cancels the static AirSld.sliderTimer, then detaches the shared camera so it
	 * keeps no reference to this activity.
	 */
	@Override
	protected void onDestroy() {
		System.out.println("--------LiveActivity onDestroy--------");
		leftSlider.postRedraw();
		rightSlider.postRedraw();
		if (MainActivity.throwSelectMode == 2) {
			
			if (commandTimer != null) {
				commandTimer.cancel();
			}

		} else if (MainActivity.throwSelectMode == 1) {
			if (commandTimer != null) {
				if (!remoteMode) {
					commandTimer.cancel();
				}
			}
		}
		AirSld.sliderTimer.cancel();
		camera.setListener(null);
		camera.setContext(null);
		camera.setVideoView(null);
		super.onDestroy();
	}

}
