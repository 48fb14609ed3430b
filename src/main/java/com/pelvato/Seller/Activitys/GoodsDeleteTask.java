/*
 * Background deletion of a set of local goods ids for the goods-without-category activity,
 * followed by a list refresh on the UI thread. Each id is deleted on the server and then locally
 * when a server id exists, or only locally otherwise. The post step clears the deleting flag,
 * closes the progress dialog, re-runs the current search or the full query and leaves check mode.
 */
package com.pelvato.Seller.Activitys;

import android.database.Cursor;
import android.os.AsyncTask;
import android.view.View;

import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.store.contract.service.GoodsService;
import com.pelvato.CustomUtil.util.StringUtil;

import java.util.HashSet;
import java.util.Iterator;

final class GoodsDeleteTask extends AsyncTask
{
  final ActivityGoodsWithoutCategory activity;
  final HashSet goodsIds;

  GoodsDeleteTask(ActivityGoodsWithoutCategory activity, HashSet goodsIds)
  {
    this.activity = activity;
    // The set is read on the background thread, so the caller should not change it while the task
    // runs.
    this.goodsIds = goodsIds;
  }

  // Goods with a server id are deleted on the server first; failures mark the goods as deleted locally
  private Void deleteGoods()
  {
    Iterator iterator = this.goodsIds.iterator();
    while (iterator.hasNext())
    {
      long localId = ((Long)iterator.next()).longValue();
      try
      {
        // Server deletion runs before the local row is removed, so a server error leaves the row
        // in place for the catch below.
        Long serverId = this.activity.cursorProvider.findServerGoodsId(localId);
        // No row or server id -1 means the goods exists only locally.
        if (serverId != null && serverId.longValue() != -1)
        {
          ((GoodsService)ServiceFactory.getInstance().getService(GoodsService.class)).delGoodsByGoodsId(serverId);
          this.activity.cursorProvider.deleteOnlineGoodsByServerId(serverId.longValue());
        }
        else
        {
          this.activity.cursorProvider.deleteOnlineGoodsByLocalId(localId);
        }
      }
      catch (Exception e)
      {
        // Any failure for this id, remote or local, ends here: the goods is only marked deleted
        // and the loop continues with the next id.
        this.activity.cursorProvider.markGoodsDeleted(localId);
      }
    }
    return null;
  }

  @Override
  protected final Object doInBackground(Object[] params)
  {
    return deleteGoods();
  }

  @Override
  protected final void onPostExecute(Object result)
  {
    // Both branches below end with check mode off and no checked ids.
    this.activity.deleting = false;
    this.activity.deletingDialog.dismiss();
    String keyword = this.activity.searchInput.getText().toString();
    // A non-empty search box means the list shows search results, so that keyword is queried again
    // rather than all goods.
    if (!StringUtil.isEmpty(keyword))
    {
      Cursor cursor = this.activity.queryGoods(keyword);
      if ((cursor != null) && (cursor.getCount() > 0))
      {
        this.activity.showEmptyView(false);
        this.activity.showBatchBar(false);
        this.activity.adapter.swapCursor(cursor);
      }
      else
      {
        // With no rows left, batch editing is hidden too, since nothing remains to select.
        this.activity.batchEditButton.setVisibility(View.GONE);
        this.activity.batchBar.setVisibility(View.GONE);
        this.activity.showEmptyView(true);
      }
      this.activity.adapter.setCheckMode(false);
      this.activity.adapter.clearChecked();
      return;
    }
    Cursor allCursor = this.activity.queryAllGoods();
    if ((allCursor != null) && (allCursor.getCount() > 0))
    {
      this.activity.showEmptyView(false);
      this.activity.showBatchBar(false);
      this.activity.adapter.swapCursor(allCursor);
    }
    else
    {
      this.activity.batchEditButton.setVisibility(View.GONE);
      this.activity.batchBar.setVisibility(View.GONE);
      this.activity.showEmptyView(true);
    }
    this.activity.adapter.setCheckMode(false);
    this.activity.adapter.clearChecked();
  }
}
