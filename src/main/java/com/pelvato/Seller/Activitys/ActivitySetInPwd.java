/*
 * Second step of shop sign-up. Given the phone number from the "phone" extra, the user enters a
 * verification code and the password twice, then moves on to ActivityRegisterShop with all three
 * values. The resend countdown starts as soon as the screen is created. Tapping the button
 * requests a new code, and the reply (code 27) restarts the countdown or re-enables the button.
 * The activity is its own TextWatcher and enables submit only while the code field is non-empty.
 * It finishes when the registration screen returns RESULT_OK for request 29.
 */
package com.pelvato.Seller.Activitys;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvato.CustomUtil.util.StringUtil;
import com.pelvato.Seller.R;
import com.pelvato.Seller.Views.TimeButton;
import com.pelvato.Seller.async.SellerServiceClient;

/**
 * 设置密码, 之后进入店铺注册页面
 */
public class ActivitySetInPwd extends BaseActivity implements TextWatcher, View.OnClickListener {
	private TextView phoneLabel;
	private EditText passwordInput,confirmPasswordInput, verifyCodeInput;
	private Button  submitButton;
	private TimeButton sendCodeButton;
	/**
	 * Taken from the launching Intent and used both for display and for code requests; it is never
	 * edited on this screen.
	 */
	private String phone;
	private String verifyCode;
	private ImageButton togglePasswordButton, toggleConfirmButton;
	private com.pelvato.CustomUtil.views.DialogHelper dialogHelper;
	private Dialog progressDialog;
	private SellerServiceClient sellerApi;

	@Override
	public final int getLayoutId() {
		return R.layout.activity_set_in_pwd;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 27: {
			if (null != progressDialog && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			// An arg1 of 0 means the code was sent. Otherwise obj carries the error text and the
			// button is enabled again so the user can retry.
			if (msg.arg1 == 0) {
				startCountdown();
				Toast.makeText(ActivitySetInPwd.this,
						"验证码已发送", Toast.LENGTH_SHORT).show();
				}else {
					sendCodeButton.setEnabled(true);
					Toast.makeText(ActivitySetInPwd.this, msg.obj.toString(),
							Toast.LENGTH_SHORT).show();
				}
			
			break;
		}
		default:
			break;
		}

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 29 is the registration screen started from the next-step click, so a successful
		// registration also closes this password step.
		switch (requestCode) {
		case 29:
			if(RESULT_OK == resultCode) {
				finish();
			}
			break;

		default:
			break;
		}
	}
	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.next_step: {
			String inputPassword = passwordInput.getText().toString().trim();
		
			String confirmPassword = confirmPasswordInput.getText().toString().trim();
			boolean isNext = true;
			// Rules are checked in order and the first failure wins: both fields non-empty, each 6
			// to 12 characters after trimming, then both equal. Example: "abc12" (5 characters)
			// fails the length test. "abc123" and "abc1234" both pass the length test but fail the
			// match.
			if (StringUtil.isEmpty(inputPassword) || StringUtil.isEmpty(confirmPassword)) {
				isNext = false;
				Toast.makeText(this, "密码不能为空！", Toast.LENGTH_LONG).show();
			} else if (inputPassword.length() <= 5
					|| inputPassword.length() >= 13 || confirmPassword.length() <= 5
					|| confirmPassword.length() >= 13) {
				isNext = false;
				Toast.makeText(this, "密码长度不正确！", Toast.LENGTH_LONG).show();
			} else if (!inputPassword.equals(confirmPassword)) {
				isNext = false;
				Toast.makeText(this, "两次密码不一致！", Toast.LENGTH_LONG).show();
			}
			
			if(isNext) {
				// The password and verification code are not sent from this screen; they travel as
				// extras for ActivityRegisterShop to use.
				Intent intent = new Intent(this,ActivityRegisterShop.class);
				verifyCode = verifyCodeInput.getText().toString().trim();
				intent.putExtra("phoneNumber", phone);
				intent.putExtra("password", inputPassword);
				intent.putExtra("verifyCode", verifyCode);
				startActivityForResult(intent,29);
			}
			break;
		}
		case R.id.send_code: {
			progressDialog.show();
			// Requests a code for the stored phone with a false flag; the reply is posted back as
			// code 27.
			sellerApi.fetchByStringFlag(
					messageHandler.obtainMessage(27),
					phone, false);

			break;
		}
		case R.id.input_pwd_toggle:{
			// The selected state follows visibility: selected shows the password as plain text,
			// unselected masks it again.
			if(togglePasswordButton.isSelected()){
				togglePasswordButton.setSelected(false);
				passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
			}else {
				togglePasswordButton.setSelected(true);
				passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			}
			break;
		}
		case R.id.confirm_pwd_toggle:{
			if(toggleConfirmButton.isSelected()){
				toggleConfirmButton.setSelected(false);
				confirmPasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
			}else {
				toggleConfirmButton.setSelected(true);
				confirmPasswordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			}
			break;
		}

		default:
			break;
		}

	}

	private void startCountdown() {
		// Sets the suffix and idle text before starting, so the same setup serves the first
		// countdown in onCreate and each restart after a resend.
		sendCodeButton.setCountdownSuffix(" 秒后重新获取").setIdleText("点击获取验证码").prepare();
		sendCodeButton.start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleView.setText(R.string.title_set_pwd);
		backView.setVisibility(View.VISIBLE);
		sellerApi = new SellerServiceClient(this);
		dialogHelper = new com.pelvato.CustomUtil.views.DialogHelper(this);
		progressDialog = dialogHelper.createProgressDialog("正在发送...");

		Intent data = getIntent();
		phone = data.getStringExtra("phone");
		phoneLabel = (TextView) findViewById(R.id.phone_label);
		phoneLabel.setText(Html.fromHtml("<font color='#FE8A30'>" + phone + "</font>"));


		verifyCodeInput = (EditText) findViewById(R.id.verify_code_input);
		verifyCodeInput.addTextChangedListener(this);
		
		submitButton = (Button) findViewById(R.id.next_step);
		submitButton.setOnClickListener(this);
		
		passwordInput = (EditText) findViewById(R.id.input_password);
		confirmPasswordInput = (EditText) findViewById(R.id.confirm_password);
		
		togglePasswordButton = (ImageButton) findViewById(R.id.input_pwd_toggle);
		togglePasswordButton.setOnClickListener(this);
		
		toggleConfirmButton = (ImageButton) findViewById(R.id.confirm_pwd_toggle);
		toggleConfirmButton.setOnClickListener(this);
		
		sendCodeButton = (TimeButton) findViewById(R.id.send_code);	
		sendCodeButton.setOnClickListener(this);
		// The countdown begins at creation, before any code request from this screen.
		startCountdown();

	}
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}
	@Override
	public void afterTextChanged(Editable text) {
		// Runs after every edit of the verification code field, the only field this watcher is
		// attached to, and keeps submit enabled only while that field has text.
		if (null != verifyCodeInput ) {
			if (!StringUtil.isEmpty(verifyCodeInput.getText().toString())) {
				submitButton.setEnabled(true);
			} else {
				submitButton.setEnabled(false);
			}
		}
	}

}
