/*
 * Applies a bill-type filter chosen in a popup: marks it selected in the adapter, stores it on the
 * activity, shows the loading dialog and reloads bills of that type before closing the popup.
 */
package com.pelvato.Seller.Activitys;

import android.widget.AdapterView;

import com.pelvato.CustomUtil.model.ValueHolder;
import com.pelvato.CustomUtil.views.ItemClickListener;
import com.pelvato.CustomUtil.views.viewpagerindicator.SelectableItemAdapter;

final class MallBillItemSelectListener implements ItemClickListener {

  final ActivityMallBillList activity;

  MallBillItemSelectListener(ActivityMallBillList activity_) {
    activity = activity_;
  }

  @Override
  public final void onItemClick(AdapterView parent, int position, long id) {
    SelectableItemAdapter adapter = (SelectableItemAdapter) parent.getAdapter();
    ValueHolder item = adapter.getOption(position);
    adapter.setSelectedId(item.number);
    adapter.notifyDataSetChanged();
    activity.selectedType = item.number;
    // The dialog is shown only if it exists and is hidden.
    if (activity.loadingDialog != null && !activity.loadingDialog.isShowing()) activity.loadingDialog.show();
    activity.loadBills((int) item.number);
    activity.filterPopup.dismiss();
  }
}
