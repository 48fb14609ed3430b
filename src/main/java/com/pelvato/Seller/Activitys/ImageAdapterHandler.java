/*
 * Main-thread handler for BusinessImageAdapter. A message with what 1 refreshes the business
 * dynamic image grid, and every message is then passed to Handler.handleMessage.
 */
package com.pelvato.Seller.Activitys;

import android.os.Handler;
import android.os.Message;

final class ImageAdapterHandler extends Handler {
    final BusinessImageAdapter adapter;

    ImageAdapterHandler(BusinessImageAdapter businessImageAdapter) {
        this.adapter = businessImageAdapter;
    }

    @Override // android.os.Handler
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // The refresh goes through the activity's imageAdapter field, not through the
                // adapter held here.
                this.adapter.activity.imageAdapter.notifyDataSetChanged();
                break;
        }
        super.handleMessage(msg);
    }
}
