/*
 * Fetches goods details from GoodsService for a list of ids on a background thread and saves the
 * returned goods locally by server id. A null or empty id list makes no remote call, and an
 * exception sets failed. onPostExecute calls notifyGoodsSynced in every case, so failed changes
 * nothing the caller sees.
 */
package com.pelvato.Seller.YidianService;

import android.os.AsyncTask;

import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.store.contract.dto.GoodsDTO;
import com.x.mymall.store.contract.service.GoodsService;

import java.util.ArrayList;

final class GoodsInfoFetchTask extends AsyncTask<Void, Void, Void> {
	final GoodsSynchronizationService service;
	boolean failed;
	ArrayList ids;
	
	public GoodsInfoFetchTask(GoodsSynchronizationService service, ArrayList goodsIds) {
		this.service = service;
		ids = goodsIds;
	}
	
	private Void fetchGoodsInfo() {
		if (ids != null && ids.size() > 0)
		{	
			try {
				GoodsService goodsService = (GoodsService) ServiceFactory.getInstance().getService(GoodsService.class);
				ArrayList<GoodsDTO> remoteGoods = new ArrayList<GoodsDTO>(goodsService.getGoodsInfoByIds(ids));
				// Saving is skipped when the server returns no goods.
				if (remoteGoods.size() > 0) {
					service.dataStore.saveOnlineGoodsByServerId(remoteGoods);
				}
			}
			catch (Exception e) {
				failed = true;
			}
		}

		return null;
	}
	
	@Override
    protected final Void doInBackground(Void... params) {
        return fetchGoodsInfo();
    }
	
	@Override
    protected final void onPostExecute(Void result) {
		if (!failed) {
			//do nothing
		}
		service.notifyGoodsSynced();
	}
}
