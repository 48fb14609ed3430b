/*
 * Shows the details of one gift token and, when reached from the scan flow, lets the operator
 * confirm its recycling. onCreate reads the token, a type and an optional recycle_type and gift_id
 * from the Intent, fills the detail views with bindSnapshot, and asks the service, keyed by
 * giftDefId, for the items in the gift list, which return as message 24. The action button sends
 * the scanned code again with the request that matches recycleType, and that reply comes back as
 * message 44. Message 44 rebinds the views with the returned token and sets canRecycle to false,
 * so the next press closes the screen. type 1 marks the bill view and shows the action button;
 * other types give a read-only snapshot.
 */
package com.pelvato.Seller.Activitys;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.x.mymall.store.contract.dto.CustomerGiftTokenDTO;
import com.pelvato.CustomUtil.util.ListViewUtils;
import com.pelvato.CustomUtil.util.SerializableCache;
import com.pelvato.CustomUtil.util.StringUtil;
import com.pelvato.CustomUtil.util.db.LocalDataStore;
import com.pelvato.CustomUtil.views.DialogHelper;
import com.pelvato.Seller.R;
import com.pelvato.Seller.Adapters.GiftGoodsAdapter2;
import com.pelvato.Seller.async.SellerServiceClient;

import java.util.ArrayList;
import java.util.Date;

public class ActivityRecycleSnapshot extends BaseActivity {

	private ListView listView;

	private View infoView;

	private ImageView typeImageView;

	private TextView countView;

	private GiftGoodsAdapter2 adapter;

	private SellerServiceClient service;

	/**
	 * 1 when opened from the scan screen and 2 from the record list; -1 when the Intent has no
	 * type.
	 */
	private int type;
	/**
	 * Scanned code text from the gift_id extra; for recycleType 1 it must parse as a long.
	 */
	private String giftId;
	private CustomerGiftTokenDTO giftToken;

	private Dialog loadingDialog;

	private TextView nameView;

	private TextView phoneView;

	private TextView usedTimeView;

	private TextView storeView;

	private TextView operatorView;
	private TextView descriptionView;

	private DialogHelper dialogHelper;
	private ImageView giftImage;

	private Button actionButton2;

	/**
	 * Boxed flag set to true in onCreate and unboxed in onClick, so it must be set before the
	 * button can be pressed.
	 */
	private Boolean canRecycle;

	private SerializableCache utilHelper;

	private LocalDataStore asyncHelper;

	/**
	 * Key for loadSnapshot, taken from the token in onCreate before the first request.
	 */
	private Long giftDefId;
	private View listContainer;
	/**
	 * Fills each detail view from the token and puts a placeholder text in any field that is
	 * missing. Customer phone and ID number are combined: when both are present the output is the
	 * masked phone followed by the ID in parentheses, and when only one is present that one is
	 * shown alone.
	 */
	private void bindSnapshot(final CustomerGiftTokenDTO giftToken) {
		String customerPhoneNumber = giftToken.getCustomerPhoneNumber();
		String idNumber = giftToken.getIdNumber();
		if (StringUtil.isEmpty(customerPhoneNumber)
				|| StringUtil.isEmpty(idNumber)) {
			if (StringUtil.isEmpty(customerPhoneNumber)
					&& StringUtil.isEmpty(idNumber)) {
				phoneView.setText("无");
			} else if (StringUtil.isEmpty(customerPhoneNumber)) {
				phoneView.setText(idNumber);
			} else if (StringUtil.isEmpty(idNumber)) {
				// Each digit that has three digits before it and four after it becomes '*'. For
				// example, 13812345678 becomes 138****5678, because only the digits at positions 3
				// to 6 have four digits following them.
				String maskedPhone = customerPhoneNumber.replaceAll("(?<=\\d{3})\\d(?=\\d{4})", "*");
				phoneView.setText(maskedPhone);
			}
		} else {
			customerPhoneNumber = customerPhoneNumber.replaceAll("(?<=\\d{3})\\d(?=\\d{4})", "*");
			String phoneText = customerPhoneNumber + " (" + idNumber + ")";
			phoneView.setText(phoneText);
		}

		// In the bill view the recycle happens now, so the current time is shown; otherwise the
		// token's stored used time is shown.
		if (type == 1) {
			Date usedTime = new Date(System.currentTimeMillis());
			String format = StringUtil.formatDate(usedTime);
			usedTimeView.setText(format);
		} else {
			Date usedTime = giftToken.getUsedTime();
			if (usedTime != null) {
				usedTimeView.setText(StringUtil.formatDate(usedTime));
			} else {
				usedTimeView.setText("无");
			}
		}

		String usedStoreName = giftToken.getUsedStoreName();
		if (!StringUtil.isEmpty(usedStoreName)) {
			storeView.setText(usedStoreName);
		} else {
			storeView.setText("无");
		}
		String usedOperatorName = giftToken.getUsedOperatorName();
		String usedOperatorPhoneNumber = giftToken
				.getUsedOperatorPhoneNumber();
		if (StringUtil.isEmpty(usedOperatorPhoneNumber)
				|| StringUtil.isEmpty(usedOperatorName)) {
			if (StringUtil.isEmpty(usedOperatorPhoneNumber)
					&& StringUtil.isEmpty(usedOperatorName)) {
				operatorView.setText("无");
			} else if (StringUtil.isEmpty(usedOperatorPhoneNumber)) {
				operatorView.setText(usedOperatorName);
			} else if (StringUtil.isEmpty(usedOperatorName)) {
				operatorView.setText(usedOperatorPhoneNumber);
			}
		} else {
			// Both parts present: operator phone first, then the name in parentheses.
			String operatorText = usedOperatorPhoneNumber + " (" + usedOperatorName + ")";
			operatorView.setText(operatorText);
		}
		String name = giftToken.getName();
		if (!StringUtil.isEmpty(name)) {
			nameView.setText(name);
		} else {
			nameView.setText("无");
		}
		Long giftDefCount = giftToken.getGiftDefCount();
		// A null or non-positive count is shown as X 1; for example, a count of 3 is shown as X 3.
		if (giftDefCount != null && giftDefCount > 0) {
			String countText = "X " + giftDefCount;
			countView.setText(countText);
		} else {
			countView.setText("X 1");
		}
		String description = giftToken.getDescription();
		if (!StringUtil.isEmpty(description)) {
			descriptionView.setVisibility(View.VISIBLE);
			descriptionView.setText(description);
		} else {
			descriptionView.setVisibility(View.GONE);
		}
		Integer giftDefType = giftToken.getGiftDefType();
		// 1 shows the gift image and 2 shows the type icon; null or any other value leaves both
		// views as the layout set them.
		if (giftDefType != null) {
			if (giftDefType == 1) {
				typeImageView.setVisibility(View.GONE);
				giftImage.setVisibility(View.VISIBLE);
			} else if (giftDefType == 2) {
				typeImageView.setVisibility(View.VISIBLE);
				giftImage.setVisibility(View.GONE);
			}
		}
		// The action button appears only in the bill view, so read-only snapshots cannot send a
		// recycle request.
		if (type == 1) {
			actionButton2.setVisibility(View.VISIBLE);
		} else {
			actionButton2.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.action_btn2:
			// After a successful recycle canRecycle is false, so this press closes the screen
			// instead.
			if (canRecycle) {
				if (!loadingDialog.isShowing())
					loadingDialog.show();
				// recycleType was picked by the scan screen from the code's prefix; each case
				// checks giftId again and sends its request with message 44.
				int recycleType = this.recycleType;
				switch (recycleType) {
				// 1: "gift" 二维码，礼品券ID为数字
				case 1:
					String giftCode = this.giftId;
					if (!StringUtil.isEmpty(giftCode)) {
						try {
							// A value such as "12a" throws NumberFormatException and leads to the
							// unsupported-code dialog instead of a request.
							long giftId = Long.valueOf(giftCode);
							if (loadingDialog != null) {
								loadingDialog.show();
							}
							service.fetchByLongId(messageHandler
									.obtainMessage(44),
									giftId);
						} catch (NumberFormatException e) {
							dialogHelper.showReceiveSuccessDialog("提示",
									"该二维码不支持礼品券回收功能", "确定", null,
									new SnapshotDismissDialogListener2(this));
						}
					} else {
						dialogHelper.showReceiveSuccessDialog("提示",
								"扫描失败，请核对礼品券有效期或适用门店！", "确定", null,
								new SnapshotDismissDialogListener3(this));
					}
					break;
				// 2: "goods_gift" 二维码
				case 2:
					String str = this.giftId;
					if (!StringUtil.isEmpty(str)) {
						if (loadingDialog != null) {
							loadingDialog.show();
						}
						// goods_gift codes are sent as text, without parsing.
						service.loadByString(messageHandler
								.obtainMessage(44), str);
					} else {
						dialogHelper.showReceiveSuccessDialog("提示",
								"扫描失败，请核对礼品券有效期或适用门店！", "确定", null,
								new SnapshotDismissDialogListener4(this));
					}
					break;
				// 3: 其他内容的二维码
				case 3:
					String scannedCode = this.giftId;
					if (!StringUtil.isEmpty(scannedCode)) {
						if (loadingDialog != null) {
							loadingDialog.show();
						}
						// Codes with any other content are sent as the full scanned text.
						service.deleteByString(messageHandler
								.obtainMessage(44), scannedCode);
					} else {
						dialogHelper.showReceiveSuccessDialog("提示",
								"扫描失败，请核对礼品券有效期或适用门店！", "确定", null,
								new SnapshotDismissDialogListener5(this));
					}
					break;
				default:
					break;
				}

			} else {
				finish();
			}
			break;
		}
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		// 24: 礼品列表返回
		case 24:
			// The dialog is dismissed whatever the result.
			if (loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
			if (msg.arg1 == 0) {
				ArrayList dtos = (ArrayList) msg.obj;
				// An empty or null list hides both the list and its container.
				if (dtos != null && dtos.size() > 0) {
					listView.setVisibility(View.VISIBLE);
					listContainer.setVisibility(View.VISIBLE);
					adapter.setItems(dtos);
					listView.setAdapter(adapter);
					// Called after setAdapter so it works on the new items.
					ListViewUtils.setListViewHeight(listView);
				} else {
					listView.setVisibility(View.GONE);
					listContainer.setVisibility(View.GONE);
				}
			} else {
				// Here the error payload is cast to String, not converted with toString.
				Toast.makeText(this, (String) msg.obj, Toast.LENGTH_SHORT)
						.show();
			}
			break;
		// 44: 回收结果返回
		case 44:

			if (loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
			if (msg.arg1 == 0) {
				infoView.setVisibility(View.VISIBLE);
				// The token from the reply replaces the one from the Intent, and infoView becomes
				// visible because onCreate hid it on the scan path.
				CustomerGiftTokenDTO giftToken = (CustomerGiftTokenDTO) msg.obj;
				bindSnapshot(giftToken);
				titleView.setText("回收完成");
				actionButton2.setText("继续回收");
				// From now on the action button finishes the screen; its text is also changed.
				canRecycle = false;
				dialogHelper.showReceiveSuccessDialog("回收成功", "已经成功回收券:" + giftToken.getName(),
						"确定", null, new SnapshotDismissDialogListener1(this));
			} else {
				dialogHelper.showReceiveSuccessDialog("提示", msg.obj.toString(), "确定", null,
						new SnapshotFinishDialogListener(this));
			}
			break;
		}
	}

	/**
	 * -1 means the screen was not reached from a scan; onCreate replaces it with the recycle_type
	 * extra.
	 */
	private int recycleType = -1;

	@Override
	public final int getLayoutId() {
		return R.layout.activity_used_gift_snapshot;
	}

	/**
	 * Shows the progress dialog unless it is already up and requests by giftDefId, which must be
	 * set first; the reply is message 24.
	 */
	private void loadSnapshot() {
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
		service.clearByLong(
				messageHandler.obtainMessage(24),
				giftDefId);
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);

		service = new SellerServiceClient(this);
		adapter = new GiftGoodsAdapter2(this);
		dialogHelper = new DialogHelper(this);
		utilHelper = SerializableCache.getInstance();
		asyncHelper = new LocalDataStore(this);

		loadingDialog = dialogHelper.createProgressDialog("正在努力加载数据...");

		infoView = findViewById(R.id.info_view);
		phoneView = (TextView) infoView.findViewById(R.id.phone_view);
		usedTimeView = (TextView) infoView.findViewById(R.id.used_time_view);
		storeView = (TextView) infoView.findViewById(R.id.used_store_view);
		operatorView = (TextView) infoView.findViewById(R.id.used_operator);
		nameView = (TextView) findViewById(R.id.gift_name);
		countView = (TextView) findViewById(R.id.gift_gift_count);
		typeImageView = (ImageView) findViewById(R.id.gift_type);
		giftImage = (ImageView) findViewById(R.id.gift_image);
		descriptionView = (TextView) findViewById(R.id.gift_description);
		listView = (ListView) findViewById(R.id.gift_list);
		listContainer = findViewById(R.id.list_container);
		actionButton2 = (Button) findViewById(R.id.action_btn2);
		actionButton2.setOnClickListener(this);
		Intent intent = getIntent();
		// With no type extra the value is -1 and the snapshot title is used.
		type = intent.getIntExtra("type", -1);
		if (type == 1) {
			titleView.setText("账单");
		} else {
			titleView.setText("回收快照");
		}
		CustomerGiftTokenDTO giftToken = (CustomerGiftTokenDTO) intent
				.getSerializableExtra("CustomerGiftTokenDTO");
		// The record list sends no recycle_type, so that path gets -1.
		recycleType = intent.getIntExtra("recycle_type", -1);
		giftId = intent.getStringExtra("gift_id");

		this.giftToken = (CustomerGiftTokenDTO) intent
				.getSerializableExtra("CustomerGiftTokenDTO");
		canRecycle = true;
		// Record-list path: binds and loads at once. The token extra must be non-null here, since
		// getGiftDefId is called on it.
		if (recycleType == -1) {
			giftDefId = giftToken.getGiftDefId();
			bindSnapshot(giftToken);
			loadSnapshot();
		} else {
			// Scan path: details stay hidden until message 44 succeeds, and binding and loading
			// happen only when a gift_id was passed.
			infoView.setVisibility(View.GONE);
			if (recycleType != -1 && !StringUtil.isEmpty(giftId)
					&& giftId != null) {
				giftDefId = this.giftToken.getGiftDefId();
				bindSnapshot(giftToken);
				loadSnapshot();
			}
		}
	}
}
