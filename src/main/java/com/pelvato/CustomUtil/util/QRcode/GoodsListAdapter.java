/*
 * Backs a list view with two stacked sections. Positions below the scanned list's size map to that
 * list, and the rest map to the extra list, offset by that size. addGoods and removeGoods keep the
 * scanned list, the id set and the id-to-count map in step, then pass the set and map to a
 * listener. The extra section is only read; its counts are looked up by goods id. The setters keep
 * the given collections by reference, so changes on either side are shared.
 */
package com.pelvato.CustomUtil.util.QRcode;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvato.CustomUtil.R;
import com.x.mymall.receipts.contract.dto.ReceiptsOrderGoodsDTO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * The cashier's scan tab list: the scanned goods (batch codes: local ids and counts), newest
 * first, then the gift goods chosen elsewhere (extra, shown only). A scan adds one to its goods'
 * count; a row's delete mark takes it out. The collections are the caller's own.
 */
public final class GoodsListAdapter extends BaseAdapter {
	private final LayoutInflater inflater;
	final ImageView thumbnailView;
	private BatchListener batchListener;
	private ItemActionListener itemActionListener;
	/**
	 * Scanned goods, most recent scan at index 0; paired with batchCodes and batchCodeMap, all
	 * keyed by getId.
	 */
	private ArrayList goodsList;
	private HashSet batchCodes;
	private HashMap batchCodeMap;
	private ArrayList extraGoodsList;
	private HashSet extraCodes;
	private HashMap extraCodeMap;

	public GoodsListAdapter(Context context, ImageView thumbnailView) {
		this.inflater = LayoutInflater.from(context);
		this.thumbnailView = thumbnailView;
	}

	void setBatchListener(BatchListener listener) {
		batchListener = listener;
	}

	void setItemActionListener(ItemActionListener listener) {
		itemActionListener = listener;
	}

	public void setGoodsList(ArrayList goods) {
		goodsList = goods;
	}

	public void setBatchCodes(HashSet codes) {
		batchCodes = codes;
	}

	public void setBatchCodeMap(HashMap codeMap) {
		batchCodeMap = codeMap;
	}

	public void setExtraGoodsList(ArrayList goods) {
		extraGoodsList = goods;
	}

	public void setExtraCodes(HashSet codes) {
		extraCodes = codes;
	}

	public void setExtraCodeMap(HashMap codeMap) {
		extraCodeMap = codeMap;
	}

	/**
	 * Creates any missing collection on first use, so scanning works even if no setter was called.
	 */
	public void addGoods(ReceiptsOrderGoodsDTO goods) {
		if (goodsList == null) {
			goodsList = new ArrayList();
		}
		if (batchCodes == null) {
			batchCodes = new HashSet();
		}
		if (batchCodeMap == null) {
			batchCodeMap = new HashMap();
		}
		// The count is read before the row moves. The first scan of an id stores 1, and the third
		// scan of the same id stores 3.
		Integer count = (Integer) batchCodeMap.get(goods.getId());
		// Takes out an equal entry and re-inserts it at index 0, so the latest scan is always the
		// first row.
		goodsList.remove(goods);
		goodsList.add(0, goods);
		batchCodes.add(goods.getId());
		batchCodeMap.put(goods.getId(), count == null ? 1 : count + 1);
		notifyDataSetChanged();
		if (batchListener != null) {
			batchListener.onCodesAdded(batchCodes, batchCodeMap);
		}
	}

	/**
	 * Drops the row, the id and its whole count at once, however many scans that count holds. It
	 * notifies the item listener, not the batch listener, and needs the collections to exist
	 * already (from addGoods or the setters).
	 */
	void removeGoods(ReceiptsOrderGoodsDTO goods) {
		goodsList.remove(goods);
		batchCodes.remove(goods.getId());
		batchCodeMap.remove(goods.getId());
		notifyDataSetChanged();
		if (itemActionListener != null) {
			itemActionListener.onCodesRemoved(batchCodes, batchCodeMap);
		}
	}

	private int batchCount() {
		return goodsList == null ? 0 : goodsList.size();
	}

	@Override
	public int getCount() {
		// Scanned rows first, then extra rows; a null list counts as empty.
		return batchCount() + (extraGoodsList == null ? 0 : extraGoodsList.size());
	}

	@Override
	public Object getItem(int position) {
		// For example, with 3 scanned and 2 extra goods, position 4 maps to index 1 of the extra
		// list.
		return position < batchCount() ? goodsList.get(position) : extraGoodsList.get(position - batchCount());
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift whenever a scan inserts a row at the top.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = inflater.inflate(R.layout.item_batch_list, null);
		}
		final ReceiptsOrderGoodsDTO goods = (ReceiptsOrderGoodsDTO) getItem(position);
		boolean scanned = position < batchCount();
		// Scanned rows look up their count by getId and extra rows by getGoodsId. With no extra
		// map or no entry, the count text becomes "x null".
		Object count = scanned ? batchCodeMap.get(goods.getId())
				: (extraCodeMap == null ? null : extraCodeMap.get(goods.getGoodsId()));
		((TextView) view.findViewById(R.id.goods_name)).setText(goods.getName());
		((TextView) view.findViewById(R.id.single_mount)).setText("￥" + goods.getUnitPrice());
		((TextView) view.findViewById(R.id.tv_goods_count)).setText("x " + count);
		View delete = view.findViewById(R.id.img_delete);
		// INVISIBLE keeps the mark's space so rows stay aligned. The click listener is also
		// cleared for extra rows, because a recycled view may still carry one from a scanned row.
		delete.setVisibility(scanned ? View.VISIBLE : View.INVISIBLE);
		delete.setOnClickListener(scanned ? new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// goods is the row's own item, captured when the view is bound. Rebinding a
				// recycled view replaces this listener.
				removeGoods(goods);
			}
		} : null);
		return view;
	}
}
