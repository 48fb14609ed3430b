/*
 * Loads all goods for the goods-without-category activity off the UI thread, showing the loading
 * dialog before and closing it after. It then gives the cursor to the adapter or shows the empty
 * view when there are no rows.
 */
package com.pelvato.Seller.Activitys;

import android.database.Cursor;
import android.os.AsyncTask;
import android.view.View;

final class GoodsQueryTask extends AsyncTask
{
  final ActivityGoodsWithoutCategory activity;

  GoodsQueryTask(ActivityGoodsWithoutCategory activity)
  {
    this.activity = activity;
  }

  @Override
  protected final Object doInBackground(Object[] params)
  {
    return this.activity.queryAllGoods();
  }

  @Override
  protected final void onPostExecute(Object result)
  {
    Cursor cursor = (Cursor)result;
    if ((this.activity.loadingDialog != null) && (this.activity.loadingDialog.isShowing()))
      this.activity.loadingDialog.dismiss();
    if ((cursor != null) && (cursor.getCount() > 0))
    {
      this.activity.showEmptyView(false);
      this.activity.showBatchBar(false);
      this.activity.adapter.setCursor(cursor);
    }
    else
    {
      this.activity.batchEditButton.setVisibility(View.GONE);
      this.activity.batchBar.setVisibility(View.GONE);
      this.activity.showEmptyView(true);
    }
    // The adapter is attached in both branches, so an empty result still leaves the list bound to
    // it.
    this.activity.goodsList.setAdapter(this.activity.adapter);
  }

  @Override
  protected final void onPreExecute()
  {
    // The null checks let the task run even before the loading dialog exists.
    if ((this.activity.loadingDialog != null) && (!this.activity.loadingDialog.isShowing()))
      this.activity.loadingDialog.show();
  }
}
