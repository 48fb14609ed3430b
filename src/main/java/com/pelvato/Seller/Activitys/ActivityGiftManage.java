/*
 * Lists the seller's gift tokens in a pull-to-refresh list, 15 per page, with a keyword search and
 * a button that opens the creation screen. Each server call goes through giftApi and answers as a
 * Message, and handleMessage picks the branch by its what code: 24 for a first-page reload, 43 for
 * a search and 52 for a next page. A 53 message starts a next-page fetch. The reload, search and
 * paging paths share pageIndex, keyword, isLoading and isLastPage. The creation and detail screens
 * are both opened with request code 29, and their result can trigger a reload.
 */
package com.pelvato.Seller.Activitys;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.x.mymall.store.contract.dto.GiftTokenDefAppDTO;
import com.pelvato.CustomUtil.util.DensityUtil;
import com.pelvato.CustomUtil.util.NetworkUtil;
import com.pelvato.CustomUtil.util.StringUtil;
import com.pelvato.CustomUtil.views.DialogHelper;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelvato.Seller.Adapters.GiftTokenAdapter2;
import com.pelvato.Seller.R;
import com.pelvato.Seller.async.SellerServiceClient;

import java.util.ArrayList;

public class ActivityGiftManage extends BaseActivity implements AdapterView.OnItemClickListener {
	SellerServiceClient giftApi;
	/**
	 * Last text submitted through the search button, trimmed. Reloads and next-page fetches reuse
	 * it, so paging stays within the searched results.
	 */
	String keyword;
	private ImageView addGiftButton;
	private EditText searchInput;
	private Button searchButton;
	private GiftTokenAdapter2 giftAdapter;
	private DialogHelper dialogHelper;
	private Dialog loadingDialog;

	// 下拉列表相关
	private LinearLayout searchContainer;
	PullToRefreshListView giftListView;
	LinearLayout emptyLayout;
	TextView messageText;
	TextView hintText;
	/**
	 * Next page number to request. It becomes 2 after any non-empty first page or search, and
	 * grows by one with each non-empty next page: after pages 1 and 2 are shown it is 3.
	 */
	private int pageIndex = 1;
	int pageSize = 15;
	/**
	 * Set true when a request goes out and cleared by the 24, 43 and 52 handlers.
	 */
	boolean isLoading = false;
	/**
	 * Set only when a next-page reply comes back empty, and cleared by any non-empty page.
	 */
	boolean isLastPage = false;

	// reloads the first page, using the last searched keyword if there is one
	static void refreshFirstPage(ActivityGiftManage activity) {
		if (NetworkUtil.isNetworkAvailable(activity)) {
			activity.giftListView.setVisibility(View.VISIBLE);
			activity.emptyLayout.setVisibility(View.GONE);
			activity.isLoading = true;
			if (!StringUtil.isEmpty(activity.keyword)) {
				activity.giftApi.fetchByStringIntegers(activity.messageHandler.obtainMessage(24), activity.keyword, 1, activity.pageSize);
			} else {
				activity.giftApi.fetchByStringIntegers(activity.messageHandler.obtainMessage(24), (String) null, 1, activity.pageSize);
			}
		} else {
			activity.messageText.setText("网络连接不可用");
			activity.hintText.setVisibility(View.GONE);
			activity.emptyLayout.setVisibility(View.VISIBLE);
			activity.giftListView.setVisibility(View.GONE);
		}
	}

	@Override
	public final int getLayoutId() {
		return R.layout.activity_gift_manage;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 29) {
			switch (resultCode) {
			// 新建商品券成功
			case RESULT_OK:
				searchInput.setText("");
				giftListView.setRefreshing();
				dialogHelper.showNewMessageDialog("温馨提示","礼品券已保存成功，可前往“发放礼品券”中进行下一步操作。","发放礼品券","我知道了",new GiftManageDialogListener(this));
				
				break;
			case RESULT_FIRST_USER:
				break;
			default:
				return;
			}
			giftListView.setRefreshing();
			// setRefreshing only shows the refreshing state; the load is started here.
			refreshFirstPage(this);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// Tapping the search area outside the input hides the soft keyboard.
		case R.id.rl_search_parent:
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			break;
		case R.id.button_submit:
			loadingDialog.show();
			// The trimmed text becomes keyword even when empty, so a blank search drops the filter
			// for later reloads and paging.
			String q = searchInput.getText().toString().trim();
			keyword = q;
			if (!(StringUtil.isEmpty(q))) {
				// A search always restarts at page 1. Its reply, 43, resets pageIndex and replaces
				// the list.
				giftApi.fetchByStringIntegers(messageHandler.obtainMessage(43), q, 1, pageSize);
			} else {
				giftApi.fetchByStringIntegers(messageHandler.obtainMessage(43), (String) null, 1, pageSize);
			}
			break;
		case R.id.img_rights:
			startActivityForResult(new Intent(ActivityGiftManage.this, ActivityGenerationGift.class), 29);
			break;
		default:
			break;
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		// next page loaded
		case 52:
			isLoading = false;
			if (msg.arg1 == 0) {
				ArrayList result = (ArrayList) msg.obj;
				if (result != null && result.size() > 0) {
					pageIndex++;
					isLastPage = false;
					giftAdapter.addItems(result);
				} else {
					isLastPage = true;
				}
			} else if (msg.arg1 == -1) {
				Toast.makeText(getApplication(), "网络连接不可用", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(getApplication(), msg.obj.toString(), Toast.LENGTH_SHORT).show();
			}
			break;
		// first page loaded
		case 24:
			// The dialog is shown only by a search, but both the 24 and 43 replies close it so
			// neither path leaves it open.
			if (loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
			// The pull spinner is stopped whatever the outcome.
			giftListView.onRefreshComplete();
			isLoading = false;
			if (msg.arg1 == 0) {
				ArrayList result = (ArrayList) msg.obj;
				if (result != null && result.size() > 0) {
					giftListView.setVisibility(View.VISIBLE);
					emptyLayout.setVisibility(View.GONE);
					// Page 1 is now on screen, so pageIndex ends at 2 and the next load asks for
					// page 2.
					pageIndex = 1;
					pageIndex++;
					isLastPage = false;
					giftAdapter.setItems(result);
					giftListView.setAdapter(giftAdapter);
				} else {
					// The empty layout keeps whatever message text was set before, such as a
					// no-network or not-found text left from an earlier call.
					giftListView.setVisibility(View.GONE);
					emptyLayout.setVisibility(View.VISIBLE);
				}
			} else {
				Toast.makeText(this, msg.obj.toString(), Toast.LENGTH_LONG).show();
			}
			break;
		// search result loaded
		case 43:
			if (loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
			giftListView.onRefreshComplete();
			isLoading = false;
			if (msg.arg1 == 0) {
				ArrayList result = (ArrayList) msg.obj;
				if (result != null && result.size() > 0) {
					giftListView.setVisibility(View.VISIBLE);
					emptyLayout.setVisibility(View.GONE);
					pageIndex = 1;
					pageIndex++;
					isLastPage = false;
					giftAdapter.setItems(result);
					giftListView.setAdapter(giftAdapter);
				} else {
					giftListView.setVisibility(View.GONE);
					emptyLayout.setVisibility(View.VISIBLE);
					// Unlike the reload branch, an empty search result replaces the message with a
					// not-found text and hides the hint.
					hintText.setVisibility(View.GONE);
					messageText.setText("没有查找到");
				}
			} else {
				Toast.makeText(this, msg.obj.toString(), Toast.LENGTH_LONG).show();
			}
			break;
		// load the next page
		case 53:
			isLoading = true;
			if (NetworkUtil.isNetworkAvailable(this)) {
				giftListView.setVisibility(View.VISIBLE);
				emptyLayout.setVisibility(View.GONE);
				isLoading = true;
				// Paging keeps the current keyword and asks for pageIndex, and the reply comes
				// back as 52.
				if (!StringUtil.isEmpty(keyword)) {
					giftApi.fetchByStringIntegers(messageHandler.obtainMessage(52), keyword, pageIndex, pageSize);
				} else {
					giftApi.fetchByStringIntegers(messageHandler.obtainMessage(52), (String) null, pageIndex, pageSize);
				}
			} else {
				// With no network the whole list is hidden behind the empty layout, not just the
				// next page.
				messageText.setText("网络连接不可用");
				hintText.setVisibility(View.GONE);
				emptyLayout.setVisibility(View.VISIBLE);
				giftListView.setVisibility(View.GONE);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleView.setText("礼品券");

		giftApi = new SellerServiceClient(this);
		dialogHelper = new DialogHelper(this);
		loadingDialog = dialogHelper.createProgressDialog("正在查询中...");

		backView.setVisibility(View.VISIBLE);
		searchContainer = (LinearLayout) findViewById(R.id.rl_search_parent);
		this.addGiftButton = (ImageView) this.findViewById(R.id.img_rights);

		ViewGroup.LayoutParams lp = this.addGiftButton.getLayoutParams();
		// The add icon is sized to a 17 dp square, converted to pixels for this screen's density.
		lp.width = DensityUtil.dip2px(this, 17);
		lp.height = DensityUtil.dip2px(this, 17);
		this.addGiftButton.setLayoutParams(lp);
		this.addGiftButton.setImageResource(R.drawable.icon_coupon_add);
		this.addGiftButton.setVisibility(View.VISIBLE);
		this.addGiftButton.setOnClickListener(this);
		this.searchInput = (EditText) findViewById(R.id.edittext_search);
		this.searchButton = (Button) findViewById(R.id.button_submit);
		messageText = (TextView) findViewById(R.id.textview_msg);
		hintText = (TextView) findViewById(R.id.textview_hint);

		searchButton.setOnClickListener(this);
		searchContainer.setOnClickListener(this);

		emptyLayout = (LinearLayout) findViewById(R.id.layout_empty);

		giftListView = (PullToRefreshListView) findViewById(R.id.listview_search);
		giftListView.setOnItemClickListener(this);
		giftAdapter = new GiftTokenAdapter2(this);
		giftListView.setAdapter(giftAdapter);
		// Pulling the list down goes through GiftManageRefreshListener, and reaching the last item
		// goes through GiftManageLoadMoreListener.
		giftListView.setOnRefreshListener(new GiftManageRefreshListener(this));
		giftListView.setOnLastItemVisibleListener(new GiftManageLoadMoreListener(this));
		giftListView.setRefreshing();
		// keyword is still null here, so the first load fetches the unfiltered list.
		refreshFirstPage(this);
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// The item is read from the adapter the parent reports, with the position as that adapter
		// counts it.
		GiftTokenDefAppDTO giftToken = (GiftTokenDefAppDTO) parent.getAdapter().getItem(position);
		Intent intent = new Intent(this, ActivityGiftInfo.class);
		intent.putExtra("GiftTokenDefAppDTO", giftToken);
		// Request code 29 makes a result from the detail screen take the same reload path in
		// onActivityResult.
		startActivityForResult(intent, 29);
	}
}
