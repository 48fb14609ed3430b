/*
 * Shows the goods picked on the previous screen as a billable order, links it to a member by phone
 * number or scanned code, and submits it as a new order or an addition to an existing one. launch
 * packs the selections, order number, scanned code and title into the intent, and onCreate reads
 * them back, sets up the buttons for the action, totals the rows and reads the cached CustomerDTO.
 * onCreate then either looks up the scanned member or loads the existing order. onClick handles
 * the buttons: confirm checks the input before it submits or looks up a member, and back or submit
 * return the selections to the caller. onActivityResult looks up the member again after the charge
 * screen returns.
 */
package com.pelvato.Seller.Activitys.UnifiedOrder;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Message;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.x.mymall.account.contract.dto.CustomerDTO;
import com.x.mymall.store.contract.dto.CustomerAssetInfoDTO;
import com.x.mymall.store.contract.dto.CustomerPrepaidCardDTO;
import com.x.mymall.store.contract.dto.PrepaidCardDiscountInfoDTO;
import com.x.mymall.unifiedOrder.contract.dto.UnifiedOrderDetailDTO;
import com.pelvato.CustomUtil.util.PreferenceUtil;
import com.pelvato.CustomUtil.util.SerializableCache;
import com.pelvato.CustomUtil.util.StringUtil;
import com.pelvato.CustomUtil.util.ToastUtil;
import com.pelvato.CustomUtil.util.adapter.GridItemCallback;
import com.pelvato.CustomUtil.util.adapter.GridItemHolder;
import com.pelvato.CustomUtil.util.adapter.ItemAdapter;
import com.pelvato.CustomUtil.util.db.LocalDataStore;
import com.pelvato.CustomUtil.views.DialogHelper;
import com.pelvato.Seller.R;
import com.pelvato.Seller.Activitys.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

// 待结账页面
public class ActivityOrderWaitBill extends BaseActivity implements
		GridItemCallback {

	/**
	 * Integer.parseInt is applied to this in both submit branches, in the ADD_ORDER branch of
	 * onCreate and on tvRight, so on those paths it must be a decimal integer string.
	 */
	private String orderNumber; // 待下单状态的订单号
	/**
	 * Overwritten from phoneInput on search, charge and confirm clicks, and from the charge
	 * screen's result; submitOrder passes whatever value it holds at that moment, including an
	 * empty string.
	 */
	private String phoneNumber = null; // 会员手机号
	private String numberSearch; // 扫描的会员编码
	/**
	 * storeId, customerId, customerName and sellerId are all copied in onCreate from the cached
	 * CustomerDTO, not from a member lookup; sellerId stays -1 when that DTO has no seller.
	 */
	long storeId; // 店铺id
	private long customerId = -1L; // 会员id
	private String customerName; // 会员姓名
	private long sellerId = -1L; // 专属店员id
	private ListView listView;

	private String action;
	private TextView amountTextView; // 左上角待下单的订单号
	TextView summaryTextView; // 底部居下合计金额的文本
	TextView assetInfoTextView; // 右侧的会员账户余额
	EditText phoneInput; // 下单的时候输入的手机号或者输入的扫描号
	private Button submitButton; // 右上角提交按钮
	private Button searchButton; // 查询顾客是否有会员卡按钮
	private Button confirmButton; // 确定下单或者确定追加按钮
	private RelativeLayout chargeLayout; // 充值布局
	private LocalDataStore dbHelper;
	DialogHelper loadingHelper;

	Context context;
	Dialog submitDialog;
	Dialog waitDialog;
	private Cursor cursor;
	/**
	 * selectedGoods and selectedCounts are only carried through: they are read from the intent and
	 * put back unchanged into the result on back or submit.
	 */
	HashSet selectedGoods;
	HashMap selectedCounts;
	/**
	 * Keyed by order detail id and filled in bindItem as rows are bound, so only rows that have
	 * been displayed add their remark to the returned map.
	 */
	HashMap remarks;
	ArrayList selectedItems;
	boolean chargeFlag = true; // true:查询是否有会员卡按钮,false:下单按钮的标记
	double totalPrice = 0.00;
	int itemCount = 0;
	ItemAdapter listAdapter;

	@Override
	public final int getLayoutId() {
		return R.layout.activity_wait_bill;
	}

	/**
	 * 
	 * @param activity
	 *            上下文
	 * @param count
	 *            选择的商品数量
	 * @param goods
	 *            选择的商品
	 * @param data
	 *            选择的商品明细
	 * @param orderNumber
	 *            待下单的订单号
	 * @param numberSearch
	 *            扫描条码
	 * @param action
	 *            追加订单或创建订单
	 * @param title
	 *            标题
	 */
	public static void launch(Activity activity, HashMap count,
			HashSet goods, ArrayList data, String orderNumber,
			String numberSearch, String action, String title) {
		// These extra keys must match the ones onCreate reads; the caller receives request code
		// 502 when back or submit finishes with RESULT_OK.
		Intent intent = new Intent(activity, ActivityOrderWaitBill.class);
		intent.putExtra("selected_goods", goods);
		intent.putExtra("selected_count", count);
		intent.putExtra("list_data", data);
		intent.putExtra("number", orderNumber);
		intent.putExtra("number_search", numberSearch);
		intent.putExtra("intent_title", title);
		intent.setAction(action);
		activity.startActivityForResult(intent, 502);
	}

	/**
	 * 显示会员的券数量、折扣及卡余额
	 */
	static void showCustomerAsset(ActivityOrderWaitBill bill,
			CustomerAssetInfoDTO dto) {
		String text;
		if (dto != null) {
			PrepaidCardDiscountInfoDTO discountInfo = dto.getDiscountInfo();
			double discount;
			// A missing discount counts as 0.0, which later picks the message variant without a
			// discount part.
			if (discountInfo != null) {
				discount = discountInfo.getDiscount();
			} else {
				discount = 0.0;
			}
			CustomerPrepaidCardDTO customerPrepaidCard = dto
					.getCustomerPrepaidCard();
			double balance;
			double prepaidTotal;
			// The prepaid-card total is only read when the customer has a prepaid card; without
			// one both amounts show as 0.
			if (customerPrepaidCard != null) {
				balance = customerPrepaidCard.getBalance();
				prepaidTotal = dto.getExpenseCardTotalAmount();
			} else {
				prepaidTotal = 0.0;
				balance = 0.0;
			}
			int tokenCount = 0;
			if (dto.getGiftTokenList() != null
					&& dto.getGiftTokenList().size() > 0) {
				tokenCount = dto.getGiftTokenList().size();
			}
			// With 2 gift tokens and discount 0.0 the text is "用户拥有2张券, 会员卡余额…元，储值卡…元"; any
			// non-zero discount adds its formatted value plus "折" after the token count.
			text = discount == 0.0
					? "用户拥有" + tokenCount + "张券, 会员卡余额"
							+ StringUtil.formatAmount(balance) + "元，储值卡"
							+ StringUtil.formatAmount(prepaidTotal) + "元"
					: "用户拥有" + tokenCount + "张券, "
							+ StringUtil.formatDiscount(discount)
							+ "折, 会员卡余额" + StringUtil.formatAmount(balance)
							+ "元，储值卡" + StringUtil.formatAmount(prepaidTotal)
							+ "元";
		} else {
			// A null dto, meaning no member was found, replaces the asset text with a not-found
			// message.
			text = "用户不存在";
		}
		bill.assetInfoTextView.setText(text);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		context = this;
		dbHelper = new LocalDataStore(this);

		// Progress dialogs attach to the parent activity when this one is embedded in another,
		// otherwise to this activity.
		if (getParent() != null) {
			loadingHelper = new DialogHelper(getParent());
		} else {
			loadingHelper = new DialogHelper(context);
		}
		// submitDialog is the one submitOrder shows before it starts a submit task.
		submitDialog = loadingHelper.createProgressDialog("正在处理...");
		waitDialog = loadingHelper.createProgressDialog("正在处理...");

		// 从上一个页面获取点选商品及数量
		selectedGoods = (HashSet) getIntent().getSerializableExtra(
				"selected_goods");
		selectedCounts = (HashMap) getIntent().getSerializableExtra(
				"selected_count");
		selectedItems = (ArrayList) getIntent().getSerializableExtra(
				"list_data");
		// Remarks start empty on every launch and are collected again as rows bind.
		remarks = new HashMap();

		// 从上一个页面获取待下单的订单号及扫描条码
		numberSearch = getIntent().getStringExtra("number_search");
		action = getIntent().getAction();
		titleView.setText(getIntent().getStringExtra("intent_title"));
		orderNumber = getIntent().getStringExtra("number");

		// 从布局中获取控件
		listView = (ListView) findViewById(R.id.listView);
		amountTextView = (TextView) findViewById(R.id.textViewBillNumber);
		summaryTextView = (TextView) findViewById(R.id.textViewAmountOfGoods);
		assetInfoTextView = (TextView) findViewById(R.id.textViewCustomerAccount);
		submitButton = (Button) findViewById(R.id.btnSubmit);
		phoneInput = (EditText) findViewById(R.id.etPhone);
		searchButton = (Button) findViewById(R.id.btnAddMemberCard);
		confirmButton = (Button) findViewById(R.id.btnConfirmAdd);
		rightView = (TextView) findViewById(R.id.tvRight);

		// 追加和下单的时候分布局
		chargeLayout = (RelativeLayout) findViewById(R.id.layoutCharge);
		chargeLayout.setOnClickListener(this);
		// Only ADD_ORDER shows the "查看已选" link in the top right; any other action keeps the
		// default right view and, unless it is CREATE_ORDER, the default confirm text.
		if (action.equals("android.intent.action.ADD_ORDER")) {
			confirmButton.setText("确认追加");
			rightView.setVisibility(View.VISIBLE);
			rightView.setText("查看已选");
			rightView.setOnClickListener(this);
		} else if (action.equals("android.intent.action.CREATE_ORDER")) {
			confirmButton.setText("确认下单");
		}

		// phoneInput设置输入类型,提示语
		phoneInput.setInputType(InputType.TYPE_CLASS_PHONE);
		phoneInput.setHint(R.string.input_customer_account);
		// A code scanned on the previous screen pre-fills the input so confirm and search use it.
		if (!StringUtil.isEmpty(numberSearch)) {
			phoneInput.setText(numberSearch);
		}

		cursor = dbHelper.queryGoodsCursorByIds(selectedGoods);

		listAdapter = new ItemAdapter(context,
				selectedItems, R.layout.list_item,
				this);
		listView.setAdapter(listAdapter);

		submitButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);

		if (!StringUtil.isEmpty(orderNumber)) {
			amountTextView.setText(orderNumber);
		}

		// For example, rows of 3 × 2.50 and 1 × 4.00 give "共4件, 合计￥" followed by 11.5 formatted by
		// StringUtil.formatPrice.
		if (selectedItems != null) {
			calculateTotals();
			summaryTextView.setText("共" + itemCount + "件, 合计￥"
					+ StringUtil.formatPrice(Double.valueOf(totalPrice)));

		}

		SerializableCache.getInstance();
		// onCreate needs a cached CustomerDTO here, and its store id scopes every later member
		// query.
		CustomerDTO customerDTO = (CustomerDTO) SerializableCache.getInstance().get(
				CustomerDTO.class, new LocalDataStore(this));

		storeId = customerDTO.getStoreId();
		customerId = customerDTO.getId();
		customerName = customerDTO.getRealName();

		if (customerDTO.getSeller() != null) {
			sellerId = customerDTO.getSeller().getId();
		}

		// A scanned code takes precedence: in that case the existing order is not loaded, even for
		// ADD_ORDER.
		if (!StringUtil.isEmpty(numberSearch)) {
			queryCustomer(numberSearch, storeId);
		} else if ("android.intent.action.ADD_ORDER".equals(action)) {

			final int intOrderNumber = Integer.parseInt(orderNumber);

			// The order number is parsed here, so ADD_ORDER launches without a scanned code need a
			// numeric order number.
			runTask(new LoadOrderTask(this, intOrderNumber));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Code 29 is the request code the charge layout uses, so only a successful return from the
		// charge screen triggers this lookup.
		if (requestCode == 29 && resultCode == Activity.RESULT_OK) {
			phoneNumber = data.getStringExtra("phone_number");
			if (!StringUtil.isEmpty(phoneNumber)) {
				// The lookup starts before the returned phone number is written into the input;
				// both use the same value.
				queryCustomer(phoneNumber, storeId);
				phoneInput.setText(phoneNumber);
			}

		}
	}

	/**
	 * 根据手机号码或扫描编码查询会员信息
	 * 
	 * @param phoneNumber
	 * @param storeId
	 */
	final void queryCustomer(String phoneNumber, long storeId) {
		runTask(new QueryCustomerTask(this, phoneNumber, storeId));
	}

	/**
	 * 提交订单
	 */
	final void submitOrder() {
		// An empty or null selection never reaches a task; the user only gets a toast.
		if (selectedItems != null && selectedItems.size() > 0) {
			if (action.equals("android.intent.action.ADD_ORDER")) { // 追加订单

				// Both branches parse orderNumber, so a new order also needs its pending order
				// number in numeric form.
				final int intOrderNumber = Integer.parseInt(orderNumber);
				final String phoneStr = phoneNumber;
				final ArrayList selectedGoods = selectedItems;
				// The progress dialog is shown before the task is queued.
				submitDialog.show();
				runTask(new AddOrderTask(this, intOrderNumber, phoneStr,
						selectedGoods));
			} else if (action.equals("android.intent.action.CREATE_ORDER")) { // 普通创建订单

				final ArrayList selectedGoods = selectedItems;
				final int intOrderNumber = Integer.parseInt(orderNumber);
				final String phoneStr = phoneNumber;
				submitDialog.show();
				runTask(new CreateOrderTask(this, selectedGoods,
						intOrderNumber, phoneStr));
			}
		} else {
			ToastUtil.show(context, "还未选择任何商品");
		}
	}

	/**
	 * 计算总金额
	 * 
	 */
	final void calculateTotals() {
		// Both totals are reset first, so repeated calls do not add on top of earlier results.
		totalPrice = 0.00;
		itemCount = 0;

		if (selectedItems != null) {
			for (UnifiedOrderDetailDTO item : (ArrayList<UnifiedOrderDetailDTO>) selectedItems) {
				// Each row adds quantity × price to the total and its quantity to the count; a row
				// with quantity 2 at 3.5 adds 7.0 and 2.
				totalPrice += (item.getQuantity().intValue() * item.getPrice());
				itemCount += item.getQuantity().intValue();
			}
		}
	}

	@Override
	public final void bindItem(GridItemHolder holder, Object obj, int position) {
		// The row amount is computed here from price × quantity rather than read from the DTO.
		if (obj != null) {
			UnifiedOrderDetailDTO unifiedOrderDetailDTO = (UnifiedOrderDetailDTO) obj;
			holder.setText(R.id.item_list_goods_name,
					unifiedOrderDetailDTO.getGoodsName());
			holder.setText(R.id.item_list_num, "x"
					+ unifiedOrderDetailDTO.getQuantity());
			holder.setText(R.id.item_list_unit_price, "￥"
					+ StringUtil.formatPrice(Double.valueOf(unifiedOrderDetailDTO
							.getPrice())));
			double amount = unifiedOrderDetailDTO.getPrice()
					* unifiedOrderDetailDTO.getQuantity().intValue();
			holder.setText(R.id.txt_amount, "￥"
					+ StringUtil.formatPrice(Double.valueOf(amount)));
			// 判断是否有备注，如果有备注则显示备注
			if (unifiedOrderDetailDTO.getRemark() != null) {
				holder.setText(R.id.txt_remark,
						unifiedOrderDetailDTO.getRemark());
				if (remarks != null) {
					remarks.put(unifiedOrderDetailDTO.getId(),
							unifiedOrderDetailDTO.getRemark());
				}
			} else {
				holder.setText(R.id.txt_remark, "");
			}
			// New listeners are attached on every bind, each holding the DTO being bound, so a
			// recycled row always acts on the item it currently shows.
			holder.getView(R.id.layout_quantity).setOnClickListener(
					new QuantityClickListener(this, unifiedOrderDetailDTO));
			holder.getView(R.id.layout_remark).setOnClickListener(
					new RemarkClickListener(this, unifiedOrderDetailDTO));
		}
	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {
		case R.id.tvRight:
			ActivityOrderLog.startWithOrderNumber(context, action,
					Integer.parseInt(orderNumber), "详情");
			break;
		// Back and submit share one path: both return the untouched selections, the collected
		// remarks and any typed number to the caller, then close.
		case R.id.header_back:// 返回
		case R.id.btnSubmit:// 提交按钮

			// 将选择的商品及数量存入点餐页面中
			numberSearch = phoneInput.getText().toString();
			Intent result = new Intent();
			result.putExtra("selected_goods", selectedGoods);
			result.putExtra("selected_count", selectedCounts);
			result.putExtra("selected_remark", remarks);
			if (!StringUtil.isEmpty(numberSearch)) {
				result.putExtra("number_search", numberSearch);
			}
			setResult(Activity.RESULT_OK, result);
			finish();
			break;

		case R.id.btnAddMemberCard:// 查询顾客是否有会员卡
			chargeFlag = true;
			phoneNumber = phoneInput.getText().toString();
			if (!StringUtil.isEmpty(phoneNumber)) {
				queryCustomer(phoneNumber, storeId);
			} else {
				ToastUtil.show(context, "请先输入手机号或优铺号");
			}
			break;
		case R.id.layoutCharge:// 充值
			phoneNumber = phoneInput.getText().toString();
			// Charging needs the "auth_charge" preference, which counts as false when it has not
			// been set.
			boolean canCharge = PreferenceUtil.getInstance().getBoolean(
					"auth_charge", false);
			if (canCharge) {
				Intent intent = new Intent(ActivityOrderWaitBill.this,
						ActivityInChargeOnlyDashBoard.class);
				if (!StringUtil.isEmpty(phoneNumber)) {
					intent.putExtra("phone_number", phoneNumber);
				}
				intent.putExtra("type", 0);
				intent.putExtra("intent_title", "售卖储值卡");
				intent.putExtra("desc",
						"顾客购买相应的储值卡, 将出现在顾客“优铺APP”中, 可店内消费, 可转赠他人.");
				startActivityForResult(intent, 29);
			} else {
				Toast.makeText(ActivityOrderWaitBill.this, "抱歉,您没有充值权限",
						Toast.LENGTH_SHORT).show();
			}
			break;

		case R.id.btnConfirmAdd:// 确定下单或者确定追加按钮

			// An empty input skips validation and submits without a member number.
			chargeFlag = false;
			phoneNumber = phoneInput.getText().toString();
			if (!StringUtil.isEmpty(phoneNumber)) {
				// Eleven-digit numbers starting 13, 14, 15, 17 or 18 match, e.g. "13800000000";
				// "12345678901" has the right length but is rejected.
				final String pattern = "^(13[0-9]|14[0-9]|17[0-9]|15[0-9]|18[0-9])\\d{8}$";
				if (phoneNumber.length() >= 11) {
					Pattern r = Pattern.compile(pattern);
					// 根据正则表达式构建一个 Matcher（匹配器）对象，作用是用来验证
					Matcher m = r.matcher(phoneNumber);
					// 根据匹配器中的 matches() 方法来判断，正则表达式和要验证的字符串是否匹配，返回值是 true 或 false。
					boolean isMatch = m.matches();
					if (isMatch) {
						// 输入的是手机号码
						submitOrder();
					} else {
						ToastUtil.show(context, "输入手机号有误");
					}
				} else {
					// Inputs of 5 to 10 characters are treated as member codes and looked up
					// instead of submitted; shorter inputs are rejected.
					if (phoneNumber.length() >= 5) {
						queryCustomer(phoneNumber, storeId);
					} else {
						ToastUtil.show(context, "输入有误");
					}

				}

			} else {
				submitOrder();
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Messages sent to this activity are ignored; results arrive only through the tasks and
	 * onActivityResult.
	 */
	@Override
	public final void handleMessage(Message message) {
	}

}
