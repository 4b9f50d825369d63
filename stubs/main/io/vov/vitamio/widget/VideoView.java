/*
 * Stand-in for Vitamio's video view (io.vov.vitamio.widget.VideoView), which no registry serves.
 * It is Android's own VideoView, with Vitamio's form of the completion listener.
 */
package io.vov.vitamio.widget;

import android.content.Context;
import android.util.AttributeSet;

import io.vov.vitamio.MediaPlayer;

public class VideoView extends android.widget.VideoView {

	public VideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
		super.setOnCompletionListener(player -> listener.onCompletion(new MediaPlayer(player)));
	}
}
