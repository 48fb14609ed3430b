/*
 * List adapter for a popup window that renders each ValueHolder's label in a single-TextView row,
 * with no extra rows. Items come from setItems, and a null list counts as zero rows. Row views are
 * inflated once and reuse their TextView through the view tag.
 */
package com.pelvato.CustomUtil.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelvato.CustomUtil.R;
import com.pelvato.CustomUtil.model.ValueHolder;

import java.util.ArrayList;

public final class PopupWindowAdapter extends BaseAdapter
{
	private LayoutInflater inflater;
	private ArrayList items;

	public PopupWindowAdapter(Context act)
	{
		inflater = LayoutInflater.from(act);
	}

	private ValueHolder getItemAt(int index)
	{
		// Only a null list maps to null; any other index goes straight to get, so it has to lie
		// within 0 to size minus 1.
		if(items == null)
			return null;
		else
			return (ValueHolder)items.get(index);
	}

	public final void setItems(ArrayList array)
	{
		items = array;
	}

	public final int getCount()
	{
		return items != null ? items.size() : 0;
	}

	public final Object getItem(int index)
	{
		return getItemAt(index);
	}

	public final long getItemId(int index)
	{
		// The id is the holder's number, or -1 for a null or empty list.
		if(items == null || items.size() == 0)
			return -1L;
		else
			return ((ValueHolder)items.get(index)).number;
	}

	public final View getView(int index, View convertView, ViewGroup parent)
	{
		TextView text;
		if(convertView == null)
		{
			convertView = inflater.inflate(R.layout.item_popup_windows, null);
			text = (TextView)convertView.findViewById(R.id.value);
			// Caching the TextView as the tag lets recycled rows skip findViewById.
			convertView.setTag(text);
		} else
		{
			text = (TextView)convertView.getTag();
		}
		ValueHolder item = getItemAt(index);
		// The label is read straight from the holder, so every position passed in has to map to an
		// element.
		text.setText(item.label);
		return convertView;
	}
}
