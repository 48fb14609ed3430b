package com.pelvato.Seller.Activitys;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Returns the selected image paths to the caller and closes the details screen.
 */
final class AlbumDoneClickListener
  implements View.OnClickListener
{
  final ActivityAlbumDetails owner;

  AlbumDoneClickListener(ActivityAlbumDetails paramActivityAlbumDetails)
  {
    this.owner = paramActivityAlbumDetails;
  }

@Override
public final void onClick(View v)
{
	// The selection is copied into an ArrayList because putStringArrayListExtra only takes that
	// type.
	Iterator localIterator = owner.detailAdapter.selectedKeys.iterator();
    ArrayList localArrayList = new ArrayList();
	while (localIterator.hasNext()){
		localArrayList.add(localIterator.next());
	}
	Intent localIntent = new Intent();
	localIntent.putStringArrayListExtra("select_path", localArrayList);
	// -1 is Activity.RESULT_OK. The key "select_path" matches the one ActivityAlbum sends.
	owner.setResult(-1, localIntent);
	owner.finish();
}
}
