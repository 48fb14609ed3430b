/*
 * Shows the selection count from the album adapter on the detail screen's action button, so three
 * picks make the label "完成(3)".
 */
package com.pelvato.Seller.Activitys;

import com.pelvato.Seller.Adapters.OnSelectCountListener;

final class AlbumSelectCountListener
  implements OnSelectCountListener
{
  final ActivityAlbumDetails owner;

  AlbumSelectCountListener(ActivityAlbumDetails owner)
  {
    this.owner = owner;
  }

  @Override
  public final void onCountChanged(int count)
  {
    this.owner.actionButton.setText("完成(" + count + ")");
  }
}
