/*
 * Shows the about screen, with the app version on a button that starts an update check. A click
 * shows a progress dialog, reads the update URL from preferences and asks AppUpdateChecker to
 * fetch asynchronously, which replies with message 31. handleMessage then dismisses the dialog and
 * clears the busy flag. On success it picks the entry whose name matches the stored update name,
 * saves that entry's share address and passes it to CommonUtils.checkUpdate.
 */
package com.pelvato.Seller.Activitys;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;

import com.pelvato.CustomUtil.model.UpdateInfo;
import com.pelvato.CustomUtil.util.AppUpdateChecker;
import com.pelvato.CustomUtil.util.CommonUtils;
import com.pelvato.CustomUtil.util.DeviceInfo;
import com.pelvato.CustomUtil.util.PreferenceUtil;
import com.pelvato.CustomUtil.views.DialogHelper;
import com.pelvato.Seller.R;

import java.util.ArrayList;

public class ActivityAbout extends BaseActivity{
	private Dialog progressDialog;
	private DialogHelper progressHelper;
	private Button checkUpdateButton;
	/**
	 * Blocks a second check while one is pending; it is set on click and cleared only when message
	 * 31 arrives.
	 */
	private boolean checkingUpdate;

	@Override
	public int getLayoutId(){
		return R.layout.activity_about;
	}


	@Override
	public void handleMessage(Message msg){
		switch(msg.what){
		// 版本检查结果
		case 31:
			if(progressDialog != null && progressDialog.isShowing())
				progressDialog.dismiss();
			checkingUpdate = false;
			// An arg1 of 0 marks success; any other value, or a list with no matching name, ends
			// with the dialog closed and nothing else done.
			if(msg.arg1 == 0){
				@SuppressWarnings("unchecked")
				ArrayList<UpdateInfo> list = (ArrayList<UpdateInfo>) msg.obj;
				PreferenceUtil pu = PreferenceUtil.getInstance(this);
				String appName = pu.getString("UPDATE_NAME", "yidian_company_dev");
				for(UpdateInfo info:list){
					if(info.name.equals(appName)){
						PreferenceUtil.getInstance(this).put("share_address", info.shareAddress);
						CommonUtils.checkUpdate(this,true, info);
						return;
					}
				}
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch(v.getId()){
		case R.id.check_update_button:
			if(!checkingUpdate){
				checkingUpdate = true;
				progressDialog = progressHelper.createProgressDialog("请稍后...");
				progressDialog.show();
				PreferenceUtil pu = PreferenceUtil.getInstance(this);
				String updateURL = pu.getString("UPDATE_URL", "http://192.168.1.220/download/upgrade.xml");
				AppUpdateChecker apu = new AppUpdateChecker();
				// The reply message comes from messageHandler with what set to 31, which is the
				// case handleMessage listens for.
				apu.checkUpdateAsync(updateURL, messageHandler.obtainMessage(31));
			}
			break;
		}
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleView.setText("关于");
        backView.setVisibility(View.VISIBLE);
		progressHelper = new DialogHelper(this);
      //检查APP版本更新按钮
      		checkUpdateButton = (Button) findViewById(R.id.check_update_button);
      		checkUpdateButton.setOnClickListener(this);
              DeviceInfo info = new DeviceInfo(this);
        checkUpdateButton.setText("版本:"+info.getVersionName());
    }
}
