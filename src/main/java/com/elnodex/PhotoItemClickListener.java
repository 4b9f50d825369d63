/*
 * Handles taps in the photo grid. In select mode, a tap toggles the photo in both the adapter's
 * selection and the activity's selectedPhotos list, and shows or hides the check mark through the
 * view's holder. Outside select mode, a tap opens the file in a viewer with a VIEW intent.
 */
package com.elnodex;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

class PhotoItemClickListener implements AdapterView.OnItemClickListener {
	private final PhotoActivity activity;

	PhotoItemClickListener(PhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// photoItem is set before the branch, so it changes in select mode too.
		activity.photoItem = activity.adapter.getPhoto(position);
		PhotoAdapter.ViewHolder holder = (PhotoAdapter.ViewHolder) view.getTag();
		if (activity.selectMode) {
			if (activity.selectedPhotos.contains(activity.photoItem)) {
				holder.checkImage.setVisibility(View.GONE);
				// The adapter keys its selection by the position as a string, such as "3", and
				// this must stay in step with selectedPhotos.
				activity.adapter.removeSelection(position + "");
				activity.selectedPhotos.remove(activity.photoItem);
			} else {
				holder.checkImage.setVisibility(View.VISIBLE);
				activity.adapter.addSelection(position + "");
				activity.selectedPhotos.add(activity.photoItem);
			}
		} else {
			Intent intent = new Intent("android.intent.action.VIEW");
			intent.setDataAndType(
					Uri.parse("file://" + activity.adapter.getPath(position)), "image/*");
			activity.startActivity(intent);
		}
	}
}
