package com.elnodex;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * deals with clicks on the grid view
 * if not in select mode - will play the video in MyVideoPlayer
 * if in select mode - will add the video to the delete list and highlight it on
 * the grid view
 */

class VideoItemClickListener implements AdapterView.OnItemClickListener {

    final VideoActivity activity;
    VideoItemClickListener(VideoActivity v) {
        activity = v;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // selectedItem and currentPath are overwritten on every click, in either mode.
        activity.selectedItem = activity.adapter.getPhoto(position);

        VideoAdapter.ViewHolder holder = (VideoAdapter.ViewHolder) v.getTag();
        // position indexes both the adapter and videoPaths, so the two must stay in the same
        // order.
        activity.currentPath = (String) activity.videoPaths.get(position);

        if (activity.selectMode) {
            // delete mode - check if file already added to delete list
            if (activity.selectedItems.contains(activity.selectedItem)) {
                // Adapter checked positions, selectedItems and selectedPaths are toggled together
                // and must stay in step.
                holder.checkImage.setVisibility(View.GONE);
                activity.adapter.removeChecked("" + position);
                activity.selectedItems.remove(activity.selectedItem);
                activity.selectedPaths.remove(activity.currentPath);
            } else {
                // not already in delete list - add it
                holder.checkImage.setVisibility(View.VISIBLE);
                activity.adapter.addChecked("" + position);
                activity.selectedItems.add(activity.selectedItem);
                activity.selectedPaths.add(activity.currentPath);
            }
        } else {
            // normal mode, play the video in the player activity
            VideoActivity.selectedVideoPath = activity.currentPath;
            // The path reaches the player through the static selectedVideoPath, not through the
            // Intent.
            Intent start = new Intent(activity, MyVideoPlayer.class);
            activity.startActivity(start);
        }
    }
}
