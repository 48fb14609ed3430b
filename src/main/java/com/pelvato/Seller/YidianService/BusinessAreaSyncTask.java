/*
 * Sends each business area that the data store reports as unsynced to BusinessAppService on a
 * background thread, then reports the outcome on the main thread and schedules another round.
 * Entries with a send-error mark are skipped. A successful send resets the fail count and writes
 * the server's copy back under the local key. A failed one clears the mark and stores the fail
 * count. The failed field, set in the loop, decides in onPostExecute whether the next round is
 * posted.
 */
package com.pelvato.Seller.YidianService;

import android.os.AsyncTask;

import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.business.contract.dto.BusinessAreaDTO;
import com.x.mymall.business.contract.service.BusinessAppService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

final class BusinessAreaSyncTask extends AsyncTask<Void, Void, Integer> {
	BusinessAppService businessService;
	long currentKey = -1;
	int retryCount;
	boolean failed = false;
	final GoodsSynchronizationService service;
	
	BusinessAreaSyncTask(GoodsSynchronizationService service) {
		this.service = service;
		businessService = (BusinessAppService) ServiceFactory.getInstance().
    			getService(BusinessAppService.class);
	}
		
private Integer syncBusinessAreas() {
	int addedCount = 0;
	long lastKey = -1;
    	
	try {	
		HashMap<Long, BusinessAreaDTO> areas = service.dataStore.queryUnsyncedBusinesses();
		if (areas != null && areas.size() > 0)
		{			
			for (Map.Entry<Long, BusinessAreaDTO> entry : areas.entrySet()) {  
				long key = entry.getKey();
				currentKey = key;
				lastKey = key;
				
				if (service.dataStore.hasBusinessSendError(key)) {
					//一旦该领域被添加成功, 则直接跳过
					continue;
				}
				
				retryCount = service.dataStore.getBusinessFailCount(key);
				// A count of 5 or more skips the entry and sets failed, so onPostExecute posts no
				// follow-up message.
				if (retryCount > 4) {
					failed = true;
					continue;
				}
				
				BusinessAreaDTO area = entry.getValue();
				ArrayList<byte[]> imageBytes = service.compressImages(area.getImageUrlListCollection());
				BusinessAreaDTO newArea = businessService.addBusinessArea(area, imageBytes);
				if (newArea != null) {
	            	/*如果提交成功, 则更新领域条目*/
					service.dataStore.resetBusinessFailCount(key);
					// The int that updateBusiness returns is summed, so onPostExecute reports
					// success only when that total is above zero.
					addedCount += service.dataStore.updateBusiness(newArea, key);
	            }
	            else {
	            	//提交失败, 释放锁, 标记重试
	            	service.dataStore.clearBusinessSendError(key);
	            	service.dataStore.updateBusinessFailCount(currentKey, retryCount);
	            }
			 }
		}
		
		return addedCount;
	}
	catch (Exception e) {
		
		//清除可能存在的锁标记			
		if (lastKey != -1) { 
			// Only the mark of the last key reached is cleared, and the null result makes
			// onPostExecute call onFailure.
			service.dataStore.clearBusinessSendError(lastKey);
		}
		
		return null;
	}
}

@Override
protected final Integer doInBackground(Void... params) {
    return syncBusinessAreas();
}

@Override
protected final void onPostExecute(Integer result) {
	if (result != null && result.intValue() > 0) {
		service.callbackListener.onSuccess();
	}
	else {
		service.callbackListener.onFailure();
	}
	
	if (!failed) {
		//暂停1秒后继续同步
		service.handler.sendEmptyMessageDelayed(21, 1000L);
	}
}
}
