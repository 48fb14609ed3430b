/*
 * Item click handler on the album detail screen that ignores which item was tapped and only tells
 * the detail adapter that its data changed, so the list redraws its rows.
 */
package com.pelvato.Seller.Activitys;

import android.view.View;
import android.widget.AdapterView;

final class AlbumItemRefreshListener
  implements AdapterView.OnItemClickListener
{
  final ActivityAlbumDetails owner;

  AlbumItemRefreshListener(ActivityAlbumDetails activity)
  {
    this.owner = activity;
  }

  @Override
  public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    this.owner.detailAdapter.notifyDataSetChanged();
  }
}
