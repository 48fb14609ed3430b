/*
 * Logs a seller in through AccountService with a login name, password and device info, and on
 * success sends the returned CustomerDTO back in the reply Message.
 * SellerServiceClient.sellerLogin creates it. Service exceptions go to handleServiceError, which
 * for one error code sends the user to the login screen instead of replying.
 */
package com.pelvato.Seller.async;

import android.os.Message;

import com.x.mymall.account.contract.dto.CustomerDTO;
import com.x.mymall.account.contract.dto.DeviceInfoDTO;
import com.x.mymall.account.contract.service.AccountService;
import com.x.mymall.andrclient.ServiceAsyncInvoker;
import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.core.contract.ServiceException;

final class SellerLoginInvoker extends ServiceAsyncInvoker {
    final SellerServiceClient facade;
    final String tenant;
    final String loginName;
    final String password;
    final DeviceInfoDTO deviceInfo;
    final Message reply;
    SellerLoginInvoker(SellerServiceClient client, String loginName, String password,
            DeviceInfoDTO deviceInfo, Message reply) {
        this.facade = client;
        // Always null, so sellerLogin is always called without a tenant.
        this.tenant = null;
        this.loginName = loginName;
        this.password = password;
        this.deviceInfo = deviceInfo;
        this.reply = reply;
    }
    
    @Override
    public final Object doInvokeInBackground() {
        return ((AccountService)
          ServiceFactory.getInstance().getService(AccountService.class))
          .sellerLogin(loginName, password, tenant, deviceInfo);
      }
      
      @Override
      public final void onExceptionInvoke(ServiceException exception) {
        facade.handleServiceError(reply, exception);
      }
      
      @Override
      public final void onPostInvoke(Object result) {
        CustomerDTO customer = (CustomerDTO)result;
        // This checks the result rather than the reply: a null CustomerDTO sends nothing, so the
        // caller gets no message at all, and reply must be non-null whenever a customer comes
        // back.
        if (customer != null) {
            reply.obj = customer;
            reply.arg1 = 0;
            reply.sendToTarget();
        }
      }
      
      @Override
      public final void onPreInvoke() {
        super.onPreInvoke();
      }
}
