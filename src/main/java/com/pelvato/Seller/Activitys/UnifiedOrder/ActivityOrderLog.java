/*
 * Shows one unified order's details and, depending on the launching intent's action, lets the user
 * add to it as a cashier, check its goods, settle payment, revoke it, revoke single goods, or view
 * its operation log. onCreate reads the extras and the cached customer, then makes several passes
 * over the action: one for views, one for OrderManager flags, one for the first load, and one for
 * the find button. Network work runs as tasks passed to runTask, and a shared progressDialog is
 * shown before most of them. OrderManager reports back through the OrderItemListener and
 * OrderCallback methods. A "close_or_not" broadcast finishes the screen; its receiver is
 * registered at the end of onCreate and unregistered in onDestroy.
 */
package com.pelvato.Seller.Activitys.UnifiedOrder;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.x.mymall.account.contract.dto.CustomerDTO;
import com.x.mymall.store.contract.dto.CustomerAssetInfoDTO;
import com.x.mymall.store.contract.dto.CustomerPrepaidCardDTO;
import com.x.mymall.store.contract.dto.PrepaidCardDiscountInfoDTO;
import com.x.mymall.unifiedOrder.contract.dto.UnifiedOrderDTO;
import com.x.mymall.unifiedOrder.contract.dto.UnifiedOrderDetailDTO;
import com.pelvato.CustomUtil.util.PreferenceUtil;
import com.pelvato.CustomUtil.util.SerializableCache;
import com.pelvato.CustomUtil.util.StringUtil;
import com.pelvato.CustomUtil.util.ToastUtil;
import com.pelvato.CustomUtil.util.db.LocalDataStore;
import com.pelvato.CustomUtil.views.DialogHelper;
import com.pelvato.Seller.R;
import com.pelvato.Seller.Activitys.BaseActivity;
import com.pelvato.Seller.model.OrderItem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Implements the listener interfaces so that onCreate can hand this same instance to OrderManager
 * for both item callbacks and order callbacks.
 */
public class ActivityOrderLog extends BaseActivity implements
		OnItemClickListener, OrderItemListener, OrderCallback {
	ListView listView;
	private LinearLayout headerLayout;
	private LinearLayout searchLayout;
	private LinearLayout extraLayout;
	TextView countText;
	RelativeLayout bottomLayout;
	Button confirmButton;// 确认提交按钮
	private RelativeLayout chargeLayout;
	private Button printButton;
	TextView detailText;
	EditText phoneEdit;// 手机号码
	private Button searchButton;// 搜索按钮
	private EditText tableNumberEdit;// 编号
	private Button findButton;// 查找按钮
	TextView assetInfoText;// 资产信息
	TextView tipText;

	/**
	 * Created in onCreate and configured per action; the confirm handler reads the current order
	 * id and the checked detail ids from it.
	 */
	OrderManager orderManager;
	/**
	 * The launching intent must carry an action, because onCreate calls equals on this field
	 * directly.
	 */
	String action;
	long storeId;
	private long orderLogId;
	/**
	 * Holds -1 when the extra is absent; in every mode except COMFIRM_ORDER and the default, -1
	 * makes onCreate show a toast and finish.
	 */
	int orderNumber;// 编号
	/**
	 * Holds -1 when absent, as after startWithOrderNumber, which never puts it; the print button
	 * and the operation-detail screen use it.
	 */
	int unifiedOrderId;
	Dialog progressDialog;// 加载进度对话框
	boolean loading;
	/**
	 * Set to true by buildOrderItems when a counted detail has status 1; settle refuses to submit
	 * payment while it is true.
	 */
	boolean hasUncheckedGoods = false;// 是否有商品未核准
	/**
	 * Recomputed from zero on every buildOrderItems call.
	 */
	double totalPrice;

	/**
	 * Both default to -1; sellerId stays -1 when the cached customer has no seller.
	 */
	private long customerId = -1;
	private long sellerId = -1;
	private String userRealName;

	/**
	 * Uses request code 29: when the opened screen returns RESULT_OK, onActivityResult passes
	 * RESULT_OK up and closes this screen too. The id is narrowed from long to int.
	 */
	public static void startWithOrder(Activity parentActivity, String code,
			UnifiedOrderDTO order, String title) {
		Intent intent = new Intent(parentActivity, ActivityOrderLog.class);
		intent.setAction(code);
		intent.putExtra("intent_order_number", order.getNumber().intValue());
		intent.putExtra("unifiedOrderId", (int) order.getId().longValue());
		intent.putExtra("intent_title", title);
		parentActivity.startActivityForResult(intent, 29);
	}

	/**
	 * Takes any Context and uses startActivity, so no result comes back, and unifiedOrderId is
	 * read as -1 in onCreate.
	 */
	public static void startWithOrderNumber(Context parentActivity,
			String code, int orderNumber, String title) {
		Intent intent = new Intent(parentActivity, ActivityOrderLog.class);
		intent.setAction(code);
		intent.putExtra("intent_order_number", orderNumber);
		intent.putExtra("intent_title", title);
		parentActivity.startActivity(intent);
	}

	@Override
	public final int getLayoutId() {
		return R.layout.activity_order_log;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Code 72 comes from the charge screen: a non-empty returned phone is looked up again and
		// put into the phone field. Code 29 chains the child's RESULT_OK upward.
		switch (requestCode) {
		case 72:
			if (resultCode == RESULT_OK) {
				String phone = data.getStringExtra("phone_number");
				if (!StringUtil.isEmpty(phone)) {
					queryByPhone(phone, storeId);
					phoneEdit.setText(phone);
				}
			}
			break;
		case 29:
			if (resultCode == RESULT_OK) {
				setResult(RESULT_OK);
				finish();
			}
			break;
		}
	}

	/**
	 * Recomputed from the current action on each loadOrder call, before the load task starts; it
	 * is null for every action other than the three matched there.
	 */
	Integer actionCode = null;

	/**
	 * 根据编号加载单据
	 * 
	 * @param orderNumber
	 */
	void loadOrder(int orderNumber) {
		if (action.equals("android.intent.action.DELETE_GOODS_ORDER")) {
			actionCode = 6;
		} else if (action.equals("android.intent.action.SETTLE_ORDER")) {
			actionCode = 2;
		} else if (action.equals("android.intent.action.COMFIRM_ORDER")) {
			actionCode = 4;
		} else {
			actionCode = null;
		}
		// The progress dialog is not shown here, so every caller shows it before calling.
		runTask(new LoadOrderTask2(this, orderNumber));
	}

	DialogHelper dialogs;

	/**
	 * Steps run in a fixed order: extras, cached customer, OrderManager wiring, view lookup, then
	 * the per-action passes. The receiver is registered last.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		String title = intent.getStringExtra("intent_title");
		orderLogId = intent.getLongExtra("intent_order_log_id", -1);
		orderNumber = intent.getIntExtra("intent_order_number", -1);
		unifiedOrderId = intent.getIntExtra("unifiedOrderId", -1);
		action = intent.getAction();
		titleView.setText(title);
		SerializableCache.getInstance();
		// The cached customer is used without a null check, so this screen requires a customer in
		// the cache. SerializableCache.getInstance runs before get.
		CustomerDTO customer = (CustomerDTO) SerializableCache.getInstance()
				.get(CustomerDTO.class, new LocalDataStore(this));
		storeId = customer.getStoreId();
		customerId = customer.getId();
		userRealName = customer.getRealName();
		// A customer without a seller is allowed and leaves sellerId at -1.
		if (customer.getSeller() != null) {
			sellerId = customer.getSeller().getId();
		}

		// The listeners are attached before any load task starts further down, so callbacks from
		// the first load reach this screen.
		orderManager = new OrderManager(this);
		orderManager.setOrderItemListener((OrderItemListener) this);
		orderManager.setOrderCallback((OrderCallback) this);
		listView = (ListView) findViewById(R.id.listView1);
		headerLayout = (LinearLayout) findViewById(R.id.header_layout);
		searchLayout = (LinearLayout) findViewById(R.id.search_layout);
		tableNumberEdit = (EditText) findViewById(R.id.edit_table_number);
		extraLayout = (LinearLayout) findViewById(R.id.extra_layout);
		phoneEdit = (EditText) findViewById(R.id.edit_cellphone);
		findButton = (Button) findViewById(R.id.find);
		searchButton = (Button) findViewById(R.id.search);
		assetInfoText = (TextView) findViewById(R.id.assets_info_text);
		tipText = (TextView) findViewById(R.id.tip);
		confirmButton = (Button) findViewById(R.id.confirm_button);
		printButton = (Button) findViewById(R.id.print_button);
		countText = (TextView) findViewById(R.id.count);
		bottomLayout = (RelativeLayout) findViewById(R.id.bottomlayout);
		chargeLayout = (RelativeLayout) findViewById(R.id.charge_layout);
		chargeLayout.setOnClickListener(this);

		dialogs = new DialogHelper(this);

		progressDialog = dialogs.createProgressDialog("正在请求...");

		findButton.setText("查找");
		findButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		printButton.setOnClickListener(this);
		listView.setOnItemClickListener(this);
		// detailText is looked up and given a listener only in these two modes, so the field stays
		// null elsewhere. Only SETTLE_ORDER makes it visible here.
		if (action.equals("android.intent.action.SETTLE_ORDER")
				|| action.equals("android.intent.action.COMFIRM_ORDER")) {
			detailText = (TextView) findViewById(R.id.detail);
			detailText.setOnClickListener(this);
			if (action.equals("android.intent.action.SETTLE_ORDER")) {
				detailText.setVisibility(View.VISIBLE);
				detailText.setText("操作明细");
			}
		}

		// The confirm button's tag, not the action, decides what onClick does. The default branch
		// tags ADD_ORDER, so an unknown action confirms like the cashier mode.
		if ("android.intent.action.ADD_ORDER".equals(action)) {// 收银台
			confirmButton.setText("确定");
			confirmButton.setTag("android.intent.action.ADD_ORDER");
			// When a number was passed in, the number field is filled and locked; setPhoneEnabled
			// acts on tableNumberEdit.
			if (orderNumber != -1) {
				setPhoneEnabled(false);
				tableNumberEdit.setText("" + orderNumber);
			}
			setSearchVisible(true);
		} else if ("android.intent.action.COMFIRM_ORDER".equals(action)) {
			confirmButton.setText("确定核单");
			confirmButton.setTag("android.intent.action.COMFIRM_ORDER");
			// The confirm button is hidden and the number field stays editable, so the user types
			// a number and presses find to load the order.
			confirmButton.setVisibility(View.GONE);
			setPhoneEnabled(true);
			setSearchVisible(false);
		} else if ("android.intent.action.SETTLE_ORDER".equals(action)) {
			confirmButton.setText("确定结算");
			printButton.setVisibility(View.VISIBLE);
			confirmButton.setTag("android.intent.action.SETTLE_ORDER");
			if (orderNumber != -1) {
				setPhoneEnabled(false);
				tableNumberEdit.setText("" + orderNumber);
			}
			setSearchVisible(true);
		} else if ("android.intent.action.REVOKE_ORDER".equals(action)) {
			confirmButton.setText("确定撤单");
			confirmButton.setTag("android.intent.action.REVOKE_ORDER");
			if (orderNumber != -1) {
				setPhoneEnabled(false);
				tableNumberEdit.setText("" + orderNumber);
			}
			setSearchVisible(false);
		} else if ("android.intent.action.DELETE_GOODS_ORDER".equals(action)) {
			confirmButton.setVisibility(View.GONE);
			if (orderNumber != -1) {
				setPhoneEnabled(false);
				tableNumberEdit.setText("" + orderNumber);
			}
			// DELETE_GOODS_ORDER and OPERAT_DESC hide the extra layout instead of toggling the
			// search layout.
			hideExtraLayout();
		} else if ("android.intent.action.OPERAT_DESC".equals(action)) {
			confirmButton.setVisibility(View.GONE);
			if (orderNumber != -1) {
				setPhoneEnabled(false);
				tableNumberEdit.setText("" + orderNumber);
			}
			hideExtraLayout();
		} else {// 默认为收银台
			confirmButton.setText("确定");
			confirmButton.setTag("android.intent.action.ADD_ORDER");
			if (orderNumber != -1) {
				setPhoneEnabled(false);
				tableNumberEdit.setText("" + orderNumber);
			}
			setSearchVisible(true);
		}
		// Sets OrderManager flags: quantity edits are allowed in cashier and settle modes, and
		// check boxes only in COMFIRM_ORDER. The default branch sets no flags and only repeats the
		// button setup.
		if ("android.intent.action.ADD_ORDER".equals(action)) {// 收银台
			orderManager.setOperationVisible(true);
			orderManager.setQuantityEditable(true);// 可以修改数量
			orderManager.setCheckable(false);
		} else if ("android.intent.action.COMFIRM_ORDER".equals(action)) {// 核准
			orderManager.setOperationVisible(true);
			orderManager.setQuantityEditable(false);
			orderManager.setCheckable(true);
			orderManager.setAction(action);
		} else if ("android.intent.action.SETTLE_ORDER".equals(action)) {// 收款
			orderManager.setOperationVisible(true);
			orderManager.setQuantityEditable(true);// 可以修改数量
			orderManager.setCheckable(false);
		} else if ("android.intent.action.REVOKE_ORDER".equals(action)) {// 撤单
			orderManager.setOperationVisible(true);
			orderManager.setQuantityEditable(false);
			orderManager.setCheckable(false);
		} else if (action.equals("android.intent.action.DELETE_GOODS_ORDER")) {// 商品撤销
			orderManager.setOperationVisible(false);
			orderManager.setQuantityEditable(false);
			orderManager.setCheckable(false);
			orderManager.setAction(action);
		} else if (action.equals("android.intent.action.OPERAT_DESC")) {// 操作明细
			orderManager.setOperationVisible(true);
			orderManager.setQuantityEditable(false);
			orderManager.setCheckable(false);
			orderManager.setAction(action);
		} else {// 默认为收银台
			confirmButton.setText("确定");
			confirmButton.setTag("android.intent.action.ADD_ORDER");
		}

		// Starts the first load with the progress dialog showing. COMFIRM_ORDER and unknown
		// actions wait for user input instead.
		if ("android.intent.action.ADD_ORDER".equals(action)) {// 收银台
			if (orderNumber != -1) {
				loading = true;
				if (progressDialog != null && !progressDialog.isShowing()) {
					progressDialog.show();
				}
				loadOrder(orderNumber);
			} else {
				Toast.makeText(this, "无编号，页面加载失败", Toast.LENGTH_SHORT).show();
				finish();
			}
		} else if ("android.intent.action.COMFIRM_ORDER".equals(action)) {// 核准
			loading = false;
		} else if ("android.intent.action.SETTLE_ORDER".equals(action)) {// 收款
			if (orderNumber != -1) {
				loading = true;
				if (progressDialog != null && !progressDialog.isShowing()) {
					progressDialog.show();
				}
				loadOrder(orderNumber);
			} else {
				Toast.makeText(this, "无编号，页面加载失败", Toast.LENGTH_SHORT).show();
				finish();
			}
		} else if ("android.intent.action.REVOKE_ORDER".equals(action)) {// 撤单
			if (orderNumber != -1) {
				loading = true;
				if (progressDialog != null && !progressDialog.isShowing()) {
					progressDialog.show();
				}
				loadOrder(orderNumber);
			} else {
				Toast.makeText(this, "无编号，页面加载失败", Toast.LENGTH_SHORT).show();
				finish();
			}
		} else if (action.equals("android.intent.action.DELETE_GOODS_ORDER")) {// 商品撤销
			loading = true;
			if (orderNumber != -1) {
				if (progressDialog != null && !progressDialog.isShowing()) {
					progressDialog.show();
				}
				loadOrder(orderNumber);
			} else {
				Toast.makeText(this, "无编号，页面加载失败", Toast.LENGTH_SHORT).show();
				finish();
			}
		} else if (action.equals("android.intent.action.OPERAT_DESC")) {// 明细
			loading = true;
			if (orderNumber != -1) {
				if (progressDialog != null && !progressDialog.isShowing()) {
					progressDialog.show();
				}
				// The operation log is loaded by unifiedOrderId through its own task rather than
				// through loadOrder.
				runTask(new OperateDescTask(
						this, unifiedOrderId));
			} else {
				Toast.makeText(this, "无编号，页面加载失败", Toast.LENGTH_SHORT).show();
				finish();
			}
		} else {
			loading = false;
		}
		// The find button is visible only in COMFIRM_ORDER.
		if ("android.intent.action.ADD_ORDER".equals(action)) {// 收银台
			findButton.setVisibility(View.GONE);
		} else if ("android.intent.action.COMFIRM_ORDER".equals(action)) {// 核准
			findButton.setVisibility(View.VISIBLE);
			findButton.setText("查询");
		} else if ("android.intent.action.SETTLE_ORDER".equals(action)) {// 收款
			findButton.setVisibility(View.GONE);
		} else if ("android.intent.action.REVOKE_ORDER".equals(action)) {// 撤单
			findButton.setVisibility(View.GONE);
		} else if ("android.intent.action.DELETE_GOODS_ORDER".equals(action)) {// 商品撤销
			findButton.setVisibility(View.GONE);
		} else if ("android.intent.action.OPERAT_DESC".equals(action)) {// 操作明细
			findButton.setVisibility(View.GONE);
		} else {// 默认为收银台
			findButton.setTag("android.intent.action.ADD_ORDER");
			findButton.setVisibility(View.GONE);
			findButton.setText("查询");
		}
		// This overwrites the tag from the default branch. An unknown action therefore keeps its
		// raw action as the tag, and find falls into the final "没有需要撤销的数据" toast.
		findButton.setTag(action);
		closeReceiver = new CloseOrNotReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("close_or_not");
		registerReceiver(closeReceiver, filter);
	}

	/**
	 * Pairs with the registerReceiver call at the end of onCreate.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(closeReceiver);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// Opens a second instance of this screen in OPERAT_DESC mode for the same order number and
		// id.
		case R.id.detail:
			Intent intent = new Intent(this, ActivityOrderLog.class);
			intent.setAction("android.intent.action.OPERAT_DESC");
			intent.putExtra("intent_order_number", orderNumber);
			intent.putExtra("unifiedOrderId", unifiedOrderId);
			intent.putExtra("intent_title", "操作明细");
			startActivity(intent);
			break;
		// Opens the prepaid-card sale screen only when the "auth_charge" preference is true (false
		// by default), passing the typed phone if there is one.
		case R.id.charge_layout:
			String phone = phoneEdit.getText().toString();
			boolean in_charge = PreferenceUtil.getInstance().getBoolean("auth_charge",
					false);
			if (in_charge) {
				Intent chargeIntent = new Intent(this,
						ActivityInChargeOnlyDashBoard.class);
				if (!StringUtil.isEmpty(phone)) {
					chargeIntent.putExtra("phone_number", phone);
				}
				chargeIntent.putExtra("type", 0);
				chargeIntent.putExtra("intent_title", "售卖储值卡");
				chargeIntent
						.putExtra(
								"desc",
								"顾客购买相应的储值卡, 将出现在顾客“优选APP”中, 可店内消费, 可转赠他人.");
				// Request code 72: the buyer's phone comes back and is looked up again.
				startActivityForResult(chargeIntent, 72);
			} else {
				Toast.makeText(this, "抱歉,您没有充值权限", Toast.LENGTH_SHORT).show();
			}
			break;
		// An empty phone field does nothing beyond setting autoSearch.
		case R.id.search:
			autoSearch = true;
			String phoneNum = phoneEdit.getText().toString();
			if (!StringUtil.isEmpty(phoneNum)) {
				queryByPhone(phoneNum, storeId);
			}
			break;
		// Only the COMFIRM_ORDER tag loads anything; other known tags do nothing. Integer.valueOf
		// throws on non-numeric text, so the field must hold digits.
		case R.id.find: {
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(v.getWindowToken(),
					InputMethodManager.RESULT_UNCHANGED_SHOWN);
			String tag = (String) v.getTag();
			if ("android.intent.action.SETTLE_ORDER".equals(tag)) {
			} else if ("android.intent.action.COMFIRM_ORDER".equals(tag)) {
				String tableNum = tableNumberEdit.getText().toString();
				if (!StringUtil.isEmpty(tableNum)) {
					int orderNumber = Integer.valueOf(tableNum);
					if (progressDialog != null) {
						progressDialog.show();
					}
					loadOrder(orderNumber);
				} else {
					ToastUtil.show(this, "请输入桌号房号等编号");
				}
			} else if ("android.intent.action.ADD_ORDER".equals(tag)) {

			} else if ("android.intent.action.REVOKE_ORDER".equals(tag)) {

			} else {
				Toast.makeText(this, "没有需要撤销的数据", Toast.LENGTH_SHORT).show();
			}
		}
			break;
		// Prints just this screen's unifiedOrderId as a one-element list.
		case R.id.print_button: {
			ArrayList<Long> pIds = new ArrayList<Long>();
			pIds.add((long) unifiedOrderId);
			runTask(new PrintOrderTask(this, pIds));
			// While printing, the button stays disabled for 30 seconds. Message 26 is posted every
			// second, and handleMessage counts down and re-enables the button at 0.
			printCountdown = 30;
			printButton.setEnabled(false);
			printButton.setClickable(false);
			messageHandler.sendEmptyMessageDelayed(26, 1000L);
		}
			break;
		case R.id.confirm_button: {
			String tag = (String) v.getTag();
			// Traced by input: an 11-digit number matching the 13/14/15/17/18 prefix pattern
			// settles with that phone. A number of 11 or more characters that fails the pattern
			// shows an error. Fewer than 5 characters shows "输入有误". Lengths 5 to 10 run a phone
			// lookup instead of settling. An empty field settles without a phone.
			if ("android.intent.action.SETTLE_ORDER".equals(tag)) {
				autoSearch = false;
				Long pId = orderManager.getOrderId();
				String cellphone = phoneEdit.getText().toString();
				if (!StringUtil.isEmpty(cellphone)) {
					if (cellphone.length() >= 11) {
						boolean isPhone = cellphone
								.matches("^(13[0-9]|14[0-9]|17[0-9]|15[0-9]|18[0-9])\\d{8}$");
						if (!isPhone) {
							ToastUtil.show(this, "输入手机号有误");
							return;
						} else {
							settle(pId, cellphone);
						}
					} else if (cellphone.length() < 5) {
						ToastUtil.show(this, "输入有误");
					} else {
						queryByPhone(cellphone, storeId);
					}
				} else {
					settle(pId, cellphone);
				}
			} else if ("android.intent.action.ADD_ORDER".equals(tag)) {
				finish();
			} else if ("android.intent.action.COMFIRM_ORDER".equals(tag)) {
				// At least one checked detail id is required before the confirmation dialog, which
				// runs CheckGoodsTask on those ids.
				HashSet<Long> ids = orderManager.getCheckedIds();
				if (ids != null && ids.size() > 0) {
					dialogs.showConfirmCancelDialog("确定核准所选的商品吗？", "确定", "取消", new CheckGoodsTask(this, ids));
				} else {
					Toast.makeText(this, "请选择需要核准的商品", Toast.LENGTH_SHORT).show();
				}
			} else if ("android.intent.action.REVOKE_ORDER".equals(tag)) {
				dialogs.showConfirmCancelDialog("确定撤销吗？", "确定", "取消", new RevokeConfirmTask(this));
			}
		}
			break;
		default:
			break;
		}
	}

	/**
	 * 支付方法
	 * 
	 * @param pId
	 * @param cellphone
	 */
	void settle(Long pId, String cellphone) {
		if (!hasUncheckedGoods) {
			if (progressDialog != null
					&& !progressDialog.isShowing()) {
				progressDialog.show();
			}
			if (pId != null) {
				List<Long> orderIds = new ArrayList<Long>();
				orderIds.add(pId);
				if (!StringUtil.isEmpty(cellphone)) {
					submitPayment(cellphone, orderIds);
				} else {
					submitPayment(null, orderIds);
				}
			} else {
				Toast.makeText(this, "没有可以收款的数据", Toast.LENGTH_SHORT).show();
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
			}
		} else {
			// While hasUncheckedGoods is true, no payment task is started and only a notice dialog
			// appears.
			dialogs.showNewMessageDialog("提示", "还有未核准的商品，请核准后再提交收款", "确定", null, new CancelDialogListener2(this));
		}
	}

	/**
	 * Shows the progress dialog only if it is not already up, so repeated lookups don't stack show
	 * calls.
	 */
	private void queryByPhone(String phone, long storeId) {
		if (progressDialog != null && !progressDialog.isShowing()) {
			progressDialog.show();
		}
		runTask(new QueryPhoneTask(this, phone, storeId));
	}

	/**
	 * Does not show progress itself; settle has already shown it.
	 */
	private void submitPayment(String cellphone, List<Long> ids) {
		runTask(new PaymentTask(this, cellphone, ids));
	}

	/**
	 * 按创建时间把明细分组为列表项，同时统计合计金额和是否有未核准商品
	 */
	ArrayList<OrderItem> buildOrderItems(ArrayList<UnifiedOrderDetailDTO> details) {
		totalPrice = 0.0;
		ArrayList<OrderItem> items;
		if (details != null && details.size() > 0) {
			items = new ArrayList<OrderItem>();
			String lastCreateTime = "";
			for (UnifiedOrderDetailDTO dto : details) {
				OrderItem item = new OrderItem();
				if (!lastCreateTime.equals(dto.getCreateTime())) {
					item.type = 1;
					item.detail = dto;
					items.add(item);
					OrderItem goodsItem = new OrderItem();
					goodsItem.type = 2;
					goodsItem.detail = dto;
					items.add(goodsItem);
				} else {
					item.type = 2;
					item.detail = dto;
					items.add(item);
				}
				lastCreateTime = dto.getCreateTime();
				// Details with status 3 are left out of the total. Operate type 0 adds price times
				// quantity and type 1 subtracts it. For example, adding 2 at 15.0 and then 1 at
				// 15.0 of type 1 gives 15.0.
				if (dto.getStatus().intValue() != 3) {
					if (dto.getOperateType().intValue() == 0) {
						totalPrice = dto.getPrice() * dto.getQuantity().intValue() + totalPrice;
					} else if (dto.getOperateType().intValue() == 1) {
						double amount = dto.getPrice() * dto.getQuantity().intValue();
						totalPrice -= amount;
					}
					if (dto.getStatus().intValue() == 1) {
						hasUncheckedGoods = true;
					}
				}
			}
		} else {
			// Null or empty input returns null rather than an empty list, with totalPrice already
			// reset to 0.
			items = null;
		}
		return items;
	}

	/**
	 * Builds a one-line asset summary: coupon count, discount (0 without discount info), and
	 * member balance. The prepaid total is shown only when a customer prepaid card exists. A null
	 * asset gives a fixed all-zero text.
	 */
	void showAssetInfo(CustomerAssetInfoDTO assetInfo) {
		double cardAmount = 0.0;
		String info;
		if (assetInfo != null) {
			PrepaidCardDiscountInfoDTO discountInfo = assetInfo.getDiscountInfo();
			double discount = discountInfo != null ? discountInfo.getDiscount().doubleValue() : 0.0;
			CustomerPrepaidCardDTO prepaidCard = assetInfo.getCustomerPrepaidCard();
			double balance;
			if (prepaidCard != null) {
				balance = prepaidCard.getBalance();
				// The card amount comes from assetInfo's expense-card total, but it is read only
				// when a prepaid card is present; otherwise it stays 0.
				cardAmount = assetInfo.getExpenseCardTotalAmount();
			} else {
				balance = 0.0;
			}
			info = "用户拥有" + (assetInfo.getGiftTokenList() != null && assetInfo.getGiftTokenList().size() > 0
					? assetInfo.getGiftTokenList().size() : 0) + "张券, " + StringUtil.formatDiscount(discount)
					+ "折, 会员卡余额" + StringUtil.formatMoney(balance)
					+ "元，储值卡" + StringUtil.formatMoney(cardAmount) + "元";
		} else {
			info = "用户有0张券, 0折, 会员卡余额0元，储值卡0元";
		}
		assetInfoText.setText(info);
	}

	/**
	 * Shows progress without the isShowing guard used elsewhere; progressDialog is created in
	 * onCreate, so it is non-null here.
	 */
	void operateDetail(UnifiedOrderDetailDTO dto) {
		progressDialog.show();
		runTask(new DetailOperateTask(this, dto));
	}

	/**
	 * The task takes extra before dto and remark, which differs from this method's parameter
	 * order.
	 */
	void revokeDetail(UnifiedOrderDetailDTO dto, String remark, String extra) {
		progressDialog.show();
		runTask(new DetailRevokeTask(this, extra, dto, remark));
	}

	/**
	 * Uses the same guarded progress display as queryByPhone before running the code-based load.
	 */
	private void loadByCode(Integer code) {
		if (progressDialog != null && !progressDialog.isShowing()) {
			progressDialog.show();
		}
		runTask(new LoadByCodeTask(this, code));
	}

	private void showTip(String tip) {
		tipText.setVisibility(View.VISIBLE);
		tipText.setText(tip);
	}

	/**
	 * Runs its task without showing progress, unlike submitDetails below.
	 */
	private void uploadDetails(List list) {
		runTask(new UploadDetailsTask(this, list));
	}

	private void submitDetails(ArrayList list) {
		if (progressDialog != null && !progressDialog.isShowing()) {
			progressDialog.show();
		}
		runTask(new SubmitDetailsTask(this, list));
	}

	/**
	 * Reacts only in DELETE_GOODS_ORDER mode. A row whose detail has status 2 is refused before
	 * the type check, so header rows of finished goods also show the toast. Only goods rows (type
	 * 2) open the revoke-reason dialog.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		OrderItem item = (OrderItem) parent.getAdapter().getItem(position);
		if (item != null && "android.intent.action.DELETE_GOODS_ORDER".equals(action)) {
			if (item.detail != null
					&& item.detail.getStatus().intValue() == 2) {
				ToastUtil.show(this, "已完成的商品不能撤销");
				return;
			}
			if (item.type == 2 && item.detail != null) {// 商品可以点击
				UnifiedOrderDetailDTO dto = item.detail;// 选中的商品
				dialogs.showCancelBillDialog("撤销" + dto.getGoodsName(), "请输入撤销原因", "确定", "取消", new ItemClickTask(this, dto));// 显示可删除的商品
			}
		}
	}

	/**
	 * An actionCode of 1 puts "退" in the prompt and any other value puts "加"; the parameter hides
	 * the actionCode field.
	 */
	@Override
	public final void onDetailAction(final UnifiedOrderDetailDTO operateDTO,
			final int actionCode) {
		dialogs.showConfirmCancelDialog("确定" + (actionCode == 1 ? "退" : "加") + operateDTO.getGoodsName() + "吗？", "确定", "取消", new ConfirmDialogTask(this, operateDTO, actionCode));
	}

	/**
	 * Finishes the screen when a broadcast with action "close_or_not" arrives.
	 */
	private class CloseOrNotReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("close_or_not")) {
				finish();
			}
		}

	}

	private CloseOrNotReceiver closeReceiver;

	/**
	 * Every message from OrderManager or the tasks appears in the same single-button dialog.
	 */
	@Override
	public final void showMessage(final String message) {
		dialogs.showNewMessageDialog("提示", message, "确定", null, new CancelDialogListener2(this));
	}

	private int printCountdown = 30;

	/**
	 * Countdown trace: the print click sets 30 and posts message 26 after one second. Each tick
	 * subtracts 1 and relabels the button "重新打印(n)", starting at 29. The 30th tick reaches 0,
	 * clears queued 26 messages, restores the label and color, and re-enables the button.
	 */
	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 26:
			printCountdown--;
			if (printCountdown == 0) {
				messageHandler.removeMessages(26);
				printButton.setText("打印预结单");
				printButton.setTextColor(0xfff3823b);
				printButton.setEnabled(true);
				printButton.setClickable(true);
			} else {
				printButton.setText("重新打印(" + printCountdown + ")");
				messageHandler.sendEmptyMessageDelayed(26, 1000L);
			}
			break;
		}
	}

	/**
	 * Set to true by the search button and to false by the settle confirm path.
	 */
	boolean autoSearch = true;

	/**
	 * Enables or disables the order-number field, not the phone field.
	 */
	private void setPhoneEnabled(boolean enable) {
		tableNumberEdit.setEnabled(enable);
	}

	/**
	 * Hides the search layout with GONE, so it takes no space.
	 */
	private void setSearchVisible(boolean show) {
		searchLayout.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	private void hideExtraLayout() {
		extraLayout.setVisibility(View.GONE);
	}
}
