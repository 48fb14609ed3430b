/*
 * Callback that receives the adapter view, the clicked position and the row id.
 */
package com.pelvato.CustomUtil.views;

import android.widget.AdapterView;

public interface ItemClickListener
{
	void onItemClick(AdapterView aView, int index, long id);
}
