/*
 * Runs an online goods search for one keyword off the main thread and puts the resulting Cursor
 * into the select-goods list. GoodsSearchWatcher starts one of these tasks per text change,
 * passing the activity's goodsDataProvider and serverIdMode.
 */
package com.pelvato.Seller.Activitys;

import android.database.Cursor;
import android.os.AsyncTask;

final class GoodsSearchTask2 extends AsyncTask {
    final String keyword;
    final GoodsSearchWatcher watcher;

    GoodsSearchTask2(GoodsSearchWatcher goodsSearchWatcher, String str) {
        this.watcher = goodsSearchWatcher;
        this.keyword = str;
    }

    @Override // android.os.AsyncTask
    protected final Object doInBackground(Object[] objArr) {
        return this.watcher.activity.goodsDataProvider.searchOnlineGoods(this.keyword, this.watcher.activity.serverIdMode);
    }

    @Override // android.os.AsyncTask
    protected final void onPostExecute(Object obj) {
        Cursor cursor = (Cursor) obj;
        super.onPostExecute(cursor);
        // The cursor goes to the adapter first; setting the adapter on the list again then rebinds
        // the list to the new rows.
        this.watcher.activity.goodsAdapter.setCursor(cursor);
        this.watcher.activity.goodsListView.setAdapter(this.watcher.activity.goodsAdapter);
    }
}
