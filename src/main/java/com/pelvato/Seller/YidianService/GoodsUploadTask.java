/*
 * Uploads locally stored goods to GoodsService on a background thread, one id at a time. For each
 * id found in the data store, the default image is loaded as bytes and attached, the goods are
 * uploaded, and the server's returned copy is saved back locally. An exception for one item sets
 * failed, and the loop moves on to the next id. onPostExecute calls notifyGoodsSynced whatever the
 * outcome.
 */
package com.pelvato.Seller.YidianService;

import android.os.AsyncTask;

import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.store.contract.dto.GoodsDTO;
import com.x.mymall.store.contract.service.GoodsService;
import com.pelvato.CustomUtil.util.BitmapUtil;

import java.util.ArrayList;
import java.util.Iterator;

final class GoodsUploadTask extends AsyncTask<Void, Void, Void> {
	private ArrayList goodsIds;
	private boolean failed;
	
	final GoodsSynchronizationService service;
	
	public GoodsUploadTask(GoodsSynchronizationService service, ArrayList goodsIds) {
		this.service = service;
		this.goodsIds = goodsIds;
	}
		
private Void uploadGoods() {
	if (goodsIds != null && goodsIds.size() > 0)
	{			
		Iterator iterator = goodsIds.iterator();
		while (iterator.hasNext()) {
			// Ids are taken from a raw list and cast to Long, and an id with no stored goods is
			// skipped without any remote call.
			Long id = (Long) iterator.next();
			GoodsDTO goods = service.dataStore.findOnlineGoods(id);
			if (goods != null) { 
				try {
					GoodsService goodsService = (GoodsService) ServiceFactory.getInstance().getService(GoodsService.class);

	            	//处理商品默认图片
	            	byte[] imageBytes = null;
	            	String urlString = goods.getDefaultImageUrl();
	    			if (urlString != null) {
	    				new BitmapUtil();
	    				imageBytes = BitmapUtil.loadImageBytes(urlString);
	    			}
	    			// With no default image URL, the image bytes are set to null.
	    			goods.setImagePathApp(imageBytes);
	            	
	    			//将商品信息上传
	            	GoodsDTO addedGoods = goodsService.uploadGoodsInfo(goods);
	            	if (addedGoods != null) {
	            		ArrayList<GoodsDTO> goodsList = new ArrayList<GoodsDTO>();
	            		goodsList.add(addedGoods);
	            		service.dataStore.saveOnlineGoods(goodsList);	            		
	            	}
					
				}
				catch (Exception e) {
					failed = true;
				}
			}
		}
	}
	
	return null;
}

@Override
protected final Void doInBackground(Void... params) {
    return uploadGoods();
}

@Override
protected final void onPostExecute(Void result) {
	if (!failed) {
		//do nothing
	}
	
	service.notifyGoodsSynced();
}
}
