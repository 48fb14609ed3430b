/*
 * Seller login screen: it checks the phone and password fields, adds the device's client type,
 * version code, model and id, and sends the login through SellerServiceClient, whose reply arrives
 * as message 1 on the LoginHandler built for this activity. It also opens the password-recovery
 * and registration screens, passing on any typed phone number, and starts an asynchronous update
 * check that reports as message 31 on the same handler. onCreate wires every click listener and
 * creates apiClient and loadingDialog, so it must run before any click is handled.
 */
package com.pelvato.Seller.Activitys;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.x.mymall.account.contract.dto.DeviceInfoDTO;
import com.pelvato.CustomUtil.util.AppUpdateChecker;
import com.pelvato.CustomUtil.util.DeviceInfo;
import com.pelvato.CustomUtil.util.PreferenceUtil;
import com.pelvato.CustomUtil.util.SerializableCache;
import com.pelvato.CustomUtil.util.StringUtil;
import com.pelvato.CustomUtil.views.DialogHelper;
import com.pelvato.Seller.R;
import com.pelvato.Seller.async.SellerServiceClient;

public class ActivityLogin extends Activity implements View.OnClickListener{
	private LinearLayout rootLayout;
	private TextView forgotPasswordText;
	
	private EditText phoneInput;
	private EditText passwordInput;
    private ImageButton togglePasswordButton;
    
	private Button loginButton;
	private Button registerButton;
	
	private SellerServiceClient apiClient;
	
	private SerializableCache dataManager;
	/**
	 * Both the login reply and the update-check reply are delivered to this handler, which is
	 * constructed with this activity.
	 */
	private Handler handler = new LoginHandler(this);
	Dialog loadingDialog;
	private DialogHelper dialogFactory;
	private PreferenceUtil prefs;
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Request code 29 matches the startActivityForResult call for registration below.
		// RESULT_OK closes the login screen, while result 59 carries a "phone" extra that is
		// copied into the phone field.
		if(requestCode == 29){
			switch (resultCode) {
			case Activity.RESULT_OK:
				finish();
				break;
			case 59:
				String phone = intent.getStringExtra("phone");
				phoneInput.setText(phone);
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.layout_parent:
			// Tapping the root layout hides the soft keyboard, using the tapped view's window
			// token.
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
			break;
		case R.id.text_forgot_psd:
			Intent intentFind = new Intent(this, ActivityRetrievePassword.class);
			String psdName = phoneInput.getText().toString();
			// The typed phone number is passed on under the key phone_num only when it is
			// non-empty.
			if(!StringUtil.isEmpty(psdName)){
				intentFind.putExtra("phone_num", psdName);
			}
			startActivity(intentFind);
			break;
		case R.id.button_register:
			Intent intentReg = new Intent(this, ActivityRegister.class);
			String reName = phoneInput.getText().toString();
			if(!StringUtil.isEmpty(reName)){
				intentReg.putExtra("phone_num", reName);
			}
			// Started for result with code 29 so that onActivityResult can react to the
			// registration outcome.
			startActivityForResult(intentReg, 29);
			break;
		case R.id.button_login:
			//0表示输入有误
			int flag = 1;
			// The phone field is checked before the password field, so only one toast appears;
			// with both empty the user sees only the phone message.
			if(StringUtil.isEmpty(phoneInput.getText().toString())){
				Toast.makeText(ActivityLogin.this, "用户名不得为空！", Toast.LENGTH_SHORT).show();
				flag = 0;
			}else
			if(StringUtil.isEmpty(passwordInput.getText().toString())){
				Toast.makeText(this, "密码不得为空！", Toast.LENGTH_SHORT).show();
				flag = 0;
			}
			
			if(flag != 0){
				String userName = phoneInput.getText().toString();
				String password = passwordInput.getText().toString();
				
				// The progress dialog is shown before the asynchronous login request starts.
				if (loadingDialog != null) {
					loadingDialog.show();
				}
				
				DeviceInfo device = new DeviceInfo(this);
				DeviceInfoDTO dto = new DeviceInfoDTO();
				// Client type is fixed at 1, and the version code is sent as a decimal string,
				// e.g. 12 becomes "12".
				dto.setClientType((byte)1);
				dto.setClientVer(device.getVersionCode()+"");
				dto.setDeviceName(device.getDeviceModel());
				dto.setDeviceId(device.getDeviceId());
				apiClient.sellerLogin(handler.obtainMessage(1), userName, password,dto);
				
			}
			break;
		case R.id.password_toggle:
    		// The button's selected state tracks visibility: selected means the password shows as
    		// plain text, unselected means it is masked, and each tap flips both together.
    		if (togglePasswordButton.isSelected()) {
				togglePasswordButton.setSelected(false);
				passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
			} else {
				togglePasswordButton.setSelected(true);
				passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PreferenceUtil sp = PreferenceUtil.getInstance(this);
		// The flag defaults to true when it was never stored, so a fresh install opens the splash
		// activity on top of this one before the layout is even set.
		boolean first = sp.getBoolean("first", true);
		//判断是不是首次登录，来设置启动动画
		if(first){
			startActivity(new Intent(this, ActivitySplash.class));
		}
		setContentView(R.layout.activity_login);
		dataManager = SerializableCache.getInstance();
		prefs = PreferenceUtil.getInstance(this);
		dialogFactory = new DialogHelper(this);
		loadingDialog = dialogFactory.createProgressDialog("正在登录...");
		// 检查最新版本
		String url = PreferenceUtil.getInstance(this).getString(
				"UPDATE_URL","http://192.168.1.220/download/upgrade.xml");
		// The update-feed URL is read from preferences with a built-in default; the check runs
		// asynchronously and reports back through message 31.
		new AppUpdateChecker().checkUpdateAsync(url, handler.obtainMessage(31));
		//给各控件编码
		rootLayout = (LinearLayout) findViewById(R.id.layout_parent);
		rootLayout.setOnClickListener(this);
		
		phoneInput = (EditText) findViewById(R.id.edit_phone);
		passwordInput = (EditText) findViewById(R.id.edit_password);
		loginButton = (Button) findViewById(R.id.button_login);
		loginButton.setOnClickListener(this);

		registerButton = (Button) findViewById(R.id.button_register);
		registerButton.setOnClickListener(this);
		
		forgotPasswordText = (TextView) findViewById(R.id.text_forgot_psd);
		forgotPasswordText.setOnClickListener(this);

		
		togglePasswordButton = (ImageButton) findViewById(R.id.password_toggle);
		togglePasswordButton.setOnClickListener(this);
		prefs.getString("tag", "");
		apiClient = new SellerServiceClient(this);
		// When the launching intent carries a non-empty phone extra, it is shown in the phone
		// field.
		String phone = getIntent().getStringExtra("phone");
		if(!StringUtil.isEmpty(phone)){
			phoneInput.setText(phone);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
