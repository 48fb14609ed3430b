/*
 * Uploads a newly created goods record in the background. If the server returns a goods object,
 * that returned copy is saved locally through goodsLookup.saveOnlineGoods.
 */
package com.pelvato.CustomUtil.util.QRcode;

import android.os.AsyncTask;

import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.store.contract.dto.GoodsDTO;
import com.x.mymall.store.contract.service.GoodsService;
import com.pelvato.CustomUtil.util.NetworkUtil;

import java.util.ArrayList;

final class UploadGoodsTask extends AsyncTask {
	final CaptureActivity activity;
	final GoodsDTO goods;

	UploadGoodsTask(CaptureActivity activityP, GoodsDTO goodsP) {
		this.activity = activityP;
		this.goods = goodsP;
	}

	private GoodsDTO uploadGoods() {
		GoodsDTO retGoods = null;
		// Without a network the result is null. Any exception from the service is swallowed and
		// also yields null, so onPostExecute skips the save.
		if (NetworkUtil.isNetworkAvailable(this.activity)) {
			try {
				GoodsService goodsService = (GoodsService) ServiceFactory
						.getInstance().getService(GoodsService.class);
				retGoods = goodsService.uploadGoodsInfo(this.goods);
			} catch (Exception e) {
			}
		}
		return retGoods;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return uploadGoods();
	}

	@Override
	protected final void onPostExecute(Object obj) {
		GoodsDTO retGoods = (GoodsDTO) obj;
		if (retGoods != null) {
			// saveOnlineGoods takes a list, so the single returned goods is wrapped in one.
			ArrayList<GoodsDTO> tmpList = new ArrayList<GoodsDTO>();
			tmpList.add(retGoods);
			this.activity.goodsLookup.saveOnlineGoods(tmpList);
		}
	}
}
