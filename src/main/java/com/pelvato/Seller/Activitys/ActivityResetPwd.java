/*
 * Lets the user finish a password reset for a phone number handed in by the previous screen: enter
 * the received code, choose a new password, or ask for the code again. Both server calls go
 * through SellerServiceClient, each given a Message from messageHandler. The replies arrive in
 * handleMessage under the same what code (27 for sending a code, 69 for the reset). There, arg1 ==
 * 0 means success; otherwise obj carries the text to show. A successful reset clears the whole
 * task and opens ActivityClearLoginTask.
 */
package com.pelvato.Seller.Activitys;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.pelvato.CustomUtil.util.StringUtil;
import com.pelvato.CustomUtil.views.DialogHelper;
import com.pelvato.Seller.R;
import com.pelvato.Seller.Views.TimeButton;
import com.pelvato.Seller.async.SellerServiceClient;

/**
 * The activity is its own TextWatcher, but only the verification code field is watched, so the
 * submit button follows that field alone.
 */
public class ActivityResetPwd extends BaseActivity implements
		TextWatcher {

	private TimeButton sendCodeButton;
	private Button submitButton;
	private EditText verifyCodeInput, newPasswordInput;
	private ImageButton togglePasswordButton;

	private DialogHelper dialogHelper;
	private Dialog loadingDialog, sendingDialog;

	private SellerServiceClient accountService;
	/**
	 * Read once from the "phone" extra in onCreate. It is sent with both server calls and
	 * forwarded to the login screen, so a missing extra leaves it null for all three.
	 */
	private String phone;// 从上一界面传过来

	@Override
	public final int getLayoutId() {
		return R.layout.activity_reset_pwd;
	}

	@Override
	public final void handleMessage(Message msg) {
		// Each case matches the what code of the message obtained in onClick, so changing a code
		// on one side needs the same change on the other. On failure obj is dereferenced, so every
		// failure reply must carry a non-null obj.
		switch (msg.what) {
		case 27:
			if (sendingDialog != null && sendingDialog.isShowing()) {
				sendingDialog.dismiss();
			}
			if (msg.arg1 == 0) {
				// A successful resend restarts the countdown. A failure re-enables the send button
				// so the user can try again at once.
				startCountdown();
				Toast.makeText(this, "验证码已发送", Toast.LENGTH_SHORT).show();
			} else {
				sendCodeButton.setEnabled(true);
				Toast.makeText(this, msg.obj.toString(), Toast.LENGTH_SHORT)
						.show();
			}
			break;
		case 69:
			if (loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
			if (msg.arg1 == 0) {
				Toast.makeText(this, "密码重置成功！请重新登录!", Toast.LENGTH_SHORT).show();
				// NEW_TASK together with CLEAR_TASK removes every activity in the current task,
				// including this one and the retrieve screen below it, so Back cannot return to
				// the reset flow.
				Intent intent = new Intent(this, ActivityClearLoginTask.class);
				intent.putExtra("phone", phone);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TASK);// 关闭系列Activity并返回或创建一个新的

				this.startActivity(intent);
				this.finish();

			} else {
				Toast.makeText(this, msg.obj.toString(), Toast.LENGTH_LONG)
						.show();

			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleView.setText("重置密码");

		accountService = new SellerServiceClient(this);
		dialogHelper = new DialogHelper(this);

		phone = this.getIntent().getStringExtra("phone");

		// Both progress dialogs are built once and reused. handleMessage dismisses the one
		// matching each reply.
		loadingDialog = dialogHelper.createProgressDialog("加载中...");
		sendingDialog = dialogHelper.createProgressDialog("正在发送...");

		verifyCodeInput = (EditText) this.findViewById(R.id.verifycode_input);
		verifyCodeInput.addTextChangedListener(this);

		sendCodeButton = (TimeButton) this.findViewById(R.id.send_ver_code);

		newPasswordInput = (EditText) this.findViewById(R.id.new_password);
		togglePasswordButton = (ImageButton) this
				.findViewById(R.id.new_password_toggle);

		submitButton = (Button) this.findViewById(R.id.reset_password_submit);

		sendCodeButton.setOnClickListener(this);
		togglePasswordButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);

		// The countdown starts on entry because the previous screen has already requested a code
		// before launching this one.
		startCountdown();// 进入页面即开始倒计时
	}

	/**
	 * 倒计时
	 * */
	private void startCountdown() {
		// The suffix and idle text are set before prepare(), and start() follows prepare(), so the
		// button shows these strings from the first tick.
		sendCodeButton.setCountdownSuffix(" 秒后重新获取").setIdleText("点击获取验证码").prepare();// 设置String
		sendCodeButton.start();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.send_ver_code:
			sendingDialog.show();
			accountService.fetchByStringFlag(
					messageHandler.obtainMessage(27),
					phone, true);
			break;
		case R.id.new_password_toggle:
			// The selected state records visibility: selected means plain text. A tap while
			// unselected reveals the password and marks the button selected; the next tap masks it
			// again.
			if (togglePasswordButton.isSelected()) {
				togglePasswordButton.setSelected(false);
				newPasswordInput
						.setTransformationMethod(PasswordTransformationMethod
								.getInstance());
			} else {
				togglePasswordButton.setSelected(true);
				newPasswordInput
						.setTransformationMethod(HideReturnsTransformationMethod
								.getInstance());
			}
			break;
		case R.id.reset_password_submit:
			String verifyCode = verifyCodeInput.getText().toString().trim();

			String newPassword = newPasswordInput.getText().toString().trim();
			if (!StringUtil.isEmpty(newPassword)) {
				// Only length is tested, after trimming, and it must be 6 to 12 inclusive. "abc12"
				// (5) is rejected, "abc123" (6) passes, and 13 characters are rejected.
				if (newPassword.length() < 6 || newPassword.length() > 12) {
					Toast.makeText(this, "请设置6到12位的数字和字母",
							Toast.LENGTH_SHORT).show();
					// Leaving the switch here skips the loading dialog and the request.
					break;
				}
			} else {
				Toast.makeText(this, "密码不得为空!", Toast.LENGTH_LONG).show();
				break;
			}

			loadingDialog.show();

			// The reply comes back as message 69. The verification code is sent as typed
			// (trimmed), relying on the submit button being enabled only when the field is
			// non-empty.
			accountService.fetchByThreeStrings(
					messageHandler.obtainMessage(69),
					phone, verifyCode, newPassword);

			break;
		default:
			break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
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
		if (verifyCodeInput != null) {
			// The untrimmed text is tested, so a single space is enough to enable submit.
			if (!StringUtil.isEmpty(verifyCodeInput.getText().toString())) {
				submitButton.setEnabled(true);
			} else {
				submitButton.setEnabled(false);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Request code 29 with RESULT_OK closes this screen.
		case 29:
			if (resultCode == Activity.RESULT_OK) {
				this.finish();
			}
		}
	}
}
