/*
 * Singleton that groups the media store's images into one PageResult per album name. init must be
 * given a Context before getAlbumImages runs. getAlbumImages queries bucket name and file path,
 * newest first, and fills the albums in a single pass.
 */
package com.pelvato.Seller.Util;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.pelvato.Seller.model.LoginInfo;
import com.pelvato.Seller.model.PageResult;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Reads the device's images from the media store, grouped by album. Each album is a PageResult
 * (cursor = album name, total = image count, items = its images); each image is a LoginInfo whose
 * mobile (the selection key) and token (what is shown) are both the file path.
 */
public final class AlbumManager {

	private static AlbumManager instance;

	/**
	 * Null until init is called; getAlbumImages throws NullPointerException before then.
	 */
	private Context context;

	private AlbumManager() {
	}

	public static synchronized AlbumManager getInstance() {
		if (instance == null) {
			instance = new AlbumManager();
		}
		return instance;
	}

	public void init(Context context) {
		this.context = context;
	}

	/**
	 * Albums in the order their newest image was added; an empty list when there are no images.
	 */
	public List getAlbumImages() {
		// Insertion order is kept, so each album takes its place from the first row that names it.
		LinkedHashMap<String, PageResult> albums = new LinkedHashMap<String, PageResult>();
		Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA }, null,
				null, MediaStore.Images.Media.DATE_ADDED + " DESC");
		// A null cursor from query yields an empty list.
		if (cursor != null) {
			try {
				while (cursor.moveToNext()) {
					String name = cursor.getString(0);
					// Example: rows Camera, Screenshots, Camera give two albums, Camera with total
					// 2 listed first and Screenshots with total 1.
					PageResult album = albums.get(name);
					if (album == null) {
						album = new PageResult();
						album.cursor = name;
						album.items = new ArrayList();
						albums.put(name, album);
					}
					LoginInfo image = new LoginInfo();
					image.mobile = cursor.getString(1);
					image.token = image.mobile;
					album.items.add(image);
					album.total++;
				}
			} finally {
				// Closed in finally, so the cursor is released even if reading a row throws.
				cursor.close();
			}
		}
		return new ArrayList<PageResult>(albums.values());
	}
}
