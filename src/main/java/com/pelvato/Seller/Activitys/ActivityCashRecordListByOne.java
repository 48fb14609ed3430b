/*
 * Lists one customer's receipt records, page by page, under a consumption total that arrives as an
 * intent extra. loadFirstPage asks for page 1 and gets its reply as message 24, which replaces the
 * adapter's records. loadNextPage asks for the current page and gets its reply as message 32,
 * which appends. page, isLoading and noMoreData hold the paging state between these calls and the
 * attached listeners. Coming back with request code 48 and RESULT_OK reloads page 1.
 */
package com.pelvato.Seller.Activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvato.CustomUtil.util.StringUtil;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelvato.Seller.R;
import com.pelvato.Seller.Adapters.ReceiptsOrderAdapter2;
import com.pelvato.Seller.async.SellerServiceClient;

import java.util.ArrayList;

/**
 * 某个账号的收款抵用记录
 */
public class ActivityCashRecordListByOne extends BaseActivity{
	/**
	 * Read from "intent_customer_id", with -1 when the extra is absent. It is sent unchanged with
	 * every request.
	 */
	Long customerId; //会员账号
	SellerServiceClient requester; //异步请求控件
	private PullToRefreshListView listView; //下拉刷新、上拉加载控件
	private ReceiptsOrderAdapter2 receiptAdapter;
	private TextView totalText;
	int page = 1; //下拉加载要取的页码
	boolean isLoading = false; //是否正在装载    刷新|下拉加载
	boolean noMoreData = false; //是否没有更多数据  下拉加载

	//加载下一页记录
	static void loadNextPage(ActivityCashRecordListByOne one) {
		// No page size is passed, only the id and the page number that handleMessage last
		// advanced.
		one.requester.fetchByLongAndInt(
				one.messageHandler.obtainMessage(32), one.customerId,
				one.page);
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 24: //首次加载
			listView.onRefreshComplete();//刷新完成
			isLoading = false;
			if (msg.arg1 == 0) {
				ArrayList dtos = (ArrayList) msg.obj;
				// Only a null list is skipped. An empty list still replaces the records and moves
				// page to 2.
				if(dtos != null){
					page = 1;
					page++;
					noMoreData = false;
					receiptAdapter.setRecords(dtos);
					listView.setAdapter(receiptAdapter);
				}
			} else {
				Toast.makeText(this, msg.obj.toString(), Toast.LENGTH_LONG).show();
			}
			break;
			//更多 下拉加载
		case 32:
			isLoading = false; //加载完成
			if(msg.arg1 == 0){
				ArrayList dtos = (ArrayList) msg.obj;
				// page only advances on a non-empty reply, and an empty one sets noMoreData
				// instead.
				if(dtos != null && dtos.size() > 0){
					page++;
					noMoreData = false; //还有更多数据
					receiptAdapter.appendRecords(dtos);
				}else{
					noMoreData = true; //没有更多数据
				}
			}else if(msg.arg1 == -1){
				Toast.makeText(getApplication(), "网络连接不可用",Toast.LENGTH_SHORT).show();
			}else{
				Toast.makeText(getApplication(), msg.obj.toString(),Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch(requestCode){
		case 48:
			switch(resultCode){
			// Only a successful return from request 48 reloads, putting the list back into its
			// refreshing state first.
			case RESULT_OK:
				listView.setRefreshing();
				loadFirstPage();
				break;
			case RESULT_CANCELED:
				break;
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleView.setText("收款记录");
		backView.setVisibility(View.VISIBLE);
		Intent intent = getIntent();
		customerId = intent.getLongExtra("intent_customer_id", -1);
		// -1 when the extra is absent, and that value goes straight to the formatter.
		double customerTotal = intent.getDoubleExtra("intent_customer_total", -1); //消费合计
		listView = (PullToRefreshListView)findViewById(R.id.order_list);
		receiptAdapter = new ReceiptsOrderAdapter2(this);
		requester = new SellerServiceClient(this);
		totalText = (TextView)findViewById(R.id.pay_total_text);
		totalText.setText("消费合计: "+ StringUtil.formatDouble(customerTotal) +"元");
		listView.setAdapter(receiptAdapter);
		listView.setOnRefreshListener(new CashRecordListRefreshListener(this));
		listView.setOnLastItemVisibleListener(new CashRecordListLoadMoreListener(this));
		listView.setOnItemClickListener(new CashRecordItemClickListener(this));
		listView.setRefreshing();//下拉刷新
		loadFirstPage();

	}
	final void loadFirstPage(){
		// Always asks for page 1, whatever page holds, and message 24 resets page to 2 once the
		// reply arrives.
		requester.fetchByLongAndInt(
				messageHandler.obtainMessage(24), customerId,
				1);
	}

	@Override
	public final int getLayoutId() {
		return R.layout.activity_cash_record_listbyone;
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

}
