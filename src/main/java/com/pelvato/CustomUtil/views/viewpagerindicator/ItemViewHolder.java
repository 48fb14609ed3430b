/*
 * Caches one row's icon and label views, plus the adapter that made them, so a recycled row skips
 * view lookups.
 */
package com.pelvato.CustomUtil.views.viewpagerindicator;

import android.widget.ImageView;
import android.widget.TextView;

final class ItemViewHolder
{
	ImageView icon;
	TextView label;
	final SelectableItemAdapter adapter;
	
	ItemViewHolder(SelectableItemAdapter itemAdapter)
	{
		this.adapter = itemAdapter;
	}
}
