/*
 * Shows the images of one album in a grid for multi-selection. The image list comes from the
 * "imagelist" extra and the paths already chosen come from "select_path". GoodsSelectAdapter
 * receives both the ordered list and a de-duplicated set of those paths, plus the activity's
 * message handler. handleMessage turns message 0 into a limit warning, and the action button
 * finishes through AlbumDoneClickListener.
 */
package com.pelvato.Seller.Activitys;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.GridView;
import android.widget.Toast;

import com.pelvato.Seller.R;
import com.pelvato.Seller.Adapters.GoodsSelectAdapter;
import com.pelvato.Seller.Util.AlbumManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * 相册
 */
public class ActivityAlbumDetails extends BaseActivity {
	ArrayList selectedPaths;
	com.pelvato.Seller.Util.AlbumManager albumManager;
	com.pelvato.Seller.Adapters.GoodsSelectAdapter detailAdapter;
	GridView gridView;
	/**
	 * Returns null for a null or empty list. Otherwise it returns an insertion-ordered set with
	 * duplicates dropped, so ["a","b","a"] becomes {a, b}.
	 */
	private static LinkedHashSet copyToSet(ArrayList<String> paths) {
		LinkedHashSet set = null;
		if ((paths != null) && (0 < paths.size())) {
			set = new LinkedHashSet();
			Iterator iterator = paths.iterator();
			while (iterator.hasNext())
				((LinkedHashSet) set).add((String) iterator.next());
		}
		return (LinkedHashSet) set;
	}
	
	List images;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		backView.setText("图片");
		albumManager = AlbumManager.getInstance();
		albumManager.init(getApplicationContext());
		images =  (List) getIntent().getSerializableExtra("imagelist");
		selectedPaths = getIntent().getStringArrayListExtra("select_path");
		gridView = (GridView) findViewById(R.id.gridview);
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		// The adapter gets the message handler so selection limits can be reported back through
		// handleMessage.
		detailAdapter = new GoodsSelectAdapter(this, images, messageHandler, selectedPaths, copyToSet(this.selectedPaths));
		gridView.setAdapter(detailAdapter);
		detailAdapter.setCountListener(new AlbumSelectCountListener(this));
		gridView.setOnItemClickListener(new AlbumItemRefreshListener(this));
		actionButton.setVisibility(View.VISIBLE);
		actionButton.setOnClickListener(this);
		actionButton.setOnClickListener(new AlbumDoneClickListener(this));
	}
	
	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		// Message 0 shows a toast saying at most 9 images can be chosen.
		case 0:
			Toast.makeText(this, "最多选择9张图片", Toast.LENGTH_LONG).show();
			break;
		}
	}
	@Override
	public final int getLayoutId() {
		return R.layout.activity_album_details;
	}
}
