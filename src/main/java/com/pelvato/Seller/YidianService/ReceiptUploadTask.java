/*
 * Uploads locally stored receipt orders to AppReceiptsOrderService on a background thread, one
 * order per request. Each id is looked up in the data store, converted to a DTO and sent in a
 * one-element list, and the first DTO returned is converted back to an entity and saved. An empty
 * reply or an exception sets failed, and the loop continues with the next id. onPostExecute then
 * calls the service's finishListener, when one is set, whether or not failed is set.
 */
package com.pelvato.Seller.YidianService;

import android.os.AsyncTask;

import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.receipts.contract.dto.ReceiptsOrderDTO;
import com.x.mymall.receipts.contract.service.AppReceiptsOrderService;
import com.pelvato.CustomUtil.util.ReceiptsOrderConverter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class ReceiptUploadTask extends AsyncTask<Void, Void, Void> {
	final GoodsSynchronizationService service;
	private ArrayList orderIds;
	boolean failed;
	
	public ReceiptUploadTask(GoodsSynchronizationService service, ArrayList orderIds) {
		this.service = service;
		this.orderIds = orderIds;
	}
		
	private Void uploadReceipts() {
		if (orderIds != null && orderIds.size() > 0)
		{			
			Iterator iterator = orderIds.iterator();
			while (iterator.hasNext()) {
				Long id = (Long) iterator.next();				
				ReceiptsOrderDTO receipt = ReceiptsOrderConverter.toDTO(service.dataStore.findOrderById(id
						.longValue()));
				// An order for which the converter yields null is skipped without a request.
				if (receipt != null) {
					List<ReceiptsOrderDTO> addedOrderDTO = null;

					try {
						AppReceiptsOrderService receiptsOrderService = (AppReceiptsOrderService) ServiceFactory
								.getInstance().getService(
										AppReceiptsOrderService.class);

						ArrayList<ReceiptsOrderDTO> receipts = new ArrayList<ReceiptsOrderDTO>();
						receipts.add(receipt);
						addedOrderDTO = receiptsOrderService.uploadReceiptsOrder(receipts);

						if (addedOrderDTO != null && addedOrderDTO.size() > 0) {
							// 更新实体, 将返回的订单实体更新至数据库
							service.dataStore.saveOrder(ReceiptsOrderConverter.toEntity((ReceiptsOrderDTO) addedOrderDTO
									.get(0)));
						} else {
							// 未提交成功，标记失败
							failed = true;
						}
					} catch (Exception e) {
						// 标记失败
						failed = true;
					}
				}
			}
		}
		
	return null;
}

@Override
protected final Void doInBackground(Void... params) {
    return uploadReceipts();
}

@Override
protected final void onPostExecute(Void result) {
	super.onPostExecute(result);
	
	if (!failed) {
		//do nothing
	}
	
	if (service.finishListener != null) {
		service.finishListener.onComplete();
	}
}
}
