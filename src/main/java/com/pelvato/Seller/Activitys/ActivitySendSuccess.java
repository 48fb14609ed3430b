/*
 * Shows a confirmation screen whose title and message depend on the Intent action: cash back, gift
 * token issued, or token recovered. Its only output is the activity result. The confirm button
 * returns RESULT_OK and the cancel button RESULT_CANCELED, and both finish the screen.
 */
package com.pelvato.Seller.Activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.x.mymall.store.contract.dto.CustomerGiftTokenDTO;

import com.pelvato.Seller.R;

public class ActivitySendSuccess extends BaseActivity {
	private TextView messageLabel;
	private Button confirmButton, cancelButton;
	private String giftName, phoneNumber, money;
	private CustomerGiftTokenDTO giftToken;
	private String action;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		messageLabel = (TextView) findViewById(R.id.file_message);
		confirmButton = (Button) findViewById(R.id.confirm_button);
		confirmButton.setOnClickListener(this);
		cancelButton = (Button) findViewById(R.id.cancel_button);
		cancelButton.setOnClickListener(this);
		Intent intent = getIntent();
		// All extras are read up front, but each branch below uses only the ones it needs.
		giftName = intent.getStringExtra("gift_name");
		phoneNumber = intent.getStringExtra("number");
		money = intent.getStringExtra("money");
		giftToken = (CustomerGiftTokenDTO) intent
				.getSerializableExtra(CustomerGiftTokenDTO.class.getName());
		action = intent.getAction();
		// An action that matches none of the three strings leaves the title and message as the
		// layout sets them.
		if ("action_cash_back".equals(action)) {
			titleView.setText("返现成功");
			messageLabel.setText("已经成功给 " + phoneNumber + " 用户返现: "
					+ money);
		} else if ("action_gift".equals(action)) {
			messageLabel
					.setText("已经成功给 " + phoneNumber + " 用户发放礼品券: "
							+ giftName);
			titleView.setText("发放成功");
		} else if ("action_scann".equals(action)) {
			titleView.setText("回收成功");
			// This branch reads the token's name directly, so the caller must put the serialized
			// CustomerGiftTokenDTO in the Intent under its class name.
			messageLabel.setText("成功回收:" + giftToken.getName());
		}
	}

	@Override
	public final int getLayoutId() {
		return R.layout.activity_send_success;
	}

	@Override
	public final void handleMessage(Message msg) {

	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.confirm_button:
			// A caller that started this screen for a result can tell confirm from cancel by the
			// result code.
			setResult(Activity.RESULT_OK);
			finish();
			break;
		case R.id.cancel_button:
			setResult(Activity.RESULT_CANCELED);
			finish();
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
	protected void onResume() {
		super.onResume();
	}

}
