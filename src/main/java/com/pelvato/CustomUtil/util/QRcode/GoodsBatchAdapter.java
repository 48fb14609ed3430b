/*
 * Backs the batch-scan ListView with scanned goods, newest first, plus two stores keyed by goods
 * id: scannedIds, the ids now listed, and quantities, the count for each id. addGoods keeps all
 * three in step, and static helpers let row listeners such as QuantityIncreaseListener change
 * counts and ids. getView copies the stored count into each goods object before drawing it. The
 * activity can replace all three collections from Intent extras and reads ids and quantities
 * through getters.
 */
package com.pelvato.CustomUtil.util.QRcode;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.x.mymall.receipts.contract.dto.ReceiptsOrderGoodsDTO;
import com.pelvato.CustomUtil.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public final class GoodsBatchAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;
	/**
	 * Null until the first addGoods or setGoodsList; getCount treats null as empty.
	 */
	ArrayList goodsList;
	HashSet scannedIds;
	HashMap quantities;
	
	public GoodsBatchAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		scannedIds = new HashSet();
		quantities = new HashMap();
	}
	
	/**
	 * Returns null when no list exists.
	 */
	private ReceiptsOrderGoodsDTO getGoodsAt(int position) {
		ReceiptsOrderGoodsDTO goods;
		if (this.goodsList == null) {
			goods = null;
		} else {
			goods = (ReceiptsOrderGoodsDTO) goodsList.get(position);
		}
		return goods;
	}

	/**
	 * The long id is boxed to Long, matching the keys that putQuantity stores.
	 */
	static void removeScannedId(GoodsBatchAdapter adapter, long id) {
		if (adapter.scannedIds != null) {
			adapter.scannedIds.remove(id);
		}
	}

	static void putQuantity(GoodsBatchAdapter adapter, long id, int quantity) {
		adapter.quantities.put(id, quantity);
	}

	static void removeQuantity(GoodsBatchAdapter adapter, long id) {
		adapter.quantities.remove(Long.valueOf(id));
	}
	
	public final HashSet getScannedIds() {
		return scannedIds;
	}
	
	/**
	 * A repeated id raises its count by one and moves the row to the top, replacing the old object
	 * with the one passed in. E.g. scanning A, B, A gives [A, B] with A at 2. indexOf relies on
	 * the DTO's equals to find the old row.
	 */
	public final void addGoods(ReceiptsOrderGoodsDTO glsGoods) {
		if (this.goodsList == null) {
			goodsList = new ArrayList();
		}
		if(scannedIds.contains(glsGoods.getId())) {
			Integer quantity = (Integer)quantities.get(glsGoods.getId());
			quantities.put(glsGoods.getId(), quantity + 1);
			int index = goodsList.indexOf(glsGoods);
			goodsList.remove(index);
			goodsList.add(0,glsGoods);
		} else {
			goodsList.add(0,glsGoods);
			scannedIds.add(glsGoods.getId());
			quantities.put(glsGoods.getId(), 1);
		}
		notifyDataSetChanged();
	}

	/**
	 * Stored as given, with no copy and no notifyDataSetChanged; onResume seeds these before
	 * setAdapter.
	 */
	public final void setGoodsList(ArrayList goods) {
		goodsList = goods;
	}
	
	public final void setQuantities(HashMap quantity) {
		quantities = quantity;
	}
	
	public final void setScannedIds(HashSet ids) {
		scannedIds = ids;
	}

	public final HashMap getQuantities() {
		return quantities;
	}

	public final int getCount() {
		int count;
		if (goodsList == null) {
			count = 0;
		} else {
			count = goodsList.size();
		}
		return count;
	}

	public final Object getItem(int position) {
		return getGoodsAt(position);
	}

	/**
	 * Uses the goods id as the row id, or -1 when there is no list.
	 */
	public final long getItemId(int position) {
		long id;
		if (goodsList == null) {
			id = -1L;
		} else {
			id = ((ReceiptsOrderGoodsDTO) goodsList.get(position)).getId();
		}
		return id;
	}

	/**
	 * Inflates a row once and caches its views in a GoodsViewHolder tag, then binds fresh
	 * listeners on every call so they act on the goods now shown at this position.
	 */
	public final View getView(int position, View view, ViewGroup parent) {
		//获取或者创建布局
		GoodsViewHolder holder;
		if (view == null) {
			view = this.inflater.inflate(R.layout.item_batch_list, null);
			holder = new GoodsViewHolder(this);
			holder.titleView = ((TextView) view.findViewById(R.id.goods_name));
			holder.subtitleView = ((TextView) view.findViewById(R.id.single_mount));
			holder.priceView = ((TextView) view.findViewById(R.id.tv_goods_count));
			holder.rowLayout = ((RelativeLayout) view.findViewById(R.id.btn_cut));
			holder.actionLayout = ((RelativeLayout) view.findViewById(R.id.btn_add));
			holder.thumbnailView = ((ImageView) view.findViewById(R.id.img_delete));
			view.setTag(holder);
		} else {
			holder = (GoodsViewHolder) view.getTag();
		}
		//填充数据
		ReceiptsOrderGoodsDTO goods = getGoodsAt(position);
		// Syncing here lets the row listeners start from the adapter's stored count.
		goods.setQuantity((Integer)quantities.get(goods.getId()));
		holder.titleView.setText(goods.getName());
		holder.subtitleView.setText("￥" + goods.getUnitPrice());
		holder.priceView.setText("x " + goods.getQuantity());
		
		final TextView countView = holder.priceView;
		
		holder.actionLayout.setOnClickListener(new QuantityIncreaseListener(this,goods,countView));
		holder.rowLayout.setOnClickListener(new GoodsQuantityListener(this,goods,countView));
		holder.thumbnailView.setOnClickListener(new DeleteGoodsListener(this,goods));
		return view;
	}
}
