/*
 * When deletion is confirmed, this removes the selected photos from the adapter, deletes each file
 * and asks the activity to rescan its path. It then empties the selection, leaves select mode and
 * resets both button images. Both buttons are disabled if no photos remain.
 */
package com.elnodex;

import android.content.DialogInterface;

import java.io.File;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
	private final PhotoActivity activity;

	DeleteConfirmListener(PhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		activity.adapter.removePhotos(activity.selectedPhotos);
		for (PhotoActivity.PhotoItem item : activity.selectedPhotos) {
			File file = new File(item.getPath());
			file.delete();
			// 通知系统媒体库更新
			activity.scanFile(file.getAbsolutePath());
		}
		// Passing the list to its own removeAll empties it completely.
		activity.selectedPhotos.removeAll(activity.selectedPhotos);
		activity.selectMode = false;
		activity.selectButton.setBackgroundResource(R.drawable.selectoff);
		activity.deleteButton.setBackgroundResource(R.drawable.deleteoff);
		if (activity.adapter.getCount() == 0) {
			activity.deleteButton.setEnabled(false);
			activity.selectButton.setEnabled(false);
		}
	}
}
