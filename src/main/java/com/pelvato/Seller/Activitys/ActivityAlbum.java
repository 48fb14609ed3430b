/*
 * Shows the device's image buckets in a grid so the user can pick an album. The grid is rebuilt in
 * onResume from AlbumManager, and the incoming "select_path" list is kept for the item click
 * listener. A selection made in a child screen opened with request code 34 is passed back to this
 * screen's caller.
 */
package com.pelvato.Seller.Activitys;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Message;
import android.widget.GridView;

import com.pelvato.Seller.R;
import com.pelvato.Seller.Util.AlbumManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册列表
 */
public class ActivityAlbum extends BaseActivity {
	List albumImages;
	public Bitmap placeholderBitmap;
	com.pelvato.Seller.Util.AlbumManager albumManager;
	GridView gridView;
	com.pelvato.Seller.Adapters.BucketAdapter albumAdapter;
	public ArrayList selectedPaths;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		titleView.setText("请选择项目");
	}
	@SuppressWarnings("unchecked")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// -1 is Activity.RESULT_OK. The child's "select_path" list is forwarded unchanged with the
		// same key, and this screen closes, so the caller gets the paths directly.
		if ((requestCode == 34) && (resultCode == -1)) {
			ArrayList pathList = data.getStringArrayListExtra("select_path");
			Intent resultIntent = new Intent();
			resultIntent.putStringArrayListExtra("select_path", pathList);
			setResult(-1, resultIntent);
			finish();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		this.albumManager = AlbumManager.getInstance();
		this.albumManager.init(getApplicationContext());
		// The manager, paths, adapter and placeholder bitmap are rebuilt on every resume, so
		// returning here picks up album changes.
		this.selectedPaths = getIntent().getStringArrayListExtra("select_path");
		this.albumImages = this.albumManager.getAlbumImages();
		placeholderBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.empty_photo);
		this.gridView = ((GridView) findViewById(R.id.gridview));
		this.albumAdapter = new com.pelvato.Seller.Adapters.BucketAdapter(this,this.albumImages);
		this.gridView.setAdapter(this.albumAdapter);
		this.gridView.setOnItemClickListener(new AlbumItemClickListener(this));
	}

	@Override
	public final void handleMessage(Message msg) {
		
	}

	@Override
	public final int getLayoutId() {
		return R.layout.activity_album;
	}
}
