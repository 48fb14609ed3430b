/*
 * Validates the add-goods dialog for a scanned barcode, builds a GoodsDTO from the typed name,
 * price and optional cost, and inserts it through the activity's goodsLookup. After the insert it
 * passes the goods to CaptureActivity.startGoodsTask, adds it to the batch list and shows a
 * success dialog whose ConfirmDialogListener points back here. The dismiss and plain-confirm paths
 * only call CaptureActivity.clearPendingLookup. The listener keeps the activity, barcode and
 * DialogHelper it was built with.
 */
package com.pelvato.CustomUtil.util.QRcode;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.Toast;

import com.x.mymall.store.contract.dto.GoodsDTO;
import com.pelvato.CustomUtil.util.StringUtil;
import com.pelvato.CustomUtil.views.DialogFormCallback;
import com.pelvato.CustomUtil.views.DialogHelper;

import java.util.Date;

final class AddGoodsDialogListener implements DialogFormCallback {
	final CaptureActivity activity;
	final String barcode;
	final DialogHelper dialog;

	AddGoodsDialogListener(CaptureActivity activityP, String barCodeP,
			DialogHelper dialogP) {
		this.activity = activityP;
		this.barcode = barCodeP;
		this.dialog = dialogP;
	}

	@Override
	public final void onDismissed() {
		CaptureActivity.clearPendingLookup(this.activity);
	}

	@Override
	public final void onConfirm(Dialog alertDialog) {
		alertDialog.dismiss();

		CaptureActivity.clearPendingLookup(this.activity);
	}

	@Override
	public final void onConfirmWithInputs(Dialog alertDialog, EditText edtGoodName,
			EditText edtGoodPrice, EditText edtGoodCost) {
		String strName = edtGoodName.getText().toString();
		String strPrice = edtGoodPrice.getText().toString();
		String strCost = edtGoodCost.getText().toString();

		// Trimming first means whitespace-only input counts as empty, and surrounding spaces do
		// not count toward the length limits.
		strName = strName.trim();
		strPrice = strPrice.trim();
		strCost = strCost.trim();
		// The name must be non-empty and at most 20 characters, and the price below at most 10.
		// Each failure shows a toast and returns, leaving the dialog open for correction.
		if ((StringUtil.isEmpty(strName)) || (strName.length() > 20)) {
			Toast.makeText(this.activity, "商品名字输入长度不能大于20", Toast.LENGTH_SHORT).show();
			return;
		}
		if ((StringUtil.isEmpty(strPrice)) || (strPrice.length() > 10)) {
			Toast.makeText(this.activity, "售价输入长度不能大于10", Toast.LENGTH_SHORT).show();
			return;
		}
		// Cost is optional: only a length over 10 is rejected here, and an empty cost skips
		// setCostPrice further down.
		if ((strCost != null) && (strCost.length() > 10)) {
			Toast.makeText(this.activity, "成本价长度不能大于10", Toast.LENGTH_SHORT).show();
		} else if ((StringUtil.isEmpty(strName))
				|| (StringUtil.isEmpty(strPrice))) {
			Toast.makeText(this.activity.getApplicationContext(), "商品名或商品价格不能为空", Toast.LENGTH_SHORT)
					.show();
		} else {
			GoodsDTO addGoods = new GoodsDTO();
			try {
				addGoods.setName(strName);
				// Text such as "1.2.3" makes Double.valueOf throw NumberFormatException, which is
				// caught below. Nothing is inserted and the dialog stays open.
				addGoods.setPrice(Double.valueOf(strPrice).doubleValue());
				if (!StringUtil.isEmpty(strCost)) {
					double dCostPrice = Double.valueOf(strCost).doubleValue();
					addGoods.setCostPrice(dCostPrice);
				}
				addGoods.setBarcode(this.barcode);
				addGoods.setCreatedTime(new Date(System.currentTimeMillis()));
				addGoods.setUpdatedTime(new Date(System.currentTimeMillis()));
				addGoods.setVersion(1);
				// The id returned by the local insert becomes the goods' localId before the goods
				// is handed to the task and the batch list.
				long ret = this.activity.goodsLookup.insertOnlineGoods(addGoods);
				addGoods.setLocalId(ret);

				alertDialog.dismiss();

				CaptureActivity.startGoodsTask(this.activity, addGoods);
				this.activity.batchAdapter.addGoods(CaptureActivity
						.toOrderGoods(addGoods));
				CaptureActivity.clearPendingLookup(this.activity);

				// This runs only after the pending lookup has been cleared.
				this.dialog.showReceiveSuccessDialog("提示", "添加成功!", "确定", null,
						new ConfirmDialogListener(this));
			} catch (NumberFormatException e) {
				Toast.makeText(this.activity.getApplicationContext(),
						"数字有错，请重新输入", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
