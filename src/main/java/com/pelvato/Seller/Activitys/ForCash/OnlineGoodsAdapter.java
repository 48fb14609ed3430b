/*
 * Shows mall coupons as order goods with a name, a price and a count changed by plus and minus
 * buttons. The selection is a set of goods objects plus a map from goods id to count. Both are
 * handed in through the setters and changed in place by clicks. After each click the adapter
 * redraws and passes the whole selection to the OnlineGoodsListener.
 */
package com.pelvato.Seller.Activitys.ForCash;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvato.CustomUtil.util.StringUtil;
import com.pelvato.Seller.R;
import com.x.mymall.receipts.contract.dto.ReceiptsOrderGoodsDTO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Mall coupons found online, as order goods of type 2, each with a count the seller raises or
 * lowers. The picked goods and their counts (keyed by id) go to the listener after every change.
 */
final class OnlineGoodsAdapter extends BaseAdapter implements View.OnClickListener {
	private final LayoutInflater inflater;
	final ImageView headerIcon;
	private ArrayList items = new ArrayList();
	private OnlineGoodsListener listener;
	private HashSet selectedItems = new HashSet();
	/**
	 * Like the set above it, this is the caller's object once the setters are used; it is keyed by
	 * goods id.
	 */
	private HashMap selectedGoods = new HashMap();

	OnlineGoodsAdapter(Context context, ImageView headerIcon) {
		this.inflater = LayoutInflater.from(context);
		this.headerIcon = headerIcon;
	}

	void setItems(ArrayList items) {
		// Null becomes an empty list, so getCount never meets a null list.
		this.items = items == null ? new ArrayList() : items;
		notifyDataSetChanged();
	}

	void setListener(OnlineGoodsListener listener) {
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
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Item ids are the goods ids, the same keys the count map uses.
		return ((ReceiptsOrderGoodsDTO) items.get(position)).getId();
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = inflater.inflate(R.layout.item_goods_cashier, null);
		}
		ReceiptsOrderGoodsDTO goods = (ReceiptsOrderGoodsDTO) items.get(position);
		((TextView) view.findViewById(R.id.goods_cashier_name)).setText(goods.getName());
		((TextView) view.findViewById(R.id.goods_cashier_price))
				.setText("￥" + StringUtil.formatMoney(goods.getUnitPrice()));
		Integer count = (Integer) selectedGoods.get(goods.getId());
		((TextView) view.findViewById(R.id.goods_cashier_count)).setText(count == null ? "0" : count.toString());
		View minus = view.findViewById(R.id.goods_cashier_minus);
		View plus = view.findViewById(R.id.goods_cashier_plus);
		// The tags carry the goods object, which the click handler uses both as the set entry and
		// for its id.
		minus.setTag(goods);
		plus.setTag(goods);
		minus.setOnClickListener(this);
		plus.setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		ReceiptsOrderGoodsDTO goods = (ReceiptsOrderGoodsDTO) v.getTag();
		Integer count = (Integer) selectedGoods.get(goods.getId());
		// Plus adds one and minus removes one; e.g. a count of 2 minus 1 gives 1, which keeps the
		// goods selected.
		int n = (count == null ? 0 : count) + (v.getId() == R.id.goods_cashier_plus ? 1 : -1);
		if (n > 0) {
			selectedItems.add(goods);
			selectedGoods.put(goods.getId(), n);
		} else {
			selectedItems.remove(goods);
			selectedGoods.remove(goods.getId());
		}
		// The list is redrawn first so the counts shown are current, then the whole selection is
		// reported.
		notifyDataSetChanged();
		if (listener != null) {
			listener.submitGoods(selectedItems, selectedGoods);
		}
	}
}
