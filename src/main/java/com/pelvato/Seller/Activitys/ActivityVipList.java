/*
 * Shows the store's member list with search, pull-to-refresh and paging, and opens a member's
 * detail page when a row is tapped. Each fetch goes through SellerServiceClient with a message
 * obtained from messageHandler, and the reply comes back to handleMessage under the same code.
 * Code 24 is a reload, 43 a search, 52 a next-page reply, and 53 starts a next-page request. The
 * fields pageIndex, noMoreData, loading and searchKeyword carry paging and filter state between
 * these calls. A first-page reply replaces the rows, while a next-page reply appends them.
 */
package com.pelvato.Seller.Activitys;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.x.mymall.store.contract.dto.StoreCustomerInfoDTO;
import com.pelvato.CustomUtil.util.NetworkUtil;
import com.pelvato.CustomUtil.util.StringUtil;
import com.pelvato.CustomUtil.views.DialogHelper;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelvato.Seller.R;
import com.pelvato.Seller.Adapters.CustomerAdapter2;
import com.pelvato.Seller.async.SellerServiceClient;

import java.util.ArrayList;

public class ActivityVipList extends BaseActivity implements AdapterView.OnItemClickListener {

	// 数据页面
	PullToRefreshListView pullListView;
	/**
	 * Holds the rows on screen; it is replaced by setCustomers on first-page replies and extended
	 * by addCustomers on next-page replies.
	 */
	private CustomerAdapter2 vipAdapter;
	/**
	 * Only the most recent non-empty page received, not the whole list shown.
	 */
	private ArrayList<StoreCustomerInfoDTO> vipList;

	// 空视图
	RelativeLayout emptyLayout;
	TextView messageText;

	// 参数定义
	private int pageIndex = 1;
	/**
	 * Next page to request when loading more, and the row count asked for on every fetch.
	 */
	private int pageSize = 15;
	/**
	 * True while a request is outstanding and cleared in each reply case; noMoreData turns true
	 * when a next-page reply is empty.
	 */
	boolean loading = false;
	boolean noMoreData = false;

	// 页面控件
	private DialogHelper dialogFactory;
	private EditText searchInput;
	private Button searchButton;
	private Dialog loadingDialog;
	/**
	 * Trimmed text from the last search button press; when empty, fetches send null so the list is
	 * unfiltered.
	 */
	private String searchKeyword;

	// 其他对象
	private SellerServiceClient customerService;

	@Override
	public final int getLayoutId() {
		return R.layout.activity_viplist;
	}

	/**
	 * 处理消息队列
	 */
	@Override
	public final void handleMessage(Message message) {
		// Each reply carries arg1 0 on success with the list in obj; otherwise obj holds text for
		// a toast.
		switch (message.what) {
		case 24:
			// The dialog is only shown by a search, so dismissing it is guarded by isShowing.
			if (loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
			// 完成主界面更新,拿到数据
			pullListView.onRefreshComplete();
			loading = false;
			if (message.arg1 == 0) {// 获得数据
				ArrayList<StoreCustomerInfoDTO> list = (ArrayList<StoreCustomerInfoDTO>) message.obj;
				if (list != null && list.size() > 0) {
					vipList = list;
					emptyLayout.setVisibility(View.GONE);
					pullListView.setVisibility(View.VISIBLE);
					pageIndex = 1;
					// Page 1 is now on screen, so the next load-more asks for page 2.
					pageIndex++;// 自动加1
					noMoreData = false;// 有可能false,已提前
					// Replaces rows rather than appending, so a reload never duplicates earlier
					// pages.
					vipAdapter.setCustomers(list);
					vipAdapter.notifyDataSetChanged();
				} else {
					// An empty first page hides the list and shows the empty layout instead.
					emptyLayout.setVisibility(View.VISIBLE);
					pullListView.setVisibility(View.GONE);
				}
			} else {
				Toast.makeText(this, message.obj.toString(), Toast.LENGTH_LONG)
						.show();
			}
			break;
		// Search reply, handled the same way as a reload.
		case 43:
			if (loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
			// 处理数据
			pullListView.onRefreshComplete();
			loading = false;
			if (message.arg1 == 0) {
				ArrayList<StoreCustomerInfoDTO> vipDTOs = (ArrayList<StoreCustomerInfoDTO>) message.obj;
				if (vipDTOs != null && vipDTOs.size() > 0) {
					vipList = vipDTOs;
					pullListView.setVisibility(View.VISIBLE);
					emptyLayout.setVisibility(View.GONE);
					// 相关变量
					pageIndex = 1;
					pageIndex++;// 自动加1
					noMoreData = false;// 有可能false,已提前
					vipAdapter.setCustomers(vipDTOs);
					vipAdapter.notifyDataSetChanged();
				} else {
					pullListView.setVisibility(View.GONE);
					emptyLayout.setVisibility(View.VISIBLE);
				}
			} else {
				Toast.makeText(ActivityVipList.this, message.obj.toString(),
						Toast.LENGTH_LONG).show();
			}
			break;
		// 回调 加载更多
		case 52:
			loading = false;
			if (message.arg1 == 0) {
				ArrayList<StoreCustomerInfoDTO> vipDTOs = (ArrayList<StoreCustomerInfoDTO>) message.obj;
				if (vipDTOs != null && vipDTOs.size() > 0) {
					vipList = vipDTOs;
					// 相关变量更新
					pageIndex++;
					noMoreData = false;
					vipAdapter.addCustomers(vipDTOs);
				} else {
					noMoreData = true;
				}
			} else if (message.arg1 == -1) {
				Toast.makeText(getApplication(), "网络连接不可用", Toast.LENGTH_SHORT)
						.show();
			} else {
				Toast.makeText(getApplication(), message.obj.toString(),
						Toast.LENGTH_SHORT).show();
			}
			break;
		case 53:// 处理上拉加载更多的Message, 结果由52返回
			loading = true;// 加载数据的标记
			// Without a network no request is sent and the empty layout shows the no-network text.
			if (NetworkUtil.isNetworkAvailable(this)) {
				emptyLayout.setVisibility(View.GONE);
				pullListView.setVisibility(View.VISIBLE);
				// 相关变量
				loading = true;
				// Reuses the last search keyword so later pages stay in the same filtered result.
				if (!StringUtil.isEmpty(searchKeyword))
					customerService.fetchByStringAndInts(messageHandler.obtainMessage(52),
							searchKeyword, pageIndex, pageSize);
				else
					customerService.fetchByStringAndInts(messageHandler.obtainMessage(52),
							null, pageIndex, pageSize);
			} else {
				messageText.setText("网络连接不可用");
				emptyLayout.setVisibility(View.VISIBLE);
				pullListView.setVisibility(View.GONE);
			}
			break;
		}
	}

	/**
	 * 数据加载方法
	 */
	final void loadData() {
		// Always requests page 1 with the current keyword; the reply is handled as code 24.
		if (NetworkUtil.isNetworkAvailable(this)) {
			emptyLayout.setVisibility(View.GONE);
			pullListView.setVisibility(View.VISIBLE);
			loading = true;// 加载数据的标记
			if (!StringUtil.isEmpty(searchKeyword)) {
				customerService.fetchByStringAndInts(messageHandler
						.obtainMessage(24), searchKeyword, 1, pageSize);
			} else
				customerService.fetchByStringAndInts(messageHandler
						.obtainMessage(24), null, 1, pageSize);
		} else {
			messageText.setText("网络连接不可用");
			emptyLayout.setVisibility(View.VISIBLE);
			pullListView.setVisibility(View.GONE);
		}
	}

	/**
	 * 页面跳转
	 */
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// The item comes from the list's own adapter; a null item is ignored, so nothing opens.
		StoreCustomerInfoDTO customerInfoDTO = (StoreCustomerInfoDTO) parent
				.getAdapter().getItem(position);
		if (customerInfoDTO != null) {
			Intent intent = new Intent(this, ActivityVipDetailedInFo.class);
			intent.putExtra("StoreCustomerInfoDTO", customerInfoDTO);
			// Request code 29 lets onActivityResult reload the list when the detail page returns
			// RESULT_OK.
			this.startActivityForResult(intent, 29);
		}
	}

	/**
	 * 页面跳转的回调处理
	 */
	@Override
	protected void onActivityResult(final int requestCode,
			final int resultCode, final Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
		case 29:
			switch (resultCode) {
			// 重新加载数据
			case RESULT_OK:
				// 刷新列表
				pullListView.setRefreshing();
				// setRefreshing only shows the refreshing state; the load is started here.
				loadData();
				break;

			default:
				break;
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 页面初始化
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置标题
		titleView.setText("会员列表");
		// 其他资源
		this.customerService = new SellerServiceClient(this);
		this.dialogFactory = new DialogHelper(this);
		vipAdapter = new CustomerAdapter2(this);

		// One progress dialog is created here and reused for every search.
		this.loadingDialog = this.dialogFactory.createProgressDialog("正在查询中...");
		searchInput = (EditText) findViewById(R.id.searchWordinput);
		// The base class key listener handles key presses in the search box.
		searchInput.setOnKeyListener(keyListener);
		searchButton = (Button) findViewById(R.id.vip_list_search_btn);
		emptyLayout = (RelativeLayout) findViewById(R.id.empty_layout);
		messageText = (TextView) findViewById(R.id.empty_message_text);

		// Search clicks reach this activity's onClick, which handles back through super first.
		searchButton.setOnClickListener(this);

		pullListView = (PullToRefreshListView) findViewById(R.id.vip_list_listview);
		pullListView.setOnItemClickListener(this);
		vipAdapter = new CustomerAdapter2(this);
		pullListView.setAdapter(vipAdapter);
		// The refresh and last-item listeners get this activity so they can reach its state.
		pullListView.setOnRefreshListener(new VipListRefreshListener(this));
		pullListView.setOnLastItemVisibleListener(new VipListLoadMoreListener(this));

		// 初始化数据
		loadData();

	}

	@Override
	public void onClick(View view) {
		// Lets the base class handle the header back button before checking the search button.
		super.onClick(view);
		switch (view.getId()) {
		case R.id.vip_list_search_btn:
			// Shown before the request and dismissed when the code 43 reply arrives.
			loadingDialog.show();
			String searhcWord = searchInput.getText().toString().trim();
			// Stored so that paging and reloads after a search use the same filter.
			this.searchKeyword = searhcWord;
			if (!StringUtil.isEmpty(searhcWord)) {
				customerService.fetchByStringAndInts(messageHandler
						.obtainMessage(43), searhcWord, 1, pageSize);
			} else {
				customerService
						.fetchByStringAndInts(messageHandler.obtainMessage(43),
								null, 1, pageSize);
			}
			break;
		}
	}

}
