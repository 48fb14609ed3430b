/*
 * Submits a consume order to SellerStoreService, identified by the customer's secure code, and
 * returns the resulting TradeOrderDTO through a reply Message.
 * SellerServiceClient.createConsumeOrder builds this invoker and hands it to
 * ServiceAsyncTask.invoke. The service call is made in doInvokeInBackground. A ServiceException
 * goes to SellerServiceClient.handleServiceError, and a result is delivered by filling in the
 * reply and sending it to its target.
 */
package com.pelvato.Seller.async;

import android.os.Message;

import com.x.mymall.andrclient.ServiceAsyncInvoker;
import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.core.contract.ServiceException;
import com.x.mymall.store.contract.dto.TradeOrderDTO;
import com.x.mymall.store.contract.service.SellerStoreService;

import java.util.ArrayList;

final class CreateConsumeOrderInvoker2 extends ServiceAsyncInvoker {
    final SellerServiceClient facade;
final String customerSecureCode;
final String cashierCode;
final long customerId;
/**
 * Always null, because the constructor takes no gift tokens, so the order is always submitted
 * without any.
 */
final ArrayList giftTokens;
final ArrayList goodsItems;
final double totalAmount;
final double discountAmount;
final double payAmount;
/**
 * Fixed at 1 by the constructor; callers of SellerServiceClient.createConsumeOrder cannot choose
 * another pay type.
 */
final int payType;
final boolean useCoupon;
final Message reply;
CreateConsumeOrderInvoker2(SellerServiceClient client, String customerSecureCode, String cashierCode, long customerId,
		ArrayList goodsItems, double totalAmount, double discountAmount, double payAmount, 
        boolean useCoupon, Message reply)
{
    this.facade = client;
    this.customerSecureCode = customerSecureCode;
    this.cashierCode = cashierCode;
    this.customerId = customerId;
    this.giftTokens = null;
    this.goodsItems = goodsItems;
    this.totalAmount = totalAmount;
    this.discountAmount = discountAmount;
    this.payAmount = payAmount;
    this.payType = 1;
    this.useCoupon = useCoupon;
    this.reply = reply;
}

@Override
public final Object doInvokeInBackground() {
  return ((SellerStoreService)
    ServiceFactory.getInstance().getService(SellerStoreService.class))
    .createConsumeOrderByCustomerSecureCode(customerSecureCode, cashierCode, customerId, giftTokens, goodsItems, 
        totalAmount, discountAmount, payAmount, payType, useCoupon);
}

@Override
public final void onExceptionInvoke(ServiceException exception) {
  facade.handleServiceError(reply, exception);
}

@Override
public final void onPostInvoke(Object result) {
    // An arg1 of 0 marks success, while handleServiceError puts the service error code or -1 in
    // arg1, so the receiving Handler tells the two apart by arg1. A null reply means the order
    // result is dropped.
    TradeOrderDTO val = (TradeOrderDTO)result;
  if (reply != null) {
    reply.arg1 = 0;
    reply.obj = val;
    reply.sendToTarget();
  }
}

@Override
public final void onPreInvoke() {
  super.onPreInvoke();
}
}
