/*
 * Shows a read-only list of goods handed over by the caller. The GoodsDTO list comes under the
 * GoodsDTO class name, per-goods counts under "count" and gift counts under "goods_gift_count".
 * All of them are fed into a ReceiptsGoodsAdapter that is locked with setReadOnly.
 */
package com.pelvato.Seller.Activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.x.mymall.store.contract.dto.GoodsDTO;

import com.pelvato.Seller.R;
import com.pelvato.Seller.Adapters.ReceiptsGoodsAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class ActivityCheckGoods extends BaseActivity {
	private ArrayList goodsDtos;
	private HashMap countMap;
	private HashMap giftCountMap;
	private ListView goodsList;
	private ReceiptsGoodsAdapter goodsAdapter;

	@Override
	public void onClick(View v) {
		super.onClick(v);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		titleView.setText("商品详情");
		backView.setVisibility(View.VISIBLE);
		goodsDtos = (ArrayList) intent.getSerializableExtra(GoodsDTO.class
				.getName());
		countMap = (HashMap) intent.getSerializableExtra("count");
		giftCountMap = (HashMap) intent
				.getSerializableExtra("goods_gift_count");
		goodsAdapter = new ReceiptsGoodsAdapter(ActivityCheckGoods.this);
		goodsList = (ListView) findViewById(R.id.list_goods);
		// Switched to read-only before any data is set; each extra that is missing is skipped and
		// leaves the adapter's own default in place.
		goodsAdapter.setReadOnly();
		if (goodsDtos != null)
			goodsAdapter.setItems(goodsDtos);
		if (countMap != null)
			goodsAdapter.setQuantities(countMap);
		if (giftCountMap != null)
			goodsAdapter.setTypedQuantities(giftCountMap);
		goodsList.setAdapter(goodsAdapter);

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	public final int getLayoutId() {
		return R.layout.activity_goods_check;
	}

	/**
	 * Nothing is sent through the message handler in this class, so there is nothing to handle.
	 */
	@Override
	public final void handleMessage(Message msg) {

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}
}
