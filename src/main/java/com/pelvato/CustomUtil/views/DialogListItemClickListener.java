/*
 * Routes list row clicks. Rows for the items go to callback.onItemSelected with their position and
 * id, and the one row after them closes the dialog. When callback is null, no row does anything,
 * including that extra row.
 */
package com.pelvato.CustomUtil.views;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

final class DialogListItemClickListener implements AdapterView.OnItemClickListener {
    final DialogHelper outer;
    final ItemSelectedListener callback;
    final ArrayList items;
    final Dialog dialog;

    DialogListItemClickListener(final DialogHelper outer, final ItemSelectedListener callback, final ArrayList items,
            final Dialog dialog) {
        this.outer = outer;
        this.callback = callback;
        this.items = items;
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (callback != null) {
            // The extra row sits at index items.size(). With 3 items, positions 0 to 2 reach the
            // callback, and position 3 dismisses the dialog without calling it.
            if (position == items.size()) {// 取消
                dialog.dismiss();
            } else
                callback.onItemSelected(parent, position, id);
        }
    }
}
