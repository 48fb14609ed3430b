/*
 * Receives the replies to the service's remote requests on the thread that created it and routes
 * them by msg.what, with arg1 0 marking success. Receipt (49) and goods (51) version replies carry
 * one page in obj and the page number in arg2; each non-empty page is appended and the next page
 * requested, and the first empty page hands the whole list to checkVersions or deleteGoods. Unit
 * (24) and category (39) replies replace the stored lists and clear the flags that syncAll set.
 */
package com.pelvato.Seller.YidianService;

import android.os.Handler;
import android.os.Message;

import com.pelvato.CustomUtil.util.PreferenceUtil;

import java.util.ArrayList;

final class SyncMessageHandler extends Handler {
	final GoodsSynchronizationService service;
	
	SyncMessageHandler(GoodsSynchronizationService service) {
		this.service = service;
	}
	
	@SuppressWarnings("unchecked")
	public final void handleMessage(Message msg) {
		switch(msg.what) {
		case 49: 
			if(msg.arg1 == 0) {
				int page = msg.arg2;
				ArrayList list = (ArrayList) msg.obj;
				if(list != null && list.size() > 0) {
					if(service.pendingGoods == null) {
						service.pendingGoods = new ArrayList();
						service.pendingGoods.addAll(list);
					} else {
						service.pendingGoods.addAll(list);
					}
					// syncing is cleared before asking for the next page; otherwise syncGoods
					// would take the request for a duplicate and only call onDone.
					service.syncing = false;
					service.syncGoods(++page);
				} else {
					service.syncing = false;
					// Example: pages 1 and 2 bring 20 and 5 versions and page 3 is empty, so
					// checkVersions gets all 25.
					service.checkVersions(service.pendingGoods);
				}
			} else {
				service.syncing = false;
				if(service.completeListener != null)
					service.completeListener.onDone();
			}
			break;
		case 51:
			if(msg.arg1 == 0) {
				int page = msg.arg2;
				ArrayList list = (ArrayList) msg.obj;
				if(list != null && list.size() > 0) {
					if(service.pendingUnits == null) {
						service.pendingUnits = new ArrayList();
						service.pendingUnits.addAll(list);
					} else {
						service.pendingUnits.addAll(list);
					}
					service.syncItems(++page);
				} else {
					// If page 1 is already empty, pendingUnits is null and GoodsDiffTask deletes
					// the synced local goods.
					service.deleteGoods(service.pendingUnits);
				}
			} else {
				service.notifyGoodsSynced();
			}
			break;
		case 21:
			service.syncOrders();
			break;
		case 24:
			if(msg.arg1 == 0) {
				ArrayList list = (ArrayList) msg.obj;
				if(list != null && list.size() > 0) {
					// Old units and the cached units preference are dropped only when a non-empty
					// list arrived; an empty or failed reply keeps them.
					service.dataStore.clearGoodsUnits();
					PreferenceUtil.getInstance(service).remove("units");
					
					service.dataStore.insertGoodsUnits(list);
					
					if(service.receiptListener != null) 
						service.receiptListener.onSyncFinished();
				}
			}
			// Reset on every reply so a later syncAll can ask for units again.
			service.uploading = false;
			break;
		case 39:
			service.deleting = false;
			if(msg.arg1 == 0) {
				ArrayList list = (ArrayList) msg.obj;
				if(list != null && list.size() > 0) {
					service.dataStore.clearGoodsCategories();
					service.dataStore.insertGoodsCategories(list);
					
					if(service.goodsListener != null) {
						service.goodsListener.onSaveFinished();
					}
				}
			}
			
			break;
		case 47:
			if(msg.arg1 == 0) {
				ArrayList list = (ArrayList) msg.obj;
				if(list != null && list.size() > 0) {
					new CacheSaveTask(this, list).execute();
				} 
			} else if(service.unitsListener != null) {
				SyncObserver listener = service.unitsListener;
			}
			break;
		}
	}
}
