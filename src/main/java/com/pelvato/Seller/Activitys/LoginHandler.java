/*
 * UI-thread handler for the login screen with two message codes. Code 1 is the login result: arg1
 * 0 brings a CustomerDTO that leads to the dashboard when it has a store and to shop registration
 * otherwise, while any other arg1 shows an error. Code 31 brings a list of update entries.
 */
package com.pelvato.Seller.Activitys;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.x.mymall.account.contract.dto.CustomerDTO;
import com.pelvato.CustomUtil.model.UpdateInfo;
import com.pelvato.CustomUtil.util.CommonUtils;
import com.pelvato.CustomUtil.util.PreferenceUtil;
import com.pelvato.CustomUtil.util.SerializableCache;
import com.pelvato.CustomUtil.util.db.LocalDataStore;

import java.util.ArrayList;
import java.util.Iterator;

final class LoginHandler extends Handler
{
  final ActivityLogin activity;

  LoginHandler(ActivityLogin activity)
  {
    this.activity = activity;
  }

  @Override
  public final void handleMessage(Message message)
  {
    switch (message.what)
    {
    // Unknown codes return at once; code 31 falls out of the switch into the update handling
    // below.
    default:
      return;
    case 1:
      if ((this.activity.loadingDialog != null) && (this.activity.loadingDialog.isShowing()))
        this.activity.loadingDialog.dismiss();
      if (message.arg1 == 0)
      {
        CustomerDTO customer = (CustomerDTO)message.obj;
        Toast.makeText(this.activity, "登录成功!", Toast.LENGTH_SHORT).show();
        if (customer.getStore() != null)
        {
          // The customer is cached only on the store path, before the dashboard starts.
          SerializableCache.getInstance().put(customer, new LocalDataStore(this.activity));
          Intent dashBoardIntent = new Intent(this.activity, DashBoard.class);
          dashBoardIntent.putExtra("from_where", "login");
          this.activity.startActivityForResult(dashBoardIntent, 29);
          // The login screen finishes only on the dashboard path; on the registration path it
          // stays open for the result of request 29.
          this.activity.finish();
          return;
        }
        // No store yet: continue with shop registration
        Intent registerIntent = new Intent(this.activity, ActivityRegisterShop.class);
        registerIntent.putExtra("isRegister", false);
        this.activity.startActivityForResult(registerIntent, 29);
        return;
      }
      // A failure with a text message shows that text; a failure without one shows a generic
      // server or network error.
      if (message.obj != null)
      {
        Toast.makeText(this.activity, (String)message.obj, Toast.LENGTH_SHORT).show();
        return;
      }
      Toast.makeText(this.activity, "服务端或网络异常", Toast.LENGTH_SHORT).show();
      return;
    case 31:
    }
    if (message.arg1 == 0)
    {
      ArrayList updates = (ArrayList)message.obj;
      // The default name applies when no update name has been stored.
      String updateName = PreferenceUtil.getInstance(this.activity).getString("UPDATE_NAME", "yidian_company_dev");
      Iterator iterator = updates.iterator();
      // Only the first entry matching the configured update name is used
      while (iterator.hasNext())
      {
        // Only the first entry whose name matches is used; with no match, nothing happens.
        UpdateInfo updateInfo = (UpdateInfo)iterator.next();
        if (updateInfo.name.equals(updateName))
        {
          PreferenceUtil.getInstance(this.activity).put("share_address", updateInfo.shareAddress);
          // Type "0" goes through checkUpdate with false; any other type, including null, shows
          // the update dialog directly.
          if ("0".equals(updateInfo.updateType))
          {
            CommonUtils.checkUpdate(this.activity, false, updateInfo);
            return;
          }
          CommonUtils.showUpdateDialog(this.activity, updateInfo);
          return;
        }
      }
    }
  }
}
