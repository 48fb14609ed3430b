package com.pelvato.CustomUtil.views;

import android.widget.AdapterView;

/**
 * Receives the adapter view, row position and row id of a selection.
 */
public interface ItemSelectedListener
{
	void onItemSelected(AdapterView aView, int index, long id);
}
