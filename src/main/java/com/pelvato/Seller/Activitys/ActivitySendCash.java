/*
 * Collects a recipient phone or shop number, a cash amount and an optional remark, validates them,
 * and sends a cash-back request through SellerServiceClient. The submit click copies the inputs
 * into the phoneNumber and amount fields and starts the request. The reply arrives in
 * handleMessage as message 24, which dismisses the progress dialog. It then either resets the form
 * and shows a success dialog built from those same fields, or toasts the error text. The minus and
 * plus buttons change the amount field by 10.
 */
package com.pelvato.Seller.Activitys;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvato.CustomUtil.util.StringUtil;
import com.pelvato.CustomUtil.views.DialogHelper;
import com.pelvato.Seller.R;
import com.pelvato.Seller.async.SellerServiceClient;

public class ActivitySendCash extends BaseActivity {
	private Dialog progressDialog;
	private TextView phoneLabel, amountLabel, remarkLabel;
	private EditText phoneInput, remarkInput;
	EditText amountInput;
	private View phoneContainer, remarkContainer, amountContainer;
	/**
	 * Captured at submit time so the success dialog can report the exact phone and amount sent,
	 * even though the inputs are cleared before the dialog is built.
	 */
	private String phoneNumber, amount;
	String cashNote;
	private Button submitButton;
	private DialogHelper dialogHelper;
	private SellerServiceClient sellerApi;
	private Button decreaseButton, increaseButton;

	@Override
	public final int getLayoutId() {

		return R.layout.activity_send_cash;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		// Reply to the request posted from onClick with code 24; an arg1 of 0 means success,
		// otherwise obj carries text shown as a toast.
		case 24: 
			if (null != progressDialog && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			if (msg.arg1 == 0) {
				Toast.makeText(ActivitySendCash.this, "发送成功", Toast.LENGTH_SHORT)
						.show();
				phoneInput.setText("");
				remarkInput.setText("");
				// Restores the default amount set in onCreate, so the next send starts from 10.00.
				amountInput.setText("10.00");
				dialogHelper.showReceiveSuccessDialog("返现成功",
						"已经成功给 " + phoneNumber + " 返现: " + amount + "元",
						"继续返现", "返回主页", new SendCashDialogListener(this));
			}else {
				Toast.makeText(ActivitySendCash.this, msg.obj.toString(), Toast.LENGTH_SHORT)
				.show();
			}
			break;

		default:
			break;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a RESULT_OK result for request code 29 closes this screen; cancelled results and
		// other codes leave it open.
		if (RESULT_OK == resultCode) {
			switch (requestCode) {
			case 29:
				finish();
				break;

			default:
				break;
			}
		}
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.submit:
			amount = amountInput.getText().toString();
			phoneNumber = phoneInput.getText().toString();
			String cashRemark = remarkInput.getText().toString();

			// Checks run in order and stop at the first failure: empty phone, empty amount,
			// unparsable amount, above 10000, not above 0. Example: "0" parses and passes the
			// limit, then fails the last test because 0 > 0 is false. "NaN" also parses, but fails
			// that test because any comparison with NaN is false.
			if (StringUtil.isEmpty(phoneNumber)) {
				Toast.makeText(ActivitySendCash.this, "请输入手机号或宜店号",
						Toast.LENGTH_SHORT).show();
			} else if (StringUtil.isEmpty(amount)) {
				Toast.makeText(ActivitySendCash.this, "金额不能为空!", Toast.LENGTH_SHORT)
						.show();
			} else if (!isValidAmount(amount)) {
				Toast.makeText(ActivitySendCash.this, "请输入正确的金额!", Toast.LENGTH_SHORT)
				.show();
			} else if (Float.valueOf(amount)>10000) {
				Toast.makeText(ActivitySendCash.this, "请将金额限制在一万元以内!", Toast.LENGTH_SHORT)
				.show();
			} else if (!(Float.valueOf(amount)>0)) {
				Toast.makeText(ActivitySendCash.this, "金额不能为0!", Toast.LENGTH_SHORT)
				.show();
			} else {
				// The remark is optional but capped at 50 characters; only after this check does
				// the progress dialog appear and the request go out.
				if (remarkInput.getText().toString().length() > 50) {
					Toast.makeText(ActivitySendCash.this, "备注字数不能超过50个",
							Toast.LENGTH_SHORT).show();
				} else {

					float amount2 = Float.valueOf(amount);
					progressDialog.show();
					sellerApi.fetchByStringFloatString(
							messageHandler.obtainMessage(24), phoneNumber,
							amount2, cashRemark 
							);
				}
			}
			break;
		case R.id.gift_cash_decrease:
			String amountDec = amountInput.getText().toString();
			if (!StringUtil.isEmpty(amountDec)) {
				double cash = Double.valueOf(amountDec);
				// Subtracts 10 only when the current value is above 1, e.g. 25 becomes 15; 1 or
				// less is left unchanged. An empty field is set to "1" instead.
				if (cash > 1) {
					double newCash = cash - 10;
					amountInput.setText("" + StringUtil.formatAmount(newCash));
				}
			} else {
				amountInput.setText("1");
			}
			break;
		case R.id.gift_cash_increase:
			String amountAdd = amountInput.getText().toString();
			if (!StringUtil.isEmpty(amountAdd)) {
				double cash = Double.valueOf(amountAdd);
				// Adds 10 to any parsed value, e.g. the default 10.00 becomes 20 before
				// StringUtil.formatAmount renders it.
				double newCash = cash + 10;

				amountInput.setText("" + StringUtil.formatAmount(newCash));
			} else {
				amountInput.setText("1");
			}
			break;
		}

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
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleView.setText("会员返现");
		backView.setVisibility(View.VISIBLE);
		sellerApi = new SellerServiceClient(this);
		dialogHelper = new DialogHelper(this);
		progressDialog = dialogHelper.createProgressDialog("正在提交..");
		submitButton = (Button) findViewById(R.id.submit);
		submitButton.setOnClickListener(this);
		// The three rows each hold a plain_text_label and a plain_text_content, so each lookup is
		// scoped to its own container to get the right pair.
		phoneContainer = findViewById(R.id.phone_container);
		phoneLabel = (TextView) phoneContainer
				.findViewById(R.id.plain_text_label);
		phoneInput = (EditText) phoneContainer
				.findViewById(R.id.plain_text_content);
		phoneLabel.setText("请输入");

		remarkContainer = findViewById(R.id.cash_remark_container);
		remarkLabel = (TextView) remarkContainer
				.findViewById(R.id.plain_text_label);
		remarkInput = (EditText) remarkContainer
				.findViewById(R.id.plain_text_content);
		remarkLabel.setText("备注");
		remarkInput.setHint("");

		amountContainer = findViewById(R.id.amount_container);
		amountLabel = (TextView) amountContainer
				.findViewById(R.id.plain_text_label);
		amountInput = (EditText) amountContainer
				.findViewById(R.id.plain_text_content);
		amountInput.setText("10.00");
		amountInput.addTextChangedListener(new SendCashAmountWatcher(this));
		amountInput.setOnFocusChangeListener(new SendCashFocusListener(this));
		decreaseButton = (Button) amountContainer
				.findViewById(R.id.gift_cash_decrease);
		decreaseButton.setOnClickListener(this);
		increaseButton = (Button) amountContainer
				.findViewById(R.id.gift_cash_increase);
		increaseButton.setOnClickListener(this);
		amountLabel.setText("返现金额");

	}

	/**
	 * Accepts any string Float.valueOf can parse, e.g. "12.5" gives true and "abc" gives false;
	 * range checks are left to onClick.
	 */
	private static boolean isValidAmount(String value) {
		try {
			Float.valueOf(value);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

}
