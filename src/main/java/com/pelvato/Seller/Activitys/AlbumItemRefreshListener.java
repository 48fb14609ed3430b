package com.pelvato.Seller.Activitys;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tap only redraws the detail grid. No data is changed here.
 */
final class AlbumItemRefreshListener
  implements AdapterView.OnItemClickListener
{
  final ActivityAlbumDetails owner;

  AlbumItemRefreshListener(ActivityAlbumDetails paramActivityAlbumDetails)
  {
    this.owner = paramActivityAlbumDetails;
  }

  @Override
  public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    this.owner.detailAdapter.notifyDataSetChanged();
  }
}
