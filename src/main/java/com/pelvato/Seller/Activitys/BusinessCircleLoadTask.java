/*
 * Background task that saves the fetched business areas to the local database and reads them back
 * as a cursor. On the main thread it then gives the cursor to the circle adapter and sets that
 * adapter on the list.
 */
package com.pelvato.Seller.Activitys;

import android.database.Cursor;
import android.os.AsyncTask;

import java.util.ArrayList;

final class BusinessCircleLoadTask extends AsyncTask
{
  final ActivityBusinessCircle owner;
  final ArrayList areas;

  BusinessCircleLoadTask(ActivityBusinessCircle activity, ArrayList businessAreas)
  {
    this.owner = activity;
    this.areas = businessAreas;
  }
  

  @Override
  protected final Object doInBackground(Object[] params)
  {
    // Saving first lets the query in queryBusinessCursor return the new rows.
    this.owner.cashDataSource.insertBusinesses(this.areas);
    return ActivityBusinessCircle.queryBusinessCursor(this.owner);
  }

  @Override
  protected final void onPostExecute(Object result)
  {
    Cursor cursor = (Cursor)result;
    // A null or empty cursor leaves the list unchanged; unlike BusinessCircleRefreshTask, this
    // path calls setCursor and sets the adapter on the list again.
    if ((cursor != null) && (cursor.getCount() > 0))
    {
      owner.circleAdapter.setCursor(cursor);
      this.owner.refreshListView.setAdapter(owner.circleAdapter);
    }
  }
}
