/*
 * Click handler that sends the album detail screen's selected paths back to its caller and closes
 * the screen.
 */
package com.pelvato.Seller.Activitys;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;

final class AlbumDoneClickListener
  implements View.OnClickListener
{
  final ActivityAlbumDetails owner;

  AlbumDoneClickListener(ActivityAlbumDetails activity)
  {
    this.owner = activity;
  }

@Override
public final void onClick(View v)
{
	// Every selected key is copied into a new ArrayList because putStringArrayListExtra needs one,
	// and the iteration order of selectedKeys is kept.
	Iterator keyIterator = owner.detailAdapter.selectedKeys.iterator();
    ArrayList selectedPaths = new ArrayList();
	while (keyIterator.hasNext()){
		selectedPaths.add(keyIterator.next());
	}
	Intent intent = new Intent();
	intent.putStringArrayListExtra("select_path", selectedPaths);
	// -1 is Activity.RESULT_OK, so the caller gets a success result with the paths under
	// "select_path".
	owner.setResult(-1, intent);
	owner.finish();
}
}
