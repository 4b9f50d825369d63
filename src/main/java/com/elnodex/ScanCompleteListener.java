package com.elnodex;

import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * media scanner completion listener, takes no action
 */

class ScanCompleteListener implements MediaScannerConnection.OnScanCompletedListener {

    final VideoActivity activity;

    ScanCompleteListener(VideoActivity v) {
        activity = v;
    }

    /**
     * Path and URI are ignored. Nothing here updates the grid or the path lists.
     */
    @Override
    public void onScanCompleted(String path, Uri uri) {
        // do nothing
    }
}
