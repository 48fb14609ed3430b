package com.pelvato.Seller.Activitys;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.pelvato.Seller.model.PageResult;

import java.io.Serializable;

/**
 * Opens the details of the tapped album with the current selection.
 */
final class AlbumItemClickListener implements AdapterView.OnItemClickListener
{
  final ActivityAlbum owner;

  AlbumItemClickListener(ActivityAlbum paramActivityAlbum)
  {
    this.owner = paramActivityAlbum;
  }

  @Override
  public final void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    Intent localIntent = new Intent(this.owner, ActivityAlbumDetails.class);
    // Passes the items of the page at the tapped position, plus the selected paths under
    // "select_path".
    localIntent.putExtra("imagelist", (Serializable)((PageResult)this.owner.albumImages.get(paramInt)).items);
    localIntent.putExtra("select_path", this.owner.selectedPaths);
    // Request code 34 must match the code checked in the activity's onActivityResult.
    this.owner.startActivityForResult(localIntent, 34);
  }
}
