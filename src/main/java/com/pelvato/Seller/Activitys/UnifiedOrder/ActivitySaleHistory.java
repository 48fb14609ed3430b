/*
 * Shows per-operator sales totals for a date range. A page-by-page list and a separate summary
 * query both use the same keyword and dates. The range starts as today, from 00:00:00 to 23:59:59,
 * and tapping either date view opens a picker whose set and clear listeners change that bound. The
 * static helpers let other classes in the package clear the loading flag, set the page index and
 * start the summary query.
 */
package com.pelvato.Seller.Activitys.UnifiedOrder;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.x.mymall.mall.contract.dto.EmployeeExpenseCardOrderDTO;
import com.pelvato.CustomUtil.util.CommonUtils;
import com.pelvato.CustomUtil.util.StringUtil;
import com.pelvato.CustomUtil.util.adapter.GridItemCallback;
import com.pelvato.CustomUtil.util.adapter.GridItemHolder;
import com.pelvato.CustomUtil.util.adapter.ItemAdapter;
import com.pelvato.CustomUtil.views.DialogHelper;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelvato.Seller.Activitys.BaseActivity;
import com.pelvato.Seller.Activitys.FixedDatePickerDialog;
import com.pelvato.Seller.R;

import java.util.Calendar;
import java.util.Date;

public class ActivitySaleHistory extends BaseActivity implements GridItemCallback{
	ItemAdapter adapter;
	PullToRefreshListView listView;
	Dialog loadingDialog;
	private EditText searchEdit;
	private TextView startDateView,endDateView;
	private Button searchButton;
	TextView summaryView;
	/** 搜索 */
	String keyword;
	/**
	 * These are the bounds passed to both the list load and the summary query. onCreate sets them
	 * to the start and end of the current day.
	 */
	Date startTime,endTime;
	private Calendar calendar;
	private FixedDatePickerDialog datePicker;
	/** 数据请求标志 */
	boolean loading = false,reloading = false;
	
	int pageIndex = 1;   //分页搜索的 当前页码
	int pageSize = 15;  //分页搜索的 每页结果数
	
	@Override
	public final int getLayoutId() {
		return R.layout.uo_activity_sale_history;
	}

	@Override
	public final void handleMessage(Message msg) {
		
	}
	
	
	/**
	 * Runs LoadHistoryTask only when no load is marked in flight. Otherwise it closes the progress
	 * dialog and ends the pull-to-refresh state, so the screen does not stay busy. The flag is not
	 * set here; resetLoading clears it.
	 */
	final void loadHistory(final String keyword,final int pageIndex,final Date startTime,final Date endTime,final boolean refresh){
		if(!loading){
			runTask(new LoadHistoryTask(this,refresh,keyword,startTime,endTime,pageIndex));
		}else{
			if(loadingDialog.isShowing()){
				loadingDialog.dismiss();
			}
			if(listView!=null && listView.isRefreshing()){
				listView.onRefreshComplete();
			}
		}
	}
	
	private void queryHistory(final String keyword, final Date startTime, final Date endTime){
		runTask(new QuerySummaryTask(this,keyword,startTime,endTime));
	}

	/** 供其他类查询营业汇总 */
	static void startQueryHistory(ActivitySaleHistory history, String keyword, Date startTime, Date endTime){
		history.queryHistory(keyword, startTime, endTime);
	}

	/** 清除请求标志 */
	static boolean resetLoading(ActivitySaleHistory history){
		// Always returns false, which is the flag's new value.
		history.loading = false;
		return false;
	}

	/** 页码置为第2页 */
	static int moveToSecondPage(ActivitySaleHistory history){
		// Returns 2, the page index just stored.
		history.pageIndex = 2;
		return 2;
	}
	
	/**
	 * Shows one operator's name with the total and cash amounts, each formatted by
	 * StringUtil.formatAmount and followed by 元.
	 */
	@Override
	public final void bindItem(GridItemHolder holder, Object item, int position) {
		if(item!=null){
			EmployeeExpenseCardOrderDTO dto = (EmployeeExpenseCardOrderDTO)item;
			
			holder.setText(R.id.tv_seller_name,dto.getOperatorName());
			holder.setText(R.id.tv_income_total,"销售合计 : "+StringUtil.formatAmount(dto.getTotalAmount())+"元");
			holder.setText(R.id.tv_income_cash,"其中现金收款金额 : "+StringUtil.formatAmount(dto.getCashAmount())+"元");
		}
	}

	@Override
	public void onClick(View v){
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_sale_search:
			// The keyword is stored on the field and may be empty, because no check is made on its
			// content.
			keyword = searchEdit.getText().toString();
			if(!loadingDialog.isShowing()){
				loadingDialog.show();
			}
			// The list load and the summary query run as two separate tasks with the same keyword
			// and dates. A new search starts again from page 1.
			loadHistory(keyword, 1, startTime, endTime,false);
			queryHistory(keyword, startTime, endTime);
			
			break;
		case R.id.tv_start_date:
		case R.id.tv_end_date:
			final TextView view = (TextView)v;
			// A fresh Calendar starts at the current date, so a bound that is null opens the
			// picker on today.
			calendar = Calendar.getInstance();
			//根据点击对象（开始日期/结束日期）设置 选框的初始值
			switch (v.getId()) {
			case R.id.tv_start_date:
				if(startTime!=null){
					calendar.setTime(startTime);
				}
				break;
			case R.id.tv_end_date:
				if (endTime!=null) {
					calendar.setTime(endTime);
				}
				break;
			default:
				break;
			}
			datePicker
					= new FixedDatePickerDialog(
							this, 
							new HistoryDateSetListener(this,view), 
							calendar.get(Calendar.YEAR), 
							calendar.get(Calendar.MONTH), 
							calendar.get(Calendar.DAY_OF_MONTH));
			// The tapped view goes to both listeners, so one picker serves either date. The
			// negative button is relabelled 清除 and given the clear listener.
			datePicker.setButton(DialogInterface.BUTTON_NEGATIVE, "清除", new HistoryDateClearListener(this,view));
			datePicker.show();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent activityIntent = getIntent();
		titleView.setText(activityIntent.getStringExtra("intent_title"));
		adapter = new ItemAdapter(this, null, R.layout.uo_item_sale_history, this);
		
		loadingDialog = new DialogHelper(this).createProgressDialog("正在请求..");
		
		listView = (PullToRefreshListView)findViewById(R.id.pull_refresh_sale_history);
		startDateView = (TextView)findViewById(R.id.tv_start_date);
		endDateView = (TextView)findViewById(R.id.tv_end_date);
		/** 初始化 统计起止日期  为当天 */
		long currentTimeMillis = System.currentTimeMillis();
		Date d = new Date(currentTimeMillis);
		startTime = CommonUtils.setTimeOfDay(d, 0, 0, 0);
		endTime = CommonUtils.setTimeOfDay(d, 23, 59, 59);
		// Both bounds fall on the same day, so both views show the start date's text.
		String newTime = StringUtil.formatDate(startTime);
		startDateView.setText(newTime);
		endDateView.setText(newTime);
		
		searchButton = (Button)findViewById(R.id.btn_sale_search);
		summaryView = (TextView)findViewById(R.id.tv_seller_summary);
		searchEdit = (EditText)findViewById(R.id.et_search);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(new SaleHistoryRefreshListener(this));
		listView.setOnLastItemVisibleListener(new SaleHistoryLastItemListener(this));
		listView.setRefreshing();
		// setRefreshing only shows the refreshing state; the first page and the summary are asked for here.
		loadHistory(keyword, 1, startTime, endTime, true);
		queryHistory(keyword, startTime, endTime);
		searchButton.setOnClickListener(this);
		endDateView.setOnClickListener(this);
		startDateView.setOnClickListener(this);
	}

	/**
	 * These three overrides only pass the call on to the superclass.
	 */
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onPause() {
		super.onPause();

	}
}
