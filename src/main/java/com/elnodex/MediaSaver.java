/*
 * Writes camera images to external storage. Photos are saved at full JPEG quality under a
 * per-second time stamp. Recording thumbnails are saved at quality 15 into the video directory.
 * Every written path is passed to a MediaScanNotifier, which connects to the media scanner, scans
 * that one file and then disconnects. The same-second counter is static state shared by every
 * caller of savePhoto.
 */
package com.elnodex;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class MediaSaver {
	private static String photoDir = 
			Environment.getExternalStorageDirectory().getAbsolutePath() + "/ELNODEX/ELNODEX_P/";
	private static String videoDir = 
			Environment.getExternalStorageDirectory().getAbsolutePath() + "/ELNODEX/ELNODEX_V/";
	/**
	 * The stamp has only one-second resolution, so two saves within one second would get the same
	 * name without the counter below.
	 */
	public static SimpleDateFormat timeFormat = new SimpleDateFormat("yyyyMMddHHmmss");
	private static String lastFileName = null;
	/**
	 * Reset to 0 whenever a save falls in a new second.
	 */
	private static int sameSecondCount = 0;
	
	public static String getPhotoDir() {
		return photoDir;
	}
	
	public static String getVideoDir() {
		return videoDir;
	}
	
	public static boolean savePhoto(Context ctx, Bitmap bitmap) {
		if(bitmap == null) {
			System.out.println("-----bitmap null -----------");
			return false;
		}
		Date date = new Date();		
		String fileName = timeFormat.format(date);
		// Further saves within the same second get "1", "2" and so on appended. lastFileName
		// keeps the unsuffixed stamp.
		if(fileName.equals(lastFileName)) {
			fileName = fileName + (++sameSecondCount);
		} else {
			lastFileName = fileName;
			sameSecondCount = 0;
		}

		return savePhotoFile(photoDir, ctx, bitmap, fileName + ".jpg");
	}
	/**
	 * Returns false when the file cannot be opened or written.
	 */
	public static boolean savePhotoFile(String dir, Context ctx, Bitmap bitmap, String fileName) {
		File file_dir = new File(dir);    
    	if (!file_dir.exists()){
    		// mkdir creates only the last directory level, so this fails when the parent directory
    		// is missing.
    		file_dir.mkdir();
    	} 
		File file = new File(dir + fileName);
		try {			
			// A failed create is ignored, because opening the stream below either creates the file
			// or reports the failure.
			file.createNewFile();
		} catch (IOException e) {
		}

		FileOutputStream out = null;
		boolean saved = false;

		try {
			out = new FileOutputStream(file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return false;
		}

		try {
			saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			out.flush();
		} catch (IOException e) {
			e.printStackTrace();
			saved = false;
		}
		try {
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
			saved = false;
		}
		// A scan is requested whenever the stream opened, even if compressing or closing failed.
		new MediaScanNotifier(ctx, dir + fileName);
		return saved;
	}
	
	/**
	 * Unlike savePhotoFile, this creates no directory and returns no result; startRecording has
	 * already made the video directory.
	 */
	public static void saveThumbnail(String dir, Context ctx, Bitmap bitmap, String fileName) {
		File file = new File(dir + fileName);
		System.out.println("------------save: " + file.getPath());
		try {			
			file.createNewFile();
		} catch (IOException e) {
		}

		FileOutputStream out = null;

		try {
			out = new FileOutputStream(file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return;
		}

		try {
			// Quality 15 keeps the thumbnails small; savePhoto uses 100.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 15, out);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			out.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		new MediaScanNotifier(ctx, dir + fileName);
	}
	
	/**
	 * Each instance handles one file: the constructor connects, the connect callback scans the
	 * path, and the completion callback disconnects.
	 */
	private static class MediaScanNotifier implements MediaScannerConnection.MediaScannerConnectionClient {

	    private MediaScannerConnection connection;

	    private String path;

	    public MediaScanNotifier(Context context, String path) {
	        this.path = path;
	        connection = new MediaScannerConnection(context, this);
	        connection.connect();
	    }

	    @Override
	    public void onMediaScannerConnected() {
	        // With a null MIME type, the scanner infers the file type from the file extension.
	        connection.scanFile(path, null);
	    }

	    @Override
	    public void onScanCompleted(String path, Uri uri) {
	        connection.disconnect();
	    }
	}
}
