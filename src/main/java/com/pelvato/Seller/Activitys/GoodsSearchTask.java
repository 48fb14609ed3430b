/*
 * Runs the activity's goods query for one keyword on a background thread and swaps the resulting
 * cursor into the adapter on the UI thread.
 */
package com.pelvato.Seller.Activitys;

import android.database.Cursor;
import android.os.AsyncTask;

final class GoodsSearchTask extends AsyncTask
{
  final GoodsSearchTextWatcher watcher;
  final String keyword;

  GoodsSearchTask(GoodsSearchTextWatcher watcher, String keyword)
  {
    this.watcher = watcher;
    this.keyword = keyword;
  }

  @Override
  protected final Object doInBackground(Object[] params)
  {
    // The activity is reached through the text watcher that started this task.
    return this.watcher.activity.queryGoods(this.keyword);
  }

  @Override
  protected final void onPostExecute(Object result)
  {
    Cursor cursor = (Cursor)result;
    super.onPostExecute(cursor);
    this.watcher.activity.adapter.swapCursor(cursor);
  }
}
