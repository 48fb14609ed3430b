/*
 * Entry screen for recycling gift tokens: it opens the QR scanner, the two verify screens and the
 * record list, and turns a scan result into a service lookup. onActivityResult splits the scanned
 * text on ':' and picks recycleType 1 for a "gift" prefix, 2 for "goods_gift" and 3 for anything
 * else, keeping the code in giftCode. Each lookup replies as message 24. On success handleMessage
 * opens ActivityRecycleSnapshot with type 1 and the stored giftCode and recycleType, which that
 * screen uses to send the recycle request.
 */
package com.pelvato.Seller.Activitys;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import com.x.mymall.store.contract.dto.CustomerGiftTokenDTO;
import com.pelvato.CustomUtil.util.QRcode.CaptureActivity;
import com.pelvato.CustomUtil.util.StringUtil;
import com.pelvato.CustomUtil.views.DialogHelper;
import com.pelvato.Seller.R;
import com.pelvato.Seller.async.SellerServiceClient;

/**
 * 礼品券回收入口：扫码回收、验证回收及查看回收记录。
 */
public class ActivityRecycleToken extends BaseActivity {

	private SellerServiceClient service;
	private DialogHelper dialogHelper;

	/**
	 * Both fields are set just before a lookup and read in handleMessage when its reply arrives,
	 * so they describe the latest lookup.
	 */
	private String giftCode;
	private int recycleType;
	private Dialog loadingDialog;

	private RelativeLayout scanLayout;
	private RelativeLayout verifyLayout;
	private RelativeLayout smsVerifyLayout;

	/**
	 * Handles a code with no known prefix: recycleType 3, with the full text as giftCode, looked
	 * up with clearByString; empty text shows the scan-failure dialog instead.
	 */
	private void submitCode(String code) {
		giftCode = code;
		this.recycleType = 3;
		if (!StringUtil.isEmpty(code)) {
			if (loadingDialog != null) {
				loadingDialog.show();
			}
			service.clearByString(
					messageHandler.obtainMessage(24),
					code);
		} else {
			dialogHelper.showReceiveSuccessDialog("提示", "扫描失败，请核对礼品券有效期或适用门店！",
					"确定", null, new TokenDismissDialogListener5(this));
		}
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 24:
			if (loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
			if (msg.arg1 == 0) {
				CustomerGiftTokenDTO token = (CustomerGiftTokenDTO) msg.obj;
				Intent intent = new Intent(this, ActivityRecycleSnapshot.class);
				// type 1 opens the snapshot as the bill view with its action button shown.
				intent.putExtra("type", 1);
				intent.putExtra("gift_id", giftCode);
				intent.putExtra("recycle_type", recycleType);
				intent.putExtra("CustomerGiftTokenDTO", token);
				startActivity(intent);
			} else {
				dialogHelper.showReceiveSuccessDialog("提示", msg.obj.toString(), "确定", null,
						new TokenDismissDialogListener1(this));
			}
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// -1 is Activity.RESULT_OK; any other result code is ignored.
		if (resultCode == -1) {
			switch (requestCode) {
			// 20: 扫码返回
			case 20:
				String stringExtra = data.getStringExtra("data");
				// String.split drops trailing empty parts. For example, "gift:123" gives
				// ["gift","123"], "gift:" gives ["gift"] and goes to submitCode, and "gift::5"
				// gives an empty split[1], which leads to the failure dialog.
				String[] split = stringExtra.split(":");
				if (split != null && split.length > 1) {
					String str = split[0];
					String giftCode = split[1];
					if (str.equals("gift")) {
						this.giftCode = giftCode;
						this.recycleType = 1;
						if (!StringUtil.isEmpty(giftCode)) {
							try {
								// Non-numeric ids, as in "gift:abc", throw NumberFormatException
								// and show the unsupported-code dialog without a request.
								long giftId = Long.valueOf(giftCode);
								if (loadingDialog != null) {
									loadingDialog.show();
								}
								service.deleteByLong(
										messageHandler
												.obtainMessage(24),
										giftId);
							} catch (NumberFormatException e) {
								dialogHelper.showReceiveSuccessDialog("\u63d0\u793a",
										"\u8be5\u4e8c\u7ef4\u7801\u4e0d\u652f\u6301\u793c\u54c1\u5238\u56de\u6536\u529f\u80fd",
										"\u786e\u5b9a", null,
										new TokenDismissDialogListener2(this));
							}

						} else {
							dialogHelper.showReceiveSuccessDialog("\u63d0\u793a",
									"\u626b\u63cf\u5931\u8d25\uff0c\u8bf7\u6838\u5bf9\u793c\u54c1\u5238\u6709\u6548\u671f\u6216\u9002\u7528\u95e8\u5e97\uff01",
									"\u786e\u5b9a", null,
									new TokenDismissDialogListener3(this));
						}
						// Returning here keeps a handled "gift" code out of the later checks.
						return;
					}
					if (str.equals("goods_gift")) {
						this.giftCode = giftCode;
						this.recycleType = 2;
						if (!StringUtil.isEmpty(giftCode)) {
							if (loadingDialog != null) {
								loadingDialog.show();
							}
							service.refreshByString(
									messageHandler
											.obtainMessage(24),
									giftCode);
						} else {
							dialogHelper.showReceiveSuccessDialog("提示", "扫描失败，请核对礼品券有效期或适用门店！",
									"确定", null, new TokenDismissDialogListener4(
											this));
						}
						return;
					}
					// Other prefixes, such as "shop:9", go to submitCode with the whole text, not
					// just split[1].
					submitCode(stringExtra);
					return;
				}
				submitCode(stringExtra);
				return;
			// Any successful result for request 29 closes this screen.
			case 29:
				finish();
				break;
			}
		}
	}

	@Override
	public final int getLayoutId() {
		return R.layout.activity_recycle_token;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		Intent local;
		int id = v.getId();
		switch (id) {
		case R.id.header_action:
			local = new Intent(this, ActivityRecycleRecord.class);
			startActivity(local);
			break;
		case R.id.scan_layout:
			local = new Intent(this, CaptureActivity.class);
			local.setAction("doNothing");
			// Request code 20 matches case 20 in onActivityResult, where the scanned text is read
			// from the "data" extra.
			startActivityForResult(local, 20);
			break;
		case R.id.verify_layout:
			local = new Intent(this, ActivityVerifyGift.class);
			// The verify screen gets type 1 here and type 2, with an extra action, for the SMS
			// path.
			local.putExtra("type", 1);
			startActivity(local);
			break;
		case R.id.sms_verify_layout:
			local = new Intent(this, ActivityVerifyGift.class);
			local.putExtra("type", 2);
			local.setAction("verify_with_sms");
			startActivity(local);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		titleView.setText("券回收");
		actionView.setText("回收记录");
		actionView.setVisibility(View.VISIBLE);
		backView.setVisibility(View.VISIBLE);

		service = new SellerServiceClient(this);
		dialogHelper = new DialogHelper(this);

		loadingDialog = dialogHelper.createProgressDialog("正在请求...");

		scanLayout = (RelativeLayout) findViewById(R.id.scan_layout);
		verifyLayout = (RelativeLayout) findViewById(R.id.verify_layout);
		smsVerifyLayout = (RelativeLayout) findViewById(R.id.sms_verify_layout);

		scanLayout.setOnClickListener(this);
		verifyLayout.setOnClickListener(this);
		smsVerifyLayout.setOnClickListener(this);
		actionView.setOnClickListener(this);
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
