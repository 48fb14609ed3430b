/*
 * Confirms a finished registration. The result is set to OK as soon as the screen is created. The
 * done button restarts the flow at ActivityClearTask in a new task with from_where set to
 * register. The back key is swallowed.
 */
package com.pelvato.Seller.Activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.pelvato.Seller.R;

/**
 * 商户注册成功界面
 */
public class ActivityRegistSuccess extends BaseActivity {
	
	private Button doneButton;
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_regist_success;
	}

	@Override
	public void handleMessage(Message msg) {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleView.setText("注册成功");
		doneButton=(Button) findViewById(R.id.done);
		doneButton.setOnClickListener(this);
		setResult(RESULT_OK);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.done:
			Intent intent = new Intent(this,ActivityClearTask.class);
			intent.putExtra("from_where", "register");//注册
			// NEW_TASK combined with CLEAR_TASK empties the existing back stack before the new
			// activity starts.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(intent);
			finish();
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 屏蔽返回键，其余按键同样视为已处理
		boolean bool=false;
		// Returns true only for back, which consumes it. Every other key returns false without
		// reaching super.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			bool=true;
		}
		return bool;
	}
}
