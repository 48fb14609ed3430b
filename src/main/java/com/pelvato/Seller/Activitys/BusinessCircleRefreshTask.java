package com.pelvato.Seller.Activitys;

import android.database.Cursor;
import android.os.AsyncTask;

import java.util.ArrayList;

/**
 * Same save-then-query as BusinessCircleLoadTask, but it swaps the cursor of the adapter already
 * attached.
 */
final class BusinessCircleRefreshTask extends AsyncTask
{
  final ActivityBusinessCircle owner;
  final ArrayList areas;

  BusinessCircleRefreshTask(ActivityBusinessCircle paramActivityBusinessCircle, ArrayList paramArrayList)
  {
    this.owner = paramActivityBusinessCircle;
    this.areas = paramArrayList;
  }

  @Override
  protected final Object doInBackground(Object[] paramArrayOfObject)
  {
    this.owner.cashDataSource.insertBusinesses(this.areas);
    return ActivityBusinessCircle.queryBusinessCursor(this.owner);
  }

  @Override
  protected final void onPostExecute(Object paramObject)
  {
    Cursor cursor = (Cursor)paramObject;
    // An empty result keeps the current cursor.
    if ((cursor != null) && (cursor.getCount() > 0))
      owner.circleAdapter.swapCursor(cursor);
  }
}
