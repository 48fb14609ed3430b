/*
 * Shows a seller's unpaid orders in a pull-to-refresh list, in one of two modes chosen by the
 * intent action. In ORDER_CASH mode each row has a checkbox, and the ticked orders can be checked
 * out, merged or pre-printed. In SETTLE_ORDER mode the checkout and print buttons are hidden, and
 * tapping a row opens its order log. Ticked orders are kept in two sets, selectedIds and
 * selectedNumbers, which the row listeners change through the static add and remove helpers and
 * which the buttons copy into id lists for their tasks. Loading, checkout and printing each run as
 * a task through runTask, and pre-print locks its button for 30 seconds with a self-repeating
 * handler message.
 */
package com.pelvato.Seller.Activitys.UnifiedOrder;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.x.mymall.account.contract.dto.CustomerDTO;
import com.x.mymall.unifiedOrder.contract.dto.UnifiedOrderDTO;
import com.x.mymall.unifiedOrder.contract.dto.UnifiedOrderSeatConfigDTO;
import com.pelvato.CustomUtil.util.StringUtil;
import com.pelvato.CustomUtil.util.SerializableCache;
import com.pelvato.CustomUtil.util.ToastUtil;
import com.pelvato.CustomUtil.util.adapter.GridItemCallback;
import com.pelvato.CustomUtil.util.adapter.GridItemHolder;
import com.pelvato.CustomUtil.util.adapter.ItemAdapter;
import com.pelvato.CustomUtil.util.db.LocalDataStore;
import com.pelvato.CustomUtil.views.DialogHelper;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelvato.Seller.Activitys.ActivityTodayCashier;
import com.pelvato.Seller.Activitys.BaseActivity;
import com.pelvato.Seller.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class ActivityOrderWaitPay extends BaseActivity implements OnItemClickListener,GridItemCallback{

	ItemAdapter adapter;



	PullToRefreshListView listView;
	Context context;
	Dialog processingDialog;
	/** 数据请求标志 */
	boolean requesting,loaded;

    private CloseReceiver closeReceiver;

	int pageIndex = 1;   //分页搜索的 当前页码
	int pageSize = 20;  //分页搜索的 每页结果数
	private long sellerId = -1;
	DialogHelper dialogBuilder;
	private EditText searchEdit;
	private Button searchButton;
	private Button checkoutButton,printButton;
    /** 已选定的订单id与编号 */
	HashSet selectedIds,selectedNumbers;
	/** 商户id*/
	private long storeId;
	/** 当前用户id */
	private long userId = -1;
	/** 当前用户姓名 */
	private String realName;
	private Dialog loadingDialog;
	/** 搜索 */
	String keyword = null;
	/**
	 * 启动界面时的 action
	 */
	String action;
	private String title;

	/** 30秒倒计时 */
	private int countdown = 30;

	/**
	 * Request code 29 with RESULT_OK empties both selection sets, creating them if they are null,
	 * then reloads the customer and the first page of orders with the progress dialog. Any other
	 * code or result is ignored.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 29:

			switch (resultCode) {
			case RESULT_OK:
				if(this.selectedIds == null){
					selectedIds = new HashSet();
				}else{
					selectedIds.clear();
				}
				if(this.selectedNumbers == null){
					selectedNumbers = new HashSet();
				}else{
					selectedNumbers.clear();
				}
				loadCustomer();
				break;

			default:
				break;
			}
			break;

		default:
			break;
		}
	}
	@Override
	public final int getLayoutId() {
		return R.layout.uo_activity_wait_pay;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 26:
			countdown--;
			if(countdown==0){
				messageHandler.removeMessages(26);
				this.printButton.setText("打印预结单");
				this.printButton.setTextColor(0xfff3823b);
				printButton.setEnabled(true);
				printButton.setClickable(true);
			}else{
				this.printButton.setText("重新打印("+countdown+")");
				messageHandler.sendEmptyMessageDelayed(26, 1000);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Restarts paging at page 1 and marks a request in flight before giving the keyword to
	 * LoadOrdersTask; a null keyword gives the unfiltered list. showLoading only decides whether
	 * the processing dialog appears.
	 */
	final void loadOrders(final String keyword,boolean showLoading){
		if(showLoading){
			processingDialog.show();
		}
		pageIndex = 1;
		requesting = true;
		super.runTask(new LoadOrdersTask(this,keyword));
	}

	/** 不显示进度框地重新加载订单 */
	static void reloadOrders(ActivityOrderWaitPay pay){
		pay.loadOrders(null, false);
	}

	/**
	 * Shows the processing dialog and runs CheckoutOrderTask on the given id list. onClick sends a
	 * one-id list here directly, and other classes reach it through startProcessOrders.
	 */
	private void processOrders(final List list){
		processingDialog.show();
		this.runTask(new CheckoutOrderTask(this,list));
	}

	/** 供其他类处理选定的订单 */
	static void startProcessOrders(ActivityOrderWaitPay pay, List list){
		pay.processOrders(list);
	}

	/**
	 * Fills one row from a UnifiedOrderDTO. Only ORDER_CASH rows get the checkbox, its listeners
	 * and the bottom bar. SETTLE_ORDER rows show text only, and rows for any other action are left
	 * unbound. A missing field shows 无, and a null amount shows ￥0.00.
	 */
	@Override
	public final void bindItem(GridItemHolder holder, Object item, int position) {
		if(item!=null){
			UnifiedOrderDTO dto = (UnifiedOrderDTO)item;
			if(this.action.equals("android.intent.action.ORDER_CASH")){
				final Long id = dto.getId();
				final Integer number = dto.getNumber();
				holder.getView(R.id.unpaid_bottom_layout).setVisibility(View.VISIBLE);
				final CheckBox checkBox = (CheckBox)holder.getView(R.id.cb_unpaid_order_checkbox);
				checkBox.setOnCheckedChangeListener(new OrderCheckedChangeListener(this,id,number));
				holder.getView(R.id.rl_order_info).setOnClickListener(new OrderItemClickListener(this,checkBox));
				if (dto.getNumber()!=null){
					holder.setText(R.id.checkout_order_number, "编号: "+dto.getNumber());
				}else{
					holder.setText(R.id.checkout_order_number, "编号: 无");
				}
				if(!StringUtil.isEmpty(dto.getSeatName())){
					holder.setText(R.id.checkout_order_desk_num, dto.getSeatName());
				}else{
					holder.setText(R.id.checkout_order_desk_num, "无");
				}
				if(!StringUtil.isEmpty(dto.getIdNumberOrName())){
					if(dto.getIdNumberOrName().length()>8){
						// Each digit with at least three digits before it and four digits after it
						// in the original text becomes *, so 123456789012 turns into 123*****9012,
						// and a name with no such run of digits stays unchanged. This branch masks
						// only values longer than 8 characters, while the SETTLE_ORDER branch
						// masks values of any length.
						String idNum = dto.getIdNumberOrName().replaceAll("(?<=\\d{3})\\d(?=\\d{4})", "*");
						holder.setText(R.id.checkout_order_user, "用户: "+idNum);
					}else{
						holder.setText(R.id.checkout_order_user, "用户: "+dto.getIdNumberOrName());
					}
				}else{
					holder.setText(R.id.checkout_order_user, "用户: 无");
				}
				if(!StringUtil.isEmpty(dto.getCreateTime())){
					holder.setText(R.id.checkout_order_time, "结单时间 "+dto.getCreateTime());
				}else{
					holder.setText(R.id.checkout_order_time, "结单时间 无");
				}
				if(dto.getTotalAmount()!=null){
					holder.setText(R.id.checkout_order_money, "￥"+StringUtil.formatAmount(dto.getTotalAmount()));
				}else{
					holder.setText(R.id.checkout_order_money, "￥0.00");
				}
				//当前处于选定状态的
				long l = id;
				boolean b = selectedIds!=null && selectedIds.contains(l);
				if (b) {
					checkBox.setChecked(true);
				}else {
					checkBox.setChecked(false);
				}
			}else if(this.action.equals("android.intent.action.SETTLE_ORDER")){
				if (dto.getNumber()!=null){
					holder.setText(R.id.checkout_order_number, "编号: "+dto.getNumber());
				}else{
					holder.setText(R.id.checkout_order_number, "编号: 无");
				}
				if(!StringUtil.isEmpty(dto.getSeatName())){
					holder.setText(R.id.checkout_order_desk_num, dto.getSeatName());
				}else{
					holder.setText(R.id.checkout_order_desk_num, "无");
				}
				if(!StringUtil.isEmpty(dto.getIdNumberOrName())){
					String idNum = dto.getIdNumberOrName().replaceAll("(?<=\\d{3})\\d(?=\\d{4})", "*");
					holder.setText(R.id.checkout_order_user, "用户: "+idNum);
				}else{
					holder.setText(R.id.checkout_order_user, "用户: 无");
				}
				if(!StringUtil.isEmpty(dto.getCreateTime())){
					holder.setText(R.id.checkout_order_time, "结单时间 "+dto.getCreateTime());
				}else{
					holder.setText(R.id.checkout_order_time, "结单时间 无");
				}
				if(dto.getTotalAmount()!=null){
					holder.setText(R.id.checkout_order_money, "￥"+StringUtil.formatAmount(dto.getTotalAmount()));
				}else{
					holder.setText(R.id.checkout_order_money, "￥0.00");
				}
			}
		}
	}

	/**
	 * Two or more selected ids give 合单 and zero or one gives 结账. selectedIds must be non-null
	 * here, because the method reads its size.
	 */
	final void updateCheckoutButton(){
		if (selectedIds.size()>1) {
			checkoutButton.setText("合单");
		}else {
			checkoutButton.setText("结账");
		}
	}

	/** 选定订单 */
	static void addSelectedOrder(ActivityOrderWaitPay pay, Long id, Integer number){
		// Either set is created if it is null. Because both are sets, an id or number that is
		// already present is stored only once.
		if (pay.selectedIds == null) {
			pay.selectedIds = new HashSet<>();
		}
		if (pay.selectedNumbers == null) {
			pay.selectedNumbers = new HashSet<>();
		}
		pay.selectedIds.add(id);
		pay.selectedNumbers.add(number);
		pay.updateCheckoutButton();
	}

	/** 取消选定订单 */
	static void removeSelectedOrder(ActivityOrderWaitPay pay, Long id, Integer number){
		// The label is refreshed only when the id set exists, because updateCheckoutButton reads
		// its size.
		if (pay.selectedIds != null) {
			pay.selectedIds.remove(id);
			pay.updateCheckoutButton();
		}
		if (pay.selectedNumbers != null) {
			pay.selectedNumbers.remove(number);
		}
	}

	/**
	 * 点击条目查看详情
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Only SETTLE_ORDER taps act, and only on a row whose order has a number. ORDER_CASH rows
		// handle taps through the row click listener set in bindItem.
		if (this.action.equals("android.intent.action.SETTLE_ORDER")) {
			UnifiedOrderDTO dto = (UnifiedOrderDTO)parent.getAdapter().getItem(position);
			if (dto!=null && dto.getNumber()!=null) {
				ActivityOrderLog.startWithOrder(this, this.action, dto, title);
			}
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.header_right:
			Intent intent = new Intent(this, ActivityTodayCashier.class);
			this.startActivity(intent);
			break;
		case R.id.btn_search:   //搜索指定客户交易记录
			// Empty input shows a toast. Input with any non-digit is refused, even though the
			// phone input type lets characters such as + or - be typed. Digits-only input reloads
			// from page 1 with this keyword.
			keyword = searchEdit.getText().toString();
			if(!StringUtil.isEmpty(keyword)){
				if(!TextUtils.isDigitsOnly(keyword)){
					ToastUtil.show(context, "只能是数字");
				}else{
					loadOrders(keyword, true);
				}
			}else{
				ToastUtil.show(context, "请输入内容");
			}
			break;
		case R.id.bt_order_check:  //点击合单或结账
			// onCreate creates selectedIds and nothing in this class sets it back to null, so the
			// copy loop can run without a null check.
			List idlist = new ArrayList();
			for (Object id : selectedIds) {
				idlist.add((Long)id);
			}
			if (idlist.size()>1) { //1合单
				UnifiedOrderSeatConfigDTO dto = new UnifiedOrderSeatConfigDTO();
				// The set's toString text, for example "[3, 7]", is shown as the numbers in the
				// confirm dialog.
				String number = selectedNumbers.toString();
				dto.setName(number);
				// A merge first needs the confirm dialog. A single order goes straight to
				// checkout. An empty selection only shows a toast.
				dialogBuilder.showConfirmCancelDialog("确定合并编号" + dto.getName() + "的订单结账吗？", "确定", "取消",
						new MergeOrderCallback(this,idlist));
			}else if (idlist.size()==1) { //2结账
				processOrders(idlist);
			}else if (idlist.size()==0) {
				ToastUtil.show(context, "请先选择订单");
			}
			break;
		case R.id.bt_order_print: //预打印
			List idlists = new ArrayList();

			for (Object id : selectedIds) {
				idlists.add((Long)id);
			}
			// Starts the print task, resets countdown to 30 and locks the button. The first tick
			// of message 26 arrives one second later, and handleMessage carries on from there
			// until the count reaches 0.
			if (idlists.size()>0) {
				runTask(new PrintOrderTask(this,idlists));
				countdown = 30;
				printButton.setEnabled(false);
				printButton.setClickable(false);
				messageHandler.sendEmptyMessageDelayed(26, 1000);
			}else {
				ToastUtil.show(context, "请先选择订单");
			}
			break;
		default:
			break;
		}
	}

	/**
	 * The order load starts first, and then the cached CustomerDTO fills storeId, userId and
	 * realName. sellerId changes only when the customer has a seller; otherwise it keeps its
	 * current value, which starts as -1.
	 */
	final void loadCustomer(){
		loadOrders(null,true);
		SerializableCache.getInstance();
		CustomerDTO dto = (CustomerDTO) SerializableCache.getInstance().get(CustomerDTO.class, new LocalDataStore(this));
		this.storeId = dto.getStoreId();
		this.userId = dto.getId();
		this.realName = dto.getRealName();
		if(dto.getSeller()!=null){
			this.sellerId = dto.getSeller().getId();
		}
	}

	/**
	 * The order of steps matters. The selection sets and action must be set before the list and
	 * buttons are set up, because bindItem and the visibility check read them. The close_or_not
	 * receiver registered at the end is released in onDestroy.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		rightView.setText("销售账本");
		rightView.setOnClickListener(this);
		context = this;

		selectedIds = new HashSet();selectedNumbers = new HashSet<>();
		action = getIntent().getAction();
		title = getIntent().getStringExtra("intent_title");
		titleView.setText(title);
		dialogBuilder = new DialogHelper(context);
		loadingDialog = dialogBuilder.createProgressDialog("正在获取订单...");
		processingDialog = dialogBuilder.createProgressDialog("正在处理...");
		searchEdit = (EditText)findViewById(R.id.et_search);
		searchButton = (Button)findViewById(R.id.btn_search);
        checkoutButton = (Button)findViewById(R.id.bt_order_check);
        printButton = (Button)findViewById(R.id.bt_order_print);
		// In SETTLE_ORDER mode nothing can be selected, so both selection buttons are hidden.
		if (action.equals("android.intent.action.SETTLE_ORDER")) {
			checkoutButton.setVisibility(View.GONE);
			printButton.setVisibility(View.GONE);
		}
		searchEdit.setInputType(InputType.TYPE_CLASS_PHONE);

		adapter = new ItemAdapter(context,null,R.layout.uo_item_order_wait_pay_list, this);
		listView = (PullToRefreshListView)findViewById(R.id.pull_refresh_order);
		listView.setOnRefreshListener(new OrderRefreshListener(this));
		listView.setOnLastItemVisibleListener(new OrderLastItemListener(this));
		listView.setRefreshing();
		listView.setAdapter(adapter);
		searchButton.setOnClickListener(this);
		listView.setOnItemClickListener(this);
		checkoutButton.setOnClickListener(this);
		printButton.setOnClickListener(this);


       loadCustomer();

        closeReceiver = new CloseReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("close_or_not");
        registerReceiver(closeReceiver, intentFilter);
	}

	/**
	 * This call must stay paired with the registration in onCreate, because Android throws when
	 * asked to unregister a receiver that was never registered.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
        unregisterReceiver(closeReceiver);
	}

}
