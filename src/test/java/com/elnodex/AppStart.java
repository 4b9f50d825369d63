package com.elnodex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app with Robolectric as its Android host: the phone joins the Wi-Fi network given by
 * elnodex.ssid and elnodex.ip, MyApplication is created, then the manifest's launcher activity runs
 * through create, start, resume and visible, and a picture of its screen is saved as PNG.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.PhoneOnWifi.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	/** The app's own MyApplication, started once the phone is on the given network. */
	public static class PhoneOnWifi extends MyApplication {
		@Override
		public void onCreate() {
			Phone.joinWifi(this, System.getProperty("elnodex.ssid", "ElnoDex_A1"),
					System.getProperty("elnodex.ip", "192.168.1.100"));
			super.onCreate();
		}
	}

	@Test
	public void start() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().visible().get();
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("Camera stack: " + (MyApplication.newipbool ? "AeroCam" : "ElnoDex"));

		View screen = activity.getWindow().getDecorView();
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		File png = new File("target/home.png").getAbsoluteFile();
		try (FileOutputStream out = new FileOutputStream(png)) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println(launcher.getSimpleName() + " is showing; its screen is saved in " + png);
	}

	public static void main(String[] args) {
		Result result = new JUnitCore().run(AppStart.class);
		for (Failure failure : result.getFailures()) {
			System.err.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}
}
