/*
 * Uploads one goods record in the background and returns the server's copy, or null. Back on the
 * UI thread, a non-null copy is saved through the fragment's goods repository as a one-element
 * list. The success notice is shown in either case.
 */
package com.pelvato.CustomUtil.util.QRcode;

import android.os.AsyncTask;

import com.pelvato.CustomUtil.util.NetworkUtil;
import com.pelvato.CustomUtil.views.DialogHelper;
import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.store.contract.dto.GoodsDTO;
import com.x.mymall.store.contract.service.GoodsService;

import java.util.ArrayList;

/**
 * Uploads goods added from the scan tab, then stores the server's copy in their local row and
 * says so. Offline, or when the upload fails, the goods stay local for the next sync.
 */
final class SubmitGoodsTask extends AsyncTask<Void, Void, GoodsDTO> {
	final CaptureFragment fragment;
	final DialogHelper dialogHelper;
	final GoodsDTO goods;

	SubmitGoodsTask(CaptureFragment fragment, DialogHelper dialogHelper, GoodsDTO goods) {
		this.fragment = fragment;
		this.dialogHelper = dialogHelper;
		this.goods = goods;
	}

	@Override
	protected GoodsDTO doInBackground(Void... params) {
		// With no network this returns null before any service call, exactly as a failed upload
		// does.
		if (!NetworkUtil.isNetworkAvailable(fragment.getActivity())) {
			return null;
		}
		try {
			GoodsService service = (GoodsService) ServiceFactory.getInstance().getService(GoodsService.class);
			return service.uploadGoodsInfo(goods);
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	protected void onPostExecute(GoodsDTO uploaded) {
		if (uploaded != null) {
			ArrayList<GoodsDTO> list = new ArrayList<GoodsDTO>();
			list.add(uploaded);
			fragment.goodsRepository.saveOnlineGoods(list);
		}
		// Shown even when uploaded is null, and closed by OkClickListener.
		dialogHelper.showReceiveSuccessDialog("提示", "添加成功!", "确定", null, new OkClickListener(fragment));
	}
}
