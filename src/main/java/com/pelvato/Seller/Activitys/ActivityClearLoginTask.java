/*
 * Forwards to ActivityLogin, passing the "phone" extra on only when it is non-empty, then finishes
 * so this screen does not stay in the back stack.
 */
package com.pelvato.Seller.Activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.pelvato.CustomUtil.util.StringUtil;

public class ActivityClearLoginTask extends Activity {
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent launch = new Intent(this, ActivityLogin.class);
		Intent source = getIntent();
		String phone = source.getStringExtra("phone");
		if(!StringUtil.isEmpty(phone)){
			launch.putExtra("phone", phone);
		}
		startActivity(launch);
		finish();
		return;
	}
}
