/*
 * Shows the details of one receipt order. onCreate either takes a full ReceiptsOrderDTO from the
 * intent, fills the screen at once and starts the goods, payment and discount loaders, or runs
 * OrderLoader with an id. The where extra decides whether the bottom shows a return button or a
 * cancel or refund button, and returnMode then decides where back leads. Cancel and refund open a
 * DialogHelper dialog with a callback, and the static start helpers, reloadOrder and
 * markLocalOrder run the follow-up tasks, reloads and local updates.
 */
package com.pelvato.Seller.Activitys;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.x.mymall.receipts.contract.dto.ReceiptsOrderDTO;
import com.pelvato.CustomUtil.model.TradeRecord;
import com.pelvato.CustomUtil.util.CommonUtils;
import com.pelvato.CustomUtil.util.ListViewUtils;
import com.pelvato.CustomUtil.util.StringUtil;
import com.pelvato.CustomUtil.util.db.LocalDataStore;
import com.pelvato.CustomUtil.views.DialogHelper;
import com.pelvato.Seller.R;
import com.pelvato.Seller.Activitys.ForCash.ActivityCashier_v2;
import com.pelvato.Seller.Adapters.ReceiptGifttokenAdapter;
import com.pelvato.Seller.Adapters.ReceiptsGoodsSimpleAdapter;
import com.pelvato.Seller.Adapters.ReceiptsOrderLogAdapter;
import com.pelvato.Seller.Util.OrderStatus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ActivityCashDone extends BaseActivity {

	private TextView totalAmountView, actuallyAmountView, discountView,
			receivableView, mergeCardView, paymentNameView, paymentAmountView,
			descriptionView, serialNumberView, createdTimeView,
			storeNameView, operatorView, customerView,expenseCardNameView,
			statusView;
	private TextView goodsDiscountView;
	Button returnButton;
    ImageView actionImage;
	ListView goodsList, paymentList;
	LinearLayout container;
	DialogHelper dialogHelper;
	Dialog loadingDialog;
	/**
	 * Stays -1 until onCreate copies the id of a passed-in order; the OrderLoader path uses a
	 * local of the same name instead.
	 */
	long orderId = -1;
	ReceiptsOrderDTO order;
	private TextView mergeExpenseCardView;
	ScrollView scrollView;
	LinearLayout discountContainer;
	ListView discountList;
	ReceiptGifttokenAdapter discountAdapter;
	/**
	 * 0 by default, 1 for an only_cash visit, 2 for an order visit; onClick sends the cashier a
	 * clear or return_data flag for 1 or 2 and only finishes for 0.
	 */
	int returnMode;
	ReceiptsGoodsSimpleAdapter goodsAdapter;
	ReceiptsOrderLogAdapter paymentAdapter;
	/**
	 * Read from the where extra in onCreate, before updateButtons uses it; only order and
	 * only_cash are told apart.
	 */
	String where;
	private Intent intent;
	Button cancelButton;

	/**
	 * 更新顶部按钮
	 */
	final void updateActionButton(int status, long orderId,String title) {
	   // Status 1 shows the action image and either title match hides it; all three paths tag the
	   // image with the order id and show rightView, and with no match nothing changes.
	   if (status == 1) {
		   actionImage.setVisibility(View.VISIBLE);
		   actionImage.setTag(orderId);
		   rightView.setVisibility(View.VISIBLE);
	   }else if("交易快照".equals(title)){
		   actionImage.setVisibility(View.GONE);
		   actionImage.setTag(orderId);
		   rightView.setVisibility(View.VISIBLE);

	   }else if("查看订单".equals(title)) {
		 actionImage.setVisibility(View.GONE);
		 actionImage.setTag(orderId);
		 rightView.setVisibility(View.VISIBLE);
	 }
	}

	/**
	 * 更新底部按钮
	 * @param order
	 */
	void updateButtons(ReceiptsOrderDTO order) {
		// An order visit gets the return button with mode 2 and an only_cash visit gets it with
		// mode 1; any other or missing where hides it and offers cancel for status 1, refund for
		// status 3, or nothing. The tag set here is what onClick reads to choose the dialog.
		if (StringUtil.isEmpty(where) || !where.equals("order")) {
			if (!StringUtil.isEmpty(where) && where.equals("only_cash")) {
				cancelButton.setVisibility(View.GONE);
				returnButton.setVisibility(View.VISIBLE);
				returnMode = 1;
			} else {
				returnButton.setVisibility(View.GONE);
				if (order.getStatus() != null && order.getStatus().byteValue() == 1) {
					cancelButton.setVisibility(View.VISIBLE);
					cancelButton.setTag("cancel_bill");
					cancelButton.setText("取消订单");
				} else if (order.getStatus() != null && order.getStatus().byteValue() == 3) {
					cancelButton.setVisibility(View.VISIBLE);
					cancelButton.setTag("refund");
					cancelButton.setText("退款");
				} else {
					cancelButton.setVisibility(View.GONE);
				}
			}
		} else {
			cancelButton.setVisibility(View.GONE);
			returnButton.setVisibility(View.VISIBLE);
			returnMode = 2;
		}
	}

	/**
	 * 显示加载框并执行订单操作任务
	 */
	static void startOrderAction(ActivityCashDone activity, long id, String text) {
		// The dialog is shown only if it exists and is not already showing, so repeated calls do
		// not show it twice; the task then runs through runTask.
		if (activity.loadingDialog != null && !activity.loadingDialog.isShowing()) {
			activity.loadingDialog.show();
		}
		activity.runTask(new OrderActionTask(activity, id, text));
	}

	/**
	 * 显示优惠列表，列表为空时隐藏
	 */
	static void showDiscounts(ActivityCashDone activity, ArrayList list) {
		// A null or empty list hides the whole section; otherwise the adapter is refilled and
		// reattached, and ListViewUtils adjusts the list's height.
		if (list != null && list.size() > 0) {
			activity.discountContainer.setVisibility(View.VISIBLE);
			activity.discountAdapter.setGifttokens(list);
			activity.discountList.setAdapter(activity.discountAdapter);
			ListViewUtils.setListViewHeight(activity.discountList);
		} else {
			activity.discountContainer.setVisibility(View.GONE);
		}
	}

	/**
	 * 填充订单信息
	 * @param order
	 */
	final void fillDetails(ReceiptsOrderDTO order) {
		totalAmountView.setText(StringUtil.formatMoney(order
				.getTotalAmount()) + "元");
		// A positive discount rate is added in parentheses after the amount; a null or zero rate
		// shows the amount alone.
		if (order.getDiscount() != null && order.getDiscount() > 0) {
			discountView.setText("- "
					+ StringUtil.formatMoney(order.getDiscountAmount()) + "元 ("
					+ order.getDiscount() + "折)");
		} else {
			discountView.setText("-"
					+ StringUtil.formatMoney(order.getDiscountAmount()) + "元");
		}
		// Null payment amounts show as 0元 instead of going through formatMoney.
		if (order.getMergeCardPaymentAmount() != null) {
			mergeCardView
					.setText(StringUtil.formatMoney(order.getMergeCardPaymentAmount())
							+ "元");
		} else {
			mergeCardView.setText("0元");
		}
		if (!StringUtil.isEmpty(order.getPaymentName())) {
			paymentNameView.setText(order.getPaymentName() + "支付");
		} else {
			paymentNameView.setText("**支付");
		}
		if (order.getPaymentAmount() != null) {
			paymentAmountView.setText(StringUtil.formatMoney(order
					.getPaymentAmount()) + "元");
		} else {
			paymentAmountView.setText("0元");
		}
		receivableView.setText(StringUtil.formatMoney(order
				.getReceivableAmount()) + "元");
		// 如果订单状态为未付款,实付金额显示为零
		if (order.getStatus().intValue() == 1) {
			actuallyAmountView.setText("0.00元");
		} else {
			actuallyAmountView.setText(StringUtil.formatMoney(order
					.getActuallyAmount()) + "元");
		}
		if (!StringUtil.isEmpty(order.getDescription())) {
			descriptionView.setText(order.getDescription());
		} else {
			descriptionView.setText("无");
		}
		serialNumberView.setText(order.getSerialNumber() + "");
		if (order.getCreatedTime() != null) {
			createdTimeView
					.setText(new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss")
							.format(order.getCreatedTime()));
		} else {
			createdTimeView.setText("未知");
		}
		if (!StringUtil.isEmpty(order.getStoreName())) {
			storeNameView.setText(order.getStoreName());
		} else {
			storeNameView.setText("无");
		}
		if (order.getStatus() != null) {
			statusView.setText(OrderStatus.getStatusText(order.getStatus().byteValue()));
		} else {
			statusView.setText("未知");
		}
		if (order.getOperatorName() != null) {
			operatorView.setText(order.getOperatorName());
		} else {
			operatorView.setText("未命名");
		}

		// Unlike the fields above, these two views keep their layout text when the value is null
		// or empty, since there is no fallback branch.
		if (order.getMergeExpenseCardPaymentAmount() != null) {
			mergeExpenseCardView
					.setText(StringUtil.formatMoney(order
							.getMergeExpenseCardPaymentAmount()) + "元");
		}

		if (!StringUtil.isEmpty(order.getUserExpenseCardName())) {
			expenseCardNameView.setText("储值卡支付(" + order.getUserExpenseCardName() + ")");
		}

		String phoneNumber = order.getCustomerPhoneNumber();
		String idNumber = order.getCustomerIdNumber();
		// Each digit with three digits before it and four after becomes *, e.g. 13812345678
		// becomes 138****5678; with an id number present the result is shown as phone(id).
		if (!StringUtil.isEmpty(idNumber)) {
			if (!StringUtil.isEmpty(phoneNumber)) {
				String phone = phoneNumber.replaceAll("(?<=\\d{3})\\d(?=\\d{4})", "*");
				customerView.setText(phone + "(" + idNumber + ")");
			} else {
				customerView.setText(idNumber);
			}
		} else {
			if (!StringUtil.isEmpty(phoneNumber)) {
				String phone = phoneNumber.replaceAll("(?<=\\d{3})\\d(?=\\d{4})", "*");
				customerView.setText(phone);
			} else {
				customerView.setText("非会员");
			}
		}

		// The cancel button is disabled unless now lies strictly between 00:00:00 and 23:59:59 of
		// the creation day, so an order from an earlier day cannot be cancelled or refunded;
		// nothing here enables it again.
		Date start = CommonUtils.setTimeOfDay(order.getCreatedTime(), 0, 0, 0);
		Date end = CommonUtils.setTimeOfDay(order.getCreatedTime(), 23, 59, 59);
		long present = System.currentTimeMillis();
		if (present <= start.getTime() || present >= end.getTime()) {
			cancelButton.setEnabled(false);
		}
		if (order.getGoodsDiscountTotalAmount() != null
				&& order.getGoodsDiscountTotalAmount() > 0) {
			goodsDiscountView.setText("- " + StringUtil.formatMoney(order.getGoodsDiscountTotalAmount()) + "元");
		} else {
			goodsDiscountView.setText("- 0.00元");
		}
		// Scrolls back to the top so a refilled screen starts at its first row.
		scrollView.scrollTo(0,0);
	}

	/**
	 * 显示加载框并执行订单更新任务
	 */
	static void startOrderUpdate(ActivityCashDone activity, long id, String text) {
		if (activity.loadingDialog != null && !activity.loadingDialog.isShowing()) {
			activity.loadingDialog.show();
		}
		activity.runTask(new OrderUpdateTask(activity, id, text));
	}

	@Override
	public final int getLayoutId() {
		// Setting the flag here means it is set whenever the layout id is requested.
		hasTitleAction = true;
		return R.layout.activity_cash_done;
	}

	@Override
	public final void handleMessage(Message arg0) {
	}

	@Override
	protected final List createDataTasks() {
		// Supplies the goods, payment and discount loaders as this screen's data tasks;
		// onTasksStart and onTasksFinish wrap them with the loading indicator.
		List tasks = new ArrayList();
		tasks.add(new GoodsListLoader(this));
		tasks.add(new PaymentListLoader(this));
		tasks.add(new DiscountListLoader(this));
		return tasks;
	}

	@Override
	protected final void onTasksStart() {
		super.onTasksStart();
		showLoading();
	}

	@Override
	protected final void onTasksFinish() {
		super.onTasksFinish();
		hideLoading();
	}

	@Override
	public void onClick(View arg0) {
		// The return button, header back and back button share one path, so all three follow
		// returnMode.
		switch (arg0.getId()) {
		case R.id.returnButton:
		case R.id.header_back:
		case R.id.back_btn:
			if (returnMode == 1) {
				Intent intent = new Intent(this, ActivityCashier_v2.class);
				intent.putExtra("flag", "clear");
				startActivity(intent);
			} else if (returnMode == 2) {
				Intent intent = new Intent(this, ActivityCashier_v2.class);
				intent.putExtra("flag", "return_data");
				startActivity(intent);
			}
			finish();
			break;
		case R.id.actionImageButton:
			// A tap reruns the data tasks only once an order with a server id is held.
			if (order != null && order.getId()!=null) {
				startTasks();
			}
			break;
		case R.id.cancelButton:
			String tag = (String) arg0.getTag();
			// The tag comes from updateButtons; a cancel also needs an order with an id, while a
			// refund opens its dialog without that check.
			if ("cancel_bill".equals(tag)) {
				if (order != null && order.getId() != null) {
					dialogHelper.showCancelBillDialog("确定要取消此次收银?", "取消理由(200字限制)", "确定取消",
							"我再想一下",new CancelBillCallback(this));
				}
			} else if ("refund".equals(tag)) {
				dialogHelper.showCancelBillDialog("确定退款嘛?", "退款理由(200字限制)",
						"确定退款", "我再想一下", new RefundCallback(this));
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initTitle();
		titleView.setText("收款完成");
		intent = getIntent();
		where = intent.getStringExtra("where");
		dialogHelper = new DialogHelper(this);
		// The static start helpers show this dialog before running their tasks.
		loadingDialog = dialogHelper.createProgressDialog("正在加载中...");

		totalAmountView = (TextView) findViewById(R.id.total_amount);
		actuallyAmountView = (TextView) findViewById(R.id.actually_amount);
		discountView = (TextView) findViewById(R.id.discount);
		receivableView = (TextView) findViewById(R.id.receivable_amount);
		mergeCardView = (TextView) findViewById(R.id.merge_card_payment_amount);
		paymentNameView = (TextView) findViewById(R.id.payment_name);
		paymentAmountView = (TextView) findViewById(R.id.payment_amount);
		descriptionView = (TextView) findViewById(R.id.description);
		goodsList = (ListView) findViewById(R.id.goods_list);
		paymentList = (ListView) findViewById(R.id.payment_list);
		actionImage = (ImageView)findViewById(R.id.actionImageButton);
		actionImage.setImageResource(R.drawable.feature_image);
		container = (LinearLayout) findViewById(R.id.container);
		actionImage.setOnClickListener(this);
		customerView = (TextView) findViewById(R.id.customer);
		returnButton = (Button) findViewById(R.id.returnButton);
		scrollView = (ScrollView) findViewById(R.id.scrollView);
		returnButton.setOnClickListener(this);
		mergeExpenseCardView = (TextView) findViewById(R.id.merge_expense_card_payment_amount);
		expenseCardNameView = (TextView) findViewById(R.id.expense_card_name);
		serialNumberView = (TextView) findViewById(R.id.serial_number);
		createdTimeView = (TextView) findViewById(R.id.created_time);
		storeNameView = (TextView) findViewById(R.id.store_name);
		operatorView = (TextView) findViewById(R.id.operator);
		discountContainer = (LinearLayout) findViewById(R.id.discount_container);
		discountList = (ListView) findViewById(R.id.discount_list);
		statusView = (TextView) findViewById(R.id.status);
		discountAdapter = new ReceiptGifttokenAdapter(this);
		goodsAdapter = new ReceiptsGoodsSimpleAdapter(this);
		paymentAdapter = new ReceiptsOrderLogAdapter(this);
		cancelButton = (Button) findViewById(R.id.cancelButton);
		cancelButton.setOnClickListener(this);
		goodsDiscountView = (TextView) findViewById(R.id.total_goods_discount_amount);

		order = (ReceiptsOrderDTO) intent
				.getSerializableExtra(ReceiptsOrderDTO.class.getName());
		// This local shadows the field. The field is set only when a full order was passed in, and
		// the local only feeds OrderLoader: order_id, else the local id of an offline sale's
		// TradeRecord (sent with is_offline), else -1.
		TradeRecord record = (TradeRecord) intent.getSerializableExtra(TradeRecord.class.getName());
		long orderId = intent.getLongExtra("order_id", record != null ? record.getTradeId() : -1);
		// A sale finished from the bill returns OK, so the bill and the cashier close behind it.
		if (intent.getBooleanExtra("from_cash_bill", false)) {
			setResult(RESULT_OK);
		}

		String title = intent.getStringExtra("title");
		if (!StringUtil.isEmpty(title)) {
			titleView.setText(title);
		}

		// With a full order the screen is filled at once and OrderLoader is not used; otherwise
		// the id worked out above goes to OrderLoader.
		if (order != null) {
			this.orderId = order.getId();
			updateActionButton(order.getStatus().byteValue(),order.getId(),title);
			updateButtons(order);
			fillDetails(order);
			startTasks();
		} else {
			runTask(new OrderLoader(this, orderId));
		}
	}

	/** After a cancel or refund: an offline sale reloads by its local id, any other by the server's. */
	final void reloadOrder(long id) {
		runTask(new OrderLoader(this, getIntent().getBooleanExtra("is_offline", false) ? order.getLocalId() : id));
	}

	/** After a cancel or refund: an offline sale's local copy takes the new status, the reason as its revoke remark. */
	final void markLocalOrder(byte status, String reason) {
		if (getIntent().getBooleanExtra("is_offline", false)) {
			LocalDataStore store = new LocalDataStore(this);
			TradeRecord record = store.findOrderById(order.getLocalId());
			if (record != null) {
				record.setOrderStatus(status);
				record.setCustomerPhone(reason);
				// The register time is stamped with the moment the revoke is stored.
				record.setRegisterTime(new Date());
				store.updateOrderRevoke(record);
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

}
