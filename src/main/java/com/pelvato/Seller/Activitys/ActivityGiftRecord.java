/*
 * Shows the gift tokens for the customerId passed in the intent, in a pull-to-refresh list of 15
 * per page. Server replies arrive as Messages: 24 for page 1 and 52 for later pages, and a 53
 * message starts a next-page fetch. The first-page and paging paths share pageIndex, isLoading and
 * isLastPage.
 */
package com.pelvato.Seller.Activitys;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.pelvato.CustomUtil.views.DialogHelper;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelvato.Seller.Adapters.CustomerGiftTokenAdapter;
import com.pelvato.Seller.R;
import com.pelvato.Seller.async.SellerServiceClient;

import java.util.ArrayList;

public class ActivityGiftRecord extends BaseActivity {
	private PullToRefreshListView listView;
	private LinearLayout emptyLayout;
	SellerServiceClient giftApi;
	private DialogHelper dialogHelper;
	private CustomerGiftTokenAdapter adapter;
	/**
	 * Next page number to request. It becomes 2 after a non-empty first page and grows by one per
	 * non-empty next page.
	 */
	private int pageIndex = 1;
	int pageSize = 15;
	boolean isLoading = false;
	boolean isLastPage = false;
	long customerId;

	// reloads the first page; only requested when a customer id was passed in
	static void refreshFirstPage(ActivityGiftRecord record) {
		// The reply to page 1 arrives as message 24. The constant 1 before the page number is sent
		// unchanged on every request, including next pages.
		record.isLoading = true;
		if (record.customerId != 0L) {
			record.giftApi.fetchByLongAndIntegers(record.messageHandler.obtainMessage(24), record.customerId, 1, 1, record.pageSize);
		} else {
			// Nothing to load, so the pull spinner is stopped at once.
			record.isLoading = false;
			record.listView.onRefreshComplete();
		}
	}

	@Override
	public final int getLayoutId() {
		return R.layout.activity_gift_record;
	}

	@Override
	@SuppressWarnings("unchecked")
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		// first page loaded
		case 24:
			listView.onRefreshComplete();
			isLoading = false;
			if (msg.arg1 == 0) {
				ArrayList result = (ArrayList) msg.obj;
				if (result != null && result.size() > 0) {
					listView.setVisibility(View.VISIBLE);
					emptyLayout.setVisibility(View.GONE);
					// With page 1 shown, pageIndex ends at 2.
					pageIndex = 1;
					pageIndex++;
					isLastPage = false;
					adapter.setItems(result);
					listView.setAdapter(adapter);
				} else {
					listView.setVisibility(View.GONE);
					// An empty first page hides the list behind the empty layout.
					emptyLayout.setVisibility(View.VISIBLE);
				}
			} else {
				Toast.makeText(this, msg.obj.toString(), Toast.LENGTH_LONG).show();
			}
			break;
		// next page loaded
		case 52:
			// An empty next page only sets isLastPage. The list and pageIndex stay unchanged.
			isLoading = false;
			if (msg.arg1 == 0) {
				ArrayList result = (ArrayList) msg.obj;
				if (result != null && result.size() > 0) {
					pageIndex++;
					isLastPage = false;
					adapter.addItems(result);
				} else {
					isLastPage = true;
				}
			} else if (msg.arg1 == -1) {
				Toast.makeText(getApplication(), "网络连接不可用", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(getApplication(), msg.obj.toString(), Toast.LENGTH_SHORT).show();
			}
			break;
		// load the next page
		case 53:
			isLoading = true;
			isLoading = true;
			// This path makes no network check and no customerId check. The reply comes back as
			// 52.
			giftApi.fetchByLongAndIntegers(messageHandler.obtainMessage(52), customerId, 1, pageIndex, pageSize);
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A missing extra reads as 0, which picks the record title and makes refreshFirstPage skip
		// the request. Any other id picks the valid-tokens title and loads that customer's tokens.
		customerId = getIntent().getLongExtra("customerId", 0);
		if (customerId == 0) {
			titleView.setText("发券记录");
		} else {
			titleView.setText("有效的券");
		}

		giftApi = new SellerServiceClient(this);
		dialogHelper = new DialogHelper(this);

		listView = (PullToRefreshListView) findViewById(R.id.list_gift_record);
		emptyLayout = (LinearLayout) findViewById(R.id.ll_no_show_gift_record);

		adapter = new CustomerGiftTokenAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(new GiftRecordRefreshListener(this));
		listView.setOnLastItemVisibleListener(new GiftRecordLoadMoreListener(this));
		listView.setRefreshing();
		// setRefreshing only shows the refreshing state; the load is started here.
		refreshFirstPage(this);
	}

}
