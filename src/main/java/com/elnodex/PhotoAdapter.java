/*
 * Supplies a grid of photo thumbnails from a list of photo items and a list of selected positions
 * stored as strings. Each tile reuses a recycled view through a ViewHolder. Every change to either
 * list calls notifyDataSetChanged so the grid redraws. getView shows the check mark only for
 * positions whose string form is in the selection.
 */
package com.elnodex;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片缩略图显示
 */
@SuppressLint("Instantiatable")
public class PhotoAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<PhotoActivity.PhotoItem> photos = new ArrayList<PhotoActivity.PhotoItem>();
    /**
     * Holds positions as text such as "3", which getView matches against the tile index turned
     * into a string.
     */
    private List<String> selected = new ArrayList<String>();

    /**
     * Read from MyApplication once at construction and used to size each thumbnail.
     */
    private int tileHeight;

    public static class ViewHolder {
        public ImageView snapshotImage;
        public ImageView checkImage;
    }

    public PhotoAdapter(Context c) {
        inflater = LayoutInflater.from(c);
        tileHeight = MyApplication.height;
    }

    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public Object getItem(int arg0) {
        // Returns the item's path string, not the PhotoItem; getPhoto returns the item itself.
        return getPath(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;

    }

    public String getPath(int arg0) {
        return photos.get(arg0).getPath();
    }

    public PhotoActivity.PhotoItem getPhoto(int arg0) {
        return photos.get(arg0);
    }

    public void addPhoto(PhotoActivity.PhotoItem p) {
        photos.add(p);
        notifyDataSetChanged();
    }

    public void addSelection(String name) {
        // There is no duplicate check, so a position can be added twice; removeSelection then
        // drops only one copy and the mark stays.
        selected.add(name);
        notifyDataSetChanged();
    }

    public void removeSelection(String name) {
        selected.remove(name);
        notifyDataSetChanged();
    }

    public void clearSelection() {
        selected.removeAll(selected);
        notifyDataSetChanged();
    }

    /**
     * 删除所选的缩略图
     */
    public void removePhotos(List<PhotoActivity.PhotoItem> p) {
        for (PhotoActivity.PhotoItem item : p) {
            if (photos.contains(item)) {
                photos.remove(item);
            }
        }
        // The selection is cleared after removal because the stored positions would point at
        // different tiles once items shift.
        selected.removeAll(selected); //remove selection
        notifyDataSetChanged();
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int arg0, View arg1, ViewGroup arg2) {
        ViewHolder holder;
        if (arg1 == null) {
            holder = new ViewHolder();
            arg1 = inflater.inflate(R.layout.imagelayout, null);
            holder.snapshotImage = arg1.findViewById(R.id.snapshot_image);
            holder.checkImage = arg1.findViewById(R.id.check_image);

            // The height is (0.65h - 0.6h/30) / 2, truncated; for h = 1000 that is (650 - 20) / 2
            // = 315.
            holder.snapshotImage.getLayoutParams().height = (int) (
                    (tileHeight * 0.65 - tileHeight * 0.6 / 30
                    ) / 2);
            holder.checkImage.setImageResource(R.drawable.selecticon);
            arg1.setTag(holder);
        } else {
            holder = (ViewHolder) arg1.getTag();
        }

        holder.snapshotImage.setImageBitmap(photos.get(arg0).getBitmap());
        if (selected.contains(arg0 + ""))
            holder.checkImage.setVisibility(View.VISIBLE);
        else
            holder.checkImage.setVisibility(View.GONE);

        System.out.println("photoadapter");
        return arg1;
    }
}
