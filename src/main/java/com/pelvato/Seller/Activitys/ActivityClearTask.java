/*
 * Opens DashBoard with the "from_where" extra passed through, but only when SerializableCache
 * holds a CustomerDTO, and then finishes.
 */
package com.pelvato.Seller.Activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.x.mymall.account.contract.dto.CustomerDTO;
import com.pelvato.CustomUtil.util.SerializableCache;
import com.pelvato.CustomUtil.util.db.LocalDataStore;

public class ActivityClearTask extends Activity {

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent source = getIntent();
		String task = source.getStringExtra("from_where");
		SerializableCache serializableCache = SerializableCache.getInstance();
		// With no cached customer nothing is started, and this activity is not finished here.
		if (serializableCache.get(CustomerDTO.class,new LocalDataStore(this)) != null) {
			Intent launch = new Intent(this, DashBoard.class);
			launch.putExtra("from_where", task);
			startActivity(launch);
			finish();
		}
		return;
	}

}
