/*
 * Popup item handler that moves the web view to the picked store's page, sets the title to that
 * store's name and closes the popup.
 */
package com.pelvato.Seller.Activitys;

import android.widget.AdapterView;

import com.pelvato.CustomUtil.model.ValueHolder;
import com.pelvato.CustomUtil.views.ItemClickListener;

final class StoreSelectListener implements ItemClickListener
{
  final StoreListLoadTask host;

  StoreSelectListener(StoreListLoadTask task)
  {
    host = task;
  }

  @Override
  public final void onItemClick(AdapterView parent, int position, long storeId)
  {
    ValueHolder store = (ValueHolder)parent.getAdapter().getItem(position);
    // The URL uses the id argument passed to the handler, while the title comes from the adapter
    // item at the given position.
    this.host.owner.webView.loadUrl(this.host.owner.url + "/" + storeId);
    this.host.owner.titleView.setText(store.label);
    this.host.owner.menuPopup.dismiss();
  }
}
