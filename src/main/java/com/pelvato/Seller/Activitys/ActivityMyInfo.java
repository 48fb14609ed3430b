/*
 * Profile screen for the logged-in customer. It shows the cached CustomerDTO at once, then asks
 * the server for fresh data (message 81) in onCreate and again on every onResume. The name, QQ and
 * email rows open an edit screen for result and copy the returned text back into the matching
 * view. Gender is picked in a dialog, the password is changed through a dialog, and logout runs
 * syncAll. Replies from SellerServiceClient arrive through messageHandler and are dispatched in
 * handleMessage by message.what; an arg1 of 0 means success, and obj holds either the result or
 * error text.
 */
package com.pelvato.Seller.Activitys;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.x.mymall.account.contract.dto.CustomerDTO;
import com.pelvato.CustomUtil.model.UpdateInfo;
import com.pelvato.CustomUtil.util.CommonUtils;
import com.pelvato.CustomUtil.util.ImageDisplayer;
import com.pelvato.CustomUtil.util.ImageProcessor;
import com.pelvato.CustomUtil.util.SerializableCache;
import com.pelvato.CustomUtil.util.StringUtil;
import com.pelvato.CustomUtil.util.ToastUtil;
import com.pelvato.CustomUtil.util.db.LocalDataStore;
import com.pelvato.CustomUtil.views.DialogHelper;
import com.pelvato.Seller.R;
import com.pelvato.Seller.async.SellerServiceClient;

import java.io.File;
import java.util.ArrayList;

/**
 * 
 * 我的信息
 */
public class ActivityMyInfo extends BaseActivity {

	private boolean updating;
	private boolean firstLoad = true;

	private File photoFile = null;
	private String genderValue;
	/**
	 * Index preselected in the gender dialog, recomputed from the displayed text each time the
	 * dialog opens.
	 */
	private int genderChoice;

	private SerializableCache dataManager;
	/**
	 * Store passed to SerializableCache when reading the saved CustomerDTO.
	 */
	private LocalDataStore requestCallback;

	private ImageDisplayer themeHelper;

	private TextView idNumberText, nameText, emailText, phoneText,
			qqText, logoutButton,passwordText;
	TextView genderText;
	private RelativeLayout nameRow, genderRow, qqRow, emailRow;

	private CustomerDTO customer;
	SellerServiceClient apiClient;
	DialogHelper dialogFactory;
	Dialog loadingDialog;

	/**
	 * A null argument leaves every view unchanged. Gender byte 1 shows 男 and 2 shows 女; 0, any
	 * other value or null leaves both the gender text and genderValue as they were.
	 */
	private void showCustomer(CustomerDTO customerDTO) {
		if (null != customerDTO) {
			idNumberText.setText(customerDTO.getIdNumber());
			nameText.setText(customerDTO.getRealName());
			Byte gender = customerDTO.getGender();
			if(gender != null){
				switch (gender) {
					case 0:
						break;
					case 1:
						genderText.setText("男");
						genderValue = "男";
						break;
					case 2:
						genderText.setText("女");
						genderValue = "女";
						break;
				}
			}
			phoneText.setText(customerDTO.getPhoneNumber());
			qqText.setText(customerDTO.getQq());
			emailText.setText(customerDTO.getEmail());
		}
	}

	// 提交修改后的用户信息
	void modifyCustomer(CustomerDTO customerDTO) {
		// The reply arrives as message 63, whose success branch updates the cached copy.
		apiClient.saveCustomer(messageHandler.obtainMessage(63), customerDTO);
	}

	private void loadCustomer() {
		// Looks the customer up by the cached phone number. Without a cached customer, nothing is
		// requested and message 81 never arrives.
		if (customer != null)
			apiClient.bindCustomer(messageHandler.obtainMessage(81), customer.getPhoneNumber(), customer);
	}

	@Override
	public final int getLayoutId() {
		return R.layout.activity_my_info;
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		case 24:
			if (loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
			if (message.arg1 == 0) {
				// A successful logout sync returns to login with NEW_TASK and CLEAR_TASK, so no
				// earlier screen stays on the back stack, and then finishes this activity.
				Intent intentLogout = new Intent(this, ActivityLogin.class);
				intentLogout.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(intentLogout);
				finish();
			} else {
				Toast.makeText(ActivityMyInfo.this, (String) message.obj, Toast.LENGTH_SHORT).show();
			}
			break;
		case 81:
			// The server copy is only displayed; the customer field and the cache keep the older
			// copy, because the local variable shadows the field.
			if (message.arg1 == 0) {
				CustomerDTO customer = (CustomerDTO) message.obj;
				showCustomer(customer);
			} else {
				ToastUtil.show(ActivityMyInfo.this, "未更新最新数据");
			}
			break;
		// 自动更新
		case 31:
			if (loadingDialog != null && loadingDialog.isShowing())
				loadingDialog.dismiss();
			updating = false;
			if (message.arg1 == 0) {
				ArrayList<UpdateInfo> result = (ArrayList<UpdateInfo>) message.obj;
				// Only the first entry with the matching key triggers the update prompt; if no
				// entry matches, nothing is shown.
				for (UpdateInfo updateInfo : result) {
					if (updateInfo.key.equals("yidian_company_dev")) {
						CommonUtils.checkUpdate(ActivityMyInfo.this, true, updateInfo);
						break;
					}
				}
			}
			break;
		// 更新密码
		case 62:
			loadingDialog.dismiss();
			if (message.arg1 == 0) {
				Toast.makeText(this, "密码已更改，请重新登录", Toast.LENGTH_SHORT).show();
				// After a password change the user must log in again, so login is started on a
				// cleared task.
				Intent intent = new Intent(this, ActivityLogin.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(intent);
			} else
				Toast.makeText(this, (String) message.obj, Toast.LENGTH_LONG).show();
			break;
		// 更新信息
		case 63:
			if (loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
			if (message.arg1 == 0) {
				// 保存用户信息到缓存中
				CustomerDTO customer = (CustomerDTO) dataManager.get(CustomerDTO.class, new LocalDataStore(this));
				String genderValue = genderText.getText().toString().trim();
				if (genderValue.equals("男")) {
					customer.setGender((byte)1);
				} else if (genderValue.equals("女")) {
					customer.setGender((byte)2);
				}
				dataManager.put(customer, new LocalDataStore(this));
				// 发送刷新广播
				Intent intent = new Intent();
				intent.setAction("fresh_name");
				sendBroadcast(intent);
				Toast.makeText(ActivityMyInfo.this, "保存成功!", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(ActivityMyInfo.this, message.obj.toString(), Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results are applied only with RESULT_OK and a non-null data intent. Only the matching
		// text view is updated, not the customer object.
		if(resultCode == Activity.RESULT_OK && data != null){
			String editText = data.getStringExtra("edit_text");
			switch (requestCode) {
				//修改姓名
				case 58:
					nameText.setText(editText);
					break;
				//修改手机号
				case 59:
					phoneText.setText(editText);
					break;
				//修改邮箱
				case 60:
					emailText.setText(editText);
					break;
				//修改QQ号
				case 61:
					qqText.setText(editText);
					break;
			}
		}
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		Intent intent;
		switch (view.getId()) {
			case R.id.rl_my_info:
				// The edit rows do nothing until a customer has been loaded from the cache.
				if (customer == null)
					break;
				// The edit screen receives the row label, the current value, the customer and a
				// length limit: 15 for name and QQ, 30 for email.
				intent = new Intent(this, ActivityEditModel.class);
				intent.putExtra("lable", getString(R.string.my_info_name));
				intent.putExtra("edit_text", customer.getRealName());
				intent.putExtra("CustomerDTO", customer);
				intent.putExtra("limit", 15);
				startActivityForResult(intent, 58);
				break;
			case R.id.rl_my_info_gender:
				// genderChoice is the preselected index in sex: 1 when the text is "女",
				// otherwise 0.
				String gender = genderText.getText().toString().trim();
				if (!StringUtil.isEmpty(gender) && gender.equals("女"))
					genderChoice = 1;
				else
					genderChoice = 0;
				AlertDialog.Builder builder = new AlertDialog.Builder(ActivityMyInfo.this);
				builder.setTitle("选择性别");
				// The choice listener is passed to the confirm-button listener along with this
				// activity.
				GenderChoiceListener genderChooseListener = new GenderChoiceListener(this);
				builder.setSingleChoiceItems(R.array.sex, genderChoice, genderChooseListener);
				builder.setPositiveButton("确定", new MyInfoGenderClickListener(this, genderChooseListener));
				
				builder.create();
				builder.show();
				break;
			case R.id.rl_my_info_qq:
				if (customer == null)
					break;
				intent = new Intent(this, ActivityEditModel.class);
				intent.putExtra("lable", getString(R.string.my_info_qq));
				intent.putExtra("edit_text", customer.getQq());
				intent.putExtra("CustomerDTO", customer);
				intent.putExtra("limit", 15);
				// QQ also passes an inputType of number, unlike the name and email rows.
				intent.putExtra("inputType", "number");
				startActivityForResult(intent, 61);
				break;
			case R.id.rl_my_info_email:
				if (customer == null)
					break;
				intent = new Intent(this, ActivityEditModel.class);
				intent.putExtra("lable", getString(R.string.my_info_email));
				intent.putExtra("edit_text", customer.getEmail());
				intent.putExtra("CustomerDTO", customer);
				intent.putExtra("limit", 30);
				startActivityForResult(intent, 60);
				break;
			case R.id.tv_update_password:
				// The password view opens a password dialog, and MyInfoPasswordListener handles what
				// is entered.
				dialogFactory.showChangePwdDialog(new MyInfoPasswordListener(this));
				break;
			case R.id.tv_logout:
				// The dialog stays up until the message 24 branch dismisses it.
				loadingDialog.show();
				apiClient.syncAll(messageHandler.obtainMessage(24));
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		backView.setVisibility(View.VISIBLE);
		titleView.setText("个人信息");
		dataManager = SerializableCache.getInstance();
		apiClient = new SellerServiceClient(this);
		dialogFactory = new DialogHelper(this);
		requestCallback = new LocalDataStore(this);
		loadingDialog = dialogFactory.createProgressDialog("加载中...");
		// The cached copy is loaded before the views are found, so showCustomer below can fill
		// them right away, before any server reply.
		customer = (CustomerDTO) dataManager.get(CustomerDTO.class, requestCallback);
		// 用户信息控件初始化
		idNumberText = (TextView) findViewById(R.id.id_number);
		nameText = (TextView) findViewById(R.id.tv_my_info_name);
		emailText = (TextView) findViewById(R.id.tv_my_info_email);
		genderText = (TextView) findViewById(R.id.tv_my_info_gender);
		phoneText = (TextView) findViewById(R.id.tv_my_info_phone);
		qqText = (TextView) findViewById(R.id.tv_my_info_qq);
		logoutButton = (TextView) findViewById(R.id.tv_logout);
		nameRow = (RelativeLayout) findViewById(R.id.rl_my_info);
		genderRow = (RelativeLayout) findViewById(R.id.rl_my_info_gender);
		qqRow = (RelativeLayout) findViewById(R.id.rl_my_info_qq);
		emailRow = (RelativeLayout) findViewById(R.id.rl_my_info_email);
		passwordText = (TextView) findViewById(R.id.tv_update_password);

		showCustomer(customer);
		actionView.setOnClickListener(this);
		nameRow.setOnClickListener(this);
		genderRow.setOnClickListener(this);
		qqRow.setOnClickListener(this);
		emailRow.setOnClickListener(this);
		passwordText.setOnClickListener(this);
		logoutButton.setOnClickListener(this);

		themeHelper = new ImageDisplayer(this, R.drawable.shop_default_photo, R.drawable.shop_default_photo, new ImageProcessor());

		// onResume also calls loadCustomer, so on a fresh start the request is sent twice: once
		// here and once when the activity resumes.
		loadCustomer();
	}

	@Override
	protected void onResume() {
		super.onResume();
		loadCustomer();
	}

}
