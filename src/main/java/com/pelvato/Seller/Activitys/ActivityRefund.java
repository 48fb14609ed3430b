/*
 * Shows a list of recorded trades for one day that can be narrowed by search text, and opens a
 * trade snapshot when a row is tapped. onCreate loads the current day's records with no filter
 * into a CustomerAdapter and binds GoodsSynchronizationService. As a DoneListener, onDone reloads
 * the list using the date in selectedDate and the current search text. The date label opens a
 * picker seeded from selectedDate. Both onCreate and onDone load their data through queryOrders,
 * which calls LocalDataStore.
 */
package com.pelvato.Seller.Activitys;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvato.CustomUtil.model.TradeRecord;
import com.pelvato.CustomUtil.util.StringUtil;
import com.pelvato.CustomUtil.util.db.LocalDataStore;
import com.pelvato.Seller.Adapters.CustomerAdapter;
import com.pelvato.Seller.R;
import com.pelvato.Seller.YidianService.DoneListener;
import com.pelvato.Seller.YidianService.GoodsSynchronizationService;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 退款的界面,进行整个退款活动
 */
public class ActivityRefund extends BaseActivity implements AdapterView.OnItemClickListener, DoneListener {

	private LocalDataStore orderSource;
	private Calendar calendar;
	private DatePickerDialog datePicker;
	/**
	 * The day whose records are listed. It starts as now, seeds the date picker, and is reused by
	 * onDone's reload.
	 */
	Date selectedDate;
	private TextView dateText;
	private ListView listView;
	EditText searchInput;
	CustomerAdapter refundAdapter;
	
	/**
	 * Created together with the field, so it is never null. The null check in onDestroy therefore
	 * always passes and the service is unbound.
	 */
	private ServiceConnection serviceConnection=new RefundServiceConnection(ActivityRefund.this);
	GoodsSynchronizationService syncService;
	@Override
	public int getLayoutId() {
		return R.layout.activity_refund;
	}

	@Override
	public void handleMessage(Message msg) {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleView.setText("退款");
		backView.setVisibility(View.VISIBLE);
		orderSource=new LocalDataStore(this);
		refundAdapter=new CustomerAdapter(this);
		selectedDate=new Date(System.currentTimeMillis());
		dateText=(TextView) findViewById(R.id.date_text);
		searchInput=(EditText) findViewById(R.id.searchInput);
		searchInput.setOnKeyListener(keyListener);
		listView=(ListView) findViewById(R.id.lv);
		dateText.setText(StringUtil.formatDate(selectedDate));
		dateText.setOnClickListener(this);
		listView.setOnItemClickListener(this);
		searchInput.addTextChangedListener(new RefundSearchTextWatcher(this));
		// No filter text is passed, so the first list depends only on the date.
		ArrayList orders=queryOrders(selectedDate, null);
		refundAdapter.setCustomers(orders);
		listView.setAdapter(refundAdapter);
		// BIND_AUTO_CREATE creates the service if needed, and the binding lasts until onDestroy
		// unbinds it.
		bindService(new Intent(this, GoodsSynchronizationService.class), serviceConnection,
                Context.BIND_AUTO_CREATE);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.date_text:
			processRefundDate();
			break;
		default:
			break;
		}
	}

	private void processRefundDate() {
		TextView dateText =(TextView) this.dateText;
		// A new Calendar starts at the current time. It is moved to selectedDate when one is set.
		calendar=Calendar.getInstance();
		int dateViewId = dateText.getId();
		 
		if(selectedDate!=null){
			calendar.setTime(selectedDate);
		}
		
		 // Calendar.MONTH is zero-based, as DatePickerDialog expects, so a May date passes 4
		 // unchanged.
		 datePicker = new DatePickerDialog(this,
				R.style.DatePickerTheme,
				new RefundDateSetListener(this, dateText),
				calendar.get(Calendar.YEAR),
				calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH));
		 datePicker.show();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(serviceConnection!=null){
			unbindService(serviceConnection);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The item is read from the list's own adapter, so the cast relies on refundAdapter
		// holding TradeRecord items.
		TradeRecord order = (TradeRecord) parent.getAdapter().getItem(position);
		if(order!=null){
			Intent intent = new Intent(this,ActivityCashDone.class);
			// Only the trade id travels in the intent, not the record itself.
			intent.putExtra("order_id", order.getTradeId());
			intent.putExtra("is_offline", true);
			intent.putExtra("title", "交易快照");
			startActivity(intent);
		}
	}

	/**
	 * 协助获取退款单据
	 */
	ArrayList queryOrders(Date selectedDate2,
			String trim) {
		// Text that StringUtil.isEmpty treats as empty is sent as an explicit null. The (String)
		// cast selects the String overload of LocalDataStore.queryOrders.
		if(!StringUtil.isEmpty(trim)){
			return orderSource.queryOrders(selectedDate2,trim);
		}else{
			return orderSource.queryOrders(selectedDate2,(String)null);
		}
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
	public void onDone() {
		// The query is rerun with the untrimmed search text and the current selectedDate. The
		// result then updates the existing adapter in place instead of replacing it.
		String trim = searchInput.getText().toString();
		ArrayList orders = queryOrders(selectedDate, trim);
		refundAdapter.updateCustomers(orders);
	}

}
