/*
 * Shows the saved-media screen: a photo tile and a video tile, each with a file count, plus a back
 * button, all built in code and sized from the screen dimensions. onCreate lays out and wires the
 * views. onStart recounts the photo and video directories each time the screen becomes visible, so
 * the counts refresh after returning from PhotoActivity or VideoActivity. Counting photos also
 * deletes empty files from the photo directory.
 */
package com.elnodex;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;

public class FilesActivity extends BaseActivity {
    ImageView photoView,videoView;
    TextView photoCountText, videoCountText;
    RelativeLayout rootLayout;
    Button backButton;
    /**
     * Read once when the activity is created; every size and margin below derives from these two
     * values.
     */
    private int screenHeight = MyApplication.height;
    private int screenWidth = MyApplication.width;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        rootLayout = new RelativeLayout(this);
        rootLayout.setBackgroundResource(R.drawable.filesbg);
        setContentView(rootLayout);

        RelativeLayout.LayoutParams lp = null;
        photoView = new ImageView(this);
        lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Tiles are vertically centred because 0.734 = 1 − 0.266. On a 1280×720 screen the tile is
        // 191 tall and 260 wide, with its top at 264 and its left edge at 576 − 253.95 → 322, so
        // its right edge lands near 45% of the width.
        lp.setMargins((int) (screenWidth * 0.45 - screenHeight * 0.266 * 1.326), (int)(screenHeight*0.734/2), 0, 0);
        lp.width = (int) (screenHeight * 0.266 * 1.3626);
        lp.height = (int) (screenHeight * 0.266);
        photoView.setBackgroundResource(R.drawable.filesphoto_bg);
        photoView.setLayoutParams(lp);


        videoView = new ImageView(this);
        lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The video tile starts at 55% of the width, leaving a gap of about a tenth of the screen
        // between the tiles.
        lp.setMargins((int) (screenWidth * 0.55), (int)(screenHeight*0.734/2), 0, 0);
        lp.width = (int) (screenHeight * 0.266 * 1.3626);
        lp.height = (int) (screenHeight * 0.266);
        videoView.setBackgroundResource(R.drawable.filesrecord_bg);
        videoView.setLayoutParams(lp);


        photoCountText = new TextView(this);
        lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Counts sit 54% of the way down the tiles. Text size is 16% of tile height, 30.6 px on a
        // 720-pixel screen, and the box is two text heights wide, 61 px.
        lp.setMargins((int) (screenWidth*0.45 - screenHeight * 0.266 * 1.326 * 0.322), (int)(screenHeight*0.734/2+screenHeight*0.266*0.54), 0, 0);
        lp.width = (int) (screenHeight*0.266*0.16 * 2);

        photoCountText.setTextSize(TypedValue.COMPLEX_UNIT_PX,(float)(screenHeight*0.266*0.16));
        photoCountText.setGravity(Gravity.CENTER);
        photoCountText.setTextColor(getResources().getColor(R.color.white));
        photoCountText.setLayoutParams(lp);

        videoCountText = new TextView(this);
        lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins((int) (screenWidth*0.55+ screenHeight * 0.266 * 1.326 * 0.678), (int)(screenHeight*0.734/2+screenHeight*0.266*0.54), 0, 0);
        lp.width = (int) (screenHeight*0.266*0.16 * 2);
        videoCountText.setTextSize(TypedValue.COMPLEX_UNIT_PX,(float)(screenHeight*0.266*0.16));
        videoCountText.setGravity(Gravity.CENTER);
        videoCountText.setTextColor(getResources().getColor(R.color.white));
        videoCountText.setLayoutParams(lp);

        backButton = new Button(this);
        lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Puts the button's right edge at 93.5% of the width and its top at 13% of the height; on
        // 1280×720 it is 81×50 at (1114, 93).
        lp.setMargins((int) (screenWidth*0.935-screenHeight*0.07*1.626), (int)(screenHeight*0.13), 0, 0);
        lp.width = (int) (screenHeight* 0.07 * 1.626);
        lp.height = (int) (screenHeight*0.07);
        backButton.setBackgroundResource(R.drawable.fileback_bg);
        backButton.setLayoutParams(lp);

        // Views are added in this order, so the count labels draw on top of the tiles they
        // overlap.
        rootLayout.addView(photoView);
        rootLayout.addView(videoView);
        rootLayout.addView(photoCountText);
        rootLayout.addView(videoCountText);
        rootLayout.addView(backButton);

        photoView.setOnClickListener(new PhotoClickListener());
        videoView.setOnClickListener(new VideoClickListener());
        backButton.setOnClickListener(new BackClickListener());
    }
    @Override
    protected void onStart(){
        super.onStart();
        photoCountText.setText("" + countPhotos());
        videoCountText.setText("" + countVideos());
    }
    class VideoClickListener implements OnClickListener{
        @Override
        public void onClick(View arg0) {
            Intent intent = new Intent();
            intent.setClass(FilesActivity.this, VideoActivity.class);
            startActivity(intent);
        }
    }

    class BackClickListener implements OnClickListener{
        @Override
        public void onClick(View arg0) {
            // Finishing returns to whichever activity started this one.
            FilesActivity.this.finish();
        }
    }
    class PhotoClickListener implements OnClickListener{
        @Override
        public void onClick(View arg0) {
            Intent intent = new Intent();
            intent.setClass(FilesActivity.this, PhotoActivity.class);
            startActivity(intent);
        }
    }
    /**
     * Creates the directory if missing and returns 0 when it cannot be listed. The name match on
     * ".jpg" is case-sensitive. Each zero-length file in the directory is then deleted, and a .jpg
     * one lowers the count by one.
     */
    public long countPhotos() {
        long count = 0;

        File path = new File(MediaSaver.getPhotoDir());
        if (!path.exists()) 
            path.mkdirs();
        String[] files = path.list();
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                String fileName = files[i];
                if (fileName.endsWith(".jpg"))
                    count++;
            }
            // Lists the same directory a second time. If it holds five .jpg files and one of them
            // is empty, the first loop counts 5 and the count ends at 4 here.
            File[] fileSet = new File(MediaSaver.getPhotoDir()).listFiles();
            for (int i = 0; i < fileSet.length; i++) {
                try {
                    if (fileSet[i].length() == 0) {
                        // The decrement does not depend on delete() succeeding, since its result
                        // is not checked.
                        fileSet[i].delete();
                        if (fileSet[i].getName().endsWith(".jpg"))
                            count--;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return count;
    }

    /**
     * Counts names ending in .mp4 or .avi, case-sensitive. Unlike countPhotos it deletes nothing,
     * and a directory that cannot be listed gives 0. The .jpg thumbnails that CameraManage saves
     * next to the videos are not counted.
     */
    public long countVideos() {
        long count = 0;
        File path = new File(MediaSaver.getVideoDir());
        if (!path.exists()) 
            path.mkdirs();
        String[] files = path.list();
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                String fileName = files[i];
                if ((fileName.endsWith(".mp4")) || (fileName.endsWith(".avi")))
                    count++;
            }
        }
        return count;
    }
}
