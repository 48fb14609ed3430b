/*
 * Lists cashback records, for all customers or for the one named by the customerId extra (0 or
 * absent means all), above a summary of total amount and record count. refreshRecords sends two
 * requests: page 1 of the records, replied to as message 24, and the summary, replied to as 68.
 * Message 53 asks for the next page, and its reply, 52, adds rows to the adapter. page, isLoading
 * and noMoreData hold the paging state between these messages and the refresh and load-more
 * listeners.
 */
package com.pelvato.Seller.Activitys;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.x.mymall.store.contract.dto.CashbackRecordDTO;
import com.pelvato.CustomUtil.views.DialogHelper;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelvato.Seller.R;
import com.pelvato.Seller.Adapters.CashbackRecordAdapter;
import com.pelvato.Seller.async.SellerServiceClient;

import java.util.ArrayList;

/**
 * 返现记录
 */
public class ActivityCashRecord extends BaseActivity{
	private DialogHelper loadingDialogFactory; //数据加载对话框
	private Dialog loadingDialog; //数据加载对话框
	SellerServiceClient requester; //异步数据请求器
	private PullToRefreshListView listView; //下拉刷新、上拉加载控件
	private CashbackRecordAdapter recordAdapter; //返现记录Adapter
	private LinearLayout emptyLayout; //空view

	private LinearLayout summaryLayout; //返现合计控件
	private CashbackRecordDTO cashbackRecord; //返现记录
	TextView totalText; //返现合计
	TextView countText; //返现笔数
	long customerId;
	/**
	 * Set to 2 after a non-empty first page and raised by one for each non-empty later page, so it
	 * always names the page to request next.
	 */
	private int page = 1; //下拉加载要取的页码
	int pageSize = 15;  //每次取得数目
	boolean isLoading = false; //是否正在装载    刷新|下拉加载
	boolean noMoreData = false; //是否没有更多数据  下拉加载

	//刷新：加载第一页记录及返现合计
	static void refreshRecords(ActivityCashRecord record) {
		record.isLoading = true;
		// Both requests take the same path: with no customer, the list goes through fetchPage and
		// the summary receives a null id; otherwise both carry the customer id.
		if(record.customerId == 0){ //全部记录
			record.requester.fetchPage(record.messageHandler.obtainMessage(24), 1, record.pageSize);
			record.requester.fetchByLong(record.messageHandler.obtainMessage(68), (Long) null);
		}else{ //这个会员的记录
			record.requester.fetchByLongAndTwoInts(record.messageHandler.obtainMessage(24), Long.valueOf(record.customerId), 1, record.pageSize);
			record.requester.fetchByLong(record.messageHandler.obtainMessage(68), Long.valueOf(record.customerId));
			// When one customer is shown, the total is centered on its own and the record count
			// line is hidden.
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.CENTER_IN_PARENT);
			record.totalText.setLayoutParams(params);
			record.countText.setVisibility(View.GONE);
		}
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		//刷新 首次加载
		case 24: //刷新成功
			listView.onRefreshComplete();//刷新完成
			isLoading = false;
			if (msg.arg1 == 0) {
				@SuppressWarnings("unchecked")
				ArrayList<CashbackRecordDTO> dtos = (ArrayList<CashbackRecordDTO>) msg.obj;
				// A non-empty first page replaces all records and re-attaches the adapter. An
				// empty one hides the list and shows the empty view.
				if(dtos != null && dtos.size() > 0){
					emptyLayout.setVisibility(View.GONE);
					page = 1;
					page++;
					noMoreData = false;
					recordAdapter.setRecords(dtos);
					listView.setAdapter(recordAdapter);
				}else{
					emptyLayout.setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);
				}
			} else {
				Toast.makeText(this, msg.obj.toString(), Toast.LENGTH_LONG).show();
			}
			break;
		//更多 下拉加载
		case 52:
			isLoading = false; //加载完成
			if(msg.arg1 == 0){
				@SuppressWarnings("unchecked")
				ArrayList<CashbackRecordDTO> dtos = (ArrayList<CashbackRecordDTO>) msg.obj;
				// An empty later page only sets noMoreData and leaves page unchanged.
				if(dtos != null && dtos.size() > 0){
					page++;
					noMoreData = false; //还有更多数据
					recordAdapter.appendRecords(dtos);
				}else{
					noMoreData = true; //没有更多数据
				}
			}else if(msg.arg1 == -1){
				Toast.makeText(getApplication(), "网络连接不可用",Toast.LENGTH_SHORT).show();
			}else{
				Toast.makeText(getApplication(), msg.obj.toString(),Toast.LENGTH_SHORT).show();
			}
			break;
		case 53: //加载  上拉加载回调
			isLoading = true;
			isLoading = true;
			// Requests use the current page value with pageSize, and the reply comes back as
			// message 52, not 24.
			if(customerId == 0){ //全部记录
				requester.fetchPage(
						messageHandler.obtainMessage(52), 
						page, pageSize);
			}else{ //这个会员的记录
				requester.fetchByLongAndTwoInts(
						messageHandler.obtainMessage(52), customerId,
						page, pageSize);
			}
			break;
		case 68: //返现笔数  返现金额
			if(msg.arg1 == 0){
				cashbackRecord = (CashbackRecordDTO)msg.obj;
				// A null summary hides the whole summary area.
				if(cashbackRecord != null){
					summaryLayout.setVisibility(View.VISIBLE);
					Double summary = cashbackRecord.getCashbackRecordTotal();
					Integer count = cashbackRecord.getCashbackRecordNumber();
					if(summary!=null && summary >0){
						// The total is rounded down to whole yuan, so 12.8 shows as 12. A null or
						// non-positive total shows 0.
						int total = (int) Math.floor(summary);
						totalText.setText("返现合计:￥"+total);
					}else{
						totalText.setText("返现合计:￥"+ 0);
					}
					if(count != null && count >0){
						countText.setText("返现笔数: "+ count);
					}else{
						countText.setText("返现笔数: "+ 0);
					}
				}else{
					summaryLayout.setVisibility(View.GONE);
				}
			}else{
				Toast.makeText(this, msg.obj.toString(), Toast.LENGTH_LONG).show();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleView.setText("返现记录");
		requester = new SellerServiceClient(this);
		loadingDialogFactory = new DialogHelper(this);
		loadingDialog = loadingDialogFactory.createProgressDialog("正在加载数据...");
		// 0 is both the default and the value meaning "all records".
		customerId = getIntent().getLongExtra("customerId", 0);
		summaryLayout = (LinearLayout)findViewById(R.id.summary_layout);
		listView = (PullToRefreshListView)findViewById(R.id.pull_refresh_list);
		emptyLayout = (LinearLayout)findViewById(R.id.empty_layout);
		recordAdapter = new CashbackRecordAdapter(this);
		listView.setAdapter(recordAdapter);
		listView.setOnRefreshListener(new CashRecordRefreshListener(this));
		listView.setOnLastItemVisibleListener(new CashRecordLoadMoreListener(this));
		totalText = (TextView)findViewById(R.id.total_cashbacks_text);
		countText = (TextView)findViewById(R.id.cashback_count_text);
		// The list is put in its refreshing state before the request, and the message 24 handler
		// ends that state.
		listView.setRefreshing();//进入刷新状态，加载数据
		refreshRecords(this);
	}

	@Override
	public final int getLayoutId() {
		return R.layout.activity_cash_record;
	}
}
