/*
 * Runs the home screen. onCreate places every view at a fraction of the screen size, resets two
 * preference files and shows the stored language. Tapping start opens a full-screen mode popup,
 * tapping help or video help opens the other activities, and tapping the language icon switches
 * between 1 and 2. MyApplication.newipbool picks one of two camera paths. On the CameraManage path
 * a timer starts here and stops in onDestroy. On the CameraController path this activity becomes
 * the listener, and connection callbacks go to a MainHandler. onDestroy shuts down whichever path
 * was used and ends the process.
 */
package com.elnodex;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvevan.ffcamlib.CameraManage;

public class MainActivity extends BaseActivity implements CameraController.CameraListener {

	private int screenWidth = MyApplication.width;
	private int screenHeight = MyApplication.height;
	private ImageView smLogo;
	private ImageView mainIcon;
	private ImageView startIcon;
	private ImageView helpIcon;
	private ImageView videoHelpIcon;
	private ImageView languageIcon;
	private ImageView wifiIcon;
	private TextView mainText;
	private TextView remoteModeText;
	private TextView photoModeText;
	private TextView chooseControlText;
	private ImageView normalModeBtn;
	private ImageView middleModeBtn;
	private ImageView enterHomeBack;
	private RelativeLayout enterPopupRoot;
	private LinearLayout choosePopupRoot;
	View enterView;
	LinearLayout grayLayout;

	/**
	 * These fields are static, so every instance shares one copy and they can be read without a
	 * reference to this activity. language holds 1 or 2, mirroring the "language" key in
	 * "test_info".
	 */
	public static SharedPreferences testInfoPrefs;
	public static int language;
	PopupWindow enterPopup;
	PopupWindow choosePopup;

	public static boolean remoteMode = false;
	public static SharedPreferences remoteSelectPrefs;
	public static SharedPreferences distinguishPrefs;
	public static int throwSelectMode;
	/**
	 * The camera objects and the flag that chooses between them are read from MyApplication once,
	 * when this activity is constructed.
	 */
	private CameraManage newCamera = MyApplication.newcamera;
	boolean newIpBool = MyApplication.newipbool;
	
	public CameraController camera = MyApplication.camera;

	Intent intent = new Intent();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		smLogo = findViewById(R.id.smlogov);
		mainIcon = findViewById(R.id.mainiconv);
		startIcon = findViewById(R.id.starticonv);
		helpIcon = findViewById(R.id.helpiconv);
		videoHelpIcon = findViewById(R.id.videohelpiconv);
		languageIcon = findViewById(R.id.language);
		wifiIcon = findViewById(R.id.mainwifi);
		mainText = findViewById(R.id.maintextt);

		RelativeLayout.LayoutParams params0 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Centred horizontally: the left margin is half the leftover width, taken from the
		// unrounded logo width. On a 1920×1080 screen the width is 336 and the margin is (int)
		// 791.7 = 791.
		params0.setMargins((int) ((screenWidth - screenHeight * 0.1 * 3.116) / 2), (int) (screenHeight * 0.138), 0, 0);
		params0.width = (int) (screenHeight * 0.1 * 3.116);
		params0.height = (int) (screenHeight * 0.1);
		smLogo.setLayoutParams(params0);

		RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// A square of side 0.386 × height, centred both ways. At 1920×1080 the side is 416, the
		// left margin 751 and the top margin 331.
		params1.setMargins((int) ((screenWidth - screenHeight * 0.386) / 2), (int) ((screenHeight - screenHeight * 0.386) / 2), 0, 0);
		params1.width = (int) (screenHeight * 0.386);
		params1.height = (int) (screenHeight * 0.386);
		mainIcon.setLayoutParams(params1);

		RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params2.setMargins((int) ((screenWidth - screenHeight * 0.12 * 3.2) / 2), (int) (screenHeight * 0.735), 0, 0);
		params2.width = (int) (screenHeight * 0.12 * 3.2);
		params2.height = (int) (screenHeight * 0.12);
		startIcon.setLayoutParams(params2);

		RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Only the width is fixed, at 20 times the text size, so the height stays WRAP_CONTENT and
		// the centred text can grow downward.
		params3.setMargins((int) ((screenWidth - screenHeight * 0.035 * 20) / 2), (int) (screenHeight * 0.913), 0, 0);
		params3.width = (int) (screenHeight * 0.035 * 20);
		mainText.setTextColor(getResources().getColor(R.color.black));
		// The size is in raw pixels, so text scales with screen height and not with display
		// density.
		mainText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (screenHeight * 0.035));
		mainText.setGravity(Gravity.CENTER);
		mainText.setLayoutParams(params3);

		RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params4.setMargins((int) (screenWidth * 0.8), (int) (screenHeight * 0.768), 0, 0);
		params4.width = (int) (screenHeight * 0.0773 * 2.4);
		params4.height = (int) (screenHeight * 0.0773);
		helpIcon.setLayoutParams(params4);

		RelativeLayout.LayoutParams params5 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The left margin is 20% of the width minus 2.4 icon heights. At 1920×1080 this is 384 −
		// 200.4 = 183. It goes negative once the width falls below about 0.93 × the height.
		params5.setMargins((int) (screenWidth * 0.2 - screenHeight * 0.0773 * 2.4), (int) (screenHeight * 0.768), 0, 0);
		params5.width = (int) (screenHeight * 0.0773 * 1.6);
		params5.height = (int) (screenHeight * 0.0773);
		videoHelpIcon.setLayoutParams(params5);

		RelativeLayout.LayoutParams params6 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params6.setMargins((int) (screenWidth * 0.80), (int) (screenHeight * 0.1), 0, 0);
		params6.width = (int) (screenHeight * 0.0773 * 2.4);
		params6.height = (int) (screenHeight * 0.0773);
		languageIcon.setLayoutParams(params6);

		RelativeLayout.LayoutParams params7 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params7.setMargins((int) (screenWidth * 0.77972), (int) (screenHeight * 0.435), 0, 0);
		params7.width = (int) (screenHeight * 0.1);
		params7.height = (int) (screenHeight * 0.1);
		wifiIcon.setLayoutParams(params7);

		startIcon.setOnClickListener(new StartClickListener());
		helpIcon.setOnClickListener(new HelpClickListener());
		videoHelpIcon.setOnClickListener(new VideoHelpClickListener());
		languageIcon.setOnClickListener(new LanguageClickListener());

		// Every onCreate resets these stored values: "mRemote" becomes false and "mThroSelect"
		// becomes 1. commit() writes them synchronously before the read that follows.
		distinguishPrefs = getSharedPreferences("distinguish_activity", MODE_PRIVATE);
		remoteSelectPrefs = getSharedPreferences("remote_select", MODE_PRIVATE);
		SharedPreferences.Editor editor1 = remoteSelectPrefs.edit();
		editor1.putBoolean("mRemote", false);
		editor1.commit();
		SharedPreferences.Editor editor2 = distinguishPrefs.edit();

		editor2.putInt("mThroSelect", 1);
		editor2.commit();

		throwSelectMode = distinguishPrefs.getInt("mThroSelect", 1);

		if (throwSelectMode == 1) {
			distinguishPrefs.edit().putInt("mThroSelect", 1).commit();
		} else {
			distinguishPrefs.edit().putInt("mThroSelect", 2).commit();
		}

		testInfoPrefs = getSharedPreferences("test_info", MODE_PRIVATE);
		// A missing key counts as language 2. The icon keeps its layout image if the value is
		// neither 1 nor 2.
		language = testInfoPrefs.getInt("language", 2);
		if (language == 1) {
			languageIcon.setImageResource(R.drawable.chinese);
		} else if (language == 2) {
			languageIcon.setImageResource(R.drawable.english);
		}

		// The handler is created only on the CameraController path, and onConnectState posts to
		// it.
		if(newIpBool){
			newCamera.startTimer();
		}else{
			camera.setListener(this);
			camera.setContext(this);
			handler = new MainHandler(this);
		}		
		
	}

	class StartClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {

			showEnterModePopup();
		}
	}

	class HelpClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			intent.setClass(MainActivity.this, HelpActivity.class);
			startActivity(intent);
		}
	}

	class VideoHelpClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(MainActivity.this, MainVideoPlayer.class);
			startActivity(intent);
		}
	}
	
	class LanguageClickListener implements View.OnClickListener {
		@Override
		public void onClick(View arg0) {
			// The choice flips between 1 and 2. The icon changes first, the new value is
			// committed, and it is then read back into the static field. Any other stored value
			// makes a tap do nothing.
			if (language == 1) {
				languageIcon.setImageResource(R.drawable.english);
				testInfoPrefs.edit().putInt("language", 2).commit();
				language = testInfoPrefs.getInt("language", 2);

			} else if (language == 2) {
				languageIcon.setImageResource(R.drawable.chinese);
				testInfoPrefs.edit().putInt("language", 1).commit();
				language = testInfoPrefs.getInt("language", 1);

			}
		}
	}

	/**
	 * Builds the remote-or-phone control popup from activity_choose, labels it in the current
	 * language, and gives both choices listeners that receive this activity.
	 */
	final void showChooseModePopup() {

		LayoutInflater mInflater = LayoutInflater.from(this);
		View popupView = mInflater.inflate(R.layout.activity_choose, null);
		remoteModeText = popupView.findViewById(R.id.remote_mode_btn);
		photoModeText = popupView.findViewById(R.id.photo_mode_btn);
		chooseControlText = popupView.findViewById(R.id.choose_control);
		choosePopupRoot = popupView.findViewById(R.id.choose_popup_root);

		// At 1920×1080 the popup is 768×432. xOffset is (1920 − 768) / 2 = 576. yOffset is (int)
		// (648 × 0.48) = 311, a little above centre. The same offsets are also set as margins on
		// the root view.
		int popHeight = (int) (screenHeight * 0.4);
		int popWidth = (int) (screenWidth * 0.4);
		int xOffset = (screenWidth - popWidth) / 2;
		int yOffset = (int) ((screenHeight - popHeight) * 0.48);

		LinearLayout.LayoutParams params0 = new LinearLayout.LayoutParams(popWidth, popHeight);
		params0.setMargins(xOffset, yOffset, 0, 0);
		choosePopupRoot.setLayoutParams(params0);

		if (language == 1) {
			remoteModeText.setText(R.string.remotecontrolch);
			photoModeText.setText(R.string.phonecontrolch);
			chooseControlText.setText(R.string.choosecontrolch);
		} else if (language == 2) {
			remoteModeText.setText(R.string.remotecontrolen);
			photoModeText.setText(R.string.phonecontrolen);
			chooseControlText.setText(R.string.choosecontrolen);
		}

		remoteModeText.setOnClickListener(new ConnectRemoteListener(this));
		photoModeText.setOnClickListener(new ConnectLocalListener(this));
		// The final true makes the popup focusable, so it takes key and touch input ahead of the
		// activity.
		choosePopup = new PopupWindow(popupView, popWidth, popHeight, true);
		choosePopup.setTouchable(true);
		choosePopup.setTouchInterceptor(new ChoosePopupTouchInterceptor(this));
		choosePopup.setBackgroundDrawable(new ColorDrawable(0));

		setWindowAlpha(1f);
		choosePopup.showAtLocation(popupView, Gravity.NO_GRAVITY, xOffset, yOffset);
		// On dismiss the window alpha goes back to fully opaque.
		choosePopup.setOnDismissListener(new ChooseDismissListener());

		choosePopup.setFocusable(true);
		choosePopup.setOutsideTouchable(true);
		choosePopup.showAsDropDown(popupView);
		Animation anim = AnimationUtils.loadAnimation(this, R.anim.popualpha);
		choosePopupRoot.setAnimation(anim);

	}

	class ChooseDismissListener implements PopupWindow.OnDismissListener {
		@Override
		public void onDismiss() {
			setWindowAlpha(1f);
		}
	}

	/**
	 * Builds the full-screen mode popup from activity_enter. It holds two mode buttons in the
	 * current language and a back icon whose listener receives this activity.
	 */
	private void showEnterModePopup() {

		LayoutInflater mInflater = LayoutInflater.from(this);
		enterView = mInflater.inflate(R.layout.activity_enter, null);
		normalModeBtn = enterView.findViewById(R.id.normal_mode_btn);
		middleModeBtn = enterView.findViewById(R.id.middle_mode_btn);
		enterHomeBack = enterView.findViewById(R.id.enter_home_back);
		enterPopupRoot = enterView.findViewById(R.id.popup_root);
		grayLayout = enterView.findViewById(R.id.gray_layout);

		// At height 1080 each button is 131 tall and (int) (131 × 4.0641) = 532 wide.
		int imgHeight = (int) (screenHeight * 0.12175);
		int imgWeight = (int) (imgHeight * 4.0641);

		// This is the horizontal space left over by the two buttons: 1920 − 1064 = 856. The first
		// button starts at 40% of it (342) and the second at 532 + 60% of it (1045). That leaves
		// 20% between the buttons and 40% on the right. A negative value makes the buttons
		// overlap.
		int margin = (screenWidth - imgWeight * 2);

		RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(imgWeight, imgHeight);
		params1.setMargins((int) (margin * 0.4), (int) (screenHeight * 0.68), 0, 0);
		normalModeBtn.setLayoutParams(params1);
		if (language == 1) {
			normalModeBtn.setBackgroundResource(R.drawable.min_thr);
		} else if (language == 2) {
			normalModeBtn.setBackgroundResource(R.drawable.min_thr_en);
		}

		RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(imgWeight, imgHeight);
		params2.setMargins((int) (imgWeight+ margin * 0.6), (int) (screenHeight * 0.68), 0, 0);
		middleModeBtn.setLayoutParams(params2);
		if (language == 1) {
			middleModeBtn.setBackgroundResource(R.drawable.mid_thr);
		} else if (language == 2) {
			middleModeBtn.setBackgroundResource(R.drawable.mid_thr_en);
		}

		int imagW = (int) (screenHeight * 0.17);

		RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(imagW, imagW);
		params4.setMargins((int) (screenWidth * 0.8), (int) (screenHeight * 0.07), 0, 0);
		enterHomeBack.setLayoutParams(params4);
		
		normalModeBtn.setOnClickListener(new ModeOneClickListener(this));
		middleModeBtn.setOnClickListener(new ModeTwoClickListener(this));

		// Sized to the whole screen from MyApplication, with the popubg drawable as background.
		enterPopup = new PopupWindow(enterView, MyApplication.width, MyApplication.height, true);
		enterPopup.setTouchable(true);
		enterPopup.setTouchInterceptor(new EnterPopupTouchInterceptor(this));
		enterPopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.popubg));

		// The activity window is made partly transparent while the mode popup is open.
		setWindowAlpha(0.7f);
		enterPopup.setOnDismissListener(new PopupDismissListener(this));
		enterPopup.setFocusable(true);
		enterPopup.setOutsideTouchable(true);
		enterPopup.showAsDropDown(enterView);

		Animation anim = AnimationUtils.loadAnimation(this, R.anim.popualpha);
		enterPopupRoot.setAnimation(anim);
		enterHomeBack.setOnClickListener(new DismissDialogsListener(this));
	}

	/**
	 * Sets the alpha of the whole activity window and adds FLAG_DIM_BEHIND. A value of 1f is fully
	 * opaque and 0.7f lets what is behind show through.
	 */
	public void setWindowAlpha(float alph) {
		Window window = getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		WindowManager.LayoutParams attr = window.getAttributes();
		attr.alpha = alph;
		window.setAttributes(attr);
	}

	@Override
	protected void onResume() {

		// Writing Settings.System needs the WRITE_SETTINGS permission. From API 23 this throws
		// SecurityException unless the user has granted it; auto-rotation is then left as it is.
		try {
			Settings.System.putInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);
		} catch (SecurityException e) {
			e.printStackTrace();
		}
		// The shared CameraController is pointed back at this activity each time it returns to the
		// foreground.
		if (!newIpBool) {
			camera.setListener(this);
			camera.setContext(this);
		}
		super.onResume();
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
		// super.onDestroy() runs first. Then the camera path chosen at construction is shut down:
		// video stops only while the static playing flag is set, and then the controller
		// disconnects and is released.
		if (newIpBool) {
			newCamera.stopTimer();
			newCamera.shutdown();
		} else {
			if (CameraController.playing) {
				camera.stopVideo();
			}

			camera.disconnect();
			camera.release();
		}
		// System.exit(0) ends the whole process, so nothing survives the closing of this activity.
		System.exit(0);
		ActivityManager am = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
		am.killBackgroundProcesses(getPackageName());
		System.exit(0);
	}

	@Override
	public void onVideoState(int w, int h) {

	}

	private Handler handler;

	@Override
	public void onConnectState(int id, int status) {
		System.out.println("--------: " + id + ", " + "status: " + status);
		// A status of 1 posts message 1. Every other status, including errors, posts message 2.
		switch (status) {
		case 1:
			handler.sendEmptyMessage(1);
			break;
		default:
			handler.sendEmptyMessage(2);
			break;
		}
	}

	@Override
	public void onRecordState(int state) {

	}

}
