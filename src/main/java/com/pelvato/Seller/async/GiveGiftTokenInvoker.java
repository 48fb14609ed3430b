/*
 * Gives one gift token, named by a token code, to a customer through SellerStoreService, and
 * signals completion with a reply Message that carries no payload.
 * SellerServiceClient.fetchByIdAndCode builds it and passes its securityCode argument in as the
 * token code. Failures go to SellerServiceClient.handleServiceError.
 */
package com.pelvato.Seller.async;

import android.os.Message;

import com.x.mymall.andrclient.ServiceAsyncInvoker;
import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.core.contract.ServiceException;
import com.x.mymall.store.contract.service.SellerStoreService;

final class GiveGiftTokenInvoker extends ServiceAsyncInvoker {
    final SellerServiceClient facade;
    final long customerId;
    final String tokenCode;
    final int count;
    final Message reply;
    GiveGiftTokenInvoker(SellerServiceClient client, long customerId, String tokenCode,
            Message reply) {
        this.facade = client;
        this.customerId = customerId;
        this.tokenCode = tokenCode;
        // The constructor takes no count, so each call gives exactly one token.
        this.count = 1;
        this.reply = reply;
    }
    
    @Override
    public final Object doInvokeInBackground() {
        Object service =
            (SellerStoreService)ServiceFactory
            .getInstance()
            .getService(
                    SellerStoreService.class);
        ((SellerStoreService) service).giveCustomerGiftToken(customerId,
                tokenCode, count);
        // The give call yields nothing to pass on, so null is returned and onPostInvoke ignores
        // its argument.
        return null;
    }
    
    @Override
    public final void onExceptionInvoke(ServiceException exception) {
        facade.handleServiceError(reply, exception);
    }
    
    @Override
    public final void onPostInvoke(Object result) {
        // Success is signalled by arg1 = 0 alone and obj stays unset; errors arrive through
        // handleServiceError with the error code or -1 in arg1.
        if (reply != null) {
            reply.arg1 = 0;
            reply.sendToTarget();
        }
    }
    
    @Override
    public final void onPreInvoke() {
        super.onPreInvoke();
    }
}
