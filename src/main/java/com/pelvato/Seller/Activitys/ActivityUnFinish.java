/*
 * Shows the seller's unfinished receipt orders in a pull-to-refresh list with paged loading, and
 * opens a tapped order in ActivityCashDone. refreshOrders and loadMoreOrders set loading and ask
 * SellerServiceClient for one page, tagging the reply with what 24 or 43. handleMessage clears
 * loading and either replaces or appends the adapter's orders. pageIndex and reachedEnd record the
 * next page to request and whether the last request came back empty.
 */
package com.pelvato.Seller.Activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ProgressBar;

import com.x.mymall.receipts.contract.dto.ReceiptsOrderDTO;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelvato.Seller.R;
import com.pelvato.Seller.Adapters.ReceiptsOrderAdapter;
import com.pelvato.Seller.async.SellerServiceClient;

import java.util.ArrayList;

public class ActivityUnFinish extends BaseActivity implements
		AdapterView.OnItemClickListener {
	private PullToRefreshListView refreshListView;
	private ReceiptsOrderAdapter adapter;
	SellerServiceClient loader;
	/**
	 * Next page for loadMoreOrders: a successful refresh sets it to 2 because page 1 is already
	 * shown, and each non-empty appended page adds one.
	 */
	int pageIndex = 1;

	boolean reachedEnd = false;
	boolean loading = false;

	// Reloads the first page of unfinished orders
	void refreshOrders() {
		loading = true;
		// No progress bar is passed here; the pull-to-refresh header is the indicator, and case 24
		// closes it.
		loader.fetchListWithProgress(messageHandler.obtainMessage(24), 1, (ProgressBar) null);
	}

	// Appends the next page of unfinished orders
	void loadMoreOrders() {
		loading = true;
		loader.fetchListWithProgress(messageHandler.obtainMessage(43), pageIndex, progressBar);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleView.setText("未完成订单");
		this.backView.setVisibility(View.VISIBLE);

		loader = new SellerServiceClient(this);
		refreshListView = (PullToRefreshListView) this.findViewById(R.id.lvUnFinish);

		adapter = new ReceiptsOrderAdapter(this);
		refreshListView.setAdapter(adapter);

		refreshListView.setOnRefreshListener(new UnFinishRefreshListener(this));
		refreshListView.setOnLastItemVisibleListener(new UnFinishLoadMoreListener(this));
		// Entering the refreshing state before the first fetch makes isRefreshing true in case 24,
		// so the header closes when the reply arrives.
		refreshListView.setRefreshing();
		refreshOrders();
		refreshListView.setOnItemClickListener(this);
	}

	@Override
	public final int getLayoutId() {
		return R.layout.unfinish_view;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 24:
			ArrayList<ReceiptsOrderDTO> list;
			loading = false;
			// Closed for every reply, including a non-zero arg1, so a failed fetch never leaves
			// the header spinning.
			if (refreshListView.isRefreshing()) {
				refreshListView.onRefreshComplete();
			}
			// Only an arg1 of 0 applies the result. A null or empty list keeps the previous orders
			// on screen and sets reachedEnd.
			if (msg.arg1 == 0) {
				reachedEnd = false;
				pageIndex = 2;
				list = (ArrayList<ReceiptsOrderDTO>) msg.obj;
				if (list != null && list.size() > 0) {
					adapter.setOrders(list);
					refreshListView.setAdapter(adapter);
				} else {
					reachedEnd = true;
				}
			}
			break;
		case 43:
			loading = false;
			if (msg.arg1 == 0) {
				list = (ArrayList<ReceiptsOrderDTO>) msg.obj;
				if (list != null && list.size() > 0) {
					adapter.appendOrders(list);
					// Example: after a refresh pageIndex is 2; a non-empty page 2 makes it 3,
					// while an empty page leaves it at 2 and sets reachedEnd.
					pageIndex++;
					reachedEnd = false;
				} else {
					reachedEnd = true;
				}
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Adapter adpter = parent.getAdapter();
		// The item is read back from the clicked list's adapter by position and passed under the
		// DTO class name, with is_offline false.
		ReceiptsOrderDTO receiptsOrder = (ReceiptsOrderDTO) adpter.getItem(position);

		if (receiptsOrder != null) {
			Intent intent = new Intent(this, ActivityCashDone.class);
			intent.putExtra(ReceiptsOrderDTO.class.getName(), receiptsOrder);
			intent.putExtra("is_offline", false);
			intent.putExtra("title", "未完成的订单");
			startActivity(intent);
		}
	}
}
