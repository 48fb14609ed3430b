package com.pelvato.Seller.Activitys;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;

/**
 * Loads the goods list off the main thread and switches between the list and the header layout.
 */
final class GoodsListLoadTask extends AsyncTask
{
  final ActivityAddGoodsList owner;

  GoodsListLoadTask(ActivityAddGoodsList paramActivityAddGoodsList)
  {
    this.owner = paramActivityAddGoodsList;
  }

  @Override
  protected final Object doInBackground(Object[] paramArrayOfObject)
  {
    return ActivityAddGoodsList.loadUnsyncedGoods(this.owner);
  }

  @Override
  protected final void onPreExecute()
  {
    super.onPreExecute();
  }

  @Override
  protected final void onPostExecute(Object paramObject)
  {
    ArrayList localArrayList = (ArrayList)paramObject;
    super.onPostExecute(localArrayList);
    // A null or empty result shows the header layout and hides the list. Otherwise the adapter
    // gets the items and is attached again.
    if ((localArrayList != null) && (localArrayList.size() > 0))
    {
      this.owner.goodsAdapter.setGoods(localArrayList);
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
