/*
 * Checks that the manifest starts MyApplication, which sets its static screen size to 960x540,
 * leaves newipbool false, creates camera and leaves newcamera null. It then checks that
 * MainActivity builds with its start icon visible.
 */
package com.elnodex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void manifestApplicationPicksTheElnoDexStackAndHomeOpens() {
		Application app = RuntimeEnvironment.getApplication();
		assertTrue(app instanceof MyApplication);
		assertEquals(960, MyApplication.width);
		assertEquals(540, MyApplication.height);
		assertFalse(MyApplication.newipbool);
		// Exactly one of the two camera fields is set after start-up.
		assertNotNull(MyApplication.camera);
		assertNull(MyApplication.newcamera);

		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(View.VISIBLE, home.findViewById(R.id.starticonv).getVisibility());
	}
}
