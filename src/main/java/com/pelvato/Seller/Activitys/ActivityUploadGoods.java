/*
 * Shows upload progress for goods passed in the Intent, using the same layout and flow as the
 * offline-cash upload screen. onCreate reads the starting position and failure count from extras,
 * draws them, starts the spinner and binds GoodsSynchronizationService. startUpload gives the
 * pending list to the bound service through downloadGoods. The service's progress callbacks update
 * the text; at completion, message 26 is posted three seconds later and opens ActivityAddGoodsList
 * unless the screen has stopped.
 */
package com.pelvato.Seller.Activitys;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.x.mymall.store.contract.dto.GoodsDTO;
import com.pelvato.Seller.R;
import com.pelvato.Seller.YidianService.GoodsSynchronizationService;
import com.pelvato.Seller.YidianService.SyncProgressReporter;

import java.util.ArrayList;

public class ActivityUploadGoods extends BaseActivity implements SyncProgressReporter {
	private TextView statusText;
	private TextView percentText;
	private TextView failureText;
	private ImageView spinnerImage;

	GoodsSynchronizationService syncService;

	private ServiceConnection serviceConnection = new UploadGoodsServiceConnection(this);

	/**
	 * Taken from the "failure_count" extra; -1 means the extra was absent.
	 */
	private int failureCount;
	/**
	 * Stops the delayed navigation in handleMessage once the activity is no longer in front;
	 * onResume clears it again.
	 */
	private boolean stopped;
	String action;
	ArrayList pendingItems;
	/**
	 * Kept from the extras as fields, package-visible; -1 means the extra was absent.
	 */
	int maxSize;
	int currentIndex;

	// Hands the pending goods to the bound service, if there are any
	void startUpload(ArrayList list) {
		if (list != null && list.size() > 0) {
			syncService.downloadGoods(list);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleView.setText("上传");
		this.backView.setVisibility(View.VISIBLE);

		Intent intent = getIntent();
		maxSize = intent.getIntExtra("max_size", -1);
		currentIndex = intent.getIntExtra("current_index", -1);

		failureCount = intent.getIntExtra("failure_count", -1);
		action = intent.getAction();
		pendingItems = (ArrayList) intent
				.getSerializableExtra(GoodsDTO.class.getName());

		statusText = (TextView) this.findViewById(R.id.statusText);
		percentText = (TextView) this.findViewById(R.id.percentText);
		failureText = (TextView) this.findViewById(R.id.failureText);
		spinnerImage = (ImageView) this.findViewById(R.id.spinnerImage);

		Animation rotateAnimation = AnimationUtils.loadAnimation(this,
				R.anim.rotate_clockwise);
		spinnerImage.startAnimation(rotateAnimation);

		// A starting percent is drawn only when both extras are present.
		if (maxSize != -1 && currentIndex != -1) {
			int percent = computePercent(maxSize, currentIndex);
			percentText.setText(percent + "%");
		}
		if (failureCount != -1 && failureCount != 0) {
			failureText.setText("失败了:" + failureCount + "条");
		}

		Intent service = new Intent(this,
				GoodsSynchronizationService.class);
		bindService(service, serviceConnection, Context.BIND_AUTO_CREATE);
	}

	/**
	 * Percent rounded down, for example 5 of 20 gives 0.25 and then 25. A zero total or step
	 * returns 0, so there is no division by zero.
	 */
	private static int computePercent(int total, int step) {
		if (total == 0 || step == 0) {
			return 0;
		}
		return (int) ((Float.valueOf(step) / Float.valueOf("" + total)) * 100);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		default:
			break;
		}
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
		stopped = false;

	}

	@Override
	protected void onStop() {
		super.onStop();
		stopped = true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		stopped = true;
		// 解除绑定service
		if (serviceConnection != null) {
			// Releases the binding made in onCreate.
			unbindService(serviceConnection);
		}

	}

	@Override
	public final int getLayoutId() {
		return R.layout.upload_cash_layout;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 26:
			// The completion message is ignored if the screen stopped during the three-second
			// delay.
			if (!stopped) {
				Intent intent = new Intent(this, ActivityAddGoodsList.class);
				startActivity(intent);
				this.finish();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public final void onProgress(int errorCount) {
		failureText.setText("失败了:" + errorCount + "条");
	}

	@Override
	public final void onProgressStep(int max, int step) {
		// Checked before the zero test, so max and step both 0 are treated as done. Completion
		// marks 100%, stops the spinner and schedules message 26.
		if (max == step) {
			statusText.setText("上传完成");
			percentText.setText("100%");
			spinnerImage.clearAnimation();

			this.messageHandler.sendEmptyMessageDelayed(
					26, 3000);
		} else if (max == 0 || step == 0) {
			// unexpected case
		} else {
			int percent = computePercent(max, step);
			percentText.setText(percent + "%");
		}
	}
}
