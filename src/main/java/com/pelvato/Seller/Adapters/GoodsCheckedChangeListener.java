/*
 * Keeps one goods item's selection in a GoodsListAdapter in step with a check box: checking passes
 * the item to GoodsListAdapter.addSelected, unchecking passes it to removeSelected.
 */
package com.pelvato.Seller.Adapters;

import android.widget.CompoundButton;

import com.x.mymall.store.contract.dto.GoodsDTO;

final class GoodsCheckedChangeListener implements
		CompoundButton.OnCheckedChangeListener {

	private final GoodsDTO goods;
	final GoodsListAdapter adapter;

	GoodsCheckedChangeListener(GoodsListAdapter adapter, GoodsDTO goods) {
		super();
		this.adapter = adapter;
		this.goods = goods;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			GoodsListAdapter.addSelected(adapter, goods);
		} else {
			GoodsListAdapter.removeSelected(adapter, goods);
		}
	}

}
