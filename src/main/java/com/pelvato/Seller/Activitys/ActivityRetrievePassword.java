/*
 * Starts password recovery by collecting a phone number. The number is prefilled from the
 * "phone_num" extra or, failing that, from the device's own line number. Pressing next checks the
 * number against an 11-digit pattern and asks the server to send a code, with message 27 as the
 * reply. A successful reply opens ActivityResetPwd for result 29, and RESULT_OK from it closes
 * this screen too.
 */
package com.pelvato.Seller.Activitys;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.pelvato.CustomUtil.util.PhoneUtils;
import com.pelvato.CustomUtil.util.StringUtil;
import com.pelvato.CustomUtil.views.DialogHelper;
import com.pelvato.Seller.R;
import com.pelvato.Seller.async.SellerServiceClient;

public class ActivityRetrievePassword extends BaseActivity implements
		TextWatcher {
	private Button nextButton;
	private EditText phoneInput;

	private DialogHelper dialogHelper;
	private Dialog loadingDialog;

	private SellerServiceClient accountService;

	/**
	 * Set only when next is pressed, after trimming. handleMessage forwards this value, not the
	 * current field text, to the reset screen.
	 */
	private String phone;// 记录用户输入的手机号

	@Override
	public final int getLayoutId() {
		return R.layout.activity_retrieve_password;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 27:
			if (loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
			// arg1 == 0 means the code was sent; any other value shows obj's text and stays on
			// this screen.
			if (msg.arg1 == 0) {
				Intent intent = new Intent(this, ActivityResetPwd.class);
				intent.putExtra("phone", phone);

				// Opened for result 29 so that onActivityResult can finish this screen when the
				// reset flow ends with RESULT_OK.
				this.startActivityForResult(intent,
						29);// 带着之前的任务期待返回结果
			} else {
				Toast.makeText(this, msg.obj.toString(), Toast.LENGTH_SHORT)
						.show();
			}
			break;

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		titleView.setText("找回密码");

		String fromPage = this.getIntent().getStringExtra("phone_num");

		accountService = new SellerServiceClient(this);
		dialogHelper = new DialogHelper(this);

		loadingDialog = dialogHelper.createProgressDialog("加载中...");

		phoneInput = (EditText) this.findViewById(R.id.retrieve_phone_input);
		nextButton = (Button) this.findViewById(R.id.next_btn);

		nextButton.setOnClickListener(this);

		// The text watcher is attached only after the field is prefilled, so setText does not
		// trigger afterTextChanged. That is why both branches set the button state themselves.
		if (!StringUtil.isEmpty(fromPage)) {
			phoneInput.setText(fromPage);
			nextButton.setEnabled(true);
		} else {
			// 自动获取本机号码并填充文本框
			String phone = PhoneUtils.normalizePhone(getDevicePhoneNumber());
			phoneInput.setText(phone);
			nextButton.setEnabled(true);
		}

		phoneInput.addTextChangedListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.next_btn:
			phone = phoneInput.getText().toString().trim();// 忽略前后的空格

			if (!StringUtil.isEmpty(phone)) {
				// Requires exactly 11 digits: a 1, then 3, 4, 5, 7 or 8, then nine more digits. So
				// 138 followed by eight digits passes, while 128 followed by eight digits, a
				// leading + or a 10-digit number fails.
				if (!phone.matches("^(13[0-9]|14[0-9]|17[0-9]|15[0-9]|18[0-9])\\d{8}$")) {
					Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT)
							.show();
					break;
				}
			} else {
				Toast.makeText(this, "手机号不能为空呦", Toast.LENGTH_SHORT).show();
				break;
			}

			loadingDialog.show();

			// This is the same request ActivityResetPwd makes for a resend, which is why that
			// screen starts its countdown as soon as it opens.
			accountService.fetchByStringFlag(
					messageHandler.obtainMessage(27),
					phone, true);

			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 29:
			if (resultCode == Activity.RESULT_OK) {
				this.finish();
			}
			break;
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Unlike the reset screen, the text is trimmed, so whitespace alone keeps next disabled.
		if (!StringUtil.isEmpty(phoneInput.getText().toString().trim())) {
			nextButton.setEnabled(true);
		} else {
			nextButton.setEnabled(false);
		}
	}

	/**
	 * 获取设备的手机号码
	 */
	private String getDevicePhoneNumber() {
		// Starts as "" so an exception from the telephony lookup yields an empty string. Otherwise
		// the value from getLine1Number is returned as given.
		String phone = "";
		try {
			TelephonyManager manager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
			phone = manager.getLine1Number();
		} catch (Exception e) {
			// The failure is only reported to the analytics agent, and the caller receives "".
			com.analytics.agent.AnalyticsAgent.reportError(this, "egnore report:");
		}
		return phone;
	}
}
