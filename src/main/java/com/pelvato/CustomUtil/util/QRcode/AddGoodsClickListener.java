package com.pelvato.CustomUtil.util.QRcode;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.Toast;

import com.pelvato.CustomUtil.util.StringUtil;
import com.pelvato.CustomUtil.views.DialogFormCallback;
import com.x.mymall.store.contract.dto.GoodsDTO;

import java.util.Date;

/**
 * The add-goods form of the scan tab: a name (at most 20) and a price are needed; the goods are
 * stored locally, put in the list and uploaded. Every way out lets scanning look codes up again.
 */
final class AddGoodsClickListener implements DialogFormCallback {
	final CaptureFragment fragment;
	final String barcode;

	AddGoodsClickListener(CaptureFragment fragment, String barcode) {
		this.fragment = fragment;
		this.barcode = barcode;
	}

	@Override
	public void onDismissed() {
		fragment.querying = false;
	}

	@Override
	public void onConfirm(Dialog dialog) {
		dialog.dismiss();
		fragment.querying = false;
	}

	@Override
	public void onConfirmWithInputs(Dialog dialog, EditText nameInput, EditText priceInput, EditText costInput) {
		String name = nameInput.getText().toString().trim();
		String price = priceInput.getText().toString().trim();
		String cost = costInput.getText().toString().trim();
		if (StringUtil.isEmpty(name) || name.length() > 20 || StringUtil.isEmpty(price)) {
			Toast.makeText(fragment.getActivity(), "商品名或商品价格不能为空", Toast.LENGTH_SHORT).show();
			return;
		}
		GoodsDTO goods = new GoodsDTO();
		try {
			goods.setPrice(Double.valueOf(price));
			if (!StringUtil.isEmpty(cost)) {
				goods.setCostPrice(Double.valueOf(cost));
			}
		} catch (NumberFormatException e) {
			Toast.makeText(fragment.getActivity(), "数字有错，请重新输入", Toast.LENGTH_SHORT).show();
			return;
		}
		goods.setName(name);
		goods.setBarcode(barcode);
		goods.setCreatedTime(new Date());
		goods.setUpdatedTime(new Date());
		goods.setVersion(1);
		goods.setLocalId(fragment.goodsRepository.insertOnlineGoods(goods));
		dialog.dismiss();
		fragment.querying = false;
		fragment.goodsAdapter.addGoods(CaptureFragment.toOrderGoods(goods));
		fragment.submitGoods(goods);
	}
}
