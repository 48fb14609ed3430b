/*
 * Fetches the gift token definition list from SellerStoreService and returns it in a reply
 * Message, with arg1 set to 0 on success. SellerServiceClient.loadGiftTokenDefs creates it with
 * nothing but the reply. Service exceptions go through SellerServiceClient.handleServiceError.
 */
package com.pelvato.Seller.async;

import android.os.Message;

import com.x.mymall.andrclient.ServiceAsyncInvoker;
import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.core.contract.ServiceException;
import com.x.mymall.store.contract.service.SellerStoreService;

import java.util.ArrayList;

final class GiftTokenDefListInvoker2 extends ServiceAsyncInvoker {
    final SellerServiceClient facade;
    final Message reply;
    GiftTokenDefListInvoker2(SellerServiceClient client, Message reply) {
        this.facade = client;
        this.reply = reply;
    }
    
    @Override
    public final Object doInvokeInBackground() {
        SellerStoreService service =
            (SellerStoreService)ServiceFactory
            .getInstance()
            .getService(
                    SellerStoreService.class);
        // The service result is copied into a new ArrayList, so onPostInvoke can cast to ArrayList
        // whatever collection type the service returns.
        ArrayList list = new ArrayList(service.getGiftTokenDefList());
        return list;
      }
      
      @Override
      public final void onExceptionInvoke(ServiceException exception) {
        facade.handleServiceError(reply, exception);
      }
      
      @Override
      public final void onPostInvoke(Object result) {
        // The receiver reads the list from obj. When reply is null the list is simply discarded.
        ArrayList list = (ArrayList)result;
        if (reply != null) {
          reply.arg1 = 0;
          reply.obj = list;
          reply.sendToTarget();
        }
      }
      
      @Override
      public final void onPreInvoke() {
        super.onPreInvoke();
      }
}
