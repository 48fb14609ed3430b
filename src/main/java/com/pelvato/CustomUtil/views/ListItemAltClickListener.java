/*
 * Forwards a list row click to callback.onItemClick with the adapter view, position and row id.
 * The clicked row View is dropped, and a null callback ignores the click.
 */
package com.pelvato.CustomUtil.views;

import android.view.View;
import android.widget.AdapterView;

final class ListItemAltClickListener implements AdapterView.OnItemClickListener {
    final DialogHelper outer;
    final ItemClickListener callback;

    ListItemAltClickListener(final DialogHelper outer, final ItemClickListener callback) {
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int pos, long itemId) {
        if (callback != null)
            callback.onItemClick(adapterView, pos, itemId);
    }
}
