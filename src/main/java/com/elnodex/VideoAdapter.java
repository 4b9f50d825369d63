/*
 * Backs a grid of recorded videos with a list of VideoItem. getView recycles rows through
 * ViewHolder tags, shows each item's thumbnail or a black background, and shows the check mark for
 * checked positions. Every mutating method calls notifyDataSetChanged so the view refreshes.
 */
package com.elnodex;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class VideoAdapter extends BaseAdapter{
	private LayoutInflater inflater;	
	private List<VideoActivity.VideoItem> photos = new ArrayList<VideoActivity.VideoItem>();
	private List<VideoActivity.VideoItem> hiddenPhotos = new ArrayList<VideoActivity.VideoItem>();
	/**
	 * Holds checked positions as decimal strings, for example "3", which getView matches against
	 * "" + position. Because checks key on positions, removePhotos clears them all.
	 */
	private List<String> checkedNames = new ArrayList<String>();
	/**
	 * Read once when the adapter is built, so a later change to MyApplication.height does not
	 * affect this adapter.
	 */
	private int screenHeight = MyApplication.height;
	
	public VideoAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}		
	
	public int getCount() {
		return photos.size();
	}

	/**
	 * Returns the item's path string rather than the VideoItem.
	 */
	public Object getItem(int position) {
		return getPhotoName(position);
	}
	
	public String getPhotoName(int position) {
		return photos.get(position).getPath();
	}
	
	public VideoActivity.VideoItem getPhoto(int position) {
		return photos.get(position);
	}

	
	public void addChecked(String checked) {
		checkedNames.add(checked);
		notifyDataSetChanged();
	}
	
	public void addPhoto(VideoActivity.VideoItem photo) {
		photos.add(photo);
		notifyDataSetChanged();
	}
	
	public void removeChecked(String checked) {
		// Passing a String selects remove(Object), so only the first equal entry is removed.
		checkedNames.remove(checked);
		notifyDataSetChanged();
	}
	
	public void clearChecked() {
		// removeAll with the list itself empties it.
		checkedNames.removeAll(checkedNames);
		notifyDataSetChanged();
	}
	
	public void removePhotos(List<VideoActivity.VideoItem> photo1) {
		
		for(VideoActivity.VideoItem tmpx : photo1) {
			if(photos.contains(tmpx)){
				// remove matches by equals and drops only the first match.
				photos.remove(tmpx);
			}
			
		}

		checkedNames.removeAll(checkedNames);
		
		notifyDataSetChanged();
		
		
	}
	
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.imagelayout, null);
			viewHolder.snapshotImage = convertView.findViewById(R.id.snapshot_image);
			// Sizes two rows to fit 65% of the screen, less a small gap: with a height of 1080,
			// (702 - 21.6) / 2 = 340.2, stored as 340.
			viewHolder.snapshotImage.getLayoutParams().height = (int) ((screenHeight * 0.65 - screenHeight * 0.60/30) / 2);
			viewHolder.checkImage = convertView.findViewById(R.id.check_image);
			// Set only when a row is inflated; reused rows keep these settings.
			viewHolder.checkImage.setImageResource(R.drawable.selecticon);
			viewHolder.flagImage = convertView.findViewById(R.id.flag_image);
			viewHolder.flagImage.setVisibility(View.VISIBLE);
			
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}	
		
		// A row with no thumbnail has its image cleared and gets a black background.
		if(photos.get(position).getThumbnail() !=  null) {
			viewHolder.snapshotImage.setImageBitmap(photos.get(position).getThumbnail());
		}else if(photos.get(position).getThumbnail() ==  null){
			viewHolder.snapshotImage.setImageDrawable(null);
			viewHolder.snapshotImage.setBackgroundColor(Color.BLACK);
		}
		
		if(checkedNames.contains("" + position)) {
			viewHolder.checkImage.setVisibility(View.VISIBLE);
		} else {
			viewHolder.checkImage.setVisibility(View.GONE);
		}
		System.out.println("photoadapter");
		return convertView;
	}
		
	public static class ViewHolder {
		public ImageView snapshotImage;
		public ImageView checkImage;
		public ImageView flagImage;
	}
}
