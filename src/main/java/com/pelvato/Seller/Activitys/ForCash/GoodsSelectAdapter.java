/*
 * Shows rows from the local goods cursor with a name, a price and a count changed by plus and
 * minus buttons. The selection is a set of local ids and a map from id to count; both are handed
 * in through the setters and changed in place by clicks. After each click the adapter redraws and
 * passes the whole selection to the GoodsSelectListener.
 */
package com.pelvato.Seller.Activitys.ForCash;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.ImageView;

import com.pelvato.CustomUtil.util.StringUtil;
import com.pelvato.Seller.R;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Store goods from the local goods cursor, each with a count the seller raises or lowers. The
 * picked local ids and their counts go to the listener after every change.
 */
final class GoodsSelectAdapter extends BaseAdapter implements View.OnClickListener {
	private final LayoutInflater inflater;
	final ImageView headerIcon;
	private Cursor cursor;
	private GoodsSelectListener listener;
	/**
	 * The setters store the objects passed in, so clicks change the caller's set and map directly;
	 * null is replaced by an empty one.
	 */
	private HashSet selectedItems = new HashSet();
	private HashMap selectedGoods = new HashMap();

	GoodsSelectAdapter(Context context, ImageView headerIcon) {
		this.inflater = LayoutInflater.from(context);
		this.headerIcon = headerIcon;
	}

	void setCursor(Cursor cursor) {
		// The replaced cursor is closed here, so callers must not use it afterwards. Passing the
		// same cursor again leaves it open.
		if (this.cursor != null && this.cursor != cursor) {
			this.cursor.close();
		}
		this.cursor = cursor;
		notifyDataSetChanged();
	}

	void setListener(GoodsSelectListener listener) {
		this.listener = listener;
	}

	void setSelectedItems(HashSet items) {
		selectedItems = items == null ? new HashSet() : items;
	}

	void setSelectedGoods(HashMap goods) {
		selectedGoods = goods == null ? new HashMap() : goods;
	}

	@Override
	public int getCount() {
		return cursor == null ? 0 : cursor.getCount();
	}

	@Override
	public Object getItem(int position) {
		// Assumes a cursor has been set; the item is the row's local _id, which getItemId also
		// returns.
		cursor.moveToPosition(position);
		return cursor.getLong(cursor.getColumnIndex("_id"));
	}

	@Override
	public long getItemId(int position) {
		return (Long) getItem(position);
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = inflater.inflate(R.layout.item_goods_cashier, null);
		}
		// The list reuses rows, so every text and tag is set again on each call.
		cursor.moveToPosition(position);
		Long id = cursor.getLong(cursor.getColumnIndex("_id"));
		((TextView) view.findViewById(R.id.goods_cashier_name))
				.setText(cursor.getString(cursor.getColumnIndex("online_goods_name")));
		((TextView) view.findViewById(R.id.goods_cashier_price))
				.setText("￥" + StringUtil.formatMoney(cursor.getDouble(cursor.getColumnIndex("online_goods_price"))));
		Integer count = (Integer) selectedGoods.get(id);
		((TextView) view.findViewById(R.id.goods_cashier_count)).setText(count == null ? "0" : count.toString());
		View minus = view.findViewById(R.id.goods_cashier_minus);
		View plus = view.findViewById(R.id.goods_cashier_plus);
		// The tags carry the local id so the shared onClick knows which goods was tapped.
		minus.setTag(id);
		plus.setTag(id);
		minus.setOnClickListener(this);
		plus.setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		Long id = (Long) v.getTag();
		Integer count = (Integer) selectedGoods.get(id);
		// Plus adds one and any other view removes one. Example: a count of 1 minus 1 gives 0,
		// which drops the goods from both the set and the map.
		int n = (count == null ? 0 : count) + (v.getId() == R.id.goods_cashier_plus ? 1 : -1);
		if (n > 0) {
			selectedItems.add(id);
			selectedGoods.put(id, n);
		} else {
			selectedItems.remove(id);
			selectedGoods.remove(id);
		}
		// The list is redrawn first so the counts shown are current, then the whole selection is
		// reported.
		notifyDataSetChanged();
		if (listener != null) {
			listener.submitGoods(selectedItems, selectedGoods);
		}
	}
}
