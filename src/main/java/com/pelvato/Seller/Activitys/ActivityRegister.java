/*
 * First registration step: collects a phone number, requires the terms checkbox and a
 * mobile-number pattern, then asks SellerServiceClient to send a verification SMS. The input is
 * prefilled from a phone_num extra, or otherwise from the device's own number. The reply comes
 * back as message 27 in handleMessage. It closes the progress dialog and shows a code-sent dialog,
 * an already-registered dialog offering login, or a toast. A RESULT_OK for request 29 closes this
 * screen.
 */
package com.pelvato.Seller.Activitys;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.analytics.agent.AnalyticsAgent;
import com.pelvato.CustomUtil.util.PhoneUtils;
import com.pelvato.CustomUtil.util.StringUtil;
import com.pelvato.CustomUtil.views.DialogHelper;
import com.pelvato.Seller.R;
import com.pelvato.Seller.async.SellerServiceClient;

/**
 * 商户注册第一步
 */
public class ActivityRegister extends BaseActivity implements
		TextWatcher, View.OnClickListener {

	private EditText phoneInput;
	private Button nextButton;
	private CheckBox agreeCheck;
	private TextView clauseLink;
	private String phoneText;
	private DialogHelper alertDialog;
	private Dialog progressDialog;
	String phone;
	private SellerServiceClient smsSender;
	
	private String getPhoneNumber() {
		// Starts empty so that a failed lookup yields an empty string instead of propagating the
		// exception.
		String phoneNum="";//返回值
        //这里使用了try-catch结构来捕获一下异常，使用tm的getLine1Number()方法时，需要获取permission:READ_PHONE_STATE
        try {
            TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            phoneNum = tm.getLine1Number(); //获取本机电话号码有可能失败
        } catch (Exception e) {
            // The failure is only reported to analytics, and the caller still receives the empty
            // default.
            AnalyticsAgent.reportError(this, "egnore report:");
        }

        return phoneNum;
}

	@Override
	public int getLayoutId() {
		return R.layout.activity_register;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 27:
			if(progressDialog!=null && progressDialog.isShowing()){
				progressDialog.dismiss();
			}
			// arg1 carries the outcome. 0 shows the code-sent dialog, 20003 shows the
			// already-registered dialog, and any other value shows msg.obj as a toast.
			final int what = msg.arg1;
			if(what==0){
				// phone is the field set in onClick, which holds the number that was actually
				// submitted.
				alertDialog.showReceiveSuccessDialog("提示",
						"我们已将验证码短信发送到这个号码:" + phone, "确  定", null,
						new RegisterPwdDialogListener(ActivityRegister.this));
			}else if(what==20003){
				alertDialog.showReceiveSuccessDialog("提示",phone + "已注册本平台，请登录完成开店！",
						"登  录", null, new RegisterCancelDialogListener(ActivityRegister.this));
			}else{
				Toast.makeText(this, msg.obj.toString(), Toast.LENGTH_LONG).show();
			}
			
			break;

		default:
			break;
		}
		
	}

	@Override
	public void afterTextChanged(Editable s) {
		phoneText = phoneInput.getText().toString().trim();
		// Enables next exactly when the trimmed input is non-empty. The number's format is checked
		// only on click.
		if (!StringUtil.isEmpty(phoneText)) {
			nextButton.setEnabled(true);
		} else {
			nextButton.setEnabled(false);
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
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		backView.setVisibility(View.VISIBLE);
		titleView.setText("注册");
		smsSender=new SellerServiceClient(this);
		alertDialog = new DialogHelper(this);
		progressDialog = alertDialog.createProgressDialog("正在发送验证码...");
		final String fromActivity = getIntent().getStringExtra("phone_num");
		nextButton = (Button) findViewById(R.id.next);
		agreeCheck = (CheckBox) findViewById(R.id.agree_check);
		clauseLink = (TextView) findViewById(R.id.clause_link);
		clauseLink.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		phoneInput = (EditText) findViewById(R.id.phone_num_input);
		// Both branches enable next, even when the prefilled text is empty. setText runs before
		// the watcher is added, so afterTextChanged only adjusts the button on the first edit.
		if(!StringUtil.isEmpty(fromActivity)){
			phoneInput.setText(fromActivity);
			nextButton.setEnabled(true);
		}else{
			// This local phone shadows the field, which is set only in onClick.
			String phone = PhoneUtils.normalizePhone(getPhoneNumber());
			phoneInput.setText(phone);
			nextButton.setEnabled(true);
		}
		phoneInput.addTextChangedListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.next:
			if (agreeCheck.isChecked()) {
					phone = phoneInput.getText().toString().trim();
					boolean notEmpty = !StringUtil.isEmpty(phone);
					// Requires eleven digits starting 13, 14, 15, 17 or 18. For example,
					// 13812345678 matches as 138 plus eight digits, while 16812345678 fails.
					boolean isFomartRight = notEmpty
							&& phone.matches("^(13[0-9]|14[0-9]|17[0-9]|15[0-9]|18[0-9])\\d{8}$");
					if (notEmpty && isFomartRight) {
						progressDialog.show();
						// obtainMessage(27) builds the message whose arg1 and obj are read by case
						// 27 in handleMessage. The progress dialog stays up until that case
						// dismisses it.
						smsSender.fetchByStringFlag(messageHandler.obtainMessage(27), phone, false);
					} else {
						Toast.makeText(this, "请输入正确的手机号~", Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(this, "不同意是不允许的哦～", Toast.LENGTH_SHORT).show();
				}
			
			
			break;
		case R.id.clause_link:
			Intent intent = new Intent(this, ActivityClauseOrPolicy.class);
			intent.putExtra("title",
					"使用条款");
			intent.putExtra("url",
					"http://www.shop.example/clause_seller.html");
			startActivity(intent);
			break;
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request 29 with RESULT_OK finishes this screen. Any other result leaves it open.
		if(requestCode==29){
			if(resultCode==RESULT_OK){
				this.finish();
			}
		}
		
	}
}
