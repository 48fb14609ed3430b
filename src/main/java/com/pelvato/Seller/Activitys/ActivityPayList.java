/*
 * Takes an amount for one member, lets the cashier pick a payment type and creates the receipt
 * through AppReceiptsOrderService. onCreate reads the member asset, the entered number and the
 * store from the intent. The listener classes attached to its input, button and dialogs then call
 * back into the package-visible steps: submitPayment, applyPayment, chargeCard,
 * requestVerification, verifyPayment and finishPayment. payInfo and selectedMode carry the chosen
 * breakdown and payment type from one step to the next until submit turns them into a
 * ReceiptsOrderSubmitDTO. Remote calls go through runTask and show the loading dialog, which both
 * callbacks dismiss; the SMS resend countdown arrives as message 26.
 */
package com.pelvato.Seller.Activitys;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvato.CustomUtil.model.ValueHolder;
import com.pelvato.CustomUtil.util.SmsVerifyTimer;
import com.pelvato.CustomUtil.util.StringUtil;
import com.pelvato.CustomUtil.views.DialogHelper;
import com.pelvato.CustomUtil.views.DialogSingleCallback;
import com.pelvato.Seller.R;
import com.x.mymall.andrclient.ServiceAsyncInvoker;
import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.core.contract.ServiceException;
import com.x.mymall.receipts.contract.dto.ReceiptsOrderDTO;
import com.x.mymall.receipts.contract.dto.ReceiptsOrderSubmitDTO;
import com.x.mymall.receipts.contract.service.AppReceiptsOrderService;
import com.x.mymall.store.contract.dto.CustomerAssetInfoDTO;
import com.x.mymall.store.contract.dto.CustomerPrepaidCardDTO;
import com.x.mymall.store.contract.dto.PrepaidCardDiscountInfoDTO;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * 会员收款: the member scanned at the cashier's entry pays a typed amount with the member's
 * discount, the prepaid card paying what its balance covers. A card part is confirmed with an SMS
 * code (or the member's pay code, scanned under request 24); the receipt is created on the server
 * and kept in the local ledger.
 */
public class ActivityPayList extends BaseActivity {

	EditText amountInput;
	View submitButton;
	/**
	 * Null when the intent carries no asset; its discount is on a 10-point scale, so 8.5 means 85%
	 * is paid.
	 */
	PrepaidCardDiscountInfoDTO discountTable;
	/**
	 * Its balance caps the card part, and submit lowers it locally after a successful receipt.
	 */
	CustomerPrepaidCardDTO memberConfig;
	/**
	 * Breakdown of the payment in progress: applyPayment and verifyPayment replace it, chargeCard
	 * changes it in place, and requestVerification and submit read it.
	 */
	PayAmountInfo payInfo = new PayAmountInfo();
	String payMethodLabel;
	double selectedAmount;
	/**
	 * Sent as the receipt's payment type; 1 is the first entry of the payment-type panel.
	 */
	long selectedMode = 1L;
	Dialog methodDialog;
	SmsVerifyTimer verifyCodeCounter;
	/**
	 * May be null when the "data" extra is missing, so every use checks it first.
	 */
	private CustomerAssetInfoDTO asset;
	/**
	 * Sent as the customer's phone or id number, and used as the SMS target when the asset has no
	 * phone.
	 */
	private String number;
	/**
	 * -1 when the intent has no "selected_store".
	 */
	private long storeId;
	private DialogHelper dialogHelper;
	private Dialog loadingDialog;
	/**
	 * Resend button of the verification dialog; it stays null until the first code is sent, which
	 * handleMessage checks.
	 */
	private TextView countView;

	/**
	 * The member's discount (on a 10-point scale) applies to the whole amount; the prepaid card
	 * pays at most what is left. Example: 100 at 8.5 gives amount 85, discount 15 and, with a
	 * balance of 50, balance 50.
	 */
	static PayAmountInfo computeAmount(PrepaidCardDiscountInfoDTO discountTable,
			CustomerPrepaidCardDTO memberConfig, double total) {
		PayAmountInfo info = new PayAmountInfo();
		info.amount = total;
		// A missing, zero or negative discount leaves amount equal to total, and discount is not
		// set.
		if (discountTable != null && discountTable.getDiscount() != null && discountTable.getDiscount() > 0) {
			// Rounds half up to cents: 33.33 at 9 gives 29.997, which becomes 30.00, and discount
			// is the unrounded difference of about 3.33.
			info.amount = new BigDecimal(total * discountTable.getDiscount() / 10.0)
					.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
			info.discount = total - info.amount;
		}
		if (memberConfig != null && memberConfig.getBalance() != null && memberConfig.getBalance() > 0) {
			// Capped at the amount, so a balance of 200 on 85 gives a card part of 85, never more
			// than is owed.
			info.balance = Math.min(memberConfig.getBalance(), info.amount);
		}
		return info;
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_pay_list;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleView.setText("会员收款");
		backView.setVisibility(View.VISIBLE);
		Intent intent = getIntent();
		asset = (CustomerAssetInfoDTO) intent.getSerializableExtra("data");
		number = intent.getStringExtra("number");
		storeId = intent.getLongExtra("selected_store", -1);
		if (asset != null) {
			discountTable = asset.getDiscountInfo();
			memberConfig = asset.getCustomerPrepaidCard();
		}
		dialogHelper = new DialogHelper(this);
		loadingDialog = dialogHelper.createProgressDialog("正在提交，请稍后..");
		// Built with the entered number; it is started only in requestVerification and cancelled
		// in onDestroy.
		verifyCodeCounter = new SmsVerifyTimer("zhifu", number);
		verifyCodeCounter.setListener(new PayListResultCallback(this));
		// Must run after discountTable and memberConfig are read, since it formats both.
		showCustomer();
		amountInput = (EditText) findViewById(R.id.pay_list_amount);
		amountInput.addTextChangedListener(new PayListPriceTextWatcher(this));
		submitButton = findViewById(R.id.pay_list_submit);
		submitButton.setOnClickListener(new PayListSubmitClickListener(this));
	}

	/** The member's number, discount and the balance left on the card. */
	private void showCustomer() {
		TextView customerText = (TextView) findViewById(R.id.pay_list_customer);
		// The discount appears only when it is above zero, but the balance appears whenever it is
		// non-null, including zero.
		customerText.setText(number + (discountTable != null && discountTable.getDiscount() != null
				&& discountTable.getDiscount() > 0 ? "  " + StringUtil.formatDiscount(discountTable.getDiscount()) + "折" : "")
				+ (memberConfig != null && memberConfig.getBalance() != null
						? "  余额" + StringUtil.formatAmount(memberConfig.getBalance()) + "元" : ""));
	}

	/**
	 * Checks the typed amount, then offers the payment types (1 cash, 2 card, 127 other).
	 */
	final void submitPayment(View view, double amount) {
		String text = amountInput.getText().toString();
		double total;
		try {
			// Empty text or a lone "." throws NumberFormatException and ends here with the toast.
			total = Double.valueOf(text);
		} catch (NumberFormatException e) {
			Toast.makeText(this, "请输入正确的金额", Toast.LENGTH_SHORT).show();
			return;
		}
		// Zero and negative amounts are refused the same way as unparsable text.
		if (total <= 0) {
			Toast.makeText(this, "请输入正确的金额", Toast.LENGTH_SHORT).show();
			return;
		}
		ArrayList<ValueHolder> items = new ArrayList<ValueHolder>();
		items.add(new ValueHolder(1L, "现金支付"));
		items.add(new ValueHolder(2L, "刷卡支付"));
		items.add(new ValueHolder(127L, "其他支付"));
		methodDialog = dialogHelper.showBottomPanelDialog("请选择支付方式", items, "取   消",
				new PayListDiscountItemListener(this));
	}

	/**
	 * Shows the breakdown to confirm. A card that covers the whole amount is charged it all, a card
	 * part goes through the member-card confirmation, otherwise the payment is submitted as it is.
	 */
	final void applyPayment(PayAmountInfo info, long mode, int flag) {
		// Stored so chargeCard, requestVerification and submit all work on the breakdown confirmed
		// here.
		payInfo = info;
		selectedMode = mode;
		selectedAmount = info.amount;
		// Example with amount 85: a balance of 85 charges the card in full, a balance of 50 takes
		// the member-card route with mode 0, and no balance submits with the chosen mode.
		DialogSingleCallback callback = info.balance > 0 && info.balance >= info.amount ? new PayListCardDialogListener(this, info)
				: info.balance > 0 ? new PayListMemberCardDialogListener(this, 0L, info)
				: new PayListPaymentDialogListener(this, mode);
		// Shows the total, discount, card part and remainder, such as 100, 15, 50 and 35; the SMS
		// hint appears only when the card pays something.
		dialogHelper.createPayConfirmDialog("确认收款", info.balance > 0 ? "会员卡支付需要顾客的短信验证码" : null,
				"确认收款", info.amount + info.discount, info.discount, info.balance,
				info.amount - info.balance, 0, callback).show();
	}

	/** The card pays the whole amount after the discount; the member confirms by SMS. */
	final void chargeCard(double amount, double discount) {
		// Makes the card cover the whole discounted amount, so submit sends a card part equal to
		// the receivable amount and a remainder of zero.
		payInfo.amount = amount;
		payInfo.discount = discount;
		payInfo.balance = amount;
		requestVerification(0L);
	}

	/** Sends the member an SMS code for the amount, then asks for it. */
	final void requestVerification(long mode) {
		loadingDialog.show();
		// Falls back to the entered number when there is no asset or its phone is empty.
		final String phone = asset != null && !StringUtil.isEmpty(asset.getCustomerPhoneNumber())
				? asset.getCustomerPhoneNumber() : number;
		// Read now, on the main thread, so the background call uses the amount as it was when the
		// code was requested.
		final double amount = payInfo.amount;
		runTask(new ServiceAsyncInvoker() {
			@Override
			public Object doInvokeInBackground() {
				ServiceFactory.getInstance().getService(AppReceiptsOrderService.class)
						.sendReceiptsOrderVerifyCode(phone, amount);
				return null;
			}

			@Override
			public void onPostInvoke(Object result) {
				loadingDialog.dismiss();
				// Opened only after the server has sent the code; countView is kept so
				// handleMessage can drive its countdown.
				countView = dialogHelper.showVerifyCodeDialog("输入验证码", new PayListInputDialogListener(ActivityPayList.this));
				// Started after countView is set, so the first countdown message has a view to
				// update.
				verifyCodeCounter.sendCode();
			}

			@Override
			public void onExceptionInvoke(ServiceException ex) {
				loadingDialog.dismiss();
				// On failure no code dialog opens, and the cashier can try again from the
				// confirmation.
				Toast.makeText(ActivityPayList.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
			}
		});
	}

	/** Submits the payment, with the member's SMS code when one is given. */
	final void verifyPayment(PayAmountInfo info, String code) {
		payInfo = info;
		// Auth method 2 carries the SMS code; without a code, 0 submits unauthenticated.
		submit(code == null ? 0 : 2, code);
	}

	/** Submits the payment as it stands, without a code. */
	final void finishPayment() {
		submit(0, null);
	}

	private void submit(int authMethod, final String code) {
		final ReceiptsOrderSubmitDTO dto = new ReceiptsOrderSubmitDTO();
		// 0 is no code, 1 a scanned pay code (from onActivityResult) and 2 an SMS code.
		dto.setAuthMethod((byte) authMethod);
		// Narrowed to a byte; 127, the largest byte value, still fits.
		dto.setPaymentType((byte) selectedMode);
		dto.setStoreId(storeId);
		dto.setCustomerId(asset != null ? asset.getCustomerId() : null);
		dto.setCustomerPhoneNumberOrIdNumber(number);
		dto.setConsumerNumber(1);
		// Rebuilds the pre-discount total, so 85 plus 15 sends 100.
		dto.setTotalAmount(payInfo.amount + payInfo.discount);
		if (discountTable != null) {
			// Without a discount table, the DTO's discount is left unset.
			dto.setDiscount(discountTable.getDiscount());
		}
		dto.setDiscountAmount(payInfo.discount);
		dto.setReceivableAmount(payInfo.amount);
		// The card part and what is left to pay in other ways, such as 50 and 35.
		dto.setMergeCardPaymentAmount(payInfo.balance);
		dto.setPaymentAmount(payInfo.amount - payInfo.balance);
		dto.setChangeAmount(0.0);
		loadingDialog.show();
		runTask(new ServiceAsyncInvoker() {
			@Override
			public Object doInvokeInBackground() {
				return ServiceFactory.getInstance().getService(AppReceiptsOrderService.class)
						.createReceipts(dto, code);
			}

			@Override
			public void onPostInvoke(Object result) {
				loadingDialog.dismiss();
				// Keeps the created receipt in the local ledger before the screen is reset.
				new CashierData().updateOrder((ReceiptsOrderDTO) result, ActivityPayList.this);
				if (memberConfig != null && memberConfig.getBalance() != null) {
					// Lowers the shown balance by the card part, so 50 minus 50 shows 0 without
					// reloading the asset.
					memberConfig.setBalance(memberConfig.getBalance() - payInfo.balance);
					showCustomer();
				}
				// Clears the amount for the next payment; this also fires the amount watcher.
				amountInput.setText("");
				// Marks the screen's result as OK once any payment succeeds, even if the cashier
				// stays for more.
				setResult(RESULT_OK);
				dialogHelper.showReceiveSuccessDialog("提示", "收款成功", "确定", null,
						new PayListDialogListener(ActivityPayList.this));
			}

			@Override
			public void onExceptionInvoke(ServiceException ex) {
				loadingDialog.dismiss();
				// The server's message goes in the same dialog as success, but with the cancel
				// listener.
				dialogHelper.showReceiveSuccessDialog("提示", ex.getMessage(), "确定", null,
						new PayListCancelDialogListener(ActivityPayList.this));
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The member's pay code, scanned for a payment without an SMS code.
		if (requestCode == 24 && resultCode == RESULT_OK) {
			// Only read after RESULT_OK, when the scanner returns its code under "data".
			String code = data.getStringExtra("data");
			if (StringUtil.isEmpty(code)) {
				Toast.makeText(this, "扫描失败,请重新尝试", Toast.LENGTH_SHORT).show();
				return;
			}
			// Auth method 1 sends the scanned pay code instead of an SMS code.
			submit(1, code);
		}
	}

	@Override
	public void handleMessage(Message msg) {
		// 26: countdown of the SMS code's resend, from PayListResultCallback.
		if (msg.what == 26 && countView != null) {
			// arg1 0 means the countdown is still running and obj holds the time left; any other
			// value re-enables resending.
			if (msg.arg1 == 0) {
				countView.setText(msg.obj + "后重发");
				countView.setEnabled(false);
			} else {
				countView.setEnabled(true);
				countView.setText("重新发送");
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the countdown so no further messages arrive after the screen is gone.
		verifyCodeCounter.cancel();
	}
}
