/*
 * Creates a consume order through SellerStoreService, for a customer given by phone or id number
 * together with a customer id. The call carries the goods and the cash, balance and coupon
 * amounts. The returned TradeOrderDTO is posted on the caller's message with arg1 0, and errors go
 * to the owner with the same message.
 */
package com.pelvato.Seller.async;

import android.os.Message;

import com.x.mymall.andrclient.ServiceAsyncInvoker;
import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.core.contract.ServiceException;
import com.x.mymall.store.contract.dto.TradeOrderDTO;
import com.x.mymall.store.contract.service.SellerStoreService;

import java.util.ArrayList;

/**
 * 创建消费单
 *
 */
final class CreateConsumeOrderInvoker extends ServiceAsyncInvoker {

	private final SellerServiceClient owner;
	private final String phoneOrIdNumber;
	private final long customerId;
	/**
	 * Always null, because the constructor takes no coupon list. Coupons reach the call only
	 * through couponAmount.
	 */
	private final ArrayList couponList;
	private final ArrayList goodsList;
	private final double cashAmount;
	private final double balanceAmount;
	private final double couponAmount;
	/**
	 * Fixed to 1 by the constructor, so callers cannot pass another value.
	 */
	private final int payType;
	private final boolean flag;
	private final String remark;
	private final Message message;

	CreateConsumeOrderInvoker(SellerServiceClient owner, String phoneOrIdNumber, long customerId, ArrayList goodsList,  double cashAmount, double balanceAmount, double couponAmount, boolean flag, String remark, Message message){
		this.owner=owner;
		this.phoneOrIdNumber=phoneOrIdNumber;
		this.customerId=customerId;
		this.couponList=null;
		this.goodsList=goodsList;
		this.cashAmount=cashAmount;
		this.balanceAmount=balanceAmount;
		this.couponAmount=couponAmount;
		this.payType=1;
		this.flag=flag;
		this.remark = remark;
		this.message = message;
	}

	@Override
	public void onPreInvoke() {
		super.onPreInvoke();
	}

	@Override
	public void onPostInvoke(Object result) {
		TradeOrderDTO resultDto = (TradeOrderDTO)result;
		if(message!=null){
			message.arg1 = 0;
			message.obj = resultDto;
			message.sendToTarget();
		}
	}
	
	@Override
	public void onExceptionInvoke(ServiceException se) {
		owner.handleServiceError(message, se);
	}

	@Override
	public Object doInvokeInBackground() {
		SellerStoreService sellerStoreService = (SellerStoreService)ServiceFactory.getInstance().getService(SellerStoreService.class);
		// The service takes phoneOrIdNumber, customerId, couponList and goodsList, then cash,
		// balance and coupon amounts, then payType, flag and remark. This differs from the
		// constructor's parameter order, so keep both in step when adding parameters.
		return sellerStoreService.createConsumeOrderByPhoneNumberOrIdNumber(phoneOrIdNumber, customerId, couponList, goodsList, cashAmount, balanceAmount, couponAmount, payType, flag, remark);
	}
}
