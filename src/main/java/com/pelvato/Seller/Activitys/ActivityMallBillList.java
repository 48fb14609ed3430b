/*
 * Lists mall orders for a chosen date range and order type, with pull-to-refresh and paging as the
 * last row comes into view. loadBills always fetches page 1, and its reply (message 24) replaces
 * the adapter's orders; loadMoreBills fetches the page held in pageNo, and its reply (message 32)
 * appends to them. pageNo, loading and endReached are the shared paging state: a successful first
 * page resets pageNo to 2 and endReached to false, and each non-empty extra page moves pageNo up
 * by one. Date taps open a picker set to the current choice, the title opens a type filter, and
 * the query button checks the range before loading.
 */
package com.pelvato.Seller.Activitys;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvato.CustomUtil.model.ValueHolder;
import com.pelvato.CustomUtil.views.DialogHelper;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelvato.Seller.Adapters.OrderAdapter;
import com.pelvato.Seller.R;
import com.pelvato.Seller.async.SellerServiceClient;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 商城账单列表
 * 
 */
public class ActivityMallBillList extends BaseActivity {

	private PullToRefreshListView billListView;
	private OrderAdapter adapter;
	private RelativeLayout filterAnchor;
	PopupWindow filterPopup;
	private RelativeLayout emptyLayout;
	private TextView emptyText;
	private TextView startDateText;
	private TextView endDateText;
	private Button queryButton;

	private Calendar calendar;
	private DatePickerDialog datePicker;
	Date startDate;
	Date endDate;
	SellerServiceClient apiClient;
	/**
	 * Next page to request. For example, after page 1 succeeds it is 2, after page 2 returns rows
	 * it is 3, and an empty page leaves it unchanged while setting endReached.
	 */
	int pageNo = 1;
	/**
	 * Order type id sent to the server, chosen from the filter list built in onCreate (ids 0, 3,
	 * 2, 1); it is cast to int for each request.
	 */
	long selectedType = 0;
	/**
	 * loading is true while a request is in flight and is cleared by either reply. endReached is
	 * set once a page comes back empty or the request fails.
	 */
	boolean loading, endReached;
	Dialog loadingDialog;
	private DialogHelper dialogFactory;
	
	void loadBills(int type) {
		loading = true;
		// Always asks for page 1, so a refresh or a new query starts again from the top whatever
		// pageNo holds.
		apiClient.fetchReportByDateRange(messageHandler.obtainMessage(24), 1, type, startDate, endDate,progressBar);
	}

	// 加载下一页
	void loadMoreBills(int type) {
		loading = true;
		apiClient.fetchReportByDateRange(messageHandler.obtainMessage(32), pageNo, type, startDate, endDate,progressBar);
	}

	@Override
	public final int getLayoutId() {
		return R.layout.activity_mall_bill_list;
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		case 24:
			if (loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
			// Stops the pull-to-refresh spinner if this reply answered a refresh gesture.
			if (billListView.isRefreshing()) {
				billListView.onRefreshComplete();
			}
			loading = false;
			// An arg1 of 0 marks success, with the order list in obj; any other value means obj
			// holds error text.
			if (message.arg1 == 0) {
				ArrayList orders = (ArrayList) message.obj;
				if (orders != null && orders.size() > 0) {
					emptyLayout.setVisibility(View.GONE);
					billListView.setVisibility(View.VISIBLE);
					// Page 1 is now shown, so the next load-more asks for page 2. The list scrolls
					// back to the top because its contents are replaced.
					pageNo = 2;
					endReached = false;
					((ListView)billListView.getRefreshableView()).smoothScrollToPosition(0);
					adapter.setOrders(orders);
				} else {
					// An empty first page hides the list and shows the empty-state text in its
					// place.
					endReached = true;
					emptyLayout.setVisibility(View.VISIBLE);
					billListView.setVisibility(View.GONE);
					emptyText.setText("还没有订单数据");
				}
			} else {
				endReached = true;
				// Failure also sets endReached, and the flag stays set until a successful first
				// page clears it.
				dialogFactory.showReceiveSuccessDialog("提示", message.obj.toString(),"确定",null,new MallBillDialogListener(this));
			}
			break;
		case 32:
			loading = false;
			if (message.arg1 == 0) {
				ArrayList moreOrders = (ArrayList) message.obj;
				if (moreOrders != null && moreOrders.size() > 0) {
					// Only a non-empty page moves pageNo forward, so an empty or failed page is
					// never counted as loaded.
					pageNo++;
					adapter.addOrders(moreOrders);
				} else
					endReached = true;
			} else {
				Toast.makeText(this, message.obj.toString(), Toast.LENGTH_SHORT).show();
				endReached = true;
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.header_title:
			if (filterPopup != null) {
				// The popup is created in onCreate; the null branch only shows a toast.
				filterPopup.showAsDropDown(filterAnchor);
				filterPopup.update();
			} else {
				Toast.makeText(this, "网络不给力", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.query_start_date_text:
		case R.id.query_end_date_text:
			TextView textView = (TextView) v;
			// A fresh Calendar starts at today and is then moved to the existing start or end
			// date, so the picker opens on the previous choice.
			calendar = Calendar.getInstance();
			switch (v.getId()) {
				case R.id.query_start_date_text:
					if(startDate != null)
						calendar.setTime(startDate);
					break;
				case R.id.query_end_date_text:
					if(endDate != null)
						calendar.setTime(endDate);
					break;
			}
			// The listener receives the tapped TextView, so one listener class serves both date
			// fields.
			DatePickerDialog.OnDateSetListener onDateListener = new MallBillDateSetListener(this, textView);

			datePicker = new DatePickerDialog(this, onDateListener,
					calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
					calendar.get(Calendar.DAY_OF_MONTH));

			datePicker.show();
			break;
		case R.id.bill_query_button:
			if(startDate == null || endDate == null){
				Toast.makeText(this, "请选择日期后，查询", Toast.LENGTH_SHORT).show();
			}else{
				long s = startDate.getTime();
				long e = endDate.getTime();
				// Dates are compared by epoch milliseconds, and equal values pass; for example,
				// the same day picked for both ends is a valid single-day query.
				if(e < s){
					Toast.makeText(this, "开始日期不能大于结束日期!", Toast.LENGTH_SHORT).show();
				}else{
					if (loadingDialog != null && !loadingDialog.isShowing()) {
						loadingDialog.show();
					}
					loadBills((int) selectedType);
				}
			}
			
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		/* Init Views */
		titleView.setText("宜商店订单");
		titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_triangle_down, 0);
		titleView.setCompoundDrawablePadding(10);
		titleView.setOnClickListener(this);
		backView.setVisibility(View.VISIBLE);
		// The bill manager's charge row sends type 2: that list opens on 充值订单 (id 1 below).
		if (getIntent().getIntExtra("type", 1) == 2) {
			selectedType = 1;
		}
		adapter = new OrderAdapter(this);
		apiClient = new SellerServiceClient(this);
		dialogFactory = new DialogHelper(this);
		loadingDialog = dialogFactory.createProgressDialog("正在加载..");
		// listview设置
		billListView = (PullToRefreshListView) findViewById(R.id.bill_listview);
		filterAnchor = (RelativeLayout) findViewById(R.id.filter_anchor);
		emptyLayout = (RelativeLayout) findViewById(R.id.empty_layout);
		startDateText = (TextView) findViewById(R.id.query_start_date_text);
		startDateText.setOnClickListener(this);
		endDateText = (TextView) findViewById(R.id.query_end_date_text);
		endDateText.setOnClickListener(this);
		startDateText.setText("选择开始日期");
		endDateText.setText("选择结束日期");
		queryButton = (Button) findViewById(R.id.bill_query_button);
		queryButton.setOnClickListener(this);
		emptyText = (TextView) findViewById(R.id.emptyText);
		billListView.setAdapter(adapter);
		billListView.setOnRefreshListener(new MallBillRefreshListener(this));
		billListView.setOnLastItemVisibleListener(new MallBillLoadMoreListener(this));
		ArrayList<ValueHolder> datas = new ArrayList<ValueHolder>();
		datas.add(new ValueHolder(0L, "全部"));
		datas.add(new ValueHolder(3L, "商品券订单"));
		datas.add(new ValueHolder(2L, "礼品券订单"));
		datas.add(new ValueHolder(1L, "充值订单"));
		filterPopup = dialogFactory.createSelectablePopupWindow(datas, selectedType, new MallBillItemSelectListener(this));
		loadingDialog.show();
		// The first page-1 load runs with the progress dialog already showing, and the message 24
		// branch dismisses it.
		loadBills((int) selectedType);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
