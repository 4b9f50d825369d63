package com.elnodex;

import android.content.DialogInterface;

import java.io.File;

/**
 * the onClick listener for the delete confirm dialog, removes the selected files
 */

class DeleteDialogListener implements DialogInterface.OnClickListener {

    final VideoActivity activity;

    DeleteDialogListener(VideoActivity v) {
        activity = v;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // Thumbnails leave the grid before the files are deleted.
        activity.adapter.removePhotos(activity.selectedItems);//删除缩略图

        // remove from file system
        for (VideoActivity.VideoItem item : activity.selectedItems) {
            File f = new File(item.getPath());
            // The delete result is ignored. The path is scanned either way.
            f.delete();

            VideoActivity.scanFile(activity, f.getAbsolutePath());
        }

        // clear delete list
        activity.selectedItems.removeAll(activity.selectedItems);

        //删除path中的保存地址
        for (String i : activity.selectedPaths) {
            // Paths are removed by value, keeping videoPaths aligned with the adapter for click
            // positions.
            if (activity.videoPaths.contains(i))
                activity.videoPaths.remove(i);
        }

        // The same files may be deleted a second time by path. Deleting a missing file returns
        // false and is ignored.
        for (String i : activity.selectedPaths) {
            File f = new File(i);
            f.delete();

            VideoActivity.scanFile(activity, f.getAbsolutePath());
        }

        // clear delete list
        activity.selectedPaths.removeAll(activity.selectedPaths);

        // turn off delete mode and update menu
        activity.selectMode = false;
        // Select mode ends after every confirmed delete.
        activity.selectButton.setBackgroundResource(R.drawable.selectoff);
        activity.deleteButton.setBackgroundResource(R.drawable.deleteoff);

        // With no items left, both buttons are disabled.
        if (activity.adapter.getCount() == 0) {
            activity.deleteButton.setEnabled(false);
            activity.selectButton.setEnabled(false);
        }
    }
}
