/*
 * Queries one page of mall goods with a keyword through MallGoodsService. The ArrayList is posted
 * on the caller's message with arg1 0. Failures go to the owner's handleServiceError with the same
 * message.
 */
package com.pelvato.Seller.async;

import android.os.Message;

import com.x.mymall.andrclient.ServiceAsyncInvoker;
import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.core.contract.ServiceException;
import com.x.mymall.mall.contract.service.MallGoodsService;

import java.util.ArrayList;

/**
 * mall商品列表
 *
 */
final class MallGoodsListInvoker extends ServiceAsyncInvoker {

	private final SellerServiceClient owner;
	private final Integer categoryId;
	private final Long storeId;
	private final Long shopId;
	private final String keyword;
	private final Integer pageNo;
	private final Integer pageSize;
	/**
	 * sortType and sortOrder are both fixed to null by the constructor, so getMallGoodsList always
	 * receives null for both sort arguments.
	 */
	private final Integer sortType;
	private final Integer sortOrder;
	
	private final Message message;

	MallGoodsListInvoker(SellerServiceClient owner, Integer categoryId, Long storeId, Long shopId, String keyword, Integer pageNo, Integer pageSize, Message message){
		this.owner=owner;
		this.categoryId=categoryId;
		this.storeId=storeId;
		this.shopId=shopId;
		this.keyword=keyword;
		this.pageNo = pageNo;
		this.pageSize=pageSize;
		this.sortType=null;
		this.sortOrder=null;
		this.message = message;
	}

	@Override
	public void onPreInvoke() {
		super.onPreInvoke();
	}

	@Override
	public void onPostInvoke(Object result) {
		ArrayList resultList = (ArrayList)result;
		// A null message drops the list without notifying anyone.
		if(message!=null){
			message.arg1 = 0;
			message.obj = resultList;
			message.sendToTarget();
		}
	}
	
	@Override
	public void onExceptionInvoke(ServiceException se) {
		owner.handleServiceError(message, se);
	}

	/**
	 * categoryId carries the goods type, storeId the seller id and shopId the store id
	 * (FragmentSelectGiftGoods); the service takes the type, the store id and no category.
	 */
	@Override
	public Object doInvokeInBackground() {
		MallGoodsService mallGoodsService = (MallGoodsService)ServiceFactory.getInstance().getService(MallGoodsService.class);
		// The full argument order is categoryId, shopId, null, keyword, sortType, pageNo,
		// pageSize, sortOrder. Here pageNo comes before pageSize, unlike the cashback and gift
		// token list calls in this package.
		return (ArrayList)mallGoodsService.getMallGoodsList(categoryId,shopId,null,keyword,sortType,pageNo,pageSize,sortOrder);
	}
}
