/*
 * Shows the online goods from LocalDataStore in a GoodsCursorAdapter, where the user checks items
 * and their counts. A previous selection arrives as a "selected_goods" set plus a "selected_count"
 * map, and "done" returns the selection under the same two keys, so a caller can pass back what it
 * received. "View picked" opens ActivityPickedGoods for request 23, sending the same data under
 * "selected_goods_list"/"selected_goods_count". That screen's reply either updates the adapter
 * here (RESULT_OK) or, with result code 40, is forwarded straight to this screen's caller.
 */
package com.pelvato.Seller.Activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvato.CustomUtil.util.db.LocalDataStore;
import com.pelvato.Seller.Adapters.GoodsCursorAdapter;
import com.pelvato.Seller.R;

import java.util.HashMap;
import java.util.HashSet;

/**
 * 选择商品页面
 * */
public class ActivitySelectGoods extends BaseActivity {

	LocalDataStore goodsDataProvider;
	GoodsCursorAdapter goodsAdapter;

	ListView goodsListView;
	EditText searchInput;
	private RelativeLayout bottomBar;
	private TextView countView, pickedButton;

	/**
	 * Filled from the "select_server_id" extra and passed to queryOnlineGoods to choose which
	 * goods the cursor returns.
	 */
	boolean serverIdMode = false;// 默认不为true

	@Override
	public final int getLayoutId() {
		return R.layout.activity_select_goods;
	}

	@Override
	public final void handleMessage(Message msg) {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		titleView.setText("选择商品");

		Intent intent = getIntent();
		// Both extras are optional. The unchecked casts assume a caller always sends a HashMap and
		// a HashSet under these keys.
		HashMap<String, Integer> selectedStrings = (HashMap<String, Integer>) intent
				.getSerializableExtra("selected_count");
		HashSet<String> goodsIds = (HashSet<String>) intent
				.getSerializableExtra("selected_goods");

		serverIdMode = intent.getBooleanExtra("select_server_id", false);

		goodsAdapter = new GoodsCursorAdapter(this);

		pickedButton = (TextView) findViewById(R.id.picked_goods_check);
		pickedButton.setOnClickListener(this);

		// A previous selection is restored only when both the set and the count map are present.
		// The button label shows the set size, for example "查看已选(3)" for three ids.
		if (selectedStrings != null && goodsIds != null) {
			goodsAdapter.setSelectedIds(goodsIds);
			goodsAdapter.setUsedCounts(selectedStrings);

			pickedButton.setVisibility(View.VISIBLE);
			pickedButton.setText("查看已选(" + goodsIds.size() + ")");
		}

		goodsDataProvider = new LocalDataStore(this);

		goodsListView = (ListView) findViewById(R.id.select_goods_listview);
		searchInput = (EditText) findViewById(R.id.goods_search_input);
		
		bottomBar = (RelativeLayout) findViewById(R.id.add_goods_done);
		countView = (TextView) findViewById(R.id.add_goods_count);

		// The adapter gets the picked button so it can update that view as the selection changes.
		goodsAdapter.setSelectedCountView(pickedButton);

		// The cursor must be set before the list receives the adapter, so the first layout already
		// has rows.
		goodsAdapter.setCursor(goodsDataProvider.queryOnlineGoods(serverIdMode));
		
		goodsListView.setAdapter(goodsAdapter);

		// Search text changes go to GoodsSearchWatcher, which receives this activity.
		searchInput.addTextChangedListener(new GoodsSearchWatcher(this));

		bottomBar.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.picked_goods_check:// 查看已选商品
			if (goodsAdapter.getSelectedIds().size() > 0) {
				Intent intent = new Intent(ActivitySelectGoods.this,
						ActivityPickedGoods.class);
				// The outgoing keys carry the suffixes "_list" and "_count", and onActivityResult
				// reads them back under the same names.
				intent.putExtra("selected_goods_list",
						goodsAdapter.getSelectedIds());
				intent.putExtra("selected_goods_count",
						goodsAdapter.getUsedCounts());
				this.startActivityForResult(intent, 23);
			} else {
				Toast.makeText(ActivitySelectGoods.this, "还没有选择商品哦",
						Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.add_goods_done://选择完成
			
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
	        // Closes the keyboard left open by the search field before the screen finishes.
	        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			
			if (serverIdMode) {
				if (goodsAdapter.getSelectedIds().size() > 0) {
					Intent returnIntent = new Intent(ActivitySelectGoods.this,
							ActivityPickedGoods.class);
					// The result uses the same keys onCreate reads, so a caller can feed it
					// straight back in on the next visit. With nothing selected, the screen stays
					// open and shows a toast.
					returnIntent.putExtra("selected_goods",
							goodsAdapter.getSelectedIds());
					returnIntent.putExtra("selected_count",
							goodsAdapter.getUsedCounts());
					this.setResult(Activity.RESULT_OK, returnIntent);
					finish();
				} else {
					Toast.makeText(ActivitySelectGoods.this, "还没有选择商品哦",
							Toast.LENGTH_SHORT).show();
				}
			} else {

				if (goodsAdapter.getSelectedIds().size() > 0) {

					Intent returnIntent = new Intent(ActivitySelectGoods.this,
							ActivityPickedGoods.class);
					returnIntent.putExtra("selected_goods",
							goodsAdapter.getSelectedIds());
					returnIntent.putExtra("selected_count",
							goodsAdapter.getUsedCounts());
					this.setResult(Activity.RESULT_OK, returnIntent);
					finish();
				} else {
					Toast.makeText(ActivitySelectGoods.this, "还没有选择商品哦",
							Toast.LENGTH_SHORT).show();
				}

			}
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 23:
			if (resultCode == Activity.RESULT_OK) {

				// RESULT_OK brings back the selection as edited on the picked screen. It replaces
				// the adapter's set and counts wholesale and then redraws the rows.
				HashMap<String, Integer> selectedStrings = (HashMap<String, Integer>) data
						.getSerializableExtra("selected_goods_count");
				HashSet<String> goodsIds = (HashSet<String>) data
						.getSerializableExtra("selected_goods_list");

				goodsAdapter.setUsedCounts(selectedStrings);
				goodsAdapter.setSelectedIds(goodsIds);
				goodsAdapter.setHideCheckbox(false);
				goodsAdapter.notifyDataSetChanged();

			} else if (resultCode == 40) {
				HashMap<String, Integer> selectedStrings = (HashMap<String, Integer>) data
						.getSerializableExtra("selected_goods_count");
				HashSet<String> goodsIds = (HashSet<String>) data
						.getSerializableExtra("selected_goods_list");

				Intent returnIntent = new Intent();
				returnIntent.putExtra("selected_goods", goodsIds);
				returnIntent.putExtra("selected_count", selectedStrings);
				this.setResult(Activity.RESULT_OK, returnIntent);
				finish();
			}
			break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
