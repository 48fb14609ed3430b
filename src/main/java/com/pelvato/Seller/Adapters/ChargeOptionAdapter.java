/*
 * List adapter for payment types. setData replaces the list and setSelectedPosition marks one row,
 * and both force a redraw. getView renders each PaymentTypeDTO's name in a CheckedTextView, which
 * is checked only at the selected index.
 */
package com.pelvato.Seller.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.x.mymall.mall.contract.dto.PaymentTypeDTO;
import com.pelvato.Seller.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The payment types of a sale, one of which is picked.
 */
public final class ChargeOptionAdapter extends BaseAdapter {
	private final Context context;
	private List options = new ArrayList();
	/**
	 * -1 matches no row, so nothing is checked until a position is set.
	 */
	private int selectedPosition = -1;

	public ChargeOptionAdapter(Context context) {
		this.context = context;
	}

	public void setData(List options) {
		// Null becomes an empty list, so getCount returns 0 instead of throwing.
		this.options = options == null ? new ArrayList() : options;
		notifyDataSetChanged();
	}

	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return options.size();
	}

	@Override
	public Object getItem(int position) {
		return options.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled views are reused as they are; the layout's root must be a CheckedTextView for
		// the cast to hold.
		CheckedTextView view = (CheckedTextView) (convertView != null ? convertView
				: LayoutInflater.from(context).inflate(R.layout.item_charge_option, parent, false));
		view.setText(((PaymentTypeDTO) options.get(position)).getName());
		view.setChecked(position == selectedPosition);
		return view;
	}
}
