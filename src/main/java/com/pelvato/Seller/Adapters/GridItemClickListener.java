/*
 * Grid click handler for StoreListAdapter2 that opens ActivityViewer on the tapped image. It
 * stores the new Intent in the adapter's intent field and passes a copy of the whole URL list as
 * "urls". It then starts the activity with a slide-left transition.
 */
package com.pelvato.Seller.Adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.pelvato.Seller.Activitys.ActivityViewer;
import com.pelvato.Seller.R;

import java.util.ArrayList;
import java.util.List;

final class GridItemClickListener implements AdapterView.OnItemClickListener {
	final StoreListAdapter2 adapter;

	final List urls;

	GridItemClickListener(StoreListAdapter2 sl2, List list) {
		this.adapter = sl2;
		this.urls = list;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The "position" extra carries the tapped item's text, not its index.
		String url = parent.getItemAtPosition(position).toString();
		this.adapter.intent = new Intent(this.adapter.context,
				ActivityViewer.class);
		ArrayList<String> list = new ArrayList<String>(this.urls);
		this.adapter.intent.putStringArrayListExtra("urls", list);
		this.adapter.intent.putExtra("position", url);
		// The adapter's context must be an Activity, or the cast for the transition call fails.
		this.adapter.context.startActivity(this.adapter.intent);
		((Activity) this.adapter.context).overridePendingTransition(
				R.anim.push_left_in, R.anim.push_left_out);
	}
}
