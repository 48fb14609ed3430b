/*
 * Performs the same save-then-query work as BusinessCircleLoadTask, but swapCursor replaces the
 * adapter's cursor instead of the adapter being set on the list again.
 */
package com.pelvato.Seller.Activitys;

import android.database.Cursor;
import android.os.AsyncTask;

import java.util.ArrayList;

final class BusinessCircleRefreshTask extends AsyncTask
{
  final ActivityBusinessCircle owner;
  final ArrayList areas;

  BusinessCircleRefreshTask(ActivityBusinessCircle activity, ArrayList areaList)
  {
    this.owner = activity;
    this.areas = areaList;
  }

  @Override
  protected final Object doInBackground(Object[] params)
  {
    this.owner.cashDataSource.insertBusinesses(this.areas);
    return ActivityBusinessCircle.queryBusinessCursor(this.owner);
  }

  @Override
  protected final void onPostExecute(Object result)
  {
    Cursor cursor = (Cursor)result;
    // An empty or null result keeps the earlier rows on screen rather than clearing the list.
    if ((cursor != null) && (cursor.getCount() > 0))
      owner.circleAdapter.swapCursor(cursor);
  }
}
