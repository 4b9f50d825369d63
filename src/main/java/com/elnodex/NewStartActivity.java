/*
 * Drives a four-channel flight-control screen shown over a live camera preview. onCreate sizes and
 * places the controls from the screen size, clears the static flags, builds the throw-mode 1 or 2
 * layout, and starts camera playback when the Wi-Fi name has the expected prefix. Eight
 * arrow-panel touch listeners set the static AirSld elevator, aileron, throttle and rudder values
 * according to selectMode, and buttons flip single bits in bytes 10 and 11 of the static
 * commandBuffer. startSendTimer hands the activity to ControlPacketTask every 70 ms on a Timer
 * thread; onResume starts that timer, and onPause and onDestroy cancel it. Camera status and
 * recording callbacks do not touch views; they send message codes 1, 2, 6 and 7 to uiHandler.
 */
package com.elnodex;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvevan.ffcamlib.CameraManage;

import java.io.File;
import java.util.Timer;

public class NewStartActivity extends BaseActivity implements CameraManage.StatusListener {

    // Scaling & views
    private int screenWidth = MyApplication.width;
    /**
     * Both sizes are copied from MyApplication when each instance is built. Most margins and sizes
     * in onCreate and layoutViews are fractions of them, mainly of screenHeight. The worked
     * figures below assume a 1920 by 1080 screen.
     */
    private int screenHeight = MyApplication.height;
    /**
     * These views are static, so they point at the views of whichever instance last ran initViews.
     * Any class that reads them through NewStartActivity gets that instance's views.
     */
    public static AirSld leftSlider;
    public static AirSld rightSlider;
    public static TextView leftUpLabel, leftSideLabel, rightUpLabel, rightSideLabel;
    public static ImageView headButton;
    public static ImageView turnUpButton;

    // Slider size, half of the screen height
    public static float sliderSize;
    /**
     * stickLow 18 and stickHigh 110 sit 46 below and 46 above stickCenter 64. An arrow press
     * therefore moves a channel the same distance in either direction, and the release puts it
     * back to 64.
     */
    private final int stickLow = 18;
    private final int stickHigh = 110;
    int maxValue = 127;
    private int stickCenter = 64;
    int minValue = 0;

    // Layout references
    private ImageView d3Button, takePhotoButton, gravityButton, filesButton, hideButton, backButton, setHeightButton, speedButton;
    ImageView recordButton, wifiIcon, resetTuneButton, stopButton;
    private ImageButton modeButton;
    private LinearLayout aircraftLayout;
    private FrameLayout mainLayout;
    private TakeOffView takeOffView;
    TextView recordTimeText;

    // Preview surfaces
    public static SurfaceView rightSurface;
    SurfaceView mainSurface;

    // Direction buttons
    private ImageView leftUpImage, leftDownImage, leftLeftImage, leftRightImage, turnUpRightImage, turnDownRightImage, turnLeftRightImage, turnRightRightImage;
    private ImageView gravityBackground;
    private RelativeLayout leftUpLayout, leftDownLayout, leftLeftLayout, leftRightLayout, turnUpRightLayout, turnDownRightLayout, turnLeftRightLayout, turnRightRightLayout;

    // State variables; bytes 10 and 11 of the control packet carry the flag bits
    public static byte[] commandBuffer = new byte[13];
    /**
     * Each flag mirrors one bit of byte 10: setHeightOn 0x1, headlessOn 0x2, highSpeed 0x4 and
     * turnUpActive 0x8. Three of them are flipped with XOR, so a flag and its bit stay equal only
     * if both start equal. onCreate clears the four flags and byte 10 together for that reason.
     */
    public static boolean setHeightOn, highSpeed, headlessOn, turnUpActive;
    /**
     * scheduleTurnUpReset sets this to true. Inside this class its only false value comes from
     * this initializer, and onCreate does not reset it.
     */
    public static boolean turnUpHoldFlag = false;
    /**
     * The stick layout, read from the "values" preference in initSliders with 2 as the default. In
     * layout 1 the left slider carries forward/back and left/right and the right slider carries
     * throttle; layout 2 reverses them. Any other stored value leaves the slider modes as they
     * were.
     */
    public static int selectMode;

    public static int sendCounter = 0;
    static int elevTrim, ruddTrim, aileTrim, elevOutput, ruddOutput, aileOutput;
    /**
     * controlTimer is static, so startSendTimer, onPause and onDestroy on any instance reach the
     * same running timer. startTurnUpTimer replaces turnUpTimer on each call.
     */
    public static Timer controlTimer, turnUpTimer;
    /**
     * A java.util.Timer cannot be scheduled again after cancel. Each arrow panel therefore builds
     * a new one on every ACTION_DOWN it handles and cancels it on the matching ACTION_UP.
     */
    private Timer leftDownTimer, leftUpTimer, leftLeftTimer, leftRightTimer, rightDownTimer, rightUpTimer, rightLeftTimer, rightRightTimer;
    private Timer recordTimer;

    // Flags
    private boolean hidden = false;
    /**
     * GravityToggleListener sets this to true when the tilt panel is switched on. It stays true
     * until that listener switches tilt off or onPause runs; GravityTouchListener starts and stops
     * the sensor in between without clearing it.
     */
    private boolean gravityOn;

    private final int maxPercent = 100;
    private Toast toast = null;

    // Calibration
    private Seekbar_package verticalTrimBar, leftTrimBar, rightTrimBar;
    /**
     * testPrefs holds the "values" stick layout. defaultPrefs holds the elev, rudd and aile trims
     * that the resettune button writes to zero.
     */
    SharedPreferences testPrefs, defaultPrefs;
    /**
     * startRecordTimer sets these to zero, and RecordTimerTask is handed the activity once per
     * second after that.
     */
    int recordSecond = 0, recordMinute = 0;
    String recordName, recordPath;
    public static boolean exiting = false, connected = false;
    private String photoDir = MediaSaver.getPhotoDir(), videoDir = MediaSaver.getVideoDir();
    /**
     * Read once per instance, with true as the default. In throw mode 1 it decides whether
     * setupMode1 hides the flight views, and whether onResume starts the send timer and onPause
     * cancels it.
     */
    boolean remoteMode = MainActivity.remoteSelectPrefs.getBoolean("mRemote", true);
    boolean receiverRegistered = false;

    // Connectivity
    public static CameraManage camera = MyApplication.newcamera;
    TiltSensorController tiltController;
    private SharedPreferences guidePrefs;
    /**
     * Reassigned in every onCreate. onStatusChange and onRecordChange post to whichever handler
     * was assigned last.
     */
    public static Handler uiHandler;
    private Vibrator vibrator;
    public static WifiInfo wifiInfo;
    WifiStateReceiver wifiReceiver = null;
    IntentFilter wifiFilter;

    // Layout params
    RelativeLayout.LayoutParams leftLeftImageParams, leftRightImageParams, turnLeftImageParams;

    /**
     * The order of steps matters. initViews fills the view fields that the sizing lines,
     * layoutViews and both setup methods use, and layoutViews sets sliderSize before the setup
     * methods reset the sliders. The flags are reset before setupMode1 reads them, and the
     * listeners are attached last.
     */
    @SuppressLint("HandlerLeak")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_KEEP_SCREEN_ON keeps the display awake while this window is in front, so the screen
        // does not dim or lock during a long session.
        getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_start);

        initViews();

        // Scaling
        aircraftLayout.getLayoutParams().height = (int) (screenHeight * 0.1);
        // Each top-bar button is 1.6 times as wide as the bar is high. On a 1080 px screen the bar
        // is 108 px high and each button is (int) 172.8 = 172 px wide. These lines edit the
        // existing LayoutParams in place before layoutViews runs.
        d3Button.getLayoutParams().width = (int) (screenHeight * 0.1 * 1.6);
        takePhotoButton.getLayoutParams().width = (int) (screenHeight * 0.1 * 1.6);
        recordButton.getLayoutParams().width = (int) (screenHeight * 0.1 * 1.6);
        turnUpButton.getLayoutParams().width = (int) (screenHeight * 0.1 * 1.6);
        setHeightButton.getLayoutParams().width = (int) (screenHeight * 0.1 * 1.6);
        speedButton.getLayoutParams().width = (int) (screenHeight * 0.1 * 1.6);
        backButton.getLayoutParams().width = (int) (screenHeight * 0.1 * 1.6);
        stopButton.getLayoutParams().width = (int) (screenHeight * 0.1 * 1.6);
        leftSlider.setBackgroundResource(R.drawable.sliderbg);
        rightSlider.setBackgroundResource(R.drawable.sliderbg);

        // layoutViews writes the static sliderSize. resetSlidersMode1 and resetSlidersMode2
        // compute thumb positions from it, so it has to run before setupMode1 or setupMode2.
        layoutViews();

        testPrefs = getSharedPreferences("test_info", MODE_PRIVATE);
        defaultPrefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());

        // These flags are static, so they are reset before setupMode1 reads them. Bytes 10 and 11
        // carry their bits and start from 0 and 0x20.
        setHeightOn = false; highSpeed = false; headlessOn = false; turnUpActive = false; gravityOn = false;
        commandBuffer[10] = 0;
        commandBuffer[11] = (byte) 0x20;

        // UI mode configuration
        if (MainActivity.throwSelectMode == 1) {
            // If throwSelectMode is neither 1 nor 2, neither setup method runs. initSliders is
            // then skipped, and the static selectMode keeps whatever value it had before.
            setupMode1();
        } else if (MainActivity.throwSelectMode == 2) {
            setupMode2();
        }

        // Photo and video folders
        File photoFile = new File(photoDir);
        File videoFile = new File(videoDir);
        // mkdirs also creates any parent folders that do not exist. Its return value is not read
        // here.
        if(!photoFile.exists()) photoFile.mkdirs();
        if(!videoFile.exists()) videoFile.mkdirs();

        guidePrefs = getSharedPreferences("guide_activity", MODE_PRIVATE);
        guidePrefs.getBoolean("isFirst", true);

        // Wifi intents
        wifiFilter = new IntentFilter();
        wifiFilter.addAction("android.net.wifi.RSSI_CHANGED");
        wifiFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        uiHandler = new NewStartActivityHandler(this);
        WifiManager wifimanage = (WifiManager) getSystemService(WIFI_SERVICE);
        // wifiInfo is captured once at this point and stored in a static field. Nothing in this
        // class refreshes it later.
        wifiInfo = wifimanage.getConnectionInfo();
        wifiReceiver = new WifiStateReceiver(NewStartActivity.this, wifiIcon);
        // The listener and context are set before startPlayback below can be called.
        camera.setStatusListener(this);
        camera.setContext(this);

        String wifi_name = WifiStateReceiver.getSsid(NewStartActivity.this);
        // Android reports an SSID that decodes as UTF-8 wrapped in double quotes. Stripping them
        // first lets the prefix test compare the bare name.
        wifi_name = wifi_name.replaceAll("\"", "");
        String wifiname_pre = null;
        System.out.println("wifiname = " + wifi_name);
        // The length test is strict. A name that is exactly as long as the 8-character prefix, or
        // shorter, leaves wifiname_pre null. The equals call below then returns false, and
        // playback does not start.
        if (wifi_name.length() > "AeroCam_".length()) {
            wifiname_pre = wifi_name.substring(0, "AeroCam_".length());
            System.out.println("wifipre = " + wifiname_pre);
        }
        if("AeroCam_".equals(wifiname_pre)) {
            // When playback does not start here, the photo, record and preview-toggle handlers
            // still check CameraManage.playing before they use the camera.
            camera.startPlayback();
        }

        // The listeners are attached after the mode setup has chosen which views are visible. They
        // read gravityOn, setHeightOn and selectMode when a touch or click arrives, not now.
        setupListeners();

        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
    }

    /**
     * Only looks views up by id, and the static fields are overwritten by each new instance.
     * Everything after this call in onCreate assumes these fields are non-null, so it must run
     * first.
     */
    public void initViews() {
        leftSlider = findViewById(R.id.show1);
        rightSlider = findViewById(R.id.show2);
        leftUpLabel = findViewById(R.id.upl);
        leftSideLabel = findViewById(R.id.leftl);
        rightUpLabel = findViewById(R.id.upr);
        rightSideLabel = findViewById(R.id.leftr);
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
        turnUpButton = findViewById(R.id.turnup);
        speedButton = findViewById(R.id.speed2);
        setHeightButton = findViewById(R.id.setheight2);
        stopButton = findViewById(R.id.stop);
        backButton = findViewById(R.id.back);
        resetTuneButton = findViewById(R.id.resettune);
        takeOffView = findViewById(R.id.takeoffbg);
        hideButton = findViewById(R.id.hide);
        filesButton = findViewById(R.id.files);
        gravityButton = findViewById(R.id.gravity);
        wifiIcon = findViewById(R.id.wifi);
        headButton = findViewById(R.id.head);
        modeButton = findViewById(R.id.mode);
        recordTimeText = findViewById(R.id.record_time);
        mainSurface = findViewById(R.id.sView);
        rightSurface = findViewById(R.id.sView_r);
        verticalTrimBar = findViewById(R.id.package1);
        leftTrimBar = findViewById(R.id.package2);
        rightTrimBar = findViewById(R.id.package3);
    }

    /**
     * Builds top-left anchored params: x and y become the left and top margins, truncated to int.
     * Width and height start as -2, the WRAP_CONTENT value. A 0 argument keeps that default, and
     * callers that pass -2 set the same value explicitly. Example: frameParams(19.2, 996.0, 129.6,
     * 81.0) gives margins 19 and 996 and a size of 129 by 81.
     */
    private FrameLayout.LayoutParams frameParams(double x, double y, double w, double h) {
        FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(-2, -2);
        p.setMargins((int)x, (int)y, 0, 0);
        if(w != 0) p.width = (int)w;
        if(h != 0) p.height = (int)h;
        return p;
    }

    /**
     * Follows the same rules as frameParams, but for a RelativeLayout child. Every caller passes
     * 0, 0 for the margins and then adds CENTER_IN_PARENT, so only the size counts.
     */
    private RelativeLayout.LayoutParams relativeParams(double x, double y, double w, double h) {
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(-2, -2);
        p.setMargins((int)x, (int)y, 0, 0);
        if(w != 0) p.width = (int)w;
        if(h != 0) p.height = (int)h;
        return p;
    }

    /**
     * Places every view by absolute margins inside its FrameLayout, computed from screenWidth and
     * screenHeight. The only rule-based placement is CENTER_IN_PARENT for the arrow images inside
     * their panels. The figures below assume 1920 by 1080.
     */
    public void layoutViews() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The density is used only to turn the trim-bar sizes from dp into px.
        float density = dm.density;

        // Side-button size: 12 percent of the height wide, and that width divided by 1.6 high. On
        // a 1080 px screen that is 129.6 by 81 px.
        double bw = screenHeight * 0.12, bh = screenHeight * 0.12 / 1.6;

        // Record time label
        FrameLayout.LayoutParams recordTimeParams = frameParams(screenWidth * 0.01, screenHeight - 30 - screenHeight * 0.05, -2, -2);
        // The record-time label sits 30 px plus its own text height above the bottom edge. That
        // gives a top of 1080 - 30 - 54 = 996 and a left of 19, with a 54 px font.
        recordTimeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (screenHeight * 0.05));
        recordTimeText.setLayoutParams(recordTimeParams);

        // Takeoff background
        int takeoffW = screenWidth * 2 / 5;
        // The take-off strip is two fifths of the width and centred: width 768, left (1920 - 768)
        // / 2 = 576. Its top is (int) (1080 - 15 - 54 - 252) = 759 and its height is 162.
        takeOffView.setLayoutParams(frameParams((screenWidth - takeoffW) / 2, (int) (screenHeight - 15 - screenHeight * 0.05 - screenHeight * 0.35 / 1.5), takeoffW, (int) (screenHeight * 0.15)));

        // Side and bottom buttons
        gravityButton.setLayoutParams(frameParams(screenWidth * 0.01, screenHeight - 30 - screenHeight * 0.05 - bh, bw, bh));
        // The side buttons stack upward from the record label. gravity sits one bh above it, at
        // 915. hide sits one more bh plus a 1 percent gap higher, at (int) 823.2 = 823.
        hideButton.setLayoutParams(frameParams(screenWidth * 0.01, screenHeight - 30 - screenHeight * 0.05 - bh * 2 - screenHeight * 0.01, bw, bh));
        // In throw mode 2 resettune takes a third slot, at 731. In throw mode 1 it reuses the hide
        // slot at 823, which setupMode1 leaves free by setting hideButton to GONE.
        if (MainActivity.throwSelectMode == 2) {
            resetTuneButton.setLayoutParams(frameParams(screenWidth * 0.01, screenHeight - 30 - screenHeight * 0.05 - bh * 3 - screenHeight * 0.01 * 2, bw, bh));
        } else if (MainActivity.throwSelectMode == 1) {
            resetTuneButton.setLayoutParams(frameParams(screenWidth * 0.01, screenHeight - 30 - screenHeight * 0.05 - bh * 2 - screenHeight * 0.01, bw, bh));
        }
        // files and wifi mirror hide and gravity on the right edge, at x = 1920 - 19.2 - 129.6,
        // truncated to 1771.
        filesButton.setLayoutParams(frameParams(screenWidth - screenWidth * 0.01 - bw, screenHeight - 30 - screenHeight * 0.05 - bh * 2 - screenHeight * 0.01, bw, bh));
        wifiIcon.setLayoutParams(frameParams(screenWidth - screenWidth * 0.01 - bw, screenHeight - 30 - screenHeight * 0.05 - bh, bw, bh));
        // head and mode sit on either side of the centre line with a 1 percent gap, 30 px plus one
        // button height above the bottom. Their x values are 811 and 979, and both tops are 969.
        headButton.setLayoutParams(frameParams(0.5 * screenWidth - 0.01 * screenWidth - bw, screenHeight - 30 - bh, bw, bh));
        modeButton.setLayoutParams(frameParams(0.5 * screenWidth + 0.01 * screenWidth, screenHeight - 30 - bh, bw, bh));

        // Surfaces
        mainSurface.getLayoutParams().width = screenWidth;
        // The right preview covers the right half, starting at x 960. CameraViewToggleListener
        // narrows mainSurface to the left half whenever it shows this one.
        FrameLayout.LayoutParams pe = new FrameLayout.LayoutParams(-2, -2);
        pe.setMargins(screenWidth / 2, 0, 0, 0);
        pe.width = screenWidth / 2;
        rightSurface.setLayoutParams(pe);

        // Trim bars
        int widthright = (int) (40 * density + 0.5f), lengthright = (int) (190 * density + 0.5f);

        // Trim-bar sizes are in dp, rounded to px. At density 2, widthright is 80 and lengthright
        // is 380. The vertical bar's left margin is then 1920 - 190 - 40 - 10 = 1680, and its top
        // is (int) (450 - 20) = 430.
        FrameLayout.LayoutParams pp1 = new FrameLayout.LayoutParams(-2, -2);
        pp1.setMargins(screenWidth - lengthright / 2 - widthright / 2 - 10, (int) (screenHeight * 2.5 / 6 - widthright / 4), -screenWidth, 0);
        verticalTrimBar.setLayoutParams(pp1);

        // The two horizontal trim bars flank head and mode at the bottom. The left bar starts at x
        // 412 and ends at 792, just short of head at 811. The right bar starts at 1128, past
        // mode's right edge at 1108.8. Both tops are 1080 - 30 - 80 = 970.
        leftTrimBar.setLayoutParams(frameParams((int) (0.5 * screenWidth - 0.01 * screenWidth * 2 - screenHeight * 0.12 - lengthright), screenHeight - 30 - widthright, -2, -2));
        rightTrimBar.setLayoutParams(frameParams((int) (0.5 * screenWidth + 0.01 * screenWidth * 2 + screenHeight * 0.12), screenHeight - 30 - widthright, -2, -2));

        // Sliders and direction buttons
        double leftbg_wid = (int) (screenHeight * 0.09), left_bt_headin_imgwid = (int) (screenHeight * 0.045);
        // The up and down arrow images are 97 by 48, each truncated to int on its own line. The
        // left and right arrow images are 46.656 by 86.4 and are not truncated.
        double myheight1 = screenHeight * 0.08, mywidth1 = myheight1 * 0.54;
        // player_xy1 is the slider top (270) and player_xy is its left inset (135). sliderSize is
        // half the height, 540, and player_xy is the inset used for both sliders.
        int player_xy1 = screenHeight / 4;
        // The integer division happens before widening. An odd height such as 1081 still gives
        // 135, not 135.125.
        double player_xy = screenHeight / 8;
        sliderSize = screenHeight / 2;
        double layout_top_m1 = player_xy1 * 0.8;
        // Every arrow panel is 145.5 by 155.52 px, larger than the image drawn in its centre, so
        // the area that takes touches is bigger than the arrow.
        double leftleftrightleftlayout_w = leftbg_wid * 1.5, leftleftrightlayout_h = myheight1 * 1.8;
        // Centres a panel on the slider's middle row: 540 - 155.52 / 2 = 462.24, so the panel's
        // centre is at y 540.
        double nameview_player_xy1 = screenHeight / 2 - leftleftrightlayout_h / 2.0;
        // Places the up panel so its centred 48 px image starts at the slider top: 270 - (155.52 -
        // 48) / 2 = 216.24. The image then spans 270 to 318.
        double uplayout_height = player_xy1 - (leftleftrightlayout_h - left_bt_headin_imgwid) / 2.0;
        // Puts the down image's bottom on the slider's bottom edge: 270 + 540 - 77.76 - 24 =
        // 708.24. The image then spans 762 to 810.
        double leftdownlayout_down_y = player_xy1 + sliderSize - leftleftrightlayout_h / 2.0 - left_bt_headin_imgwid / 2.0;
        // Centres the up and down panels on the left slider: 270 + 135 - 72.75 = 332.25, which
        // puts the panel centre at 405.
        double lefttop_x = sliderSize / 2.0F + player_xy - leftleftrightleftlayout_w / 2.0;

        // The left slider is a 540 by 540 square whose top-left corner is at (135, 270). Every
        // left-side panel and label below is placed relative to that square.
        leftSlider.setLayoutParams(frameParams(player_xy, player_xy1, sliderSize, screenHeight / 2));
        // Centres the up label above the slider using a text width of screenHeight * 7 / 100,
        // which integer division makes 75. The margins are x = 135 + 232.5, truncated to 367, and
        // y = 216.
        FrameLayout.LayoutParams leftUpLabelParams = frameParams(player_xy + (sliderSize - screenHeight * 7 / 100) / 2.0F, layout_top_m1, -2, -2);
        leftUpLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (screenHeight * 0.035));
        leftUpLabel.setGravity(Gravity.CENTER);
        leftUpLabel.setLayoutParams(leftUpLabelParams);
        // The side label sits 28 px from the screen's left edge. It is centred on the slider's
        // height using screenHeight * 7 / 200 = 37, so its top is (int) (270 + 251.5) = 521.
        FrameLayout.LayoutParams leftSideLabelParams = frameParams((int) (screenWidth * 0.015), (int) (player_xy1 + (sliderSize - screenHeight * 7 / 200) / 2.0F), -2, -2);
        leftSideLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (screenHeight * 0.035));
        leftSideLabel.setGravity(Gravity.CENTER);
        leftSideLabel.setLayoutParams(leftSideLabelParams);

        RelativeLayout.LayoutParams pa1; FrameLayout.LayoutParams pa1_1;
        pa1 = relativeParams(0, 0, leftbg_wid, left_bt_headin_imgwid);
        pa1.addRule(RelativeLayout.CENTER_IN_PARENT);
        leftUpImage.setLayoutParams(pa1);
        pa1_1 = frameParams(lefttop_x, uplayout_height, leftleftrightleftlayout_w, leftleftrightlayout_h);
        leftUpLayout.setLayoutParams(pa1_1);

        leftLeftImageParams = relativeParams(0, 0, mywidth1, myheight1);
        leftLeftImageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        leftLeftImage.setLayoutParams(leftLeftImageParams);
        // Makes the left arrow image flush with the slider's left edge. x = 135 - (145.5 - 46.656)
        // / 2 = 85.578, so the centred image spans 135 to 181.7.
        pa1_1 = frameParams(player_xy - (leftleftrightleftlayout_w - mywidth1) / 2.0, nameview_player_xy1, leftleftrightleftlayout_w, leftleftrightlayout_h);
        leftLeftLayout.setLayoutParams(pa1_1);

        leftRightImageParams = relativeParams(0, 0, mywidth1, myheight1);
        leftRightImageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        leftRightImage.setLayoutParams(leftRightImageParams);
        // Mirrors that against the slider's right edge at 675. x = 540 + 135 - 72.75 - 23.328 =
        // 578.92, so the image spans 628.3 to 675.
        pa1_1 = frameParams(sliderSize + player_xy - leftleftrightleftlayout_w / 2.0 - mywidth1 / 2.0, nameview_player_xy1, leftleftrightleftlayout_w, leftleftrightlayout_h);
        leftRightLayout.setLayoutParams(pa1_1);

        pa1 = relativeParams(0, 0, leftbg_wid, left_bt_headin_imgwid);
        pa1.addRule(RelativeLayout.CENTER_IN_PARENT);
        leftDownImage.setLayoutParams(pa1);
        pa1_1 = frameParams(lefttop_x, leftdownlayout_down_y, leftleftrightleftlayout_w, leftleftrightlayout_h);
        leftDownLayout.setLayoutParams(pa1_1);

        // rightlayout_width serves as the left margin of the right-side up and down panels: 1920 -
        // (270 + 135 + 72.75) = 1442.25. That puts their centre at 1515, the centre of the right
        // slider.
        double rightlayout_width = screenWidth - (sliderSize / 2.0F + player_xy + leftleftrightleftlayout_w / 2.0);

        pa1 = relativeParams(0, 0, leftbg_wid, left_bt_headin_imgwid);
        pa1.addRule(RelativeLayout.CENTER_IN_PARENT);
        turnUpRightImage.setLayoutParams(pa1);
        pa1_1 = frameParams(rightlayout_width, uplayout_height, leftleftrightleftlayout_w, leftleftrightlayout_h);
        turnUpRightLayout.setLayoutParams(pa1_1);

        turnLeftImageParams = relativeParams(0, 0, mywidth1, myheight1);
        turnLeftImageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        turnLeftRightImage.setLayoutParams(turnLeftImageParams);
        // The right pad's left and right panels follow the left pad's rule, against the right
        // slider's edges at 1245 and 1785.
        pa1_1 = frameParams(screenWidth - player_xy - sliderSize - (leftleftrightleftlayout_w - mywidth1) / 2.0, nameview_player_xy1, leftleftrightleftlayout_w, leftleftrightlayout_h);
        turnLeftRightLayout.setLayoutParams(pa1_1);

        pa1 = relativeParams(0, 0, mywidth1, myheight1);
        pa1.addRule(RelativeLayout.CENTER_IN_PARENT);
        turnRightRightImage.setLayoutParams(pa1);
        pa1_1 = frameParams(screenWidth - player_xy - leftleftrightleftlayout_w / 2.0 - mywidth1 / 2.0, nameview_player_xy1, leftleftrightleftlayout_w, leftleftrightlayout_h);
        turnRightRightLayout.setLayoutParams(pa1_1);

        pa1 = relativeParams(0, 0, leftbg_wid, left_bt_headin_imgwid);
        pa1.addRule(RelativeLayout.CENTER_IN_PARENT);
        turnDownRightImage.setLayoutParams(pa1);
        pa1_1 = frameParams(rightlayout_width, leftdownlayout_down_y, leftleftrightleftlayout_w, leftleftrightlayout_h);
        turnDownRightLayout.setLayoutParams(pa1_1);

        // Mirrors the left slider: x = 1920 - 135 - 540 = 1245, with the same top and size.
        pa1_1 = frameParams(screenWidth - player_xy - sliderSize, player_xy1, sliderSize, sliderSize);
        rightSlider.setLayoutParams(pa1_1);

        double turnupr_top_x1 = screenWidth - player_xy - sliderSize;
        FrameLayout.LayoutParams rightUpLabelParams = frameParams((sliderSize - screenHeight * 7 / 100) / 2.0F + turnupr_top_x1, layout_top_m1, -2, -2);
        rightUpLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (screenHeight * 0.035));
        rightUpLabel.setGravity(Gravity.CENTER);
        rightUpLabel.setLayoutParams(rightUpLabelParams);
        // The right side label sits 2.5 font sizes to the left of the right slider: 1245 - 94.5 =
        // 1150.5.
        FrameLayout.LayoutParams rightSideLabelParams = frameParams(screenWidth - player_xy - sliderSize - screenHeight * 0.035 * 2.5, (int) (player_xy1 + (sliderSize - screenHeight * 7 / 200) / 2.0F), -2, -2);
        rightSideLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (screenHeight * 0.035));
        rightSideLabel.setGravity(Gravity.CENTER);
        rightSideLabel.setLayoutParams(rightSideLabelParams);
    }

    /**
     * Called only from onCreate, after gravityOn and setHeightOn have been cleared. From there,
     * only the branches without tilt and with set-height off run. Remote mode hides the flight
     * views; otherwise all main views are shown and every arrow panel is hidden.
     */
    private void setupMode1() {
        initSliders();
        resetSlidersMode1();
        setHeightButton.setVisibility(View.VISIBLE);
        // The set-height click listener is attached in this method and not in setupMode2.
        setHeightButton.setOnClickListener(new SetHeightClickListener());

        // In remote mode, hideMainViews hides the flight views and buttons, and then back, wifi
        // and files are shown again. hideButton stays GONE, so there is no button here to bring
        // the rest back.
        if (remoteMode) {
            hideButton.setVisibility(View.GONE);
            hideMainViews();
            hideSideControls();
            backButton.setVisibility(View.VISIBLE);
            wifiIcon.setVisibility(View.VISIBLE);
            filesButton.setVisibility(View.VISIBLE);
            hideButton.setImageResource(R.drawable.hide_press);
            if (gravityOn) gravityBackground.setVisibility(View.GONE);
        } else {
            hideButton.setVisibility(View.GONE);
            showMainViews();
            if (selectMode == 2) {
                if (gravityOn) {
                    if(setHeightOn) showLeftControls(); else hideSideControls();
                    hideSliderPair();
                    gravityBackground.setVisibility(View.VISIBLE);
                } else {
                    if(setHeightOn) showAllControls(); else hideSideControls();
                }
            } else {
                if (gravityOn) {
                    if(setHeightOn) showRightControls(); else hideSideControls();
                    hideSliderPair();
                    gravityBackground.setVisibility(View.VISIBLE);
                } else {
                    if(setHeightOn) showAllControls(); else hideSideControls();
                }
            }
        }
    }

    /**
     * The reset leaves throttle at 64, so set-height and turn-up respond from the start. stop gets
     * a long-press listener and no click listener, and this mode shows the hide button.
     */
    private void setupMode2() {
        initSliders();
        resetSlidersMode2();
        if (!gravityOn)
            showAllControls();
        stopButton.setVisibility(View.VISIBLE);
        stopButton.setOnLongClickListener(new LongPressTakeOffListener());
        takeOffView.setVisibility(View.VISIBLE);
        hideButton.setVisibility(View.VISIBLE);
    }

    /**
     * Each of the eight arrow panels gets its own listener class. Each one writes one AirSld
     * channel on press and returns it to 64 on release, and selectMode at touch time decides which
     * channel.
     */
    private void setupListeners() {
        gravityButton.setOnClickListener(new GravityToggleListener());
        hideButton.setOnClickListener(new HideClickListener());
        modeButton.setOnClickListener(new ModeClickListener());
        d3Button.setOnClickListener(new CameraViewToggleListener());
        leftUpLayout.setOnTouchListener(new LeftUpTouchListener());
        leftDownLayout.setOnTouchListener(new LeftDownTouchListener());
        leftLeftLayout.setOnTouchListener(new LeftLeftTouchListener());
        leftRightLayout.setOnTouchListener(new LeftRightTouchListener());
        turnUpRightLayout.setOnTouchListener(new TurnUpTouchListener());
        turnDownRightLayout.setOnTouchListener(new TurnDownTouchListener());
        turnLeftRightLayout.setOnTouchListener(new TurnLeftTouchListener());
        turnRightRightLayout.setOnTouchListener(new TurnRightTouchListener());
    }

    /**
     * setupListeners does not attach this method. It dispatches by view id for take_photo, record,
     * back and files and does nothing for any other view. Photo and record act only while
     * CameraManage.playing is true; otherwise they show a toast.
     */
    public void onClick(View paramView) {
        System.out.println("view.getId(): " + paramView.getId());
        switch (paramView.getId()) {
            case R.id.take_photo:
                if(!CameraManage.playing) {
                    // The toast field keeps the last toast. Cancelling it before showing a new one
                    // makes repeated taps replace the message instead of queueing behind it.
                    if(toast == null) {
                        toast = Toast.makeText(NewStartActivity.this, "The camera is not connected", Toast.LENGTH_SHORT);
                        toast.show();
                    } else {
                        toast.cancel();
                        toast = Toast.makeText(NewStartActivity.this, "The camera is not connected", Toast.LENGTH_SHORT);
                        toast.show();
                    }
                } else {
                    // The success toast appears as soon as the snapshot is requested. This code
                    // does not wait for the file to be written.
                    camera.requestSnapshot();
                    if(toast == null) {
                        toast = Toast.makeText(NewStartActivity.this, "Save successfully ...", Toast.LENGTH_SHORT);
                        toast.show();
                    } else {
                        toast.cancel();
                        toast = Toast.makeText(NewStartActivity.this, "Save successfully ...", Toast.LENGTH_SHORT);
                        toast.show();
                    }
                }
                break;

            case R.id.record:
                if(!CameraManage.playing) {
                    if(toast == null) {
                        toast = Toast.makeText(NewStartActivity.this, "The camera is not connected", Toast.LENGTH_SHORT);
                        toast.show();
                    } else {
                        toast.cancel();
                        toast = Toast.makeText(NewStartActivity.this, "The camera is not connected", Toast.LENGTH_SHORT);
                        toast.show();
                    }
                } else {
                    // This branch starts no timer and changes no button image. onRecordChange is
                    // the callback that passes 6 or 7 on to uiHandler.
                    if(!camera.isRecording()) {
                        camera.startRecording();
                    } else {
                        camera.stopRecording();
                    }
                }
                break;

            case R.id.back:
                // finish leads to onPause and onDestroy. Those stop any recording, cancel the
                // control timer under the mode rules, and stop playback.
                finish();
                break;

            case R.id.files:
                Intent intent2 = new Intent(NewStartActivity.this, FilesActivity.class);
                startActivity(intent2);
                break;

            default:
                break;
        }
    }

    /**
     * Also dispatched by view id and not attached in setupListeners. speed and head flip their bit
     * with XOR, turn-up sets and clears its bit with OR and AND, and resettune flips bit 0x8 of
     * byte 11.
     */
    public void onClickFunc(View paramView) {
        switch (paramView.getId()) {
            case R.id.speed2:
                if (!highSpeed) {
                    highSpeed = true;
                    // XOR with 0x4 flips only that bit. From 0x00 the byte becomes 0x04, and a
                    // second tap returns it to 0x00, so the bit tracks highSpeed as long as both
                    // started equal.
                    commandBuffer[10] = (byte) (commandBuffer[10] ^ 0x4);
                    speedButton.setImageResource(R.drawable.highspeed);
                }
                else {
                    highSpeed = false;
                    commandBuffer[10] = (byte) (commandBuffer[10] ^ 0x4);
                    speedButton.setImageResource(R.drawable.lowspeed);
                }
                break;

            case R.id.turnup:
                // Turn-up acts only while AirSld.throttle is above 0. resetSlidersMode1 leaves
                // it at 0, so in throw mode 1 the button is inert until throttle rises.
                // resetSlidersMode2 starts it at 64.
                if (AirSld.throttle > 0) {
                    if (!turnUpActive) {
                        // OR sets bit 0x8 whatever its state was. The AND with 0xF7 in the other
                        // branch clears only that bit; for example, 0x0D becomes 0x05.
                        commandBuffer[10] = (byte) (commandBuffer[10] | 0x8);
                        turnUpButton.setImageResource(R.drawable.turnup_press);
                        // startTurnUpTimer builds a new Timer, and its TurnUpTimeoutTask runs
                        // once, 3000 ms later, on that Timer's thread.
                        startTurnUpTimer();
                        turnUpActive = true;
                    } else {
                        cancelTurnUpTimer();
                        commandBuffer[10] = (byte) (commandBuffer[10] & 0xF7);
                        turnUpActive = false;
                        turnUpButton.setImageResource(R.drawable.turnup_off);
                    }
                }
                break;

            case R.id.resettune:
                // The button is disabled and shows its pressed image from here on. Nothing in this
                // method enables it again. The ResetTuneRunnable built from this activity runs on
                // this thread's looper 3000 ms later.
                resetTuneButton.setEnabled(false);
                resetTuneButton.setImageResource(R.drawable.resettune_press);
                // Each of the three commits writes synchronously. The three loadValues calls run
                // after all three trims are zero.
                defaultPrefs.edit().putInt("elev", 0).commit();
                defaultPrefs.edit().putInt("rudd", 0).commit();
                defaultPrefs.edit().putInt("aile", 0).commit();
                verticalTrimBar.loadValues();
                leftTrimBar.loadValues();
                rightTrimBar.loadValues();
                // Bit 0x8 of byte 11 is flipped, not set, so its state after a tap depends on its
                // state before. Starting from the 0x20 that onCreate leaves, byte 11 becomes 0x28.
                commandBuffer[11] = (byte) (commandBuffer[11] ^ 0x8);
                ResetTuneRunnable resetTuneTask = new ResetTuneRunnable(this);
                new Handler().postDelayed(resetTuneTask, 3000L);
                break;

            case R.id.head:
                if (!headlessOn) {
                    headlessOn = true;
                    // LongPressTakeOffListener clears this same bit with AND and sets headlessOn
                    // to false in the same step, so this XOR stays in step with the flag after a
                    // stop.
                    commandBuffer[10] = (byte) (commandBuffer[10] ^ 0x2);
                    headButton.setImageResource(R.drawable.head_press);
                } else {
                    headlessOn = false;
                    commandBuffer[10] = (byte) (commandBuffer[10] ^ 0x2);
                    headButton.setImageResource(R.drawable.head_off);
                }
                break;

            default:
                break;
        }

    }

    /**
     * Only status 1 maps to message 1. Every other value, including 0 and negative values, sends
     * 2.
     */
    @Override
    public void onStatusChange(int status) {
        System.out.println("--------on_connect--------: , status: " + status);
        switch (status) {
            case 1:
                uiHandler.sendEmptyMessage(1);
                break;
            default:
                uiHandler.sendEmptyMessage(2);
                break;
        }
    }

    /**
     * Any status of 1 or more sends message 6; 0 and below send 7.
     */
    @Override
    public void onRecordChange(int status) {
        if(status >= 1) {
            uiHandler.sendEmptyMessage(6);
        } else {
            uiHandler.sendEmptyMessage(7);
        }
    }

    /**
     * Bytes 10 and 11 keep the bits that the flags set, so a restart sends the state shown. A
     * running timer is cancelled first. ControlPacketTask then runs at once and every 70 ms after,
     * about 14 packets a second. The Timer is stored in the static controlTimer, which onPause and
     * onDestroy cancel.
     */
    public void startSendTimer() {
        if (controlTimer != null)
            controlTimer.cancel();
        controlTimer = new Timer();
        // Timer.schedule with a period uses fixed delay. If one run is late, later runs shift with
        // it instead of catching up. The task runs on the Timer's own thread, not the main thread.
        controlTimer.schedule(new ControlPacketTask(this), 0L, 70L);
    }

    /**
     * Does nothing unless CameraManage.playing is true. Based on camera.isSecondaryEnabled(), it
     * switches between one full-width preview and two half-width previews side by side.
     */
    class CameraViewToggleListener implements View.OnClickListener {

        @Override
        public void onClick(View arg0) {
            if(!CameraManage.playing) {
                return;
            }
            if(!camera.isSecondaryEnabled()) {
                // Going to two previews, the secondary stream is enabled before the surfaces are
                // passed in. Going back to one, the surfaces are passed first and the secondary
                // stream is disabled last.
                camera.setSecondaryEnabled(true);
                // The width is written into the existing LayoutParams: 960 on a 1920-wide screen,
                // which matches rightSurface's left margin.
                mainSurface.getLayoutParams().width = screenWidth / 2;
                camera.setSurfaces(mainSurface, rightSurface);
                rightSurface.setVisibility(View.VISIBLE);
                d3Button.setImageResource(R.drawable.d3_press);
            } else {
                mainSurface.getLayoutParams().width = screenWidth;
                camera.setSurfaces(mainSurface, rightSurface);
                rightSurface.setVisibility(View.GONE);
                camera.setSecondaryEnabled(false);
                d3Button.setImageResource(R.drawable.d3_off);
            }
        }

    }

    /**
     * The preview surface is given to the camera here and set back to null in onPause. The send
     * timer starts in throw mode 2 only when MyApplication.newipbool is true, and in throw mode 1
     * only when remoteMode is false. Any other throw mode starts no timer here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        camera.setPrimarySurface(mainSurface);
        if (MainActivity.throwSelectMode == 2) {
            if (MyApplication.newipbool)
                startSendTimer();
        } else if (MainActivity.throwSelectMode == 1) {
            if (!remoteMode)
                startSendTimer();
        }
    }

    /**
     * Reconfigures both sliders' modes, the four labels, the mode button image and the trim-bar
     * channels from the stored layout. The mode button shows the other layout's image, so
     * selectMode 1 shows mode2. The vertical bar stays on channel 1, while the two horizontal bars
     * swap channels 2 and 3.
     */
    private void initSliders() {
        System.out.println("******************滑块初始化****************");
        selectMode = testPrefs.getInt("values", 2);
        if (selectMode == 1) {
            leftSlider.mode = 1;
            rightSlider.mode = 2;
            leftUpLabel.setText(R.string.fb);
            leftSideLabel.setText(R.string.lr);
            rightUpLabel.setText(R.string.throttle);
            rightSideLabel.setText(R.string.lrside);
            modeButton.setBackgroundResource(R.drawable.mode2);
            verticalTrimBar.channel = 1;
            leftTrimBar.channel = 2;
            rightTrimBar.channel = 3;
            // All three channels are assigned before any loadValues call runs.
            verticalTrimBar.loadValues();
            leftTrimBar.loadValues();
            rightTrimBar.loadValues();
        }
        if (selectMode == 2) {
            leftSlider.mode = 2;
            rightSlider.mode = 1;
            leftUpLabel.setText(R.string.throttle);
            leftSideLabel.setText(R.string.lrside);
            rightUpLabel.setText(R.string.fb);
            rightSideLabel.setText(R.string.lr);
            modeButton.setBackgroundResource(R.drawable.mode1);
            verticalTrimBar.channel = 1;
            leftTrimBar.channel = 3;
            rightTrimBar.channel = 2;
            verticalTrimBar.loadValues();
            leftTrimBar.loadValues();
            rightTrimBar.loadValues();
        }
    }

    /**
     * Mode 1 centres both thumbs, then drops any mode-2 slider's thumb to the bottom. With
     * sliderSize 540 and a 100 px thumb that is thumbY 440 instead of 220. Throttle starts at 0,
     * the other three values at 64. Both sliders use leftSlider.thumbSize.
     */
    private void resetSlidersMode1() {
        AirSld.elevator = 64;
        AirSld.rudder = 64;
        AirSld.throttle = 0;
        AirSld.aileron = 64;
        leftSlider.thumbY = (sliderSize - leftSlider.thumbSize) / 2;
        leftSlider.thumbX = (sliderSize - leftSlider.thumbSize) / 2;
        leftSlider.postInvalidate();
        rightSlider.thumbY = (sliderSize - leftSlider.thumbSize) / 2;
        rightSlider.thumbX = (sliderSize - leftSlider.thumbSize) / 2;
        rightSlider.postInvalidate();
        if (leftSlider.mode == 2) {
            leftSlider.thumbY = sliderSize - leftSlider.thumbSize;
            leftSlider.thumbX = (sliderSize - leftSlider.thumbSize) / 2;
            leftSlider.postInvalidate();
        }
        if (rightSlider.mode == 2) {
            rightSlider.thumbY = sliderSize - leftSlider.thumbSize;
            rightSlider.thumbX = (sliderSize - leftSlider.thumbSize) / 2;
            rightSlider.postInvalidate();
        }
    }

    /**
     * Everything is centred and all four values start at 64. That includes throttle, so turn-up
     * and set-height respond from the start.
     */
    private void resetSlidersMode2() {
        AirSld.elevator = 64;
        AirSld.rudder = 64;
        AirSld.throttle = 64;
        AirSld.aileron = 64;
        leftSlider.thumbY = (sliderSize - leftSlider.thumbSize) / 2;
        leftSlider.thumbX = (sliderSize - leftSlider.thumbSize) / 2;
        leftSlider.postInvalidate();
        rightSlider.thumbY = (sliderSize - leftSlider.thumbSize) / 2;
        rightSlider.thumbX = (sliderSize - leftSlider.thumbSize) / 2;
        rightSlider.postInvalidate();
        // These blocks assign the same centred values that were just set above, so in this mode
        // the throttle slider stays centred like the other one.
        if (leftSlider.mode == 2) {
            leftSlider.thumbY = (sliderSize - leftSlider.thumbSize) / 2;
            leftSlider.thumbX = (sliderSize - leftSlider.thumbSize) / 2;
            leftSlider.postInvalidate();
        }
        if (rightSlider.mode == 2) {
            rightSlider.thumbY = (sliderSize - leftSlider.thumbSize) / 2;
            rightSlider.thumbX = (sliderSize - leftSlider.thumbSize) / 2;
            rightSlider.postInvalidate();
        }
    }

    /**
     * Used after initSliders has swapped the layout in throw mode 1. The slider that has just
     * become the throttle slider copies the other slider's thumbY, which held the throttle
     * position before the swap, and only then is the other slider centred. With thumbSize 80, a
     * right thumb at 460 moves to the left slider, and the right thumb goes back to 230. The
     * AirSld values are not touched.
     */
    private void recenterSlidersAfterSwap() {
        if (leftSlider.mode == 2) {
            leftSlider.thumbY = rightSlider.thumbY;
            leftSlider.thumbX = (sliderSize - leftSlider.thumbSize) / 2;
            leftSlider.postInvalidate();
        }
        if (rightSlider.mode == 2) {
            rightSlider.thumbY = leftSlider.thumbY;
            rightSlider.thumbX = (sliderSize - leftSlider.thumbSize) / 2;
            rightSlider.postInvalidate();
        }
        if (rightSlider.mode == 1) {
            rightSlider.thumbY = (sliderSize - leftSlider.thumbSize) / 2;
            rightSlider.thumbX = (sliderSize - leftSlider.thumbSize) / 2;
            rightSlider.postInvalidate();
        }
        if (leftSlider.mode == 1) {
            leftSlider.thumbY = (sliderSize - leftSlider.thumbSize) / 2;
            leftSlider.thumbX = (sliderSize - leftSlider.thumbSize) / 2;
            leftSlider.postInvalidate();
        }
    }

    /**
     * Used in throw mode 2, and only the first matching branch runs. For left 2 and right 1, only
     * the left slider is centred; for left 1 and right 2, only the right. The last two branches
     * run only if neither slider is in mode 2. With sliderSize 540 and thumbSize 80, the centre is
     * 230.
     */
    private void recenterSlidersOnSwap() {
        if (leftSlider.mode == 2) {
            leftSlider.thumbY = (sliderSize - rightSlider.thumbSize) / 2;
            leftSlider.thumbX = (sliderSize - leftSlider.thumbSize) / 2;
            leftSlider.postInvalidate();
        } else if (rightSlider.mode == 2) {
            rightSlider.thumbY = (sliderSize - leftSlider.thumbSize) / 2;
            rightSlider.thumbX = (sliderSize - leftSlider.thumbSize) / 2;
            rightSlider.postInvalidate();
        } else if (rightSlider.mode == 1) {
            rightSlider.thumbY = (sliderSize - leftSlider.thumbSize) / 2;
            rightSlider.thumbX = (sliderSize - leftSlider.thumbSize) / 2;
            rightSlider.postInvalidate();
        } else if (leftSlider.mode == 1) {
            leftSlider.thumbY = (sliderSize - leftSlider.thumbSize) / 2;
            leftSlider.thumbX = (sliderSize - leftSlider.thumbSize) / 2;
            leftSlider.postInvalidate();
        }
    }

    /**
     * Each call replaces turnUpTimer, so only the newest timer can be cancelled through the field.
     * The 3000 ms task runs once.
     */
    public static void startTurnUpTimer() {
        turnUpTimer = new Timer();
        turnUpTimer.schedule(new TurnUpTimeoutTask(), 3000L);
    }

    /**
     * turnUpTimer is null until the first startTurnUpTimer, and turnUpActive becomes true only after
     * that call. The guard therefore keeps cancel from running on a null field.
     */
    public static void cancelTurnUpTimer() {
        if (turnUpActive)
            turnUpTimer.cancel();
    }

    /**
     * The counters and names are reset before the timer exists, so the first RecordTimerTask run,
     * one second later, starts from 0 minutes and 0 seconds. After that it runs every second on
     * the Timer thread until stopRecordTimer.
     */
    final void startRecordTimer() {
        recordSecond = 0;
        recordMinute = 0;
        recordPath = null;
        recordName = null;
        recordTimer = new Timer();
        recordTimer.schedule(new RecordTimerTask(this), 1000L, 1000L);
    }

    /**
     * Must follow startRecordTimer, because recordTimer is null until the first start. A cancelled
     * Timer cannot be reused, so each start builds a new one.
     */
    final void stopRecordTimer() {
        recordTimer.cancel();
    }

    /**
     * Hides the slider that carries the forward/back and left/right labels, which is the half the
     * tilt panel covers. That is the right slider in selectMode 2 and the left one in selectMode
     * 1; any other selectMode hides nothing.
     */
    public void hideSliderPair() {
        if (selectMode == 2) {
            rightSlider.setVisibility(View.GONE);
            rightUpLabel.setVisibility(View.GONE);
            rightSideLabel.setVisibility(View.GONE);
        } else if (selectMode == 1) {
            leftSlider.setVisibility(View.GONE);
            leftUpLabel.setVisibility(View.GONE);
            leftSideLabel.setVisibility(View.GONE);
        }
    }

    // While turn-up is on, a stick movement cancels its timer and posts a reset after 200 ms, once
    public void scheduleTurnUpReset() {
        if (turnUpActive) {
            // The runnable is built on every call but posted only when no reset is pending.
            // turnUpHoldFlag is set before the cancel and post, so a second stick press before
            // the reset runs does nothing.
            TurnUpResetRunnable resetTask = new TurnUpResetRunnable(this);
            if (!turnUpHoldFlag) {
                turnUpHoldFlag = true;
                cancelTurnUpTimer();
                // new Handler() binds to the looper of the calling thread. The arrow touch
                // listeners call this on the main thread, so the reset runs there.
                new Handler().postDelayed(resetTask, 200L);
            }
        }
    }

    /**
     * Hides the eight arrow images and their eight touch panels. A GONE panel receives no touches,
     * so no arrow can move a channel until one of the show methods runs.
     */
    public void hideSideControls() {

        leftUpImage.setVisibility(View.GONE);
        leftDownImage.setVisibility(View.GONE);
        leftLeftImage.setVisibility(View.GONE);
        leftRightImage.setVisibility(View.GONE);
        turnUpRightImage.setVisibility(View.GONE);
        turnDownRightImage.setVisibility(View.GONE);
        turnLeftRightImage.setVisibility(View.GONE);
        turnRightRightImage.setVisibility(View.GONE);
        leftUpLayout.setVisibility(View.GONE);
        leftDownLayout.setVisibility(View.GONE);
        leftLeftLayout.setVisibility(View.GONE);
        leftRightLayout.setVisibility(View.GONE);
        turnUpRightLayout.setVisibility(View.GONE);
        turnDownRightLayout.setVisibility(View.GONE);
        turnLeftRightLayout.setVisibility(View.GONE);
        turnRightRightLayout.setVisibility(View.GONE);
    }

    /**
     * Shows every arrow image and panel on both pads. Callers that have tilt on narrow this to one
     * side afterwards.
     */
    public void showAllControls() {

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
     * Keeps the left pad and hides the right one. It is used when the tilt panel covers the right
     * half, which is selectMode 2.
     */
    public void showLeftControls() {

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
     * Keeps the right pad and hides the left one, matching a tilt panel on the left half in
     * selectMode 1.
     */
    public void showRightControls() {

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
     * Does not change hideButton, whose visibility only the setup methods set. The take-off strip
     * and stop belong to throw mode 2; every other mode shows set-height instead.
     */
    public void showMainViews() {

        leftSlider.setVisibility(View.VISIBLE);
        rightSlider.setVisibility(View.VISIBLE);
        leftSideLabel.setVisibility(View.VISIBLE);
        leftUpLabel.setVisibility(View.VISIBLE);
        rightSideLabel.setVisibility(View.VISIBLE);
        rightUpLabel.setVisibility(View.VISIBLE);
        verticalTrimBar.setVisibility(View.VISIBLE);
        leftTrimBar.setVisibility(View.VISIBLE);
        rightTrimBar.setVisibility(View.VISIBLE);
        speedButton.setVisibility(View.VISIBLE);
        gravityButton.setVisibility(View.VISIBLE);
        filesButton.setVisibility(View.VISIBLE);
        wifiIcon.setVisibility(View.VISIBLE);
        backButton.setVisibility(View.VISIBLE);
        resetTuneButton.setVisibility(View.VISIBLE);

        modeButton.setVisibility(View.VISIBLE);

        headButton.setVisibility(View.VISIBLE);
        turnUpButton.setVisibility(View.VISIBLE);
        if (MainActivity.throwSelectMode == 2) {
            takeOffView.setVisibility(View.VISIBLE);
            stopButton.setVisibility(View.VISIBLE);
        } else {
            setHeightButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Leaves hideButton, the preview surfaces and the arrow panels as they are. Callers hide the
     * panels with hideSideControls, and a still-visible hideButton can bring the views back.
     */
    public void hideMainViews() {

        leftSlider.setVisibility(View.GONE);
        rightSlider.setVisibility(View.GONE);
        leftSideLabel.setVisibility(View.GONE);
        leftUpLabel.setVisibility(View.GONE);
        rightSideLabel.setVisibility(View.GONE);
        rightUpLabel.setVisibility(View.GONE);
        verticalTrimBar.setVisibility(View.GONE);
        leftTrimBar.setVisibility(View.GONE);
        rightTrimBar.setVisibility(View.GONE);
        speedButton.setVisibility(View.GONE);

        gravityButton.setVisibility(View.GONE);
        filesButton.setVisibility(View.GONE);
        wifiIcon.setVisibility(View.GONE);
        backButton.setVisibility(View.GONE);
        resetTuneButton.setVisibility(View.GONE);
        stopButton.setVisibility(View.GONE);
        modeButton.setVisibility(View.GONE);
        headButton.setVisibility(View.GONE);
        turnUpButton.setVisibility(View.GONE);
        if (MainActivity.throwSelectMode != 2) {

            stopButton.setVisibility(View.GONE);
        }
        if (MainActivity.throwSelectMode == 2) {
            takeOffView.setVisibility(View.GONE);
            stopButton.setVisibility(View.GONE);
        } else
            setHeightButton.setVisibility(View.GONE);
    }

    /**
     * Returns the preview surface and stops any running recording. A running tilt controller is
     * stopped and gravityOn is cleared, so after a resume, tilt has to be switched on again. The
     * control timer is cancelled in throw mode 2 whenever it exists, and in throw mode 1 only when
     * remoteMode is false.
     */
    @Override
    protected void onPause() {
        super.onPause();
        camera.setPrimarySurface(null);
        if (camera.isRecording()) {
            camera.stopRecording();
        }
        if (gravityOn) {
            tiltController.stop();
            gravityButton.setImageResource(R.drawable.gravity_off);
            gravityOn = false;
        }
        if (MainActivity.throwSelectMode == 2) {
            if (controlTimer != null)
                controlTimer.cancel();
        } else if (MainActivity.throwSelectMode == 1) {
            if (controlTimer != null) {
                if (!remoteMode)
                    controlTimer.cancel();
            }
        }
    }

    /**
     * The camera's listener and context are cleared before stopPlayback, and super.onDestroy runs
     * last. The control timer follows the same cancel rules as onPause.
     */
    @Override
    protected void onDestroy() {
        System.out.println("--------LiveActivity onDestroy--------");
        leftSlider.postRedraw();
        rightSlider.postRedraw();
        AirSld.sliderTimer.cancel();
        camera.setStatusListener(null);
        camera.setContext(null);

        if (MainActivity.throwSelectMode == 2) {
            if (controlTimer != null)
                controlTimer.cancel();
        } else if (MainActivity.throwSelectMode == 1) {
            if (controlTimer != null) {
                if (!remoteMode)
                    controlTimer.cancel();
            }
        }
        if(CameraManage.playing) {
            if(receiverRegistered)
            {
                unregisterReceiver(wifiReceiver);
                wifiIcon.setImageLevel(0);
            }
        }
        camera.stopPlayback();
        super.onDestroy();
    }

    class GravityToggleListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // A fresh controller is assigned on every click, after the one in use is stopped.
            // Nothing here starts it; tilt input begins only when GravityTouchListener sees a
            // press on the panel.
            if (gravityOn)
                tiltController.stop();
            tiltController = new TiltSensorController(NewStartActivity.this);
            if (!gravityOn) {
                gravityBackground.setVisibility(View.VISIBLE);
                // The panel is half the width and reaches down to the bottom button row: 960 by
                // (int) (1080 - 30 - 81) = 969.
                FrameLayout.LayoutParams lap2 = new FrameLayout.LayoutParams(screenWidth / 2, (int) (screenHeight - 30 - screenHeight * 0.12 / 1.6));
                if (MainActivity.throwSelectMode == 1) {
                    // In selectMode 2 the panel takes the right half, with a left margin of 960,
                    // over the hidden right slider. In selectMode 1 it takes the left half.
                    if (selectMode == 2) {
                        lap2.setMargins(screenWidth / 2, 0, 0, 0);
                        // As in setupMode1, the kept side's arrows are shown in throw mode 1 only
                        // while set-height is on.
                        if (setHeightOn) {
                            showLeftControls();
                            rightSlider.setVisibility(View.GONE);
                            rightUpLabel.setVisibility(View.GONE);
                            rightSideLabel.setVisibility(View.GONE);
                        } else {
                            hideSideControls();
                            rightSlider.setVisibility(View.GONE);
                            rightUpLabel.setVisibility(View.GONE);
                            rightSideLabel.setVisibility(View.GONE);
                        }
                    } else if (selectMode == 1) {
                        lap2.setMargins(0, 0, 0, 0);
                        if (setHeightOn) {
                            showRightControls();
                            leftSlider.setVisibility(View.GONE);
                            leftUpLabel.setVisibility(View.GONE);
                            leftSideLabel.setVisibility(View.GONE);
                        } else {
                            hideSideControls();
                            leftSlider.setVisibility(View.GONE);
                            leftUpLabel.setVisibility(View.GONE);
                            leftSideLabel.setVisibility(View.GONE);
                        }
                    }
                } else if (MainActivity.throwSelectMode == 2) {
                    // In throw mode 2 the kept side's arrows are shown whether set-height is on or
                    // off.
                    if (selectMode == 2) {
                        lap2.setMargins(screenWidth / 2, 0, 0, 0);
                        showLeftControls();
                    } else if (selectMode == 1) {
                        showRightControls();
                        lap2.setMargins(0, 0, 0, 0);
                    }
                    hideSliderPair();
                }
                gravityBackground.setLayoutParams(lap2);
                // Only languages 1 and 2 choose a panel image. Any other value keeps the
                // background the panel already has.
                if (MainActivity.language == 1) {
                    if (selectMode == 2) {
                        gravityBackground.setBackgroundResource(R.drawable.gravity_press_use);
                    } else {
                        gravityBackground.setBackgroundResource(R.drawable.gravity_press_use1);
                    }
                } else if (MainActivity.language == 2) {
                    if (selectMode == 2) {
                        gravityBackground.setBackgroundResource(R.drawable.gravity_press_use_en);
                    } else {
                        gravityBackground.setBackgroundResource(R.drawable.gravity_press_use_en1);
                    }
                }

                // setOnTouchListener replaces any earlier listener, so attaching a new one on each
                // switch-on leaves exactly one.
                gravityBackground.setOnTouchListener(new GravityTouchListener());
                gravityOn = true;
            } else {
                // Both sliders and their labels come back, whichever one was hidden. In throw mode
                // 1 the arrows return only with set-height on.
                gravityOn = false;
                if (MainActivity.throwSelectMode == 2) {
                    showAllControls();
                } else {
                    if (setHeightOn) {
                        showAllControls();
                    } else {
                        hideSideControls();
                    }
                }
                System.out.println("@@@@@@@@@@end gravity*********************");
                rightSlider.setVisibility(View.VISIBLE);
                rightUpLabel.setVisibility(View.VISIBLE);
                rightSideLabel.setVisibility(View.VISIBLE);
                leftSlider.setVisibility(View.VISIBLE);
                leftUpLabel.setVisibility(View.VISIBLE);
                leftSideLabel.setVisibility(View.VISIBLE);
                gravityBackground.setVisibility(View.GONE);
                gravityButton.setImageResource(R.drawable.gravity_off);
            }
        }

    }

    /**
     * Attached only by setupMode1, so this runs in throw mode 1.
     */
    class SetHeightClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // Set-height is ignored while throttle is 0, the value resetSlidersMode1 leaves.
            // Turning it on moves throttle to the center 64 and flips bit 0x1 of byte 10.
            if (AirSld.throttle > 0) {
                if (!setHeightOn) {
                    setHeightOn = true;
                    AirSld.throttle = 64;
                    // showAllControls runs first and is then narrowed to one side when tilt is on,
                    // so the side under the tilt panel stays hidden.
                    showAllControls();
                    commandBuffer[10] = (byte) (commandBuffer[10] ^ 0x1);
                    if (gravityOn) {
                        if (selectMode == 2) {
                            showLeftControls();
                        } else {
                            showRightControls();
                        }
                    }
                    setHeightButton.setImageResource(R.drawable.setheight_press);
                } else {
                    setHeightOn = false;
                    // Turning set-height off hides every arrow panel, even while tilt is on.
                    hideSideControls();
                    commandBuffer[10] = (byte) (commandBuffer[10] ^ 0x1);
                    setHeightButton.setImageResource(R.drawable.setheight_off);
                }
            }
        }

    }

    /**
     * setupMode1 sets hideButton to GONE and setupMode2 makes it VISIBLE. Hiding leaves the
     * control timer running.
     */
    class HideClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            hidden = !hidden;
            if (hidden) {
                hideMainViews();
                hideSideControls();
                // Bit 0x10 of byte 11 is flipped on both hide and show, so it follows hidden.
                commandBuffer[11] = (byte) (commandBuffer[11] ^ 0x10);
                hideButton.setImageResource(R.drawable.hide_press);
                if (gravityOn)
                    gravityBackground.setVisibility(View.GONE);
            } else {
                // startSendTimer cancels the running timer and starts a new one whose first run is
                // immediate. The flip of bit 0x10 comes two lines later.
                startSendTimer();
                showMainViews();
                commandBuffer[11] = (byte) (commandBuffer[11] ^ 0x10);
                hideButton.setImageResource(R.drawable.hide_off);
                // Only throw mode 2 restores the arrow and tilt views here. In any other mode only
                // showMainViews has run.
                if (MainActivity.throwSelectMode == 2) {
                    if (selectMode == 2) {
                        if (gravityOn) {
                            showLeftControls();
                            gravityBackground.setVisibility(View.VISIBLE);
                            hideSliderPair();
                        } else {
                            showAllControls();
                        }
                    } else {
                        if (gravityOn) {
                            showRightControls();
                            gravityBackground.setVisibility(View.VISIBLE);
                            hideSliderPair();
                        } else {
                            showAllControls();
                        }
                    }
                }
            }
        }

    }

    /**
     * Returning true consumes the long press, so no click follows. Both language branches make the
     * same commandBuffer changes; only the take-off background and the runnable posted after 2000
     * ms differ. Any language other than 1 takes the second branch.
     */
    class LongPressTakeOffListener implements View.OnLongClickListener {
        final NewStartActivity outer = NewStartActivity.this;

        @Override
        public boolean onLongClick(View arg0) {
            if (MainActivity.language == 1) {
                TakeOffView.isTakeOff = false;
                stopButton.setImageResource(R.drawable.stop_sel1);
                takeOffView.setBackgroundResource(R.drawable.take_off_bg);
                headButton.setImageResource(R.drawable.head_off);
                // AND with 0xEF, 0xDF and 0xFD clears bits 0x10, 0x20 and 0x2 of byte 10; for
                // example, 0x37 becomes 0x05. Clearing 0x2 together with headlessOn keeps the pair
                // equal for the XOR in onClickFunc.
                headlessOn = false;
                commandBuffer[10] = (byte) (commandBuffer[10] & 0xEF);
                commandBuffer[10] = (byte) (commandBuffer[10] & 0xDF);
                commandBuffer[11] = (byte) (commandBuffer[11] ^ 0x2);
                commandBuffer[10] = (byte) (commandBuffer[10] & 0xFD);
                StopIconRunnable stop = new StopIconRunnable(this);
                new Handler().postDelayed(stop, 2000L);
            } else {
                TakeOffView.isTakeOff = false;
                stopButton.setImageResource(R.drawable.stop_sel1);
                headlessOn = false;
                takeOffView.setBackgroundResource(R.drawable.take_off_enbg);
                headButton.setImageResource(R.drawable.head_off);
                commandBuffer[10] = (byte) (commandBuffer[10] & 0xEF);
                commandBuffer[10] = (byte) (commandBuffer[10] & 0xDF);
                commandBuffer[11] = (byte) (commandBuffer[11] ^ 0x2);
                commandBuffer[10] = (byte) (commandBuffer[10] & 0xFD);
                StopIconEnglishRunnable stop = new StopIconEnglishRunnable(this);
                new Handler().postDelayed(stop, 2000L);
            }

            return true;
        }

    }

    /**
     * Ignored while tilt is on. Throw mode 1 carries the throttle thumb across to the other
     * slider, while throw mode 2 centres it. The AirSld channel values are not changed by a swap.
     */
    class ModeClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            if (MainActivity.throwSelectMode == 1) {
                if (gravityOn)
                    return;
                if (selectMode == 1) {
                    // The opposite layout is committed before initSliders reads it back, so
                    // selectMode changes through the preference.
                    testPrefs.edit().putInt("values", 2).commit();
                    initSliders();
                    recenterSlidersAfterSwap();
                } else if (selectMode == 2) {
                    testPrefs.edit().putInt("values", 1).commit();
                    initSliders();
                    recenterSlidersAfterSwap();
                }
            } else if (MainActivity.throwSelectMode == 2) {
                if (gravityOn)
                    return;
                if (selectMode == 1) {
                    testPrefs.edit().putInt("values", 2).commit();
                    initSliders();
                    recenterSlidersOnSwap();
                } else if (selectMode == 2) {
                    testPrefs.edit().putInt("values", 1).commit();
                    initSliders();
                    recenterSlidersOnSwap();
                }
            }
        }

    }

    /**
     * In throw mode 2 this panel works in every case: it shows all arrows again unless tilt is on,
     * and makes both sliders unclickable. In throw mode 1 it works only with set-height on.
     * Otherwise a touch only gives input back to the sliders and makes all eight panels
     * unclickable.
     */
    class LeftDownTouchListener implements View.OnTouchListener {
        final NewStartActivity outer = NewStartActivity.this;

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            if (MainActivity.throwSelectMode == 2) {
                if (!gravityOn)
                    showAllControls();
                leftSlider.setFocusable(false);
                rightSlider.setFocusable(false);
                leftSlider.setClickable(false);
                rightSlider.setClickable(false);
                // Only ACTION_DOWN and ACTION_UP change anything. onTouch returns false, so later
                // events of the gesture, ACTION_UP included, reach this listener only if the
                // panel's own onTouchEvent consumes the DOWN, which a clickable view does.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        System.out.println("***************  1-32  selectmode==***************************" + selectMode);
                        if (selectMode == 1) {
                            // selectMode decides which AirSld field this arrow drives. In mode 1
                            // the left arrows move elevator and aileron and the right arrows
                            // move throttle and rudder; mode 2 swaps the pairs.
                            // scheduleTurnUpReset is called only when elevator or aileron
                            // moves.
                            AirSld.elevator = stickLow;
                            scheduleTurnUpReset();
                        } else if (selectMode == 2) {
                            AirSld.throttle = stickLow;
                        }
                        // A hold longer than 1000 ms lets the task run; a release before then
                        // cancels it. ACTION_UP uses the timer created by this DOWN.
                        leftDownTimer = new Timer();
                        leftDownTimer.schedule(new NewLeftDownHoldTask(this), 1000L);
                        break;
                    case MotionEvent.ACTION_UP:
                        System.out.println("*************action up left*********************");
                        leftDownTimer.cancel();
                        if (selectMode == 1) {
                            AirSld.elevator = stickCenter;
                        } else if (selectMode == 2) {
                            AirSld.throttle = stickCenter;
                        }
                        break;
                }
            } else if (MainActivity.throwSelectMode == 1) {
                // setClickable(true) runs before the switch, on this same event. The panel's
                // onTouchEvent then consumes the DOWN, and the matching UP is delivered.
                if (setHeightOn) {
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
                            leftDownTimer.schedule(new NewLeftDownHeightHoldTask(this), 1000L);
                            if (selectMode == 1) {
                                AirSld.elevator = stickLow;
                                scheduleTurnUpReset();
                            } else if (selectMode == 2) {
                                AirSld.throttle = stickLow;
                                System.out.println("StartActivity thro duanan");
                            }
                            break;

                        case MotionEvent.ACTION_UP:
                            leftDownTimer.cancel();
                            if (selectMode == 1) {
                                AirSld.elevator = stickCenter;
                            } else if (selectMode == 2) {
                                AirSld.throttle = stickCenter;
                            }
                            break;
                    }
                } else {
                    // A DOWN still reaches this listener on later touches. After set-height is
                    // switched on, the branch above makes the panels clickable again on the first
                    // touch.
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
     * Left arrow of the left pad, following the same pattern as LeftDownTouchListener. It sets
     * aileron (selectMode 1) or rudder (selectMode 2) to 18 and puts it back to 64 on release.
     */
    class LeftLeftTouchListener implements View.OnTouchListener {
        final NewStartActivity outer = NewStartActivity.this;

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            if (MainActivity.throwSelectMode == 2) {
                if (!gravityOn)
                    showAllControls();
                leftSlider.setFocusable(false);
                rightSlider.setFocusable(false);
                leftSlider.setClickable(false);
                rightSlider.setClickable(false);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        leftLeftTimer = new Timer();
                        leftLeftTimer.schedule(new NewLeftLeftHoldTask(this), 1000L);
                        if (selectMode == 1) {
                            AirSld.aileron = stickLow;
                            scheduleTurnUpReset();
                        } else if (selectMode == 2) {
                            AirSld.rudder = stickLow;
                        }
                        break;

                    case MotionEvent.ACTION_UP:
                        leftLeftTimer.cancel();
                        if (selectMode == 1) {
                            AirSld.aileron = stickCenter;
                        } else if (selectMode == 2) {
                            AirSld.rudder = stickCenter;
                        }
                        break;
                }
            } else if (MainActivity.throwSelectMode == 1) {
                if (setHeightOn) {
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
                            // Here scheduleTurnUpReset runs before the value is set, unlike the
                            // other arrows. It reads only turnUpActive and turnUpHoldFlag, so the
                            // order does not change the result.
                            if (selectMode == 1) {
                                scheduleTurnUpReset();
                            }
                            leftLeftTimer = new Timer();
                            leftLeftTimer.schedule(new NewLeftLeftHeightHoldTask(this), 1000L);
                            if (selectMode == 1) {
                                AirSld.aileron = stickLow;
                            } else if (selectMode == 2) {
                                AirSld.rudder = stickLow;
                            }
                            break;

                        case MotionEvent.ACTION_UP:
                            leftLeftTimer.cancel();
                            if (selectMode == 1) {
                                AirSld.aileron = stickCenter;
                            } else if (selectMode == 2) {
                                AirSld.rudder = stickCenter;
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
     * Right arrow of the left pad. It sets aileron (selectMode 1) or rudder (selectMode 2) to 110,
     * 46 above the centre.
     */
    class LeftRightTouchListener implements View.OnTouchListener {
        final NewStartActivity outer = NewStartActivity.this;

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            if (MainActivity.throwSelectMode == 2) {
                if (!gravityOn)
                    showAllControls();
                leftSlider.setFocusable(false);
                rightSlider.setFocusable(false);
                leftSlider.setClickable(false);
                rightSlider.setClickable(false);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        leftRightTimer = new Timer();
                        leftRightTimer.schedule(new NewLeftRightHoldTask(this), 1000L);
                        if (selectMode == 1) {
                            AirSld.aileron = stickHigh;
                            scheduleTurnUpReset();
                        } else if (selectMode == 2) {
                            AirSld.rudder = stickHigh;
                        }
                        break;

                    case MotionEvent.ACTION_UP:
                        leftRightTimer.cancel();
                        if (selectMode == 1) {
                            AirSld.aileron = stickCenter;
                        } else if (selectMode == 2) {
                            AirSld.rudder = stickCenter;
                        }
                        break;
                }

            } else if (MainActivity.throwSelectMode == 1) {
                if (setHeightOn) {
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
                            leftRightTimer.schedule(new NewLeftRightHeightHoldTask(this), 1000L);
                            if (selectMode == 1) {
                                AirSld.aileron = stickHigh;
                                scheduleTurnUpReset();
                            } else if (selectMode == 2) {
                                AirSld.rudder = stickHigh;
                            }
                            break;

                        case MotionEvent.ACTION_UP:
                            leftRightTimer.cancel();
                            if (selectMode == 1) {
                                AirSld.aileron = stickCenter;
                            } else if (selectMode == 2) {
                                AirSld.rudder = stickCenter;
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
     * Up arrow of the left pad. It sets elevator (selectMode 1) or throttle (selectMode 2) to 110.
     * In selectMode 2 a release sets throttle to 64, not to the 0 that resetSlidersMode1 starts
     * from.
     */
    class LeftUpTouchListener implements View.OnTouchListener {
        final NewStartActivity outer = NewStartActivity.this;

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            if (MainActivity.throwSelectMode == 2) {
                if (!gravityOn)
                    showAllControls();
                leftSlider.setFocusable(false);
                rightSlider.setFocusable(false);
                leftSlider.setClickable(false);
                rightSlider.setClickable(false);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        System.out.println("***************  1-96  selectmode==***************************" + selectMode);
                        // The timer is created before the channel is set and scheduled after it.
                        // The 1000 ms delay counts from the schedule call.
                        leftUpTimer = new Timer();
                        if (selectMode == 1) {
                            AirSld.elevator = stickHigh;
                            scheduleTurnUpReset();
                        } else if (selectMode == 2) {
                            AirSld.throttle = stickHigh;
                            System.out.println("***************  1-96  thro==***************************" + AirSld.throttle);
                        }
                        leftUpTimer.schedule(new NewLeftUpHoldTask(this), 1000L);
                        break;
                    case MotionEvent.ACTION_UP:
                        leftUpTimer.cancel();
                        if (selectMode == 1) {
                            AirSld.elevator = stickCenter;
                        } else if (selectMode == 2) {
                            AirSld.throttle = stickCenter;
                        }
                        break;
                }
            } else if (MainActivity.throwSelectMode == 1) {
                if (setHeightOn) {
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
                            leftUpTimer = new Timer();
                            leftUpTimer.schedule(new NewLeftUpHeightHoldTask(this), 1000L);
                            if (selectMode == 1) {
                                AirSld.elevator = stickHigh;
                                scheduleTurnUpReset();
                            } else if (selectMode == 2) {
                                AirSld.throttle = stickHigh;
                            }
                            break;

                        case MotionEvent.ACTION_UP:
                            leftUpTimer.cancel();
                            if (selectMode == 1) {
                                AirSld.elevator = stickCenter;
                            } else if (selectMode == 2) {
                                AirSld.throttle = stickCenter;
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
     * Down arrow of the right pad. It sets throttle (selectMode 1) or elevator (selectMode 2) to
     * 18, and the release sets it to 64.
     */
    class TurnDownTouchListener implements View.OnTouchListener {
        final NewStartActivity outer = NewStartActivity.this;

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            if (MainActivity.throwSelectMode == 2) {
                if (!gravityOn)
                    showAllControls();
                leftSlider.setFocusable(false);
                rightSlider.setFocusable(false);
                leftSlider.setClickable(false);
                rightSlider.setClickable(false);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        rightDownTimer = new Timer();
                        rightDownTimer.schedule(new NewTurnDownHoldTask(this), 1000L);
                        if (selectMode == 1) {
                            AirSld.throttle = stickLow;
                        } else if (selectMode == 2) {
                            AirSld.elevator = stickLow;
                            scheduleTurnUpReset();
                        }
                        break;

                    case MotionEvent.ACTION_UP:
                        rightDownTimer.cancel();
                        if (selectMode == 1) {
                            AirSld.throttle = stickCenter;
                        } else if (selectMode == 2) {
                            AirSld.elevator = stickCenter;
                        }
                        break;
                }
            } else if (MainActivity.throwSelectMode == 1) {
                if (setHeightOn) {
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
                            rightDownTimer = new Timer();
                            rightDownTimer.schedule(new NewTurnDownHeightHoldTask(this), 1000L);
                            if (selectMode == 1) {
                                AirSld.throttle = stickLow;
                            } else if (selectMode == 2) {
                                AirSld.elevator = stickLow;
                                scheduleTurnUpReset();
                            }
                            break;

                        case MotionEvent.ACTION_UP:
                            rightDownTimer.cancel();
                            if (selectMode == 1) {
                                AirSld.throttle = stickCenter;
                            } else if (selectMode == 2) {
                                AirSld.elevator = stickCenter;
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
     * Left arrow of the right pad. It sets rudder (selectMode 1) or aileron (selectMode 2) to 18;
     * scheduleTurnUpReset runs only for aileron.
     */
    class TurnLeftTouchListener implements View.OnTouchListener {
        final NewStartActivity outer = NewStartActivity.this;

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            if (MainActivity.throwSelectMode == 2) {
                if (!gravityOn)
                    showAllControls();
                leftSlider.setFocusable(false);
                rightSlider.setFocusable(false);
                leftSlider.setClickable(false);
                rightSlider.setClickable(false);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        rightLeftTimer = new Timer();
                        rightLeftTimer.schedule(new NewTurnLeftHoldTask(this), 1000L);
                        if (selectMode == 1) {
                            AirSld.rudder = stickLow;
                        } else if (selectMode == 2) {
                            AirSld.aileron = stickLow;
                            scheduleTurnUpReset();
                        }
                        break;

                    case MotionEvent.ACTION_UP:
                        rightLeftTimer.cancel();
                        if (selectMode == 1) {
                            AirSld.rudder = stickCenter;
                        } else if (selectMode == 2) {
                            AirSld.aileron = stickCenter;
                        }
                        break;
                }
            } else if (MainActivity.throwSelectMode == 1) {
                if (setHeightOn) {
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
                            rightLeftTimer = new Timer();
                            rightLeftTimer.schedule(new NewTurnLeftHeightHoldTask(this), 1000L);
                            if (selectMode == 1) {
                                AirSld.rudder = stickLow;
                            } else if (selectMode == 2) {
                                AirSld.aileron = stickLow;
                                scheduleTurnUpReset();
                            }
                            break;

                        case MotionEvent.ACTION_UP:
                            rightLeftTimer.cancel();
                            if (selectMode == 1) {
                                AirSld.rudder = stickCenter;
                            } else if (selectMode == 2) {
                                AirSld.aileron = stickCenter;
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
     * Right arrow of the right pad. It sets rudder (selectMode 1) or aileron (selectMode 2) to
     * 110, and the release sets it to 64.
     */
    class TurnRightTouchListener implements View.OnTouchListener {
        final NewStartActivity outer = NewStartActivity.this;

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            if (MainActivity.throwSelectMode == 2) {
                if (!gravityOn)
                    showAllControls();
                leftSlider.setFocusable(false);
                rightSlider.setFocusable(false);
                leftSlider.setClickable(false);
                rightSlider.setClickable(false);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        rightRightTimer = new Timer();
                        rightRightTimer.schedule(new NewTurnRightHoldTask(this), 1000L);
                        if (selectMode == 1) {
                            AirSld.rudder = stickHigh;
                        } else if (selectMode == 2) {
                            AirSld.aileron = stickHigh;
                            scheduleTurnUpReset();
                        }
                        break;

                    case MotionEvent.ACTION_UP:
                        rightRightTimer.cancel();
                        if (selectMode == 1) {
                            AirSld.rudder = stickCenter;
                        } else if (selectMode == 2) {
                            AirSld.aileron = stickCenter;
                        }
                        break;
                }
            } else if (MainActivity.throwSelectMode == 1) {
                if (setHeightOn) {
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
                            rightRightTimer = new Timer();
                            rightRightTimer.schedule(new NewTurnRightHeightHoldTask(this), 1000L);
                            if (selectMode == 1) {
                                AirSld.rudder = stickHigh;
                            } else if (selectMode == 2) {
                                AirSld.aileron = stickHigh;
                                scheduleTurnUpReset();
                            }
                            break;

                        case MotionEvent.ACTION_UP:
                            rightRightTimer.cancel();
                            if (selectMode == 1) {
                                AirSld.rudder = stickCenter;
                            } else if (selectMode == 2) {
                                AirSld.aileron = stickCenter;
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
     * Up arrow of the right pad. It sets throttle (selectMode 1) or elevator (selectMode 2) to
     * 110. In throw mode 2, unlike the other seven panels, it neither shows the arrows again nor
     * changes the sliders' clickable or focusable state.
     */
    class TurnUpTouchListener implements View.OnTouchListener {
        final NewStartActivity outer = NewStartActivity.this;

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            if (MainActivity.throwSelectMode == 2) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        rightUpTimer = new Timer();
                        rightUpTimer.schedule(new NewTurnUpHoldTask(this), 1000L);
                        if (selectMode == 1) {
                            AirSld.throttle = stickHigh;
                        } else if (selectMode == 2) {
                            AirSld.elevator = stickHigh;
                            scheduleTurnUpReset();
                        }
                        break;

                    case MotionEvent.ACTION_UP:
                        rightUpTimer.cancel();
                        if (selectMode == 1) {
                            AirSld.throttle = stickCenter;
                        } else if (selectMode == 2) {
                            AirSld.elevator = stickCenter;
                        }
                        break;
                }
            } else if (MainActivity.throwSelectMode == 1) {
                if (setHeightOn) {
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
                            rightUpTimer = new Timer();
                            rightUpTimer.schedule(new NewTurnUpHeightHoldTask(this), 1000L);
                            if (selectMode == 1) {
                                AirSld.throttle = stickHigh;
                            } else if (selectMode == 2) {
                                AirSld.elevator = stickHigh;
                                scheduleTurnUpReset();
                            }
                            break;

                        case MotionEvent.ACTION_UP:
                            rightUpTimer.cancel();
                            if (selectMode == 1) {
                                AirSld.throttle = stickCenter;
                            } else if (selectMode == 2) {
                                AirSld.elevator = stickCenter;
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
     * A press starts the tilt controller and a release stops it. gravityOn stays true after the
     * release, so the next press restarts the same controller. When gravityOn is false at a press,
     * a new controller is created and gravityOn is set without GravityToggleListener's layout
     * changes.
     */
    class GravityTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (!gravityOn) {
                    tiltController = new TiltSensorController(NewStartActivity.this);
                }
                tiltController.start();
                gravityButton.setImageResource(R.drawable.gravity_press);
                gravityOn = true;
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                if (gravityOn)
                    tiltController.stop();
                System.out.println("@@@@@@@@@@end gravity*********************");
                gravityButton.setImageResource(R.drawable.gravity_off);
            }
            // Returning false means ACTION_UP reaches this listener only if the panel's
            // onTouchEvent consumed the DOWN.
            return false;
        }

    }

}
