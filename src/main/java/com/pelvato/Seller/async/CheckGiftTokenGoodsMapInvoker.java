/*
 * For a list of customer gift tokens, builds a map from each token's gift definition id to the
 * goods that can be exchanged for it. The map is then posted on the caller's message with arg1 0.
 * One service call is made per token, in list order, all on the same GiftDefService instance.
 */
package com.pelvato.Seller.async;

import android.os.Message;

import com.x.mymall.andrclient.ServiceAsyncInvoker;
import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.core.contract.ServiceException;
import com.x.mymall.store.contract.dto.CustomerGiftTokenDTO;
import com.x.mymall.store.contract.service.GiftDefService;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 赠品券可兑换商品MAP
 *
 */
final class CheckGiftTokenGoodsMapInvoker extends ServiceAsyncInvoker {

	private final SellerServiceClient owner;
	private final ArrayList<CustomerGiftTokenDTO> giftTokenDtoList;
	private final Message message;

	CheckGiftTokenGoodsMapInvoker(SellerServiceClient owner, ArrayList<CustomerGiftTokenDTO> giftTokenDtoList, Message message){
		this.owner=owner;
		this.giftTokenDtoList=giftTokenDtoList;
		this.message = message;
	}

	@Override
	public void onPreInvoke() {
		super.onPreInvoke();
	}

	@Override
	public void onPostInvoke(Object result) {
		HashMap resultHM = (HashMap)result;
		if(message!=null){
			message.arg1 = 0;
			message.obj = resultHM;
			message.sendToTarget();
		}
	}
	
	@Override
	public void onExceptionInvoke(ServiceException se) {
		owner.handleServiceError(message, se);
	}

	@Override
	public Object doInvokeInBackground() {
		// Keys are Integer values from intValue(), so lookups must use int ids, not Long. Tokens
		// that share a definition id replace each other's entry. An empty list gives an empty map,
		// and a null list or null id throws NullPointerException.
		HashMap hm = new HashMap();
		GiftDefService giftDefService = (GiftDefService)ServiceFactory.getInstance().getService(GiftDefService.class);
		for(CustomerGiftTokenDTO dto : giftTokenDtoList){
			Object goodsList = giftDefService.checkGiftTokenDefGoodsList(dto.getGiftDefId());
			hm.put(dto.getGiftDefId().intValue(), goodsList);
		}
		return hm;
	}

}
