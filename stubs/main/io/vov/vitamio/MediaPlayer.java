/*
 * Stand-in for the Vitamio media player (io.vov.vitamio.MediaPlayer), which no registry serves.
 * Playback is handed to Android's own MediaPlayer; this class only carries the completion
 * callback that the app listens to.
 */
package io.vov.vitamio;

public class MediaPlayer {

	final android.media.MediaPlayer player;

	public MediaPlayer(android.media.MediaPlayer player) {
		this.player = player;
	}

	public interface OnCompletionListener {
		void onCompletion(MediaPlayer mediaPlayer);
	}
}
