/*
 * Calls finish on the MainVideoPlayer when its MediaPlayer reports that playback is complete.
 */
package com.elnodex;

import android.media.MediaPlayer;

class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
	final MainVideoPlayer player;
	
	VideoCompletionListener(MainVideoPlayer p) {
		player = p;
	}
	
	public void onCompletion(MediaPlayer mp) {
		player.finish();
	}
}
