/*
 * Media-scanner completion callback that ignores the path and URI it receives, so scan results go
 * unused.
 */
package com.elnodex;

import android.media.MediaScannerConnection;
import android.net.Uri;

class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
	private final PhotoActivity activity;

	MediaScanListener(PhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScanCompleted(String path, Uri uri)
	{
		// 扫描完成，不做任何操作
	}
}
