/*
 * A gallery screen that lists recorded videos from MediaSaver's video folder in a grid with select
 * and delete controls. onCreate sizes every control from the screen size, then starts
 * LoadVideosTask. The task scans the folder off the main thread, pairs each video with a .jpg
 * thumbnail of the same base name and publishes items one by one into the adapter. Select mode
 * switches the button images and clears the choices when turned off; delete asks for confirmation
 * through a dialog whose listeners are separate classes. scanFile lets those helpers report a
 * changed path to the media scanner.
 */
package com.elnodex;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VideoActivity extends BaseActivity {
	private Button backButton;
	private ImageView recordIcon;

	private GridView gridView;
	Toast toast;

	String currentPath;
	private List<VideoItem> videoItems = new ArrayList<VideoItem>();

	List<String> videoPaths = new ArrayList<String>();

	private int screenWidth = MyApplication.width;
	private int screenHeight = MyApplication.height;
	public static String selectedVideoPath;
	public VideoAdapter adapter;
	
	Button deleteButton;
	Button selectButton;
	boolean selectMode = false;
	List<VideoItem>  selectedItems = new ArrayList<VideoItem>();

	List<String> selectedPaths = new ArrayList<String>();
	VideoItem selectedItem;
	String videoDir = MediaSaver.getVideoDir();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.filesphoto);
		
		
		backButton = findViewById(R.id.back);
		deleteButton = findViewById(R.id.delete);
		selectButton = findViewById(R.id.select);
		recordIcon = findViewById(R.id.photoicon);
		gridView = findViewById(R.id.photo_files_grid_view);

		RelativeLayout.LayoutParams param1 = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// With a 1920 x 1080 screen the icon sits 124 px from the left and 118 px down, sized 151
		// x 108; screenHeight / 10 is integer division done before the 1.4 factor.
		param1.setMargins((int) (screenWidth * 0.065),
				(int) (screenHeight * 0.11), 0, 0);

		param1.width = (int) (((screenHeight / 10) * 1.4));
		param1.height = screenHeight / 10;
		recordIcon.setBackgroundResource(R.drawable.recordicon);
		recordIcon.setLayoutParams(param1);

		RelativeLayout.LayoutParams param2 = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Right-aligns the back button at 93.5% of the width. Its height is 7% of the screen
		// height (75 px at 1080) and its width is 1.626 times that.
		param2.setMargins(
				(int) (screenWidth * 0.935 - screenHeight * 0.07 * 1.626),
				(int) (screenHeight * 0.13), 0, 0);
		param2.width = (int) (screenHeight * 0.07 * 1.626);
		param2.height = (int) (screenHeight * 0.07);
		backButton.setLayoutParams(param2);

		RelativeLayout.LayoutParams param3 = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Delete sits left of back with a gap of one button height and is 2.3287 button heights
		// wide.
		param3.setMargins(
				(int) (screenWidth * 0.935 - screenHeight * 0.07 * 1.626
						- screenHeight * 0.07 - screenHeight * 0.07 * 2.3287),

				(int) (screenHeight * 0.13), 0, 0);
		param3.width = (int) (screenHeight * 0.07 * 2.3287);
		param3.height = (int) (screenHeight * 0.07);
		deleteButton.setLayoutParams(param3);
		
		RelativeLayout.LayoutParams param4 = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Select repeats the same gap and width one step further left, giving a right-aligned row
		// of back, delete and select.
		param4.setMargins(
				(int) (screenWidth * 0.935 - screenHeight * 0.07 * 1.626
						- screenHeight * 0.07 - screenHeight * 0.07 * 2.3287
						-screenHeight * 0.07
						-screenHeight * 0.07 * 2.3287
						),

				(int) (screenHeight * 0.13), 0, 0);
		param4.width = (int) (screenHeight * 0.07 * 2.3287);
		param4.height = (int) (screenHeight * 0.07);
		selectButton.setLayoutParams(param4);
		
		RelativeLayout.LayoutParams param5 = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		param5.height = (int) (screenHeight * 0.65);
		
		param5.width = (int) (screenWidth - screenWidth * 0.065 * 2);
		// The grid spans the width between 6.5% margins and starts one and a half button heights
		// below the row's top edge; its spacing is 2% of the screen height.
		param5.setMargins((int) (screenWidth * 0.065),
				(int) (screenHeight * 0.13 + screenHeight * 0.07*1.5), 0, 0);
		gridView.setHorizontalSpacing((int) (screenHeight * 0.6 / 30));
		gridView.setVerticalSpacing((int) (screenHeight * 0.6 / 30));
		gridView.setLayoutParams(param5);

		backButton.setOnClickListener(new BackClickListener());
		deleteButton.setOnClickListener(new DeleteClickListener());
		selectButton.setOnClickListener(new SelectClickListener());

		// The task starts before the adapter exists. Its progress callbacks are posted to the main
		// thread, which stays in onCreate until the adapter is assigned, so addItems finds it set.
		LoadVideosTask task = new LoadVideosTask();
		task.execute();
		
		adapter = new VideoAdapter(VideoActivity.this);

		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new VideoItemClickListener(this));
	
		
	
		
	}

	


	/**
	 * The builder is changed in place, so the caller ignores this returned reference and chains
	 * only the cancel call.
	 */
	private AlertDialog.Builder addDeleteButton(AlertDialog.Builder builder) {
		return builder.setPositiveButton("delete", new DeleteDialogListener(this));
	}

	private AlertDialog.Builder addCancelButton(AlertDialog.Builder builder) {
		return builder.setNegativeButton("cancel",  new CancelDialogListener(this));	
	}
	
	/**
	 * Static so that dialog listeners can request a scan of one path; completion is reported to a
	 * ScanCompleteListener holding the activity.
	 */
	static void scanFile(VideoActivity activity, String path) {
		MediaScannerConnection.scanFile(activity, new String[] { path }, null,
				new ScanCompleteListener(activity));
		
	}

	class LoadVideosTask extends AsyncTask<Object, VideoItem, Boolean> {
		@Override
		protected Boolean doInBackground(Object... arg0) {
			return loadFiles(arg0);
		}

		@Override
		protected void onPostExecute(Boolean result) {
			showEmpty(result);
		}

		@Override
		public void onProgressUpdate(VideoItem... values) {
			addItems(values);
		}
		
		/**
		 * Returns true only when at least one .mp4 or .avi file was found. A missing folder is
		 * created and reported as empty, and a null listing also returns false.
		 */
		protected Boolean loadFiles(Object... arg0) {
			File dir = new File(videoDir);
			if (!dir.exists()) {
				dir.mkdirs();
				return false;
			}
			File vlist[] = dir.listFiles();

			if (vlist == null) {
				return false;
			}

			boolean haveFiles = false;
			
			Arrays.sort(vlist, new FileNameComparator(this));
			for (int i = 0; i < vlist.length; i++) {
				// Subfolders are skipped. Thumbnails are decoded with inSampleSize 2, which halves
				// each dimension, and files that fail to decode are dropped.
				if (vlist[i].isFile()) {
					String curFile = (vlist[i]).getName();

					String temp;
					if ((curFile.endsWith(".mp4"))
							|| (curFile.endsWith(".avi"))) {					
						temp = (vlist[i]).getAbsolutePath();
						videoPaths.add(temp);
				

					}
					if ((curFile.endsWith(".jpg"))) {
						temp = (vlist[i]).getAbsolutePath();
						BitmapFactory.Options options = new BitmapFactory.Options();
						options.inSampleSize = 2;
						Bitmap bm = BitmapFactory.decodeFile(temp, options);
						
						if (bm != null) {
							VideoItem videoItem = new VideoItem(temp, bm);
							videoItems.add(videoItem);
	
						}
					}
				}
			}

			// pair each video with the thumbnail that shares its base name
			for (String path : videoPaths) {
				// Cuts a four-character extension, which all three accepted suffixes have, so
				// "clip.mp4" and "clip.jpg" both become "clip". On a match the published item is
				// the thumbnail's own item, whose path ends in .jpg; otherwise the item holds the
				// video path and a null bitmap.
				String temp = path.substring(0, path.length() - 4);
				
				VideoItem videoItem = new VideoItem(path, null);
				
				for (VideoItem item : videoItems) {
					String temp1 = item.getPath().substring(0,
							item.getPath().length() - 4);

					if (temp.equals(temp1)) {
						videoItem = item;

						break;

					}

				}
				// Any video found counts, with or without a thumbnail.
				haveFiles = true;
			
				publishProgress(videoItem);
				
			
			}

			return haveFiles;

		}
		public void addItems(VideoItem... items) {
			for (VideoItem item : items) {
				adapter.addPhoto(item);
			}
		}
	
		/**
		 * A duration of 0 is Toast.LENGTH_SHORT; with nothing to list, both selection controls are
		 * disabled.
		 */
		protected void showEmpty(Boolean result) {
			if (!result) {
				
				Toast.makeText(
						VideoActivity.this,
						"No Video", 0).show();
				selectButton.setEnabled(false);
				deleteButton.setEnabled(false);
			}
		}
		
		
	}

	
	class SelectClickListener implements View.OnClickListener {
		@Override
		public void onClick(View arg0) {
			if(!selectMode)
			{
				selectMode = true;
				selectButton.setBackgroundResource(R.drawable.selectpress);
				deleteButton.setBackgroundResource(R.drawable.delete_bg);
			} 
			else if(selectMode)
			{
				selectMode = false;
				selectButton.setBackgroundResource(R.drawable.selectoff);
				deleteButton.setBackgroundResource(R.drawable.deleteoff);
				
				adapter.clearChecked();
				// removeAll with the list itself as argument empties it.
				selectedItems.removeAll(selectedItems);
				selectedPaths.removeAll(selectedPaths);
	
			}
		}
	}
	
	class DeleteClickListener implements View.OnClickListener {
		@Override
		public void onClick(View arg0) {
			if (!selectMode) {
				return;
			} else {
				
				// The previous toast is cancelled first, so repeated taps show one message instead
				// of queueing.
				if (selectedItems.isEmpty()) {
					
					if (toast == null) {
						toast = Toast.makeText(VideoActivity.this,
								"Select Video", 0);
						toast.show();
					}
					else
					{
						toast.cancel();
						toast = Toast.makeText(VideoActivity.this,
								"Select Video", 0);
						toast.show();
					}
				} else {
			     
					// The dialog's buttons act through DeleteDialogListener and
					// CancelDialogListener; this listener only builds and shows it.
					AlertDialog.Builder builder = new AlertDialog.Builder(VideoActivity.this)
					.setTitle("Tips");
					addDeleteButton(builder);
					addCancelButton(builder).create().show();
	
				}
			}
		}
	}

	class BackClickListener implements View.OnClickListener {
		@Override
		public void onClick(View arg0) {
			VideoActivity.this.finish();

		}
	}


	

	public class VideoItem {
		private String path;
		private Bitmap thumbnail;

		public VideoItem(String path,Bitmap thumbnail) {
			this.path = path;
			this.thumbnail = thumbnail;
		}

		public String getPath() {
			return path;
		}

		public Bitmap getThumbnail() {
			return thumbnail;
		}
		
		/**
		 * Hashes by path; equals is not overridden, so hash-based collections still treat two
		 * items with the same path as different objects.
		 */
		@Override
		public int hashCode()
		{
			return this.getPath().hashCode();
		}

	}
}
