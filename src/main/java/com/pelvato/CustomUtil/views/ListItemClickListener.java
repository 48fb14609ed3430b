/*
 * Forwards a row click to callback.onItemClick with the adapter view, position and id, without the
 * row View. A null callback leaves the click unhandled.
 */
package com.pelvato.CustomUtil.views;

import android.view.View;
import android.widget.AdapterView;

final class ListItemClickListener implements AdapterView.OnItemClickListener {
    final DialogHelper outer;
    final ItemClickListener callback;

    ListItemClickListener(final DialogHelper outer, final ItemClickListener callback) {
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (callback != null)
            callback.onItemClick(parent, position, id);
    }
}
