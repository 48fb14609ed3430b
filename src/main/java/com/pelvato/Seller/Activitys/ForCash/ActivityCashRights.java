/*
 * Runs the checkout confirmation screen for the CashCheckoutInfo passed in the launching Intent:
 * the cashier picks a payment method, toggles the prepaid-card deduction, picks a stored card and
 * submits. onCreate reads the info, runs calculate() once, binds views in init() and fills them
 * through refreshViews(). cashInfo is the shared state: view callbacks write into it (payType,
 * usePrepaidCard) and refreshViews reads it back after every change. Submission takes one of two
 * paths: an SMS-code path through SmsVerifyTimer, or a direct path that builds a submit DTO and
 * runs SubmitOrderTask with the loading dialog shown.
 */
package com.pelvato.Seller.Activitys.ForCash;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.x.mymall.receipts.contract.dto.ReceiptsOrderSubmitDTO;
import com.pelvato.CustomUtil.util.SmsVerifyTimer;
import com.pelvato.CustomUtil.util.StringUtil;
import com.pelvato.CustomUtil.views.DialogHelper;
import com.pelvato.CustomUtil.views.SildingButton.SwitchButton;
import com.pelvato.Seller.Activitys.BaseActivity;
import com.pelvato.Seller.R;

import java.util.ArrayList;

/**
 * The switch callback is used only for balanceSwitch; onClick handles every view that init()
 * registers with this activity.
 */
public class ActivityCashRights extends BaseActivity implements
		CompoundButton.OnCheckedChangeListener {
	private TableRow cardRow;
	private TextView cardNoteView;
	private TextView optionCountView;
	private LinearLayout cardsLayout;
	private TextView cardNameView;
	private TextView cardDeductView;
	private TextView groupAmountView;
	private SwitchButton balanceSwitch;

	private TextView totalView;
	private TextView originalTotalView;
	private TextView discountAmountView;
	private TextView discountRateView;
	private TableRow discountAmountRow;
	private TableRow discountRateRow;
	private TextView discountLabelView;
	private TextView payableView;

	private TableLayout detailTable;
	private TextView amountLabel;
	private TableRow changeRow;
	private TextView goodsListLink;
	private TableRow optionRow;
	private RadioButton firstPayRadio, secondPayRadio, thirdPayRadio;
	private Button submitButton;
	/**
	 * Its edits go to AmountTextWatcher, and refreshViews writes inputAmount back into it.
	 */
	EditText amountInput;
	/**
	 * Its raw text is passed unparsed to buildSubmitOrder on the non-SMS submit path.
	 */
	EditText paymentInput;
	private TableRow customerRow;
	private TextView customerTypeView;
	private TextView customerNameView;
	/**
	 * Assigned only by showCodeInput, so it is null until the code dialog has been opened once;
	 * handleMessage writes the countdown into it.
	 */
	private TextView resendView;

	DialogHelper dialogHelper;
	Dialog loadingDialog;

	CashCheckoutInfo cashInfo;

	String source;
	/**
	 * Created on the first SMS submit and reused on later clicks, so its expiry state carries over
	 * between submits.
	 */
	SmsVerifyTimer smsVerifier;

	@Override
	public int getLayoutId() {
		return R.layout.activity_receipts_modifypayment_;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		// The caller must store the info under the CashCheckoutInfo class name as the extra key,
		// or the screen closes at once.
		cashInfo = (CashCheckoutInfo) intent
				.getSerializableExtra(CashCheckoutInfo.class.getName());
		source = intent.getStringExtra("where");
		titleView.setText("应收账单确认");
		this.dialogHelper = new DialogHelper(this);
		// Built before the null check so both submit paths can show it later.
		loadingDialog = this.dialogHelper
				.createProgressDialog("正在请求..");
		// With no checkout info, init() never runs and no views are bound, so the activity only
		// shows a toast and finishes.
		if (cashInfo == null) {
			Toast.makeText(this, "程序异常", Toast.LENGTH_SHORT).show();
			finish();
		} else {
			// init() must come first because refreshViews and selectPayType use the fields it
			// binds.
			init();
			cashInfo.calculate(); // 计算一遍
			if (cashInfo.goodsList != null && cashInfo.goodsList.size() > 0)
				setGoodsLinkVisible(true);
			else
				setGoodsLinkVisible(false);
			((TextView) this.findViewById(R.id.total))
					.setText(StringUtil.formatMoney(cashInfo.totalAmount) + "元");
			((TextView) this.findViewById(R.id.original_total))
					.setText("- " + StringUtil.formatMoney(cashInfo.reducedAmount) + "元");
			// An empty account hides the customer row. Any type text other than the plain customer
			// label also gets the VIP icon at its start.
			if (!StringUtil.isEmpty(cashInfo.customerAccount)) {
				customerRow.setVisibility(View.VISIBLE);
				customerNameView.setText(cashInfo.customerAccount);
				// The returned type is dereferenced by equals, so getCustomerType must not return
				// null here.
				String customerType = cashInfo.getCustomerType();
				if (!customerType.equals("顾客")) {
					customerTypeView.setCompoundDrawablesRelativeWithIntrinsicBounds(
							R.drawable.type_vip, 0, 0, 0);
					customerTypeView.setCompoundDrawablePadding(10);
				}
				customerTypeView.setText(customerType);
			} else {
				customerRow.setVisibility(View.GONE);
			}
			refreshViews();
			// Defaults the payment method to the first radio, which sets payType to 1.
			selectPayType(R.id.rmb_pay);
		}
	}

	private void init() {
		totalView = (TextView) findViewById(R.id.total);
		originalTotalView = (TextView) findViewById(R.id.original_total);
		discountRateView = (TextView) findViewById(R.id.discount_rate);
		discountAmountView = (TextView) findViewById(R.id.discount_amount);
		discountLabelView = (TextView) findViewById(R.id.discount_label);
		payableView = (TextView) findViewById(R.id.amount_payable);
		discountAmountRow = (TableRow) findViewById(R.id.discount_amount_row);
		discountRateRow = (TableRow) findViewById(R.id.discount_rate_row);
		optionCountView = (TextView) findViewById(R.id.option_count);
		cardNoteView = (TextView) findViewById(R.id.card_note);
		cardsLayout = (LinearLayout) findViewById(R.id.cards);
		cardRow = (TableRow) findViewById(R.id.card_row);
		cardNameView = (TextView) findViewById(R.id.card_name);
		cardDeductView = (TextView) findViewById(R.id.card_deduct_amount);
		groupAmountView = (TextView) findViewById(R.id.group_deduct_amount);
		balanceSwitch = (SwitchButton) findViewById(R.id.switch_button);
		optionRow = (TableRow) findViewById(R.id.switch_row);
		amountInput = (EditText) findViewById(R.id.amount_input);
		submitButton = (Button) findViewById(R.id.submit);
		paymentInput = (EditText) findViewById(R.id.payment_amount);
		goodsListLink = (TextView) findViewById(R.id.goods_list_btn);
		amountLabel = (TextView) findViewById(R.id.actual_amount);
		changeRow = (TableRow) findViewById(R.id.change_row);
		detailTable = (TableLayout) findViewById(R.id.detail_table);
		customerRow = (TableRow) findViewById(R.id.customer_row);
		customerTypeView = (TextView) findViewById(R.id.customer_type);
		customerNameView = (TextView) findViewById(R.id.customer_name);
		// click
		this.findViewById(R.id.rmb_pay).setOnClickListener(this);
		this.findViewById(R.id.wx_pay).setOnClickListener(this);
		this.findViewById(R.id.sms_pay).setOnClickListener(this);
		firstPayRadio = (RadioButton) this.findViewById(R.id.first_radio);
		secondPayRadio = (RadioButton) this.findViewById(R.id.second_radio);
		thirdPayRadio = (RadioButton) this.findViewById(R.id.third_radio);
		balanceSwitch.setOnCheckedChangeListener(this);
		cardsLayout.setOnClickListener(this);
		goodsListLink.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		amountInput.addTextChangedListener(new AmountTextWatcher(this));
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.rmb_pay:
		case R.id.wx_pay:
		case R.id.sms_pay:
			selectPayType(v.getId());
			break;
		case R.id.goods_list_btn:
			// The list screen reads this same "goods_list" key, and it is opened only when there
			// are goods to show.
			if (cashInfo.goodsList != null && cashInfo.goodsList.size() > 0) {
				Intent intent = new Intent(this,
						ActivityCashRightsGoodsList.class);
				intent.putExtra("goods_list", cashInfo.goodsList);
				this.startActivity(intent);
			}
			break;
		case R.id.submit:
			// On the SMS path, a timer that reports isExpired() pays at once with payableAmount.
			// Otherwise the code dialog opens and a code is sent. The listener is replaced with a
			// fresh VerifyCallback on every click.
			if (cashInfo.needSmsVerify) {
				if (smsVerifier == null)
					smsVerifier = new SmsVerifyTimer(cashInfo.customerAccount,
							cashInfo.customerAccount);
				smsVerifier.setListener(new VerifyCallback(this));
				if (smsVerifier.isExpired()) {
					submitSmsPayment(cashInfo.customerAccount, cashInfo.payableAmount);
				} else {
					// showCodeInput runs before sendCode, so resendView is assigned before the
					// countdown text is written into it.
					showCodeInput();
					smsVerifier.sendCode();
				}
			} else {
				// On the direct path the first argument is 0, and no customer id is passed to the
				// task.
				String payment = paymentInput.getText().toString();
				submitOrder(this.cashInfo
						.buildSubmitOrder(0, payment), null);
			}
			break;
		case R.id.cards:
			// The picker title is storedCardName; CardPickCallback both builds the option labels
			// and handles the choice.
			if (cashInfo.storedCards != null && cashInfo.storedCards.size() > 0) {
				ArrayList cards = cashInfo.storedCards;
				if (cards != null && cards.size() > 0)
					dialogHelper.showBottomPanelDialog(cashInfo.storedCardName, CardPickCallback.options(cards), "取消",
							new CardPickCallback(this));
			}
			break;
		default:
			break;
		}
	}

	/**
	 * The dialog is shown only if it is not already up, so repeated submits do not stack it; the
	 * work itself runs through the base class runTask.
	 */
	void submitOrder(ReceiptsOrderSubmitDTO rosubmit, String customerId) {
		if (loadingDialog != null && !loadingDialog.isShowing()) {
			loadingDialog.show();
		}
		runTask(new SubmitOrderTask(this,rosubmit,
				customerId));
	}

	void submitSmsPayment(String customerId, double amount) {
		if (loadingDialog != null && !loadingDialog.isShowing()) {
			loadingDialog.show();
		}
		runTask(new SmsPayTask(this,customerId,
				amount));
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// For code 26, arg1 == 0 shows msg.obj plus the wait suffix and disables resend. Any other
		// arg1 re-enables it with the resend text.
		case 26:
			if (msg.arg1 == 0) {
				resendView.setText(msg.obj + "后重发");
				resendView.setEnabled(false);
			} else {
				resendView.setEnabled(true);
				resendView.setText("重新发送");
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Re-registers the click listener each time the link is shown, so the link works even after an
	 * earlier hide.
	 */
	private void setGoodsLinkVisible(boolean visable) {
		if (visable) {
			goodsListLink.setVisibility(View.VISIBLE);
			goodsListLink.setTextSize(14);
			goodsListLink.setText("商品详单");
			goodsListLink.setOnClickListener(this);
		} else {
			goodsListLink.setVisibility(View.GONE);
		}

	}

	/**
	 * Rebuilds every amount row from cashInfo. Call it after any change to cashInfo so the screen
	 * matches the data. Discount rows appear only when discountInfo exists with rate > 0.
	 */
	final void refreshViews() {
		totalView.setText(StringUtil.formatMoney(cashInfo.totalAmount) + "元");
		originalTotalView.setText(StringUtil.formatMoney(cashInfo.reducedAmount)
				+ "元");
		if (cashInfo.discountInfo != null && cashInfo.discountInfo.rate > 0) {
			discountRateRow.setVisibility(View.VISIBLE);
			discountAmountRow.setVisibility(View.VISIBLE);
			discountLabelView.setText(cashInfo.discountInfo.name + "折扣");
			discountRateView.setText(StringUtil
					.formatDiscount(cashInfo.discountInfo.rate) + "折");
			discountAmountView.setText("- "
					+ StringUtil.formatMoney(cashInfo.discountAmount) + "元");
		} else {
			discountAmountRow.setVisibility(View.GONE);
			discountRateRow.setVisibility(View.GONE);
		}
		payableView.setText(StringUtil.formatMoney(cashInfo.payableAmount)
				+ "元");
		if (cashInfo.prepaidCard != null) {
			cardRow.setVisibility(View.VISIBLE);
			cardNameView.setText(cashInfo.prepaidCard.getName());
			cardDeductView.setText(StringUtil
					.formatMoney(cashInfo.prepaidDeductAmount) + "元");
		} else
			cardRow.setVisibility(View.GONE);
		if (cashInfo.storedCards != null && cashInfo.storedCards.size() > 0) {
			cardsLayout.setVisibility(View.VISIBLE);
			optionCountView.setText(cashInfo.storedCards.size() + "可选");
			cardNoteView.setText(cashInfo.storedCardName);
			groupAmountView.setText(StringUtil
					.formatMoney(cashInfo.storedCardDeductAmount));
		} else
			cardsLayout.setVisibility(View.GONE);
		// setText on an EditText notifies its TextWatchers, so this write also reaches
		// AmountTextWatcher.
		amountInput.setText(StringUtil.formatMoney(cashInfo.inputAmount));
		// setChecked calls onCheckedChanged only when the state actually flips, which rewrites
		// usePrepaidCard and recomputes through refreshViews.
		if (cashInfo.prepaidDeductAmount != 0)
			balanceSwitch.setChecked(true);
		else
			balanceSwitch.setChecked(false);
		if (cashInfo.needSmsVerify) {
			submitButton.setText("短信验证收款");
		} else {
			submitButton.setText("完成收款");
		}
		// Example: prepaidDeductAmount 0 and storedCardDeductAmount 0 give the plain received
		// label; any non-zero deduction gives the remaining-balance label.
		if (cashInfo.prepaidDeductAmount == 0 && cashInfo.storedCardDeductAmount == 0) {
			amountLabel.setText("实收");
		} else {
			amountLabel.setText("应收余款");
		}
		// A non-zero inputAmount shows both the change row and the detail table; zero hides both.
		if (cashInfo.inputAmount != 0) {
			changeRow.setVisibility(View.VISIBLE);
			detailTable.setVisibility(View.VISIBLE);
		} else {
			changeRow.setVisibility(View.GONE);
			detailTable.setVisibility(View.GONE);
		}
		// This check relies on the visibilities set above. Example: a stored card is shown and
		// inputAmount is 5, so the change row is visible and the option row appears. With
		// inputAmount 0 it stays hidden.
		if (cardsLayout.getVisibility() == View.VISIBLE
				|| cardRow.getVisibility() == View.VISIBLE) {
			if (changeRow.getVisibility() == View.VISIBLE)
				optionRow.setVisibility(View.VISIBLE);
			else
				optionRow.setVisibility(View.GONE);
		} else
			optionRow.setVisibility(View.GONE);
	}

	final void showCodeInput() {
		resendView = this.dialogHelper.showVerifyCodeDialog("输入验证码",
				new CodeSendCallback(this));
		resendView.setOnClickListener(new ResendClickListener(this));
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Stores the new choice first, because computeAmount and applyAmount recompute from
		// baseAmount and cardOption using this flag.
		cashInfo.usePrepaidCard = isChecked;
		// 重新设置
		cashInfo.applyAmount(CashCheckoutInfo.computeAmount(cashInfo.baseAmount,
				cashInfo.cardOption), cashInfo.cardOption);
		refreshViews();
	}

	/**
	 * Keeps exactly one radio checked by hand and sets payType to 1, 2 or 127 for the three
	 * buttons. Any other id changes nothing.
	 */
	private void selectPayType(int id) {
		switch (id) {
		case R.id.rmb_pay:
			this.firstPayRadio.setChecked(true);
			this.secondPayRadio.setChecked(false);
			this.thirdPayRadio.setChecked(false);
			cashInfo.payType = 1;
			break;
		case R.id.wx_pay:
			this.firstPayRadio.setChecked(false);
			this.secondPayRadio.setChecked(true);
			this.thirdPayRadio.setChecked(false);
			cashInfo.payType = 2;
			break;
		case R.id.sms_pay:
			this.firstPayRadio.setChecked(false);
			this.secondPayRadio.setChecked(false);
			this.thirdPayRadio.setChecked(true);
			cashInfo.payType = 127;
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

}
