/*
 * Loads unsynced goods off the main thread for ActivityAddGoodsList. It then shows them in the
 * goods list, or shows the header layout instead when there are none.
 */
package com.pelvato.Seller.Activitys;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;

final class GoodsListLoadTask extends AsyncTask
{
  final ActivityAddGoodsList owner;

  GoodsListLoadTask(ActivityAddGoodsList activity)
  {
    this.owner = activity;
  }

  @Override
  protected final Object doInBackground(Object[] params)
  {
    return ActivityAddGoodsList.loadUnsyncedGoods(this.owner);
  }

  @Override
  protected final void onPreExecute()
  {
    super.onPreExecute();
  }

  @Override
  protected final void onPostExecute(Object result)
  {
    // A null or empty result counts as no goods: the header is shown and the list is set to GONE,
    // so it takes no space.
    ArrayList unsyncedGoods = (ArrayList)result;
    super.onPostExecute(unsyncedGoods);
    if ((unsyncedGoods != null) && (unsyncedGoods.size() > 0))
    {
      // The list and header visibilities are always switched together, so only one of them is on
      // screen.
      this.owner.goodsAdapter.setGoods(unsyncedGoods);
      this.owner.goodsList.setAdapter(this.owner.goodsAdapter);
      this.owner.headerLayout.setVisibility(View.GONE);
      this.owner.goodsList.setVisibility(View.VISIBLE);
    }
    else
    {
      this.owner.headerLayout.setVisibility(View.VISIBLE);
      this.owner.goodsList.setVisibility(View.GONE);
    }
  }
}
