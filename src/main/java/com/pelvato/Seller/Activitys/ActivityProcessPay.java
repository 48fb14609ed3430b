/*
 * Runs a quick-payment screen that shows the amount due and a QR code, with two tabs for two
 * payment channels. onCreate reads the amount, discount, goods and order ids from the Intent and
 * shows the net amount. It starts a PayOrderCreator in the background with both tabs disabled
 * until enableTabs is called. Selecting the first tab starts a PayStatusQueryTask for payId;
 * selecting the second reuses payUrl or first fetches it through a WechatPollRunnable. The static
 * helpers give those classes access to private methods and to a shared retry budget and cancelled
 * flag, which releaseResources sets so polling stops after teardown.
 */
package com.pelvato.Seller.Activitys;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvato.CustomUtil.util.ContextUtil;
import com.pelvato.CustomUtil.util.StringUtil;
import com.pelvato.CustomUtil.util.QRcode.QrCodeEncoder;
import com.pelvato.CustomUtil.views.DialogHelper;
import com.pelvato.Seller.R;

import java.util.ArrayList;

public class ActivityProcessPay extends BaseActivity {

	/**
	 * Gross amount as a string, parsed with Double.valueOf; a value that is not a number shows a
	 * toast and closes the screen.
	 */
	private String moneyOnTheWay;
	private double abateAmount;
	private RelativeLayout backLayout;
	RelativeLayout tabTwoLayout;
	private TextView amountText;
	private RelativeLayout tabOneLayout;
	ProgressBar progressBar;
	ImageView qrImage;
	ImageView hintImage;
	Bitmap qrBitmap;
	/**
	 * 0 means no tab is selected yet; switchTab only starts a query once this is non-zero.
	 */
	private int currentTab = 0;
	/**
	 * -1 means no payment id is known; switching to the first tab with -1 shows an error toast and
	 * closes the screen.
	 */
	long payId = -1L;
	private TextView tipText;

	@Override
	public final int getLayoutId() {
		return R.layout.activity_processpay_layout;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleView.setText("快捷收款");
		backLayout = (RelativeLayout) findViewById(R.id.btn_back);
		tabTwoLayout = (RelativeLayout) findViewById(R.id.layout_tab_wechat);
		tabOneLayout = (RelativeLayout) findViewById(R.id.layout_tab_instant);
		amountText = (TextView) findViewById(R.id.text_amount);
		qrImage = (ImageView) findViewById(R.id.img_qrcode);
		progressBar = (ProgressBar) findViewById(R.id.progressbar);
		hintImage = (ImageView) findViewById(R.id.img_operate_hint);
		tipText = (TextView) findViewById(R.id.text_payment_tip);

		backLayout.setOnClickListener(this);
		tabTwoLayout.setOnClickListener(this);
		tabOneLayout.setOnClickListener(this);
		hintImage.setVisibility(View.GONE);

		Intent intent = getIntent();
		moneyOnTheWay = intent.getStringExtra("money_on_the_way");
		abateAmount = intent.getDoubleExtra("abate_amount", 0.0);
		where = intent.getStringExtra("where");
		ArrayList<Long> uids = (ArrayList) intent.getSerializableExtra("unifiedorderids");
		ArrayList<String> goods = (ArrayList) intent.getSerializableExtra("goods_list");
		String storeNumber = intent.getStringExtra("phone_number");
		dialogHelper = new DialogHelper(this);
		// currentTab is still 0 here, so this call only colours the tabs and starts no query;
		// currentTab is set to 1 after the call.
		switchTab(1);
		currentTab = 1;
		qrEncoder = new QrCodeEncoder();
		try {
			// Net amount is gross minus discount, e.g. "100" with abate_amount 20.5 gives 79.5
			// before formatting.
			amountText.setText("" + StringUtil.formatAmount(Double.valueOf(Double.valueOf(moneyOnTheWay) - abateAmount)));
			PayOrderCreator payCreator = new PayOrderCreator(this, storeNumber, Double.valueOf(moneyOnTheWay), abateAmount, goods, uids);
			progressBar.setVisibility(View.VISIBLE);
			runAsync(payCreator);
		} catch (NumberFormatException e) {
			Toast.makeText(this, "金额有误!", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		// Tabs stay disabled until enableTabs is called.
		setTabsEnabled(false);
	}

	String where;

	@Override
	public final void handleMessage(Message message) {
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	DialogHelper dialogHelper;

	QrCodeEncoder qrEncoder;

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	private void scheduleStatusCheck(long delay) {

		PaymentStatusChecker checker = new PaymentStatusChecker(this, delay);
		runAsync(checker);

	}

	private void setTabsEnabled(boolean flag) {

		tabTwoLayout.setEnabled(flag);
		tabOneLayout.setEnabled(flag);
	}

	/**
	 * Static bridges let the helper classes reach this activity's private methods and fields.
	 */
	static void requestStatusCheck(ActivityProcessPay pay, long delay) {
		pay.scheduleStatusCheck(delay);
	}

	static void enableTabs(ActivityProcessPay pay) {
		pay.setTabsEnabled(true);
	}

	// Polls again while retries remain, otherwise asks whether to keep waiting
	static void retryStatusCheck(ActivityProcessPay pay, long delay) {
		// cancelled is set by releaseResources, so no further check or dialog follows once the
		// screen is torn down.
		if (!pay.cancelled) {
			// From the starting value of 10, ten more checks are scheduled before the keep-waiting
			// dialog appears.
			if (pay.retryCount > 0) {
				pay.scheduleStatusCheck(delay);
				pay.retryCount--;
			} else {
				pay.dialogHelper.showNewMessageDialog("提示", "用户未支付,是否继续等待?",
						"确定", "取消", new ContinueWaitListener(pay, delay));
			}
		}
	}

	/**
	 * Restores the retry budget to 10 and returns the new value.
	 */
	static int resetRetryCount(ActivityProcessPay pay) {
		pay.retryCount = 10;
		return 10;
	}

	@Override
	public void onClick(View view) {
		//do not super
		switch (view.getId()) {
			case R.id.layout_tab_instant:
				switchTab(1);
				currentTab = 1;
				break;
			case R.id.layout_tab_wechat:
				switchTab(2);
				currentTab = 2;
				break;
			// All three ids report RESULT_OK with clear=true to the caller and close the screen.
			case R.id.btn_back:
			case R.id.header_back:
			case R.id.layout_tab_checkout:
				Intent intent = new Intent();
				intent.putExtra("clear", true);
				setResult(RESULT_OK, intent);
				finish();
		}

	}

	String payUrl;

	private void switchTab(int tab) {
		// Choosing the tab that is already current does nothing.
		if (tab != currentTab) {
			if (tab == 1) {
				tabOneLayout.setBackgroundColor(0xffffffff);
				tabTwoLayout.setBackgroundColor(0xffe4e7e9);
			} else {
				tabOneLayout.setBackgroundColor(0xffe4e7e9);
				tabTwoLayout.setBackgroundColor(0xffffffff);
			}

			if (currentTab != 0) {
				if (tab == 1) {
					if (payId != -1L) {
						startPayQuery(1, payId + "");
						tipText.setText("请打开“云铺” - 我 - 扫一扫\n扫描上方二维码完成支付");
					} else {
						Toast.makeText(this, "出错了", Toast.LENGTH_SHORT).show();
						finish();
					}
				} else {
					// With no URL yet, the tabs are locked and the URL is fetched in the
					// background; otherwise the stored URL goes straight to the query task.
					if (StringUtil.isEmpty(payUrl)) {
						setTabsEnabled(false);
						progressBar.setVisibility(View.VISIBLE);

						WechatPollRunnable wechatPollRunnable = new WechatPollRunnable(this);
						runAsync(wechatPollRunnable);
						tipText.setText("请打开“微信” 扫一扫\n扫描上方二维码完成支付");
					} else {
						startPayQuery(2, payUrl);
						tipText.setText("请打开“微信” 扫一扫\n扫描上方二维码完成支付");
					}
				}
			}

		}
	}

	/**
	 * Polls left before the user is asked whether to keep waiting; decremented by retryStatusCheck
	 * and reset by resetRetryCount.
	 */
	int retryCount = 10;
	boolean cancelled = false;
	private AsyncTask task;

	@Override
	protected final void releaseResources() {
		super.releaseResources();
		if (qrBitmap != null) {
			qrBitmap.recycle();
			qrBitmap = null;
			System.gc();
		}
		if (task != null)
			task.cancel(true);
		cancelled = true;
	}

	/**
	 * Type 1 queries by the payment id string and any other type by the payment URL; both get the
	 * screen size, and the task is kept so releaseResources can cancel it.
	 */
	final void startPayQuery(int type, String url) {
		int size[] = ContextUtil.getScreenSize(this);
		if (type == 1) {
			task = new PayStatusQueryTask(this, url, size);
			task.execute();
		} else {
			task = new WechatPayTask(this, url, size);
			task.execute();
		}
	}

}
