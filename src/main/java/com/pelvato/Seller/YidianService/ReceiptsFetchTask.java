/*
 * Downloads full receipt orders for a list of server ids on a worker thread, saves them through
 * the service's dataStore, then calls completeListener.onDone on the main thread. VersionCheckTask
 * starts it with the ids whose server version is new or newer.
 */
package com.pelvato.Seller.YidianService;

import android.os.AsyncTask;

import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.receipts.contract.service.AppReceiptsOrderService;

import java.util.ArrayList;

/**
 * 更新离线销售数据
 *
 */
final class ReceiptsFetchTask extends AsyncTask<Object, Object, Object> {
	ArrayList orderIds;
	private boolean failed;
	final GoodsSynchronizationService service;
	
	public ReceiptsFetchTask(GoodsSynchronizationService service, ArrayList orderIds) {
		this.service = service;
		this.orderIds = orderIds;
	}
	
	private Void fetchReceipts() {
		if(orderIds != null && orderIds.size() > 0) {
			try {
				AppReceiptsOrderService orderService = (AppReceiptsOrderService) ServiceFactory.getInstance().
						getService(AppReceiptsOrderService.class);
				ArrayList items = new ArrayList(orderService.getReceiptsOrderListByIds(orderIds));
				
				if(items.size() > 0) {
					//将销售数据插入本地数据库
					service.dataStore.saveOrders(items);
				}
			} catch(Exception ignore) {
				// Any exception from the request or the save ends the fetch early; onPostExecute
				// still reports done.
				failed = true;
			}
		}
		return null;
	}
	
	@Override
	protected final Object doInBackground(Object[] params) {
		return fetchReceipts();
	}

	@Override
	protected final void onPostExecute(Object result) {
		super.onPostExecute((Void) result);
		
		if(service.completeListener != null)
			service.completeListener.onDone();
	}
}
