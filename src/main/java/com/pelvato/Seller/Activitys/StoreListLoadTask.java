/*
 * Turns a store list into id and name pairs in the background. It then loads the first store's
 * page in the web view and shows that store's name as the title. It also builds the store-switch
 * popup, whose clicks are handled by StoreSelectListener.
 */
package com.pelvato.Seller.Activitys;

import android.os.AsyncTask;

import com.x.mymall.account.contract.dto.StoreDTO;
import com.pelvato.CustomUtil.model.ValueHolder;

import java.util.ArrayList;
import java.util.Iterator;

final class StoreListLoadTask extends AsyncTask
{
  final YiDianWebView owner;
  final ArrayList stores;

  StoreListLoadTask(YiDianWebView activity, ArrayList storeList)
  {
    this.owner = activity;
    this.stores = storeList;
  }

  @Override
  protected final Object doInBackground(Object[] params)
  {
    ArrayList entries = new ArrayList();
    Iterator iterator = stores.iterator();
    while (iterator.hasNext())
    {
      StoreDTO store = (StoreDTO)iterator.next();
      // Each store becomes a ValueHolder holding its id as a long and its name; unboxing a null id
      // would throw here.
      entries.add(new ValueHolder(store.getId().longValue(), store.getName()));
    }
    return entries;
  }

  @Override
  protected final void onPostExecute(Object result)
  {
    ArrayList entries = (ArrayList)result;
    if ((entries != null) && (entries.size() > 0))
    {
      // The page URL is the current base url plus "/" and the id, so id 7 adds "/7"; with no
      // stores, no page is loaded and no popup is built.
      this.owner.webView.loadUrl(this.owner.url + "/" + ((ValueHolder)entries.get(0)).number);
      this.owner.titleView.setText(((ValueHolder)entries.get(0)).label);
      this.owner.menuPopup = this.owner.loadingHelper.createPopupWindow("", entries, new StoreSelectListener(this));
    }
  }
}
