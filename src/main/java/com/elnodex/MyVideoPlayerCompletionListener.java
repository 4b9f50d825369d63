/*
 * Calls finish on the MyVideoPlayer given at construction once Vitamio reports that playback has
 * completed.
 */
package com.elnodex;

import io.vov.vitamio.MediaPlayer;

class MyVideoPlayerCompletionListener implements MediaPlayer.OnCompletionListener {
    MyVideoPlayerCompletionListener(MyVideoPlayer videoPlayer) {
        this.videoPlayer = videoPlayer;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        videoPlayer.finish();

    }

    /**
     * Never reassigned, so every completion event goes to the same player.
     */
    final MyVideoPlayer videoPlayer;
}
