/*
 * Sales ledger screen that lists orders kept in LocalDataStore and shows the receivable total and
 * order count. Start and end dates are picked with DatePickerDialog and applied by the query
 * button, which requires both dates and an end not before the start. The activity binds
 * GoodsSynchronizationService for its lifetime. onDone, the DoneListener callback, ends a running
 * pull-to-refresh and reloads the list and totals for the selected range, or for all orders when
 * the range is missing or reversed. Tapping an order opens ActivityCashDone for it.
 */
package com.pelvato.Seller.Activitys;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvato.CustomUtil.model.TradeRecord;
import com.pelvato.CustomUtil.util.CommonUtils;
import com.pelvato.CustomUtil.util.StringUtil;
import com.pelvato.CustomUtil.util.db.LocalDataStore;
import com.pelvato.CustomUtil.views.DialogHelper;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelvato.Seller.Adapters.CustomerAdapter;
import com.pelvato.Seller.R;
import com.pelvato.Seller.YidianService.DoneListener;
import com.pelvato.Seller.YidianService.GoodsSynchronizationService;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class ActivityTodayCashier extends BaseActivity implements
        AdapterView.OnItemClickListener,DoneListener {

    private LocalDataStore salesRepository;

    private PullToRefreshListView listView;

    private CustomerAdapter customerAdapter;

    private DialogHelper loadingDialog;

    private TextView startyTextView;

    private TextView endTextView;

    private DatePickerDialog datepickerDialog;

    GoodsSynchronizationService syncService;

    private TextView totalSales;

    private Calendar c;

    private TextView totalOrders;

    private Button queryButton;

    private Button refundButton;

    /**
     * Set to the start of today in onCreate; the date listener may change it. It is used as the
     * range start by query, onDone and onActivityResult.
     */
    Date selectedStartTime;

    /**
     * Set to 23:59:59 today in onCreate; the range is used only when this is not earlier than
     * selectedStartTime.
     */
    Date selectedEndTime;

    /**
     * Created together with the activity, so onCreate binds and onDestroy unbinds the same
     * instance.
     */
    private ServiceConnection syncServiceConnection=new TodayCashierServiceConnection(this);

    /**
     * Both dates go straight to the store's queries; onCreate and onDone pass null for both, the
     * same pair queryAllOrders uses.
     */
    private void updateSummary(Date startDate,Date endDate){

        Double total = salesRepository.sumReceivable(startDate,
                endDate);
        // A null sum shows a no-sales message instead of an amount, and the order count line is
        // set in both cases.
        if (total != null) {
            totalSales.setText("销售额: \uffe5"+StringUtil.formatMoney(total));
        } else {
            totalSales.setText("没有任何销售");
        }
        int orderCount = salesRepository.countOrders(startDate,endDate);
        totalOrders.setText("销售笔数: "+orderCount);
    }

    private ArrayList queryOrders(Date startDate, Date endDate) {

        return salesRepository.queryOrderSummaries(startDate, endDate);
    }

    private ArrayList queryAllOrders() {
        return salesRepository.queryOrderSummaries((Date) null, (Date) null);
    }

    @Override
    public final int getLayoutId() {

        return R.layout.activity_today_cashier;

    }

    @Override
    public final void handleMessage(Message msg) {

    }

    @Override
    public final void onDone() {
        // listView is null only before onCreate sets it, so a callback arriving that early changes
        // nothing.
        if (listView != null) {
            if (listView.isRefreshing()) {
                listView.onRefreshComplete();
            }
            if (selectedStartTime != null && selectedEndTime != null) {
                // Equal instants count as a valid range; an end before the start falls back to the
                // all-orders view.
                if (selectedEndTime.getTime() >= selectedStartTime.getTime()) {
                    updateSummary(selectedStartTime,selectedEndTime);
                    customerAdapter.setCustomers(queryOrders(selectedStartTime,selectedEndTime));
                    customerAdapter.notifyDataSetChanged();
                } else {
                    updateSummary(null,null);
                    customerAdapter.updateCustomers(queryAllOrders());
                }
            } else {
                updateSummary(null,null);
                customerAdapter.updateCustomers(queryAllOrders());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On RESULT_OK for request 48, the list reloads for the current range, and the adapter is
        // set on the list again.
        if (requestCode== 48&&resultCode==RESULT_OK){
            customerAdapter.setCustomers(queryOrders(
                    selectedStartTime, selectedEndTime));
            listView.setAdapter(customerAdapter);
        }
    }

    @Override
    public void onClick(View v) {

        super.onClick(v);
        switch (v.getId()) {

        case R.id.btn_refund: {
            Intent intent = new Intent(this, ActivityRefund.class);
            startActivity(intent);
            break;
        }
        case R.id.btn_query: {
            // Both dates must be chosen. An end equal to or after the start reloads the list and
            // totals; an end before the start only shows a toast.
            if (selectedStartTime == null || selectedEndTime == null) {
                Toast.makeText(this, "请选择日期后，查询", Toast.LENGTH_SHORT).show();
            } else if (selectedEndTime.getTime() >= selectedStartTime.getTime()) {
                customerAdapter.setCustomers(queryOrders(
                        selectedStartTime, selectedEndTime));
                customerAdapter.notifyDataSetChanged();
                updateSummary(selectedStartTime,selectedEndTime);
            } else {
                Toast.makeText(this, "开始日期不能大于结束日期!", Toast.LENGTH_SHORT)
                        .show();
            }
            break;
        }

        case R.id.et_start_date:
        case R.id.et_end_date: {
            TextView dateTextView = (TextView) v;
            // The picker opens on today unless the tapped field already has a selected date, in
            // which case it opens on that date.
            c = Calendar.getInstance(); // 获取当前年月日
            switch (dateTextView.getId()) {
            case R.id.et_start_date:
                if (selectedStartTime != null) {
                    c.setTime(selectedStartTime);
                }
                break;
            case R.id.et_end_date:
                if (selectedEndTime != null) {
                    c.setTime(selectedEndTime);
                }
                break;
            }

            // 日期选择框主题样式
            datepickerDialog = new DatePickerDialog(this,
                    R.style.DatePickerTheme,
                    new TodayCashierDateSetListener(this, dateTextView),
                    c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                    c.get(Calendar.DAY_OF_MONTH));
            datepickerDialog.show();
            break;
        }

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleView.setText("销售账本");
        // 设置返回按钮可见
        backView.setVisibility(View.VISIBLE);

        /* 退款 */
        refundButton = (Button) findViewById(R.id.btn_refund);
        refundButton.setVisibility(View.VISIBLE);
        refundButton.setBackgroundResource(R.drawable.button_wihte_small_bg);
        refundButton.setText("退款");
        // RelativeLayout params need a RelativeLayout parent; the rules place the button at the
        // right edge, vertically centered, with a 15 px right margin.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        refundButton.setPadding(15, 10, 15, 10);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        lp.rightMargin=15;
        // The text uses the color selector when it resolves, and plain white if it comes back
        // null.
        ColorStateList csl = getResources().getColorStateList(
                R.color.selector_text_color);
        if (csl != null) {
            refundButton.setTextColor(csl);
        } else {
            refundButton.setTextColor(Color.WHITE);
        }
        refundButton.setLayoutParams(lp);
        refundButton.setOnClickListener(this);


        listView = (PullToRefreshListView) findViewById(R.id.lv_order);
        listView.setOnRefreshListener(new TodayCashierRefreshListener(this));
        customerAdapter=new CustomerAdapter(this);
        salesRepository=new LocalDataStore(this);
        // The list and the totals below start from the all-orders query, while the date fields
        // show today's date.
        customerAdapter.setCustomers(queryAllOrders());
        listView.setAdapter(customerAdapter);
        listView.setOnItemClickListener(this);

        loadingDialog=new DialogHelper(this);

        startyTextView = (TextView) findViewById(R.id.et_start_date);
        startyTextView.setOnClickListener(this);
        endTextView = (TextView) findViewById(R.id.et_end_date);
        endTextView.setOnClickListener(this);

        //当天日期
        long now=System.currentTimeMillis();
        Date nowDate=new Date(now);
        // setTimeOfDay gives today at 00:00:00 and at 23:59:59, so the default range covers the
        // whole day. For example, a sale at 08:15 and one at 21:40 both fall inside it.
        selectedStartTime=CommonUtils.setTimeOfDay(nowDate, 0, 0, 0);
        selectedEndTime=CommonUtils.setTimeOfDay(nowDate, 23, 59, 59);
        String nowDateStr= StringUtil.formatDate(selectedStartTime);
        startyTextView.setText(nowDateStr);
        endTextView.setText(nowDateStr);

        queryButton=(Button)findViewById(R.id.btn_query);
        queryButton.setOnClickListener(this);

        totalSales=(TextView)findViewById(R.id.tv_sales_sum);
        totalOrders=(TextView)findViewById(R.id.tv_order_sum);

        // BIND_AUTO_CREATE creates the service if it is not running; the binding is released in
        // onDestroy.
        bindService(new Intent(this,GoodsSynchronizationService.class),syncServiceConnection,BIND_AUTO_CREATE);

        updateSummary(null,null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (syncServiceConnection!=null){
            unbindService(syncServiceConnection);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Items come from the adapter as TradeRecord. ActivityCashDone receives the trade id,
        // is_offline set to true and a snapshot title.
        TradeRecord trade = (TradeRecord) parent.getAdapter().getItem(position);
        if (trade != null) {
            Intent intent = new Intent(this,
                    ActivityCashDone.class);
            intent.putExtra("order_id", trade.getTradeId());
            intent.putExtra("is_offline", true);
            intent.putExtra("title","交易快照");
            startActivity(intent);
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

}
