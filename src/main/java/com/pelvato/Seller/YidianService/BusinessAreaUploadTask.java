/*
 * Uploads one business area with its images on a background thread and, on success, stores the
 * server's copy under the given local key. Any exception from the service lookup, image
 * compression or upload becomes a null result. For a non-null result, onPostExecute resets the
 * fail count and calls onSuccess; otherwise it clears the send-error mark and calls onFailure.
 */
package com.pelvato.Seller.YidianService;

import android.os.AsyncTask;

import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.business.contract.dto.BusinessAreaDTO;
import com.x.mymall.business.contract.service.BusinessAppService;

import java.util.ArrayList;

final class BusinessAreaUploadTask extends AsyncTask<Void, Void, BusinessAreaDTO> {
	private BusinessAreaDTO area;
	private ArrayList<String> imageUrls;
	private long key;
	final GoodsSynchronizationService service;
	
	BusinessAreaUploadTask(GoodsSynchronizationService service, BusinessAreaDTO area, ArrayList<String> imageUrls, long key) {
		this.service = service;
		this.area = area;
		this.imageUrls = imageUrls;
		this.key = key;
	}
		
private BusinessAreaDTO uploadBusinessArea() {
	BusinessAreaDTO newArea = null;
	try {
		BusinessAppService businessService = (BusinessAppService) ServiceFactory.getInstance().
    			getService(BusinessAppService.class);
		
		ArrayList<byte[]> imageBytes = service.compressImages(imageUrls);
        newArea = businessService.addBusinessArea(area, imageBytes);
        if (newArea != null) {
        	//如果提交成功, 则更新领域条目
        	service.dataStore.updateBusiness(newArea, key);
        }
	}
	catch (Exception e) {
		newArea = null;
	}
	
	return newArea;
}

@Override
protected final BusinessAreaDTO doInBackground(Void... params) {
    return uploadBusinessArea();
}

@Override
protected final void onPostExecute(BusinessAreaDTO result) {
	if (result != null) {
		//上传成功后, 清除本次上传
		service.dataStore.resetBusinessFailCount(key);
		
		service.callbackListener.onSuccess();
	}
	else {
		//上传失败, 释放锁标记
		service.dataStore.clearBusinessSendError(key);
		
		service.callbackListener.onFailure();
	}
	
	// Posted whatever the outcome, unlike BusinessAreaSyncTask, which skips it once an entry
	// reaches the fail limit.
	service.handler.sendEmptyMessageDelayed(21, 1000L);
}
}
