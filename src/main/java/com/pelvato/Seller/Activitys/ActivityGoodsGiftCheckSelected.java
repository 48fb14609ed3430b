/*
 * Reviews gift tokens that were already picked on another screen. The selected set and a count map
 * arrive in the intent, and the adapter shows them in batch mode with every one checked. The
 * confirm button hands back the adapter's current checked set and counts with RESULT_OK, under the
 * same extra keys.
 */
package com.pelvato.Seller.Activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvato.Seller.Adapters.ReceiptsGoodsAdapter2;
import com.pelvato.Seller.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public class ActivityGoodsGiftCheckSelected extends BaseActivity {
	private TextView confirmButton;
	private ListView listView;
	private ReceiptsGoodsAdapter2 adapter;

	@Override
	public final int getLayoutId() {
		return R.layout.activity_goods_check_selected;
	}

	@Override
	@SuppressWarnings("unchecked")
	public final void handleMessage(Message msg) {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		backView.setVisibility(View.VISIBLE);
		titleView.setText("已选商品券");
		this.confirmButton = (TextView) findViewById(R.id.textview_add_goods);
		this.confirmButton.setText("确定");
		this.confirmButton.setVisibility(View.VISIBLE);
		this.confirmButton.setOnClickListener(this);
		listView = (ListView) findViewById(R.id.list_goods);

		Intent intent = getIntent();
		// Both extras are expected.
		HashSet selectedGifts = (HashSet) intent.getSerializableExtra("selected_goods");
		HashMap selectedGiftCounts = (HashMap) intent.getSerializableExtra("selected_count");

		adapter = new ReceiptsGoodsAdapter2(this);
		adapter.enableBatchMode();
		// The list shows the tokens in the HashSet's iteration order, which need not match the
		// order in which they were picked.
		adapter.setItems(new ArrayList(selectedGifts));
		adapter.setQuantities(selectedGiftCounts);
		adapter.setCheckedGoods(selectedGifts);
		listView.setAdapter(adapter);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.textview_add_goods:
			// The result is returned only when at least one token is still checked and the count
			// map is non-empty. Otherwise a toast says nothing is selected, and the screen stays
			// open.
			if ((adapter.getCheckedGoods() != null) && (adapter.getCheckedGoods().size() > 0) && (adapter.getQuantities() != null)
					&& (adapter.getQuantities().size() > 0)) {
				Intent intent = new Intent();
				intent.putExtra("selected_goods", adapter.getCheckedGoods());
				intent.putExtra("selected_count", adapter.getQuantities());
				setResult(RESULT_OK, intent);
				finish();
			} else {
				Toast.makeText(this, "还没有选择任何商品券", Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
	}
}
