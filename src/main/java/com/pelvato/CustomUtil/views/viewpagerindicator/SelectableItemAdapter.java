/*
 * Backs a list with ValueHolder entries and draws each row as its label plus a check icon. The
 * icon shows only for the entry whose number equals the selected id. Callers set the items and the
 * selected id, and the list then calls getCount, getItemId and getView. Each row view is inflated
 * once and reused through an ItemViewHolder kept in its tag.
 */
package com.pelvato.CustomUtil.views.viewpagerindicator;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvato.CustomUtil.R;
import com.pelvato.CustomUtil.model.ValueHolder;

import java.util.ArrayList;

public final class SelectableItemAdapter extends BaseAdapter
{
	/**
	 * Compared against each entry's number. It starts at 0, so an entry numbered 0 shows as
	 * selected until another id is set.
	 */
	private long selectedId;

	private ArrayList items;
	private LayoutInflater inflater;

	public SelectableItemAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
	}

	public final ValueHolder getOption(int position) {
		return this.items == null ? null : (ValueHolder)this.items.get(position);
	}

	public final void setSelectedId(long id) {
		this.selectedId = id;
	}

	public final void setItems(ArrayList items) {
		this.items = items;
	}

	public final int getCount() {
		return this.items == null ? 0 : this.items.size();
	}

	public final Object getItem(int position) {
		return getOption(position);
	}

	/**
	 * Returns -1 when there are no items; otherwise it returns the entry's number, so ids follow
	 * the data rather than the row position.
	 */
	public final long getItemId(int position) {
		if(items == null || items.size() == 0)
			return -1;
		return ((ValueHolder)this.items.get(position)).number;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		ItemViewHolder holder = null;
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.item_poppup_windows_with_selected, null);
			holder = new ItemViewHolder(this);
			holder.label = ((TextView)convertView.findViewById(R.id.value));
			holder.icon = ((ImageView)convertView.findViewById(R.id.selected_img));
			convertView.setTag(holder);
		} else {
			holder = (ItemViewHolder)convertView.getTag();
		}
		ValueHolder option = getOption(position);
		holder.label.setText(option.label);
		if(option.number == selectedId)
			holder.icon.setVisibility(View.VISIBLE);
		else
			holder.icon.setVisibility(View.GONE);
		return convertView;
	}
}
