/*
 * Opens the detail screen for a tapped album, passing that album's images and the paths already
 * selected, and waits for a result.
 */
package com.pelvato.Seller.Activitys;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.pelvato.Seller.model.PageResult;

import java.io.Serializable;

final class AlbumItemClickListener implements AdapterView.OnItemClickListener
{
  final ActivityAlbum owner;

  AlbumItemClickListener(ActivityAlbum activity)
  {
    this.owner = activity;
  }

  @Override
  public final void onItemClick(AdapterView parent, View view, int position, long id)
  {
    Intent intent = new Intent(this.owner, ActivityAlbumDetails.class);
    // The PageResult at the tapped position supplies its items as the image list, and the cast to
    // Serializable selects the matching putExtra overload.
    intent.putExtra("imagelist", (Serializable)((PageResult)this.owner.albumImages.get(position)).items);
    intent.putExtra("select_path", this.owner.selectedPaths);
    // Request code 34 is used here; on the detail screen, AlbumDoneClickListener sets the result
    // under "select_path".
    this.owner.startActivityForResult(intent, 34);
  }
}
