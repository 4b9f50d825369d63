/*
 * Plays the bundled instruction video in the language stored in "test_info", with a
 * MediaController for playback controls, and starts it at once. The completion listener receives
 * this activity.
 */
package com.elnodex;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

public class MainVideoPlayer extends BaseActivity{

	VideoView videoView;
	MediaController mediaController;
	SharedPreferences prefs;
	int language;
	String videoUri;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.introduce);
		videoView = findViewById(R.id.introduce_view);
		mediaController = new MediaController(this);
		
		prefs = getSharedPreferences("test_info", 0);
		language = prefs.getInt("language", 2);
		
		// The video is addressed as an android.resource URI made of the package name and the raw
		// resource id. Language 1 picks instruction_ch and language 2 picks instruction_en.
		if(language==1){
			videoUri = "android.resource://" + getPackageName()
					+ "/" + R.raw.instruction_ch;
		}else if(language == 2 ){
			videoUri = "android.resource://" + getPackageName()
					+ "/" + R.raw.instruction_en;
		}
		
		videoView.setVideoURI(Uri.parse(videoUri));
		videoView.setMediaController(mediaController);
		// The controller and the view are linked both ways, so the controls drive this VideoView.
		mediaController.setMediaPlayer(videoView);
		videoView.requestFocus();
		videoView.start();
		videoView.setOnCompletionListener(new VideoCompletionListener(this));
	}
	
}
