/*
 * Plays the path held in VideoActivity.selectedVideoPath in a Vitamio VideoView with standard
 * controls and a completion listener, starting playback at once.
 */
package com.elnodex;

import android.os.Bundle;
import android.widget.MediaController;

import io.vov.vitamio.widget.VideoView;

/**
 * Plays the recorded video chosen in VideoActivity full-screen and closes when it ends.
 */
public class MyVideoPlayer extends BaseActivity {

	VideoView videoView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vitamio_videoview);
		videoView = findViewById(R.id.surface_view);
		// The path is read from a static field, so it must be set before this screen starts.
		videoView.setVideoPath(VideoActivity.selectedVideoPath);
		videoView.setMediaController(new MediaController(this));
		videoView.setOnCompletionListener(new MyVideoPlayerCompletionListener(this));
		videoView.requestFocus();
		videoView.start();
	}
}
