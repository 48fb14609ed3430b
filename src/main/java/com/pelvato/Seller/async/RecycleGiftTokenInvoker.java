/*
 * Recycles a customer's gift token through SellerStoreService using a dynamic secure code, and
 * returns the CustomerGiftTokenDTO in the reply Message with arg1 set to 0.
 * SellerServiceClient.loadByString creates it, and service exceptions go to
 * SellerServiceClient.handleServiceError.
 */
package com.pelvato.Seller.async;

import android.os.Message;

import com.x.mymall.andrclient.ServiceAsyncInvoker;
import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.core.contract.ServiceException;
import com.x.mymall.store.contract.dto.CustomerGiftTokenDTO;
import com.x.mymall.store.contract.service.SellerStoreService;

final class RecycleGiftTokenInvoker extends ServiceAsyncInvoker {
    final SellerServiceClient facade;
    final String secureCode;
    final Message reply;
    RecycleGiftTokenInvoker(SellerServiceClient client, String secureCode, Message reply) {
        this.facade = client;
        this.secureCode = secureCode;
        this.reply = reply;
    }
    
  @Override
  public final Object doInvokeInBackground() {
    return ((SellerStoreService)
        ServiceFactory.getInstance().getService(SellerStoreService.class))
        .recycleGiftTokenByDynamicSecureCode(secureCode);
  }
  
  @Override
  public final void onExceptionInvoke(ServiceException exception) {
    facade.handleServiceError(reply, exception);
  }
  
  @Override
  public final void onPostInvoke(Object result) {
      // The receiver reads obj as a CustomerGiftTokenDTO. A null reply drops the result without
      // any notice.
      CustomerGiftTokenDTO val = (CustomerGiftTokenDTO)result;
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
