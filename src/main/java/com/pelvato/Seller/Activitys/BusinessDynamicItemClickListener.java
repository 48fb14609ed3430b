/*
 * Handles taps on the image grid of the business dynamic screen. The trailing add cell opens the
 * photo source chooser. Any image cell removes its path and refreshes the adapter.
 */
package com.pelvato.Seller.Activitys;

import android.view.View;
import android.widget.AdapterView;

final class BusinessDynamicItemClickListener implements AdapterView.OnItemClickListener {
    final ActivitySendBusinessDynamic activity;

    BusinessDynamicItemClickListener(ActivitySendBusinessDynamic activitySendBusinessDynamic) {
        this.activity = activitySendBusinessDynamic;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // the extra last cell adds a photo, any other cell removes its image
        if (position == this.activity.imagePaths.size()) {
            this.activity.showOptionDialog( "拍照", "从相册选择");
            return;
        }
        // The adapter's getItem returns the path string at this position, and the list removes it
        // by value, so if a path is listed twice only its first copy goes.
        String str = (String) adapterView.getAdapter().getItem(position);
        if (this.activity.imagePaths != null) {
            this.activity.imagePaths.remove(str);
            // Handing the list back makes the adapter notify the grid, which redraws with the add
            // cell one slot earlier.
            this.activity.imageAdapter.setPaths(this.activity.imagePaths);
        }
    }
}
