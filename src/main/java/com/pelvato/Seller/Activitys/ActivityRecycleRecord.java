/*
 * Lists recycled gift-token records for an optional date range, fetched page by page through
 * SellerServiceClient. Each request carries a Message from messageHandler, and the reply returns
 * to handleMessage under its what code: 24 for the first page and 52 for a later page, while 53
 * starts a later-page request. pageIndex tracks the next page to ask for, and loading is set while
 * a request is in flight. The date fields are filled by a date picker whose listeners receive this
 * activity and the tapped TextView, and tapping a row opens the snapshot screen for that token.
 */
package com.pelvato.Seller.Activitys;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.x.mymall.store.contract.dto.CustomerGiftTokenDTO;
import com.pelvato.CustomUtil.util.NetworkUtil;
import com.pelvato.CustomUtil.views.DialogHelper;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelvato.Seller.R;
import com.pelvato.Seller.Adapters.UsedGiftTokenAdapter;
import com.pelvato.Seller.async.SellerServiceClient;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class ActivityRecycleRecord extends BaseActivity implements
		AdapterView.OnItemClickListener {

	private SilentDatePickerDialog datePickerDialog;
	private Calendar calendar;

	private TextView startDateView;

	private TextView endDateView;

	/**
	 * Null means no bound is chosen; the value is passed to the service as it is, and the range
	 * check in onClick runs only when both dates are set.
	 */
	Date startDate;

	Date endDate;

	private Button queryButton;

	private UsedGiftTokenAdapter adapter;

	private SellerServiceClient recordService;

	private Dialog loadingDialog;

	/**
	 * Starts at 1; a non-empty first page makes it 2, and each non-empty later page adds one, so
	 * it names the next page to fetch.
	 */
	private int pageIndex = 1;

	private int pageSize = 15;

	private PullToRefreshListView listView;
	boolean loading = false;
	private LinearLayout emptyLayout;
	boolean noMoreData = false;

	private DialogHelper dialogHelper;

	@Override
	public final int getLayoutId() {
		return R.layout.activity_recycle_records;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		// 24: 第一页数据返回
		case 24:
			// The dialog is shown only when the query button is pressed with both dates set, and
			// it is dismissed here whatever the result.
			if (loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
			// Ends the pull-to-refresh indicator that onCreate switches on with setRefreshing.
			listView.onRefreshComplete();
			loading = false;
			if (msg.arg1 == 0) {

				ArrayList<CustomerGiftTokenDTO> list = (ArrayList<CustomerGiftTokenDTO>) msg.obj;
				// An empty first page shows emptyLayout instead of the list, and the break skips
				// the pageIndex update.
				if (list == null || list.size() <= 0) {
					emptyLayout.setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);
					break;
				} else {
					emptyLayout.setVisibility(View.GONE);
					listView.setVisibility(View.VISIBLE);
				}
				// Page 1 is now shown, so the reset and step leave pageIndex at 2 for the next
				// request.
				pageIndex = 1;
				pageIndex++;
				noMoreData = false;
				adapter.setItems(list);
				listView.setAdapter(adapter);

			} else {
				// On failure msg.obj carries the message text, which is shown with the empty
				// layout.
				emptyLayout.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
				Toast.makeText(this, msg.obj.toString(), Toast.LENGTH_LONG)
						.show();
			}
			break;
		// 52: 下一页数据返回
		case 52:
			loading = false;
			if (msg.arg1 == 0) {
				ArrayList<CustomerGiftTokenDTO> items = (ArrayList<CustomerGiftTokenDTO>) msg.obj;
				// An empty later page sets noMoreData and leaves pageIndex unchanged, so the same
				// page number is sent if another load is requested.
				if (items == null || items.size() <= 0) {
					noMoreData = true;
					break;
				}
				pageIndex++;
				noMoreData = false;
				adapter.addItems(items);
			} else if (msg.arg1 == -1) {
				Toast.makeText(getApplication(), "网络连接不可用",
						Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(getApplication(), msg.obj.toString(),
						Toast.LENGTH_SHORT).show();
			}
			break;
		// 53: 请求加载下一页
		case 53:
			// Requests page pageIndex with the same dates; the reply arrives as message 52 and its
			// items are appended.
			loading = true;
			recordService
					.fetchByDateRange(
							messageHandler
									.obtainMessage(52),
							startDate, endDate, pageIndex, pageSize);
			break;
		default:
			break;
		}
	}

	/**
	 * 点击回收记录项，显示回收快照
	 */
	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		CustomerGiftTokenDTO token = (CustomerGiftTokenDTO) parent.getAdapter()
				.getItem(position);
		// The snapshot screen starts a service request when it opens, so the network is checked
		// first.
		if (NetworkUtil.isNetworkAvailable(this)) {
			Intent intent = new Intent(this, ActivityRecycleSnapshot.class);
			intent.putExtra("CustomerGiftTokenDTO", token);
			// type 2 makes the snapshot screen show the stored used time and hide its action
			// button; without recycle_type it opens as a plain view.
			intent.putExtra("type", 2);
			startActivity(intent);
		} else {
			Toast.makeText(this, "网络连接暂不可用，请稍后重试", Toast.LENGTH_SHORT)
					.show();
		}
	}

	/**
	 * Always restarts from page 1; the reply arrives as message 24, whose items replace the
	 * adapter's.
	 */
	final void loadRecords() {
		loading = true;
		pageIndex = 1;
		recordService
				.fetchByDateRange(
						messageHandler
								.obtainMessage(24),
						startDate, endDate, pageIndex, pageSize);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.query_button_view:
			// With both dates set, the end must not be earlier than the start, and equal times
			// pass; if either is missing, the query runs with no check and no loading dialog.
			if (startDate != null && endDate != null) {
				long timeInMillis = startDate.getTime();
				if (endDate.getTime() >= timeInMillis) {
					if (loadingDialog != null && !loadingDialog.isShowing()) {
						loadingDialog.show();
					}
					loadRecords();
				} else {
					Toast.makeText(this, "开始日期不能大于结束日期!", Toast.LENGTH_SHORT)
							.show();
				}
			} else {
				loadRecords();
				return;
			}
			break;
		case R.id.start_date_view:
		case R.id.end_date_view:
			TextView textView = (TextView) v;
			// A fresh calendar holds now unless the matching date is already chosen, so the picker
			// opens on the current pick.
			calendar = Calendar.getInstance();
			switch (v.getId()) {
			case R.id.start_date_view:
				if (startDate != null) {
					calendar.setTime(startDate);
				}
				break;
			case R.id.end_date_view:
				if (endDate != null) {
					calendar.setTime(endDate);
				}
				break;
			}
			// Fields 1, 2 and 5 are Calendar.YEAR, MONTH (zero-based) and DAY_OF_MONTH; both date
			// views use the same set-listener class, told apart by the TextView passed in.
			datePickerDialog = new SilentDatePickerDialog(this,
					new RecordStartDateSetListener(this,
							textView), calendar.get(1), calendar.get(2),
					calendar.get(5));
			// -2 is DialogInterface.BUTTON_NEGATIVE, used here for a clear button handled by
			// RecordDateClearListener with the same TextView.
			datePickerDialog.setButton(-2, "清除",
					new RecordDateClearListener(this, textView));
			datePickerDialog.show();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		titleView.setText("回收记录");
		startDateView = (TextView) findViewById(R.id.start_date_view);
		endDateView = (TextView) findViewById(R.id.end_date_view);
		queryButton = (Button) findViewById(R.id.query_button_view);
		listView = (PullToRefreshListView) findViewById(R.id.listview);
		emptyLayout = (LinearLayout) findViewById(R.id.empty_layout_view);
		startDateView.setOnClickListener(this);
		endDateView.setOnClickListener(this);
		queryButton.setOnClickListener(this);
		listView.setOnItemClickListener(this);
		recordService = new SellerServiceClient(this);
		dialogHelper = new DialogHelper(this);
		adapter = new UsedGiftTokenAdapter(this);
		loadingDialog = dialogHelper.createProgressDialog("正在加载数据...");
		startDateView.setText("开始日期");
		endDateView.setText("结束日期");
		listView.setAdapter(adapter);
		// Refresh and last-item events go to listener classes that receive this activity.
		listView.setOnRefreshListener(new RecycleRecordRefreshListener(this));
		listView.setOnLastItemVisibleListener(new RecycleRecordLoadMoreListener(this));
		listView.setRefreshing();
		// setRefreshing only shows the refreshing state; the load is started here.
		loadRecords();
	}

}
