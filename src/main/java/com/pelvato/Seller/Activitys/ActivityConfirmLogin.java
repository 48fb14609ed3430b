/*
 * Asks the signed-in user to confirm a login identified by the "code" extra. The cached
 * CustomerDTO supplies the store logo, store name and operator name shown on screen, with
 * fallbacks when any of them is empty. Confirming shows a progress dialog and sends the code, and
 * the reply arrives as message 25. There, an arg1 of 0 closes the screen with a success toast, and
 * any other value leaves it open with a failure toast. The close button simply finishes.
 */
package com.pelvato.Seller.Activitys;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.x.mymall.account.contract.dto.CustomerDTO;
import com.pelvato.CustomUtil.util.ImageProcessor;
import com.pelvato.CustomUtil.util.ImageDisplayer;
import com.pelvato.CustomUtil.util.SerializableCache;
import com.pelvato.CustomUtil.util.StringUtil;
import com.pelvato.CustomUtil.util.db.LocalDataStore;
import com.pelvato.CustomUtil.views.DialogHelper;
import com.pelvato.Seller.R;
import com.pelvato.Seller.async.SellerServiceClient;

public class ActivityConfirmLogin extends BaseActivity {

	private TextView storeNameView;
	private TextView operatorView;
	private Button confirmButton;
	private Button closeButton;
	private ImageDisplayer imageLoader;
	/**
	 * Login code from the starting intent, sent unchanged when the user confirms.
	 */
	private String code;
	private ImageView logoView;
	private SellerServiceClient requestSender;
	private Dialog loadingDialog;
	private DialogHelper dialogHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleView.setText("请确认");
		backView.setVisibility(View.VISIBLE);
		dialogHelper = new DialogHelper(this);
		requestSender = new SellerServiceClient(this);
		loadingDialog = dialogHelper.createProgressDialog("正在确认..");
		imageLoader = new ImageDisplayer(this,
				R.drawable.default_image, new ImageProcessor());
		Intent intent = getIntent();
		code = intent.getStringExtra("code");
		logoView = (ImageView) findViewById(R.id.logo);
		storeNameView = (TextView) findViewById(R.id.company_name);
		operatorView = (TextView) findViewById(R.id.operator);
		confirmButton = (Button)findViewById(R.id.confirm_login);
		closeButton = (Button)findViewById(R.id.close_button);
		confirmButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);
		CustomerDTO customer = (CustomerDTO) SerializableCache.getInstance().get(CustomerDTO.class,new LocalDataStore(ActivityConfirmLogin.this));
		// Without a cached customer or store, the logo, store name and operator views keep what
		// the layout gives them.
		if(customer != null && customer.getStore() != null){
			String logo = customer.getStore().getLogoImageUrl();
			if(!StringUtil.isEmpty(logo)){
				// An empty logo url falls back to default_image instead of loading anything.
				imageLoader.display(logo, logoView, null);
			}else{
				logoView.setImageResource(R.drawable.default_image);
			}
			String storeName = customer.getStore().getName();
			if(!StringUtil.isEmpty(storeName)){
				storeNameView.setText(storeName);
			}else{
				storeNameView.setText("集团管理");
			}
			// The operator line uses the customer's real name, with a fixed not-set text when it
			// is empty.
			String name = customer.getRealName();
			if(!StringUtil.isEmpty(name)){
				operatorView.setText("操作员:"+name);
			}else{
				operatorView.setText("操作员姓名：未设置");
			}
		}
		
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.close_button:
			this.finish();
			break;
		case R.id.confirm_login:
			String code = this.code;
			if(loadingDialog != null )
				loadingDialog.show();
			requestSender.fetchByString(
					messageHandler.obtainMessage(25),
					code);
			break;
		}
		return;
	}


	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	public final int getLayoutId() {
		return R.layout.activity_login_confirm;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 25:
			if(loadingDialog != null && loadingDialog.isShowing())
				loadingDialog.dismiss();
			if (msg.arg1 == 0) {
				// On success the screen closes; on failure it stays open with the confirm button
				// still usable.
				finish();
				Toast.makeText(ActivityConfirmLogin.this, "操作成功!", Toast.LENGTH_SHORT).show();;
			} else {
				Toast.makeText(ActivityConfirmLogin.this, "操作失败", Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}
}
