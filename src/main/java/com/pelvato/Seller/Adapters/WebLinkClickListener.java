/*
 * Click handler for StoreListAdapter2 that uses the adapter's context to open the YiDianWebView
 * activity with this listener's fixed URL as the "url" extra.
 */
package com.pelvato.Seller.Adapters;

import android.content.Intent;
import android.view.View;

import com.pelvato.Seller.Activitys.YiDianWebView;

final class WebLinkClickListener implements View.OnClickListener {
	final StoreListAdapter2 adapter;

	final String url;

	WebLinkClickListener(StoreListAdapter2 sl2, String str) {
		this.adapter = sl2;
		this.url = str;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(this.adapter.context, YiDianWebView.class);
		intent.putExtra("url", this.url);
		this.adapter.context.startActivity(intent);
	}
}
