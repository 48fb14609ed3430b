/*
 * Lets the seller pick one of the shop's gift-token definitions and issue it to a phone or shop
 * number. onCreate fills the phone from the "phone" extra when one is given, then requests the
 * definitions at once. The reply (code 24) becomes id-name ValueHolder pairs for a drop-down
 * popup; an empty list opens a dialog that offers to create a token instead. Submit needs a phone
 * and a selected token id other than -1, and its reply arrives as code 22.
 */
package com.pelvato.Seller.Activitys;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.x.mymall.store.contract.dto.GiftTokenDefDTO;
import com.pelvato.CustomUtil.model.ValueHolder;
import com.pelvato.CustomUtil.util.StringUtil;
import com.pelvato.CustomUtil.views.DialogHelper;
import com.pelvato.Seller.R;
import com.pelvato.Seller.async.SellerServiceClient;

import java.util.ArrayList;

/**
 * 向顾客发放礼品券
 */
public class ActivitySendGiftToken extends BaseActivity {
	TextView selectGiftLabel;
	EditText phoneInput;
	private Button submitButton;
	private String initialPhone;
	/**
	 * Captured at submit so the success dialog can name the recipient after the phone input is
	 * cleared.
	 */
	private String targetPhone;
	private DialogHelper dialogHelper;
	private Dialog progressDialog;
	private SellerServiceClient sellerApi;
	PopupWindow giftPopup;
	/**
	 * -1 marks that no token is chosen, and submit refuses while the field holds it. This class
	 * only ever resets it to -1. A chosen id, together with giftTokenName, has to be written into
	 * these package-private fields from outside the class.
	 */
	long selectedGiftTokenId = -1;
	String giftTokenName;
	private TextView tipLabel;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleView.setText("发放礼品券");
		backView.setVisibility(View.VISIBLE);
		dialogHelper = new DialogHelper(this);
		sellerApi = new SellerServiceClient(this);
		initialPhone = getIntent().getStringExtra("phone");
		progressDialog = dialogHelper.createProgressDialog("正在加载...");
		selectGiftLabel = (TextView) findViewById(R.id.select_artwork_label);
		selectGiftLabel.setOnClickListener(this);
		tipLabel = (TextView) findViewById(R.id.gift_phone_label);

		phoneInput = (EditText) findViewById(R.id.gift_phone_input);
		// Limits the phone or shop number input to 20 characters.
		int maxLength = 20;
		@SuppressWarnings("static-access")
		InputFilter[] fArray = { new InputFilter.LengthFilter(maxLength) };
		phoneInput.setFilters(fArray);
		tipLabel.setText("请输入");
		// 传入了手机号时直接填入
		if (null != initialPhone) {
			phoneInput.setText(initialPhone);
		}

		submitButton = (Button) findViewById(R.id.submit);
		submitButton.setOnClickListener(this);
		// The definitions load starts during creation. The progress dialog stays up until the code
		// 24 reply dismisses it.
		progressDialog.show();
		sellerApi.loadGiftTokenDefs(messageHandler
				.obtainMessage(24));

	}

	@Override
	public final void handleMessage(Message msg) {

		switch (msg.what) {
		case 22:
			if (null != progressDialog && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			// On success the phone and the selection label are cleared. The dialog text uses
			// targetPhone and giftTokenName as they stood at submit time.
			if (msg.arg1 == 0) {
				phoneInput.setText("");
				selectGiftLabel.setText("选择礼品券");
				selectGiftLabel.setTextColor(0xFF909090);
				dialogHelper.showReceiveSuccessDialog("发放成功", "已成功向 " + targetPhone + " 发放礼品券: "
						+ giftTokenName, "继续发放", "返回主页",
						new SendGiftTokenClearListener(this));
			} else {
				Toast.makeText(this, msg.obj.toString(),
						Toast.LENGTH_SHORT).show();
			}
			break;

		case 24:
			if (null != progressDialog && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			if (msg.arg1 == 0) {
				@SuppressWarnings("unchecked")
				ArrayList<GiftTokenDefDTO> list = (ArrayList<GiftTokenDefDTO>) msg.obj;
				ArrayList<ValueHolder> infoList = new ArrayList<ValueHolder>();
				for (GiftTokenDefDTO dto : list) {
					infoList.add(new ValueHolder(dto.getId(), dto.getName()));
				}
				if (infoList.size() > 0) {
					selectGiftLabel.setText("选择礼品券");
					selectGiftLabel.setTextColor(0xFF909090);
					// Each non-empty load clears the previous choice, so submit needs a fresh
					// selection from the new popup.
					selectedGiftTokenId = -1;
					giftPopup = dialogHelper.createPopupWindowForView(selectGiftLabel, "选择礼品券",
							infoList, new SendGiftTokenItemListener(this));
				} else {
					// With no definitions no popup is created, so tapping the label does nothing.
					selectGiftLabel.setText("无数据");
					Dialog d = dialogHelper.showNewMessageDialog("没有礼品券", "请先建立礼品券",
							"去建券", "取消", new SendGiftTokenDialogListener(
									ActivitySendGiftToken.this));
					d.setOnDismissListener(new SendGiftTokenDismissListener(
							this));
				}

			} else {
				// A failure reply may carry no text, so obj is checked before it is shown.
				if (null != msg.obj) {
					Toast.makeText(this, msg.obj.toString(), Toast.LENGTH_SHORT)
							.show();
				} else {
					Toast.makeText(this, "msg is null", Toast.LENGTH_SHORT)
							.show();
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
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

	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.select_artwork_label:
			// giftPopup exists only after a non-empty definitions list has loaded.
			if (null != giftPopup) {
				giftPopup.showAsDropDown(selectGiftLabel);
				giftPopup.update();
			}
			break;
		case R.id.submit:
			targetPhone = phoneInput.getText().toString();
			if (StringUtil.isEmpty(targetPhone)) {
				Toast.makeText(ActivitySendGiftToken.this, "请输入手机号或宜店号",
						Toast.LENGTH_SHORT).show();
			} else {
				// The progress dialog appears and the code 22 request is sent only when a phone is
				// entered and a token is selected.
				if (selectedGiftTokenId != -1) {
					progressDialog.show();
					sellerApi
							.fetchByIdAndCode(messageHandler
									.obtainMessage(22),
									selectedGiftTokenId, targetPhone);
				} else {
					Toast.makeText(ActivitySendGiftToken.this, "还没有选择礼品券",
							Toast.LENGTH_SHORT).show();
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public final int getLayoutId() {
		return R.layout.activity_send_gift_token;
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
