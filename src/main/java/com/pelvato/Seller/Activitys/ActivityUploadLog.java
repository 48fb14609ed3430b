/*
 * Lists past submission records read from LocalDataStore into an UploadHistoryAdapter. The Intent
 * action chooses the source: "intent_cash_log" loads the offline upload logs, and
 * "intent_add_goods_log" or any other action loads the recent upload logs.
 */
package com.pelvato.Seller.Activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.pelvato.CustomUtil.util.db.LocalDataStore;
import com.pelvato.Seller.R;
import com.pelvato.Seller.Adapters.UploadHistoryAdapter;

public class ActivityUploadLog extends BaseActivity {
	private ListView listView;
	private UploadHistoryAdapter adapter;
	private LocalDataStore dataManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleView.setText("提交记录");
		this.backView.setVisibility(View.VISIBLE);

		dataManager = new LocalDataStore(this);

		adapter = new UploadHistoryAdapter(this);
		Intent intent = getIntent();
		listView = (ListView) this.findViewById(R.id.upload_history_list);
		// equals is called on the literal, so a null action is safe and falls through to the
		// default branch.
		if ("intent_add_goods_log".equals(intent.getAction())) {
			adapter.setItems(dataManager.queryRecentUploadLogs());
		} else if ("intent_cash_log".equals(intent.getAction())) {
			adapter.setItems(dataManager.queryOfflineUploadLogs());
		} else {
			// An unrecognised or missing action shows the same recent logs as the add-goods case.
			adapter.setItems(dataManager.queryRecentUploadLogs());
		}
		// The adapter is filled before it is attached, so the list draws with its data at once.
		listView.setAdapter(adapter);
	}

	@Override
	public final int getLayoutId() {
		return R.layout.upload_log_layout;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
