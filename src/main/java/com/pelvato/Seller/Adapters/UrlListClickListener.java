/*
 * Click handler for StoreListAdapter2 that opens ActivityViewer on a row's image list. It saves
 * the Intent in the adapter's intent field, passes the full URL list as "urls" and the first URL
 * as "position", and uses a slide-left transition.
 */
package com.pelvato.Seller.Adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.pelvato.Seller.Activitys.ActivityViewer;
import com.pelvato.Seller.R;

import java.util.ArrayList;
import java.util.List;

final class UrlListClickListener implements View.OnClickListener {
	final StoreListAdapter2 adapter;

	final List urls;

	UrlListClickListener(StoreListAdapter2 sl2, List list) {
		this.adapter = sl2;
		this.urls = list;
	}

	@Override
	public final void onClick(View v) {
		// The list must hold at least one URL, because get(0) throws on an empty list.
		String url = (String) this.urls.get(0);
		this.adapter.intent = new Intent(this.adapter.context,
				ActivityViewer.class);
		ArrayList<String> list = new ArrayList<String>(this.urls);
		this.adapter.intent.putStringArrayListExtra("urls", list);
		this.adapter.intent.putExtra("position", url);
		this.adapter.context.startActivity(this.adapter.intent);
		((Activity) this.adapter.context).overridePendingTransition(
				R.anim.push_left_in, R.anim.push_left_out);
	}
}
