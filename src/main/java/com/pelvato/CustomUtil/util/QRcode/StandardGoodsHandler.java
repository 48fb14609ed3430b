/*
 * Receives the result of a standard-goods lookup on its looper thread and closes the activity's
 * progress dialog if it is showing. It then opens the add-goods request, prefilled from the first
 * match when there is one, or with only the pending barcode otherwise.
 */
package com.pelvato.CustomUtil.util.QRcode;

import android.os.Handler;
import android.os.Message;

import com.x.mymall.store.contract.dto.StandardGoodsDTO;

import java.util.ArrayList;

final class StandardGoodsHandler extends Handler {
	final CaptureActivity activity;

	StandardGoodsHandler(CaptureActivity capAct) {
		this.activity = capAct;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		// Only message 104 is handled; any other message is ignored.
		case 104:
			if ((this.activity.progressDialog != null)
					&& (this.activity.progressDialog.isShowing())) {
				this.activity.progressDialog.dismiss();
			}
			// arg1 0 means success. Any error code falls back to the pending barcode with no name
			// or amount.
			if (msg.arg1 == 0) {
				ArrayList<StandardGoodsDTO> stdGoodsList = (ArrayList<StandardGoodsDTO>) msg.obj;
				if ((stdGoodsList == null) || (stdGoodsList.size() <= 0)) {
					CaptureActivity.requestAddGoods(this.activity,
							this.activity.pendingBarcode, null, null);
				} else {
					// Only the first match is used: its barcode, name and amount prefill the
					// request.
					StandardGoodsDTO oneStdGoods = (StandardGoodsDTO) stdGoodsList
							.get(0);
					CaptureActivity.requestAddGoods(this.activity,
							oneStdGoods.getBarCode(), oneStdGoods.getName(),
							oneStdGoods.getAmount());
				}
			} else {
				CaptureActivity.requestAddGoods(this.activity,
						this.activity.pendingBarcode, null, null);
			}
		}
	}
}
