/*
 * Robolectric tests of the media screens: the counts and navigation on FilesActivity, the photo
 * and video grids with their order, the select-then-delete flow and the empty-folder state, and
 * playback in MyVideoPlayer. Before each test the media folders are emptied. The test then writes
 * real files into the photo and video directories with chosen modification times, builds the
 * activity and drives it with clicks and grid taps. Gallery content is read only after waitFor
 * sees the expected adapter count. Deletions go through a confirmation dialog, which answer()
 * clicks and then flushes.
 */
package com.elnodex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.elnodex.FlightTestCase.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.VideoView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTest {

	/**
	 * Resolved from MediaSaver when each test instance is built; the helpers write into these same
	 * directories, so the activities under test list the files.
	 */
	private final File photos = new File(MediaSaver.getPhotoDir());
	private final File videos = new File(MediaSaver.getVideoDir());

	@Before
	public void emptyFolders() {
		// Runs before every test, so each count, grid size and empty-folder check starts from zero
		// files.
		FlightTestCase.emptyMediaFolders();
	}

	/** A real JPEG, modified the given number of minutes ago. */
	private static File jpeg(File dir, String name, int minutesAgo) throws IOException {
		File file = new File(dir, name);
		// A 32x24 bitmap is compressed so the file holds decodable JPEG data, unlike the
		// zero-length c.jpg that the first test creates.
		Bitmap bitmap = Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		// The long literal keeps the product from overflowing int; for example 5 minutes gives
		// 300000 ms before now. The galleries sort by these times, and the result of
		// setLastModified is not checked.
		file.setLastModified(System.currentTimeMillis() - minutesAgo * 60_000L);
		return file;
	}

	private static File video(String name, int minutesAgo) throws IOException {
		// Three bytes are enough, because the video grid works from the file's name and time, not
		// from playable content.
		File file = new File(MediaSaver.getVideoDir(), name);
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(new byte[] { 1, 2, 3 });
		}
		file.setLastModified(System.currentTimeMillis() - minutesAgo * 60_000L);
		return file;
	}

	private static void tap(GridView grid, int position) {
		// The cell is built through the adapter instead of a laid-out child, and position doubles
		// as the item id, so the grid's item-click listener fires as it would on a real tap.
		View cell = grid.getAdapter().getView(position, null, grid);
		grid.performItemClick(cell, position, position);
	}

	private static void answer(int button) {
		// The latest dialog must be the "Tips" confirmation. After the click, idling the main
		// looper runs the posted work (deletion and adapter refresh) before the caller asserts.
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("Tips", shadowOf(dialog).getTitle().toString());
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void filesCountsPhotosAndVideosAndOpensTheGalleries() throws IOException {
		jpeg(photos, "a.jpg", 2);
		jpeg(photos, "b.jpg", 1);
		// A zero-length .jpg is left out of the photo count and removed by the screen, so three
		// files count as "2".
		File empty = new File(photos, "c.jpg");
		empty.createNewFile();
		video("v1.avi", 3);
		video("v2.mp4", 2);
		// A .jpg in the video folder sits beside the two clips without raising the video count
		// above "2".
		jpeg(videos, "v1.jpg", 3);

		FilesActivity files = Robolectric.buildActivity(FilesActivity.class).setup().get();
		assertEquals("2", files.photoCountText.getText().toString());
		assertEquals("2", files.videoCountText.getText().toString());
		assertFalse(empty.exists());

		files.photoView.performClick();
		// getNextStartedActivity takes each started intent in order, so the photo intent must be
		// checked before the video click.
		assertEquals(PhotoActivity.class.getName(), shadowOf(files).getNextStartedActivity().getComponent().getClassName());
		files.videoView.performClick();
		assertEquals(VideoActivity.class.getName(), shadowOf(files).getNextStartedActivity().getComponent().getClassName());
		files.backButton.performClick();
		assertTrue(files.isFinishing());
	}

	@Test
	public void countsAreTakenAgainOnEveryStart() throws IOException {
		jpeg(photos, "a.jpg", 1);
		org.robolectric.android.controller.ActivityController<FilesActivity> controller =
				Robolectric.buildActivity(FilesActivity.class).setup();
		assertEquals("1", controller.get().photoCountText.getText().toString());
		jpeg(photos, "b.jpg", 0);
		// Going through the restart cycle raises the count from 1 to 2, so counting is redone
		// after creation and not only once.
		controller.pause().stop().restart().start().resume();
		assertEquals("2", controller.get().photoCountText.getText().toString());
	}

	@Test
	public void photosAreNewestFirstAndATapOpensTheViewer() throws IOException {
		File older = jpeg(photos, "older.jpg", 5);
		File newer = jpeg(photos, "newer.jpg", 1);
		PhotoActivity gallery = Robolectric.buildActivity(PhotoActivity.class).setup().get();
		// Loading does not finish inside setup(), so the test polls until both files are listed.
		waitFor("the photos", () -> gallery.adapter.getCount() == 2);
		// The file made 1 minute ago comes before the one made 5 minutes ago: newest modification
		// time first.
		assertEquals(newer.getAbsolutePath(), gallery.adapter.getPath(0));
		assertEquals(older.getAbsolutePath(), gallery.adapter.getPath(1));

		tap(gallery.findViewById(R.id.photo_files_grid_view), 1);
		Intent viewer = shadowOf(gallery).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, viewer.getAction());
		assertEquals("file://" + older.getAbsolutePath(), viewer.getDataString());
		assertEquals("image/*", viewer.getType());
	}

	@Test
	public void confirmedDeleteRemovesTheChosenPhotosAndCancelKeepsThem() throws IOException {
		File older = jpeg(photos, "older.jpg", 5);
		File newer = jpeg(photos, "newer.jpg", 1);
		PhotoActivity gallery = Robolectric.buildActivity(PhotoActivity.class).setup().get();
		waitFor("the photos", () -> gallery.adapter.getCount() == 2);
		GridView grid = gallery.findViewById(R.id.photo_files_grid_view);

		gallery.deleteButton.performClick();
		// Delete does nothing outside select mode. Once select mode is on with nothing chosen, it
		// shows a toast instead of the dialog.
		assertNull(ShadowAlertDialog.getLatestDialog());
		gallery.selectButton.performClick();
		gallery.deleteButton.performClick();
		assertEquals("Select Picture", ShadowToast.getTextOfLatestToast());

		tap(grid, 0);
		gallery.deleteButton.performClick();
		// Cancel keeps the file and leaves select mode on, so the same choice can be deleted on
		// the next click.
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(newer.exists());
		assertTrue(gallery.selectMode);

		gallery.deleteButton.performClick();
		// Confirm deletes only the chosen newer file, shrinks the adapter to the older one, leaves
		// select mode and keeps delete enabled.
		answer(DialogInterface.BUTTON_POSITIVE);
		assertFalse(newer.exists());
		assertTrue(older.exists());
		assertEquals(1, gallery.adapter.getCount());
		assertEquals(older.getAbsolutePath(), gallery.adapter.getPath(0));
		assertFalse(gallery.selectMode);
		assertTrue(gallery.deleteButton.isEnabled());
	}

	@Test
	public void anEmptyPhotoFolderSaysSoAndDisablesTheButtons() {
		PhotoActivity gallery = Robolectric.buildActivity(PhotoActivity.class).setup().get();
		// The delete button turning disabled marks the end of the empty load, after which the "No
		// Picture" toast and the disabled select button are checked.
		waitFor("the empty result", () -> !gallery.deleteButton.isEnabled());
		assertEquals("No Picture", ShadowToast.getTextOfLatestToast());
		assertFalse(gallery.selectButton.isEnabled());
	}

	@Test
	public void videosAreNewestFirstWithTheirThumbnails() throws IOException {
		video("old.avi", 5);
		jpeg(videos, "old.jpg", 5);
		File newer = video("new.mp4", 1);
		VideoActivity gallery = Robolectric.buildActivity(VideoActivity.class).setup().get();
		waitFor("the videos", () -> gallery.adapter.getCount() == 2);
		// new.mp4 is newest and has no .jpg of its own, so its thumbnail is null. old.avi at
		// position 1 gets one from old.jpg, and videoPaths follows the same order.
		assertEquals(newer.getAbsolutePath(), gallery.adapter.getPhoto(0).getPath());
		assertNull(gallery.adapter.getPhoto(0).getThumbnail());
		assertNotNull(gallery.adapter.getPhoto(1).getThumbnail());
		assertEquals(newer.getAbsolutePath(), gallery.videoPaths.get(0));

		GridView grid = gallery.findViewById(R.id.photo_files_grid_view);
		// Position 1's view, which shows a thumbnail, is reused for position 0. The image must
		// come back empty so that a stale picture does not carry over.
		View reused = gallery.adapter.getView(0, gallery.adapter.getView(1, null, grid), grid);
		assertNull(((ImageView) reused.findViewById(R.id.snapshot_image)).getDrawable());
	}

	@Test
	public void confirmedDeleteRemovesTheVideoAndItsThumbnail() throws IOException {
		File old = video("old.avi", 5);
		File thumbnail = jpeg(videos, "old.jpg", 5);
		File newer = video("new.mp4", 1);
		VideoActivity gallery = Robolectric.buildActivity(VideoActivity.class).setup().get();
		waitFor("the videos", () -> gallery.adapter.getCount() == 2);
		GridView grid = gallery.findViewById(R.id.photo_files_grid_view);

		gallery.selectButton.performClick();
		gallery.deleteButton.performClick();
		assertEquals("Select Video", ShadowToast.getTextOfLatestToast());
		// Position 1 is old.avi, the older clip.
		tap(grid, 1);
		gallery.deleteButton.performClick();
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(old.exists());

		gallery.deleteButton.performClick();
		answer(DialogInterface.BUTTON_POSITIVE);
		// Confirmed deletion removes both the clip and its thumbnail file, and shrinks the adapter
		// and videoPaths alike.
		assertFalse(old.exists());
		assertFalse(thumbnail.exists());
		assertTrue(newer.exists());
		assertEquals(1, gallery.adapter.getCount());
		assertEquals(1, gallery.videoPaths.size());
		assertFalse(gallery.selectMode);
	}

	@Test
	public void anEmptyVideoFolderSaysSo() {
		VideoActivity gallery = Robolectric.buildActivity(VideoActivity.class).setup().get();
		// Same end signal as the empty photo case, with the "No Video" toast.
		waitFor("the empty result", () -> !gallery.deleteButton.isEnabled());
		assertEquals("No Video", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aTappedVideoPlaysAndThePlayerClosesAtTheEnd() throws IOException {
		File clip = video("clip.avi", 1);
		VideoActivity gallery = Robolectric.buildActivity(VideoActivity.class).setup().get();
		waitFor("the videos", () -> gallery.adapter.getCount() == 1);
		tap(gallery.findViewById(R.id.photo_files_grid_view), 0);
		Intent play = shadowOf(gallery).getNextStartedActivity();
		assertEquals(MyVideoPlayer.class.getName(), play.getComponent().getClassName());

		// Built with the intent the tap produced, the player must set the tapped file's path on
		// its VideoView and start it.
		MyVideoPlayer player = Robolectric.buildActivity(MyVideoPlayer.class, play).setup().get();
		VideoView view = player.findViewById(R.id.surface_view);
		assertEquals(clip.getAbsolutePath(), shadowOf(view).getVideoPath());
		assertTrue(view.isPlaying());
		// The listener is called with null, so this checks only that completion finishes the
		// player.
		shadowOf(view).getOnCompletionListener().onCompletion(null);
		assertTrue(player.isFinishing());
	}
}
