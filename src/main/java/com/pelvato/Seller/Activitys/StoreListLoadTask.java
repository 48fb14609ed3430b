package com.pelvato.Seller.Activitys;

import android.os.AsyncTask;

import com.x.mymall.account.contract.dto.StoreDTO;
import com.pelvato.CustomUtil.model.ValueHolder;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Turns the store list into id/name entries, opens the first store's page and builds the store
 * selection popup.
 */
final class StoreListLoadTask extends AsyncTask
{
  final YiDianWebView owner;
  final ArrayList stores;

  StoreListLoadTask(YiDianWebView paramYiDianWebView, ArrayList paramArrayList)
  {
    this.owner = paramYiDianWebView;
    this.stores = paramArrayList;
  }

  @Override
  protected final Object doInBackground(Object[] paramArrayOfObject)
  {
    ArrayList localArrayList = new ArrayList();
    Iterator localIterator = stores.iterator();
    while (localIterator.hasNext())
    {
      StoreDTO localStoreDTO = (StoreDTO)localIterator.next();
      // The store id becomes the number and the store name the label of each entry.
      localArrayList.add(new ValueHolder(localStoreDTO.getId().longValue(), localStoreDTO.getName()));
    }
    return localArrayList;
  }

  @Override
  protected final void onPostExecute(Object paramObject)
  {
    ArrayList localArrayList = (ArrayList)paramObject;
    // With a null or empty list nothing loads and menuPopup is not created here.
    if ((localArrayList != null) && (localArrayList.size() > 0))
    {
      // The page URL is owner.url plus "/" plus the id. With id 7 it ends in "/7". owner.url is
      // whatever YiDianWebViewClient recorded last.
      this.owner.webView.loadUrl(this.owner.url + "/" + ((ValueHolder)localArrayList.get(0)).number);
      this.owner.titleView.setText(((ValueHolder)localArrayList.get(0)).label);
      this.owner.menuPopup = this.owner.loadingHelper.createPopupWindow("", localArrayList, new StoreSelectListener(this));
    }
  }
}
