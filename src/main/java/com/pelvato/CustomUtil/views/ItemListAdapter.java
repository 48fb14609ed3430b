/*
 * List adapter that shows each ValueHolder's label in a row and appends one final row for a cancel
 * entry. setItems supplies the list and setCancelText the text of that last row. getItemAt,
 * getItemId and getView all treat position items.size() as the cancel row. Row views are inflated
 * once and keep their TextView in the view tag for reuse.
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
import com.pelvato.CustomUtil.util.StringUtil;

import java.util.ArrayList;

public final class ItemListAdapter extends BaseAdapter
{
	private LayoutInflater inflater;
	private ArrayList items;
	private String cancelText;

	public ItemListAdapter(Context act)
	{
		inflater = LayoutInflater.from(act);
	}

	private ValueHolder getItemAt(int index)
	{
		// Position items.size() is the cancel row, so it maps to null instead of an element; with
		// 3 items, index 3 returns null.
		if(items == null || items.size() == 0 || items.size() == index)
		{
			return null;
		} else
		{
			return (ValueHolder)items.get(index);
		}
	}

	public final void setCancelText(String text)
	{
		cancelText = text;
	}

	public final void setItems(ArrayList array)
	{
		items = array;
	}

	// one extra row at the end for the cancel entry
	public final int getCount()
	{
		// A null list reports no rows at all, while an empty list reports one row, the cancel
		// entry alone.
		return items != null ? items.size() + 1 : 0;
	}

	public final Object getItem(int index)
	{
		return getItemAt(index);
	}

	public final long getItemId(int index)
	{
		// The cancel row and an empty list get id -1; every other row uses the holder's number.
		if(items == null || items.size() == 0 || items.size() == index)
			return -1L;
		else
			return ((ValueHolder)items.get(index)).number;
	}

	public final View getView(int index, View oldConvertView, ViewGroup parent)
	{
		TextView text;
		if(oldConvertView == null)
		{
			oldConvertView = inflater.inflate(R.layout.dialog_text_view, null);
			text = (TextView)oldConvertView.findViewById(R.id.main_text);
			// Caching the TextView as the tag lets recycled rows skip findViewById.
			oldConvertView.setTag(text);
		} else
		{
			text = (TextView)oldConvertView.getTag();
		}
		ValueHolder item = getItemAt(index);
		// The position is checked before item is used, because item is null on the cancel row.
		if(index == items.size())
		{
			// A missing or empty cancel text falls back to a built-in default label.
			if(!StringUtil.isEmpty(cancelText))
				text.setText(cancelText);
			else
				text.setText("取消");
		} else
		{
			text.setText(item.label);
		}
		return oldConvertView;
	}
}
