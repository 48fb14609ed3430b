package com.pelvato.CustomUtil.util.QRcode;

import android.os.Handler;
import android.os.Message;

import com.x.mymall.store.contract.dto.StandardGoodsDTO;

import java.util.ArrayList;

/**
 * Turns the catalogue lookup of the scan tab (message 104) into the add-goods form, prefilled by
 * the first match.
 */
final class CaptureHandler extends Handler {
	final CaptureFragment fragment;

	CaptureHandler(CaptureFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what != 104) {
			return;
		}
		if (fragment.loadingDialog != null && fragment.loadingDialog.isShowing()) {
			fragment.loadingDialog.dismiss();
		}
		ArrayList list = msg.arg1 == 0 ? (ArrayList) msg.obj : null;
		if (list == null || list.isEmpty()) {
			fragment.showAddGoodsDialog(fragment.pendingCode, null, null);
		} else {
			StandardGoodsDTO goods = (StandardGoodsDTO) list.get(0);
			fragment.showAddGoodsDialog(goods.getBarCode(), goods.getName(), goods.getAmount());
		}
	}
}
