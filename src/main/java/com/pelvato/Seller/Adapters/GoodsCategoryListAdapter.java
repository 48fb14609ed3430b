/*
 * Adapter that shows goods categories by name, one item_goods_category_list row per
 * GoodsCategoryDTO. setCategories swaps the backing list without notifying the view, and getCount
 * reports 0 until a list is set.
 */
package com.pelvato.Seller.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.x.mymall.store.contract.dto.GoodsCategoryDTO;

import java.util.ArrayList;

import com.pelvato.Seller.R;

public final class GoodsCategoryListAdapter extends BaseAdapter {
	/**
	 * Untyped list whose elements are cast to GoodsCategoryDTO.
	 */
	private ArrayList categories;

	private Context context;

	private LayoutInflater inflater;

	public GoodsCategoryListAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
		this.context = context;
	}

	private GoodsCategoryDTO getCategory(int position) {
		return this.categories == null ? null
				: (GoodsCategoryDTO) this.categories.get(position);
	}

	public final void setCategories(ArrayList categories) {
		this.categories = categories;
	}

	@Override
	public final int getCount() {
		return this.categories == null ? 0 : this.categories.size();
	}

	@Override
	public final Object getItem(int position) {
		return getCategory(position);
	}

	@Override
	public final long getItemId(int position) {
		// Returns -1 when no list is set, and the category's id otherwise.
		return this.categories == null ? -1L
				: ((GoodsCategoryDTO) this.categories.get(position)).getId()
						.longValue();
	}

	@Override
	public final View getView(int position, View convertView,
			ViewGroup parent) {
		TextView nameView;
		// For a new row, the name TextView itself is stored as the tag, so recycled rows reuse it
		// without another findViewById.
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.item_goods_category_list, null);
			nameView = (TextView) convertView.findViewById(R.id.category_name);
			convertView.setTag(nameView);
		} else {
			nameView = (TextView) convertView.getTag();
		}
		nameView.setText(getCategory(position).getName());
		return convertView;
	}
}
