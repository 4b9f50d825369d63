/*
 * Robolectric tests of the home screen and the screens it opens. The language icon toggles and
 * stores its value in the "test_info" preferences. The help pages turn back and forth. The
 * instruction video picks its raw file from the stored language. The start popups set
 * MainActivity's static mode fields and open StartActivity. A fresh MainActivity is built before
 * each test, and each test reads its outcome from views, preferences, the static fields and the
 * next started intent.
 */
package com.elnodex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.VideoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

	private MainActivity home;

	@Before
	public void openHome() {
		home = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/**
	 * Icons are compared by the resource id that Robolectric records for the drawable, not by
	 * pixels.
	 */
	private static int drawableOf(ImageView view) {
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void languageIconTogglesAndIsStored() {
		ImageView language = home.findViewById(R.id.language);
		assertEquals(R.drawable.english, drawableOf(language));

		language.performClick();
		// One click stores 1 and shows the Chinese icon. A second stores 2 and shows English
		// again, so the icon alternates while the stored value changes on each click.
		assertEquals(1, home.getSharedPreferences("test_info", 0).getInt("language", 0));
		assertEquals(R.drawable.chinese, drawableOf(language));

		language.performClick();
		assertEquals(2, home.getSharedPreferences("test_info", 0).getInt("language", 0));
		assertEquals(R.drawable.english, drawableOf(language));
	}

	@Test
	public void helpPagesTurnAndClose() {
		home.findViewById(R.id.helpiconv).performClick();
		Intent help = shadowOf(home).getNextStartedActivity();
		assertEquals(HelpActivity.class.getName(), help.getComponent().getClassName());

		HelpActivity page = Robolectric.buildActivity(HelpActivity.class, help).setup().get();
		assertEquals(R.drawable.helpmanualelow, shadowOf(page.layout.getBackground()).getCreatedFromResId());
		// The help layout has two pages: on the second, prev appears and next is gone.
		page.nextButton.performClick();
		assertEquals(R.drawable.helpmanualemid, shadowOf(page.layout.getBackground()).getCreatedFromResId());
		assertEquals(View.VISIBLE, page.prevButton.getVisibility());
		assertEquals(View.GONE, page.nextButton.getVisibility());
		page.prevButton.performClick();
		assertEquals(R.drawable.helpmanualelow, shadowOf(page.layout.getBackground()).getCreatedFromResId());
		page.backButton.performClick();
		assertTrue(page.isFinishing());
	}

	@Test
	public void instructionVideoPlaysTheStoredLanguageAndClosesAtTheEnd() {
		// One language click stores the Chinese setting, which the player reads when it is built
		// from the home screen's intent.
		home.findViewById(R.id.language).performClick();
		home.findViewById(R.id.videohelpiconv).performClick();
		Intent video = shadowOf(home).getNextStartedActivity();
		MainVideoPlayer player = Robolectric.buildActivity(MainVideoPlayer.class, video).setup().get();
		VideoView view = player.findViewById(R.id.introduce_view);
		assertEquals("android.resource://com.elnodex/" + R.raw.instruction_ch, shadowOf(view).getVideoURIString());
		assertTrue(view.isPlaying());

		shadowOf(view).getOnCompletionListener().onCompletion(null);
		assertTrue(player.isFinishing());
	}

	@Test
	public void englishInstructionVideoIsTheEnglishFile() {
		// With no language click, the player chooses the English file, even when built without an
		// intent.
		MainVideoPlayer player = Robolectric.buildActivity(MainVideoPlayer.class).setup().get();
		VideoView view = player.findViewById(R.id.introduce_view);
		assertEquals("android.resource://com.elnodex/" + R.raw.instruction_en, shadowOf(view).getVideoURIString());
	}

	@Test
	public void normalModeThenRemoteControlOpensTheFlightScreen() {
		home.findViewById(R.id.starticonv).performClick();
		assertTrue(home.enterPopup.isShowing());
		// Normal mode sets throwSelectMode to 1 and opens a second popup to choose the control
		// kind.
		home.enterView.findViewById(R.id.normal_mode_btn).performClick();
		assertEquals(1, MainActivity.throwSelectMode);
		assertTrue(home.choosePopup.isShowing());

		home.choosePopup.getContentView().findViewById(R.id.remote_mode_btn).performClick();
		// Remote control stores mRemote as true, dismisses the popup and starts StartActivity.
		assertTrue(MainActivity.remoteSelectPrefs.getBoolean("mRemote", false));
		assertFalse(home.choosePopup.isShowing());
		assertEquals(StartActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void phoneControlStoresLocalMode() {
		home.findViewById(R.id.starticonv).performClick();
		home.enterView.findViewById(R.id.normal_mode_btn).performClick();
		home.choosePopup.getContentView().findViewById(R.id.photo_mode_btn).performClick();
		// The default of true proves that phone control wrote false.
		assertFalse(MainActivity.remoteSelectPrefs.getBoolean("mRemote", true));
		assertEquals(StartActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void middleModeOpensTheFlightScreenAtOnce() {
		home.findViewById(R.id.starticonv).performClick();
		// Middle mode sets throwSelectMode to 2 and starts StartActivity without the second popup.
		home.enterView.findViewById(R.id.middle_mode_btn).performClick();
		assertEquals(2, MainActivity.throwSelectMode);
		assertEquals(StartActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void homeBackClosesBothPopupsAndRestoresTheWindow() {
		home.findViewById(R.id.starticonv).performClick();
		home.enterView.findViewById(R.id.enter_home_back).performClick();
		assertFalse(home.enterPopup.isShowing());
		// Closing restores full window alpha and hides the gray overlay, which were dimmed to 0.7
		// while the popup showed.
		assertEquals(1f, home.getWindow().getAttributes().alpha, 0.001f);
		assertEquals(View.GONE, home.grayLayout.getVisibility());

		home.findViewById(R.id.starticonv).performClick();
		assertEquals(0.7f, home.getWindow().getAttributes().alpha, 0.001f);
		home.enterView.findViewById(R.id.normal_mode_btn).performClick();
		// Back from the first popup also closes the choice popup opened over it.
		home.enterView.findViewById(R.id.enter_home_back).performClick();
		assertFalse(home.enterPopup.isShowing());
		assertFalse(home.choosePopup.isShowing());
		assertEquals(1f, home.getWindow().getAttributes().alpha, 0.001f);
		assertEquals(View.GONE, home.grayLayout.getVisibility());
	}
}
