/*
 * Runs a cashier screen where a seller builds a cart and starts a payment. Four pages in a
 * ViewPager (quick entry, pick goods, scan goods, pick coupons) report their picks through
 * callbacks into setGoodsSelection and setOnlineGoodsSelection. Those store the shared sets and
 * count maps and recompute totals in updateTotals, and refreshFragment pushes the same state back
 * into whichever page becomes visible. The pay paths check the phone or store-number field before
 * going on. Balance goes straight to ActivityProcessPay; cash first runs an asset lookup task or
 * opens ActivityCashRights. A bound goods sync service calls onSyncFinished, which loads any goods
 * handed in by the launching intent.
 */
package com.pelvato.Seller.Activitys.ForCash;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.Html;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.x.mymall.account.contract.dto.CustomerDTO;
import com.x.mymall.andrclient.ServiceAsyncTask;
import com.x.mymall.receipts.contract.dto.ReceiptsOrderGoodsDTO;
import com.x.mymall.store.contract.dto.CustomerAssetInfoDTO;
import com.x.mymall.store.contract.dto.ExpenseCardListDTO;
import com.pelvato.CustomUtil.task.TaskRunner;
import com.pelvato.CustomUtil.util.SerializableCache;
import com.pelvato.CustomUtil.util.QRcode.CaptureFragment;
import com.pelvato.CustomUtil.util.QRcode.CartChangeListener;
import com.pelvato.CustomUtil.util.StringUtil;
import com.pelvato.CustomUtil.util.db.LocalDataStore;
import com.pelvato.CustomUtil.views.DialogHelper;
import com.viewpagerindicator.TabPageIndicator;
import com.pelvato.Seller.R;
import com.pelvato.Seller.Activitys.ActivityProcessPay;
import com.pelvato.Seller.YidianService.SyncFinishListener;
import com.pelvato.Seller.YidianService.GoodsSynchronizationService;
import com.pelvato.Seller.request.RequestHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

/****
 * @Title: ActivityCashier_v2.java
 * @Description: 新版的收银台, 带条形码扫描功能
 */
public class ActivityCashier_v2 extends FragmentActivity implements
		OnPageChangeListener, View.OnClickListener, CartChangeListener,
		CashierCallback, SyncFinishListener {
	public static boolean enabled = false;
	ViewPager viewPager;
	private TabPageIndicator tabIndicator;
	private TextView backText, badgeText;
	private Button expandButton, collapseButton, cashButton, balanceButton,
			searchButton;
	/** 收银台导航栏 */
	private LinearLayout toolbarLayout, expandedLayout;
	LinearLayout balanceLayout;
	private RelativeLayout cartLayout;
	private TextView receiveText;
	TextView payAmountText, totalText, qrImageBadge;

	private EditText phoneEdit;
	EditText remarkEdit;
	ImageView qrImage;
	/** 缓存中的当前用户信息 */
	private CustomerDTO customer;
	CustomerAssetInfoDTO customerAssets;
	LocalDataStore cartDataStore;
	/**
	 * Tab order fixes the page positions used throughout: 0 quick entry, 1 pick goods, 2 scan, 3
	 * pick coupons, matching the casts in refreshFragment and clearSelection.
	 */
	final static String[] tabTitles = new String[] { "快捷", "选商品", "扫商品", "选券" }; // 选券标签页
	/**
	 * Page fragments keyed by page position; each lookup may return null, and every read checks
	 * for that before use, except the quick-entry lookup in onNewIntent.
	 */
	Map fragments;
	/**
	 * Ids of the picked local goods; setGoodsSelection resolves them to records through
	 * cartDataStore.queryGoodsByIds.
	 */
	HashSet selectedGoods;
	/**
	 * Picked coupon items held as ReceiptsOrderGoodsDTO objects themselves, which updateTotals and
	 * the payment builders use directly.
	 */
	HashSet selectedOnlineGoods;
	/**
	 * Quantity per local goods id, read as Integer by updateTotals.
	 */
	HashMap selectedGoodsCounts;
	private HashMap selectedOnlineGoodsCounts;
	private FragmentManager fragmentManager;
	CaptureFragment captureFragment;
	/**
	 * totalAmount is the undiscounted sum of unit price times quantity; the amount shown as due is
	 * totalAmount minus discountAmount, floored at zero for display.
	 */
	double totalAmount, discountAmount;
	/**
	 * Total quantity across both kinds of items; the cart dialog opens only while it is above
	 * zero.
	 */
	private int totalCount;
	private CashierPresenter cashierPresenter;
	/**
	 * Cart dialog returned by the presenter, kept so updateTotals can refresh it while it is
	 * showing.
	 */
	private Dialog discountDialog;
	private TaskRunner taskRunner;
	private RequestHelper requestHelper;
	Dialog loadingDialog, initDialog;
	DialogHelper loadingDialogFactory;
	/** 启动时传入的手机号或宜店号 */
	private String initialNumber;
	private ArrayList orderIds;
	ArrayList orderGoods;
	/**
	 * Defaults to "only_cash" when the launching intent has no "where" extra; forwarded to both
	 * ActivityProcessPay and ActivityCashRights.
	 */
	String where;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activty_cashier_content_v2);

		Intent intent = getIntent();
		// 批量扫描标志
		intent.setAction("batch_scann");
		// An optional phone or store number from the caller, used only to prefill the phone field.
		initialNumber = intent.getStringExtra("number");
		this.where=intent.getStringExtra("where");
		if(StringUtil.isEmpty(where)==true)
		{
			where="only_cash";
		}
		SerializableCache.getInstance();
		// May still be null here; startPayment and openCashRights repeat this lookup when it is.
		this.customer=(CustomerDTO) SerializableCache.getInstance().get(CustomerDTO.class, new LocalDataStore(this));

		tabIndicator = (TabPageIndicator) findViewById(R.id.cashier_TabIndicator);
		viewPager = (ViewPager) findViewById(R.id.cashier_ViewPager);
		backText = (TextView) findViewById(R.id.cashier_back);
		toolbarLayout = (LinearLayout) findViewById(R.id.cashier_toolbar_rlyt);
		payAmountText = (TextView) findViewById(R.id.purchase_amount_text);
		totalText = (TextView) findViewById(R.id.cashier_money_on_the_way_text);
		// 注册返回事件
		backText.setOnClickListener(this);

		expandButton = (Button) findViewById(R.id.expand_button);
		expandedLayout = (LinearLayout) findViewById(R.id.expand_cashier_toolbar);
		collapseButton = (Button) findViewById(R.id.collapse_button);
		remarkEdit = (EditText) findViewById(R.id.edit_remark_msg);
		badgeText = (TextView) findViewById(R.id.cashier_cart_amount_text);
		cartLayout = (RelativeLayout) findViewById(R.id.cashier_cart_layout);
		phoneEdit = (EditText) findViewById(R.id.et_phone_no);
		cashButton = (Button) findViewById(R.id.cashier_pay_button_imm);
		balanceButton = (Button) findViewById(R.id.cashier_with_balance_btn);
		receiveText = (TextView) findViewById(R.id.cashier_title_text);
		qrImageBadge = (TextView) findViewById(R.id.cashier_to_qrimage_textview);
		balanceLayout = (LinearLayout) findViewById(R.id.cashier_person_center_layout);
		searchButton = (Button) findViewById(R.id.cashier_search_button);
		qrImage = (ImageView) findViewById(R.id.to_qrimage);
		if (!StringUtil.isEmpty(initialNumber)) {
			phoneEdit.setText(initialNumber);
		}
		// 初始化集合
		selectedGoods = new HashSet();
		selectedGoodsCounts = new HashMap();
		selectedOnlineGoods = new HashSet();
		selectedOnlineGoodsCounts = new HashMap();

		expandButton.setOnClickListener(this);
		collapseButton.setOnClickListener(this);
		cartLayout.setOnClickListener(this);
		// 点击会员头像， 跳到相关界面
		balanceLayout.setOnClickListener(this);
		balanceButton.setOnClickListener(this);
		cashButton.setOnClickListener(this);
		
		searchButton.setOnClickListener(this);
		// 为备注输入框注册事件
		remarkEdit.addTextChangedListener(new PhoneInputWatcher(this));
		receiveText.setText("收款");
		// {快捷,选商品,扫商品,选券};
		fragments = new HashMap();
		
		fragmentManager = getSupportFragmentManager();
		CashierPagerAdapter pagerAdapter = new CashierPagerAdapter(this,
				fragmentManager);
		viewPager.setAdapter(pagerAdapter);
		
		tabIndicator.setViewPager(viewPager);
		tabIndicator.setOnPageChangeListener(this);

		cartDataStore = new LocalDataStore(getApplicationContext());
		cashierPresenter = new CashierPresenter(this, cartDataStore);

		loadingDialogFactory = new DialogHelper(this);

		// Opens on the pick-goods page instead of quick entry when the stored preference asks for
		// it.
		if (cartDataStore.isSelectGoodsDefault()) {
			viewPager.setCurrentItem(1);
		}

		loadingDialog = loadingDialogFactory.createProgressDialog("正在加载..");
		initDialog = loadingDialogFactory
				.createProgressDialog("初次进入收款，正在同步商品库，请稍候..");
		// Either extra may be absent. orderIds is passed on with every payment, and orderGoods is
		// loaded into the cart once the goods sync service is connected.
		orderIds = (ArrayList) intent.getSerializableExtra("order_ids");
		orderGoods = (ArrayList) intent
				.getSerializableExtra("UnifiedOrderDetailDTO_goods_list");
		// 启动商品库同步服务
		bindService(new Intent(this, GoodsSynchronizationService.class),
				serviceConnection, Context.BIND_AUTO_CREATE);
	}

	private ServiceConnection serviceConnection = new GoodsSyncConnection(this);
	GoodsSynchronizationService syncService;

	protected void onDestroy() {
		super.onDestroy();
		if (captureFragment != null)
			fragmentManager.beginTransaction().detach(captureFragment);
		// The receipt listener is cleared before unbinding so the service holds no reference back
		// to this finished activity.
		if (syncService != null) {
			syncService.setReceiptListener(null);
		}
		if (serviceConnection != null) {
			unbindService(serviceConnection);
		}
	}

	/** 刷新扫描商品ListView */
	private void refreshFragment(int position) {
		if (position == 1) {
			FragmentSelectGoods tmp = (FragmentSelectGoods) fragments
					.get(position);
			if (tmp != null && selectedGoods != null) {
				tmp.updateGoods(selectedGoods, selectedGoodsCounts);
			}
		}
		if (position == 2) {
			captureFragment = (CaptureFragment) fragments.get(position);
			if (captureFragment != null) {
				// Scanning resumes before the batch list is restored, and the scanner gets both
				// the local and the coupon selections.
				captureFragment.resumeScanning();
				// 更新扫描商品清单
				captureFragment.restoreBatchState(selectedGoods, selectedGoodsCounts,
						selectedOnlineGoods, selectedOnlineGoodsCounts);
			}
		} else {// 其他的位置，为了避免对摄像头的长期占用，进行释放
			captureFragment = (CaptureFragment) fragments.get(2);
			if (captureFragment != null) {
				captureFragment.stopScanning();
			}
		}
		if (position == 3) {
			FragmentSelectOnlineGoods tmp = (FragmentSelectOnlineGoods) fragments
					.get(position);
			if (tmp != null && selectedOnlineGoods != null) {
				tmp.updateGoods(selectedOnlineGoods, selectedOnlineGoodsCounts);
			}
		}
	}

	/** 在会员信息面板中显示该顾客的本店余额和其他店的消费卡 */
	void showCustomerAssets(CustomerAssetInfoDTO assets,
			CustomerDTO currentCustomer) {
		// With assets present the panel is always shown; a null result toasts and hides the panel
		// instead.
		if (assets != null) {
			StringBuilder builder = new StringBuilder();
			double storeBalance;
			double otherBalance;
			if (assets.getExpenseCardList() != null) {
				int otherCount = 0;
				storeBalance = 0.0;
				otherBalance = 0.0;
				for (int index = 0; index < assets.getExpenseCardList().size(); index++) {
					ExpenseCardListDTO card = (ExpenseCardListDTO) assets
							.getExpenseCardList().get(index);
					// Seller ids are compared as long values rather than Long references; cards
					// from another seller add to otherBalance, cards from this customer's seller
					// add to storeBalance.
					if (card.getSellerId().longValue() != currentCustomer
							.getSeller().getId().longValue()) {
						otherBalance += card.getExpenseCardTotalAmount();
						// 其他店的消费卡最多列出两张
						if (++otherCount < 3) {
							builder.append("</font>" + card.getExpenseCardName()
									+ "<font color=\"#F3823B\">￥"
									+ StringUtil.formatMoney(card.getExpenseCardTotalAmount())
									+ "&nbsp;&nbsp;&nbsp;&nbsp;");
						}
					} else {
						storeBalance += card.getExpenseCardTotalAmount();
					}
				}
			} else {
				storeBalance = 0.0;
				otherBalance = 0.0;
			}
			// The prepaid card balance counts toward this store's balance, added on top of any
			// same-seller expense cards.
			if (assets.getCustomerPrepaidCard() != null
					&& assets.getCustomerPrepaidCard().getBalance() != null) {
				storeBalance += assets.getCustomerPrepaidCard().getBalance();
			}
			Spanned spanned;
			// Store and other balances both non-zero give the card list plus store balance, only
			// store gives the store balance, only other gives the card list; both zero ends in the
			// else below, which shows a store balance of 0.00.
			if (storeBalance != 0.0) {
				if (otherBalance != 0.0) {
					spanned = Html.fromHtml("</font>" + builder.toString()
							+ "</font>本店余额: <font color=\"#F3823B\">￥"
							+ StringUtil.formatMoney(Double.valueOf(storeBalance)));
				} else {
					spanned = Html.fromHtml("</font> 本店余额: <font color=\"#F3823B\">￥"
							+ StringUtil.formatMoney(Double.valueOf(storeBalance)));
				}
			} else if (otherBalance != 0.0) {
				spanned = Html.fromHtml(builder.toString());
			} else {
				spanned = null;
			}
			if (spanned != null) {
				balanceLayout.setVisibility(View.VISIBLE);
			} else {
				balanceLayout.setVisibility(View.VISIBLE);
				spanned = Html.fromHtml("</font>" + builder.toString()
						+ "</font>本店余额: <font color=\"#F3823B\">￥"
						+ StringUtil.formatMoney(Double.valueOf(storeBalance)));
			}
			qrImageBadge.setText(spanned);
		} else {
			Toast.makeText(this, "该顾客没有任何权益", Toast.LENGTH_SHORT).show();
			balanceLayout.setVisibility(View.GONE);
		}
	}

	/** 通过电话号码，来检索该客户信息, 并显示其余额 */
	private void queryCustomer(String phone, CustomerDTO customer) {

		// TaskRunner and RequestHelper are created once with the application context and shared
		// with queryCustomerForPay.
		if (taskRunner == null) {
			taskRunner = new TaskRunner(getApplicationContext());
		}
		if (requestHelper == null) {
			requestHelper = new RequestHelper(getApplicationContext());
		}
		if (loadingDialog != null && !loadingDialog.isShowing()) {
			loadingDialog.show();
		}
		// 查客户资产信息
		taskRunner.run(new PhoneCustomerTask(this, phone, customer),
				requestHelper);
	}

	// 通过电话号码，来检索该客户信息后继续收款
	private void queryCustomerForPay(String phone, CustomerDTO customer,
			boolean useCart, double amount) {
		// Same setup as queryCustomer, but the task also carries useCart and amount so the payment
		// can continue after the lookup.
		if (taskRunner == null) {
			taskRunner = new TaskRunner(getApplicationContext());
		}
		if (requestHelper == null) {
			requestHelper = new RequestHelper(getApplicationContext());
		}
		if (loadingDialog != null && !loadingDialog.isShowing()) {
			loadingDialog.show();
		}
		// 查客户资产信息
		taskRunner.run(new PayCheckTask(this, phone, customer, useCart, amount),
				requestHelper);
	}

	/**
	 * Every item's id must have an entry in the count map matching its type, since the value is
	 * unboxed straight to int; with both lists null the loop does nothing and the totals become
	 * zero.
	 */
	private void updateTotals(ArrayList goods, HashMap counts,
			ArrayList onlineGoods, HashMap onlineCounts) {
		double mountonway = 0;
		int count = 0;
		ArrayList all = new ArrayList();
		if (goods != null)
			all.addAll(goods);
		if (onlineGoods != null)
			all.addAll(onlineGoods);
		Iterator iter = all.iterator();
		while (iter.hasNext()) {
			ReceiptsOrderGoodsDTO tmp = (ReceiptsOrderGoodsDTO) iter.next();
			// Items of type 2 take their quantity from the coupon counts, all others from the
			// local goods counts; the null check comes first because comparing to 2 unboxes the
			// Integer.
			if (tmp.getType() != null && tmp.getType() == 2) {
				int t = (Integer) onlineCounts.get(tmp.getId());
				count += t;
				mountonway += tmp.getUnitPrice() * t;

			} else {
				int t = (Integer) counts.get(tmp.getId());
				count += t;
				mountonway += tmp.getUnitPrice() * t;
			}
		}

		// Example: two goods at 5.0 with quantity 3 and one coupon at 10.0 with quantity 1 give
		// total 25.0 and count 4; a discount of 30 then shows ￥0.00 due while the total text still
		// shows ￥25.00.
		totalAmount = mountonway;
		totalCount = count;
		mountonway = mountonway - discountAmount;
		if (mountonway > 0) {
			payAmountText.setText("￥"
					+ StringUtil.formatMoney(Double.valueOf(mountonway)));
		} else {
			payAmountText.setText("￥0.00");
		}

		totalText.setText("￥" + StringUtil.formatMoney(Double.valueOf(totalAmount)));

		if (cashierPresenter != null) {
			// 更新一次属性
			if (discountDialog != null && discountDialog.isShowing()) {
				cashierPresenter.updateCartDialog(count, mountonway, discountAmount);
			}
		}
		// 更新角标数
		if (count > 0) {
			badgeText.setVisibility(View.VISIBLE);
			// The badge caps its text at "99+", so a count of 120 shows "99+".
			if (count > 99) {
				badgeText.setText("99+");
			} else {
				badgeText.setText(count + "");
			}
		} else {
			badgeText.setVisibility(View.GONE);
		}
		// Both working lists are rebuilt by the next selection update, and couponList is a copy,
		// so clearing it here leaves selectedOnlineGoods intact.
		if (couponList != null) {
			couponList.clear();
		}

		if (goodsList != null) {
			goodsList.clear();
		}
	}

	/**
	 * Does nothing for a null or empty list; otherwise the goods are loaded on the shared thread
	 * pool, and the task is given its own progress dialog.
	 */
	private void loadGoodsList(ArrayList list, boolean isGoods) {
		// 初始化商品清单
		if (list != null && list.size() > 0) {
			if (selectedGoodsCounts == null) {
				selectedGoodsCounts = new HashMap();
			}
			if (selectedGoods == null) {
				selectedGoods = new HashSet();
			}
			Dialog tmpDiaolog = loadingDialogFactory.createProgressDialog("正在加载请稍后...");
			// 补充信息
			new LoadGoodsTask(this, tmpDiaolog, list, isGoods)
					.executeOnExecutor(
							ServiceAsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
		}
	}

	private ArrayList goodsList;
	private ArrayList couponList;

	/** 更新本店商品的选择并重新计算金额 */
	public void setGoodsSelection(HashSet goodsintent, HashMap counts) {
		// The caller's set and map are stored as they are, not copied, so later changes by the
		// caller show up here.
		this.selectedGoods = goodsintent;
		this.selectedGoodsCounts = counts;
		if (selectedGoods != null) {
			goodsList = cartDataStore.queryGoodsByIds(selectedGoods);
		}
		if (selectedOnlineGoods != null) {
			// A fresh copy of the coupon set, which updateTotals clears after use.
			couponList = new ArrayList(selectedOnlineGoods);
		}
		updateTotals(goodsList, counts, couponList, this.selectedOnlineGoodsCounts);

	}

	// 更新商品券的选择并重新计算金额
	public void setOnlineGoodsSelection(HashSet goodsintent, HashMap counts) {
		// Mirror of setGoodsSelection: stores the coupon picks, rebuilds both working lists and
		// passes the new coupon counts to updateTotals.
		this.selectedOnlineGoods = goodsintent;
		this.selectedOnlineGoodsCounts = counts;

		if (selectedGoods != null) {
			goodsList = cartDataStore.queryGoodsByIds(selectedGoods);
		}
		if (selectedOnlineGoods != null) {
			couponList = new ArrayList(selectedOnlineGoods);
		}
		updateTotals(goodsList, this.selectedGoodsCounts, couponList, counts);
	}

	private void clearSelection() {
		// The shared collections are emptied in place, so any holder of the same instances sees
		// the empty selection too.
		if (selectedGoods != null) {
			this.selectedGoods.clear();
		}
		if (selectedOnlineGoods != null) {
			this.selectedOnlineGoods.clear();
		}
		if (selectedOnlineGoodsCounts != null) {
			this.selectedOnlineGoodsCounts.clear();
		}
		if (selectedGoodsCounts != null) {
			this.selectedGoodsCounts.clear();
		}

		FragmentSelectGoods tmp = (FragmentSelectGoods) fragments.get(1);
		if (tmp != null) {
			tmp.updateGoods(null, null);
		}

		captureFragment = (CaptureFragment) fragments.get(2);
		if (captureFragment != null) {
			captureFragment.restoreBatchState(null, null, null, null);
		}
		FragmentSelectOnlineGoods tmp2 = (FragmentSelectOnlineGoods) fragments
				.get(3);
		if (tmp2 != null) {
			tmp2.updateGoods(null, null);
		}
		// All-null input makes updateTotals reset totalAmount and totalCount to zero, set the due
		// text to ￥0.00 and hide the badge.
		updateTotals(null, null, null, null);
	}

	public void onClick(View v) {
		int i = v.getId();
		if (i == R.id.cashier_cart_layout) {// 打开订单清单Dialog
			if (totalCount > 0) {
				// The dialog receives a snapshot of the current selection and totals; edits made
				// there come back through onCartGoodsChanged and onCartOnlineGoodsChanged.
				CashierOrderState state = new CashierOrderState();
				state.onlineGoods = selectedOnlineGoods;
				state.onlineGoodsCounts = selectedOnlineGoodsCounts;
				state.goods = selectedGoods;
				state.goodsCounts = selectedGoodsCounts;
				state.totalAmount = totalAmount;
				state.discountAmount = discountAmount;
				state.totalCount = totalCount;
				discountDialog=cashierPresenter.showCartDialog(state, this);
			}

		} else if (i == R.id.cashier_back) { // 回退事件
			finish();

		} else if (i == R.id.expand_button) { // 展开收款页面
			expandedLayout.setVisibility(View.VISIBLE);
			expandButton.setVisibility(View.GONE);
		} else if (i == R.id.collapse_button) { // 收缩收款页面
			expandedLayout.setVisibility(View.GONE);
			expandButton.setVisibility(View.VISIBLE);
		} else if (i == R.id.cashier_pay_button_imm) {// 现金支付
			// Cash needs a non-empty cart and a discount below the total: total 20 with discount
			// 20 is refused.
			if (totalAmount > 0) {
				if (totalAmount - discountAmount > 0) {
					this.openCashRights(true,0);
				} else {
					Toast.makeText(ActivityCashier_v2.this, "优惠金额不能大于总金额",
							Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(ActivityCashier_v2.this, "请选择商品",
						Toast.LENGTH_SHORT).show();
			}
		} else if (i == R.id.cashier_search_button) { // 点击收银台快捷菜单的搜索按钮
			String phone = phoneEdit.getText().toString();
			// 获取电话号码或资产号
			if (!StringUtil.isEmpty(phone)) {
				// Eleven characters must match the mobile pattern (prefix 13, 14, 15, 17 or 18
				// plus eight digits); longer input is rejected, and 5 to 10 characters are queried
				// as a store number, e.g. "12345" is accepted while "1234" is refused.
				if (phone.length() == 11) {
					// 正则表达式验证电话号码
					if (phone
							.matches("^(13[0-9]|14[0-9]|17[0-9]|15[0-9]|18[0-9])\\d{8}$") == true) {
						// 开启会员
						queryCustomer(phone,customer);
					} else {
						Toast.makeText(ActivityCashier_v2.this, "手机号输入不正确!",
								Toast.LENGTH_SHORT).show();
					}
				} else if (phone.length() > 11) {
					Toast.makeText(ActivityCashier_v2.this, "手机号输入不正确!",
							Toast.LENGTH_SHORT).show();
				} else if (phone.length() < 5) {
					Toast.makeText(ActivityCashier_v2.this, "宜店号不能小于5位!",
							Toast.LENGTH_SHORT).show();
				} else {
					queryCustomer(phone,customer);
				}
			} else {
				Toast.makeText(ActivityCashier_v2.this, "请输入手机号或宜店号",
						Toast.LENGTH_SHORT).show();
			}

		} else if (i == R.id.cashier_with_balance_btn) {// 余额支付
			if (totalAmount > 0) {
				if (totalAmount - discountAmount > 0) {
					startPayment(true, 0);
				} else {
					Toast.makeText(ActivityCashier_v2.this, "优惠金额不能大于总金额",
							Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(ActivityCashier_v2.this, "请选择商品",
						Toast.LENGTH_SHORT).show();
			}
		} else if (i == R.id.cashier_person_center_layout) {// 查看会员详细信息
			// Opens the member details only after a lookup has filled customerAssets and a
			// customer is known.
			if (customerAssets != null && customer != null) {
				Intent personalCenterIntent = new Intent(
						ActivityCashier_v2.this, ActivityVipInterest.class);
				personalCenterIntent
						.putExtra(CustomerAssetInfoDTO.class.getName(),
								customerAssets);
				personalCenterIntent.putExtra(CustomerDTO.class.getName(),
						customer);
				startActivity(personalCenterIntent);
			}
		}
	}

	/**
	 * Goes to ActivityProcessPay, passing orderIds on every path. With useCart the amount comes
	 * from the cart; otherwise the given amount is used. The launch is cancelled by a bad number,
	 * and also by an empty number while coupons are picked.
	 */
	public void startPayment(boolean useCart, double amount) {
		Intent intent = new Intent(this, ActivityProcessPay.class);
		intent.putExtra("unifiedorderids", orderIds);
		// 带商品支付
		if (useCart) {
			if (totalAmount == 0) {
				Toast.makeText(this, "请选择商品", Toast.LENGTH_SHORT).show();
				return;
			}
			// The goods list combines the local goods records, built from the ids and counts, with
			// the coupon items, and is attached only when it is non-empty.
			ArrayList list = new ArrayList();
			if (selectedGoods != null && selectedGoods.size() > 0) {
				list.addAll(cartDataStore.getGoodsList(selectedGoods,
						selectedGoodsCounts));
			}
			if (selectedOnlineGoods != null) {
				list.addAll(selectedOnlineGoods);
			}
			if (list.size() > 0) {
				intent.putExtra("goods_list", list);
			}
			intent.putExtra("abate_amount", this.discountAmount);
			// The amount goes as a string of the undiscounted total, with the discount sent
			// separately; a total of 25.5 is sent as "25.5".
			intent.putExtra("money_on_the_way", totalAmount + "");
		} else {// 不带商品支付
			intent.putExtra("money_on_the_way", amount + "");
		}

		// 获取电话号码
		String number = phoneEdit.getText().toString();
		// 判断拿到数据不为空
		if (customer == null) {
			SerializableCache.getInstance();
			customer = (CustomerDTO) SerializableCache.getInstance().get(CustomerDTO.class,
					new LocalDataStore(ActivityCashier_v2.this));
		}
		intent.putExtra("where",where);
		if (!StringUtil.isEmpty(number)) {
			// Same number rules as the search button; on failure a toast is shown and the method
			// returns before startActivity.
			if (number.length() == 11) {// 长度为11位的才是有效手机号
				// 正则表达式验证电话号码
				if (number
						.matches("^(13[0-9]|14[0-9]|17[0-9]|15[0-9]|18[0-9])\\d{8}$") == true) {
					intent.putExtra("phone_number", number);
				} else {
					Toast.makeText(this, "手机号输入不正确!", Toast.LENGTH_SHORT)
							.show();
					return;
				}
			} else if (number.length() > 11) {
				Toast.makeText(this, "手机号输入不正确!", Toast.LENGTH_SHORT).show();
				return;
			} else if (number.length() < 5) {
				Toast.makeText(this, "宜店号不能小于5位!", Toast.LENGTH_SHORT).show();
				return;
			} else {
				intent.putExtra("phone_number", number);
			}
			startActivity(intent);
		} else {
			// Without a number, the payment still starts unless coupons are picked, since coupons
			// need a phone.
			if (this.selectedOnlineGoods != null
					&& selectedOnlineGoods.size() > 0) {
				Toast.makeText(this, "选择商品券后需要输入手机号!", Toast.LENGTH_SHORT)
						.show();
				return;
			}
			startActivity(intent);
		}
	}

	/**
	 * Builds the checkout data for the cash-rights screen with the same goods list rules as
	 * startPayment; payAmount holds the undiscounted total and abateAmount the discount. A phone
	 * is set only when non-empty.
	 */
	CashCheckoutInfo buildCashRights(String phone, CustomerAssetInfoDTO assets, boolean useGoods, double amount) {
		CashCheckoutInfo info = new CashCheckoutInfo();
		// 用到商品
		if (useGoods) {
			// 组合一个清单出来
			ArrayList list = new ArrayList();
			if (selectedGoods != null && selectedGoods.size() > 0) {
				list.addAll(cartDataStore.getGoodsList(selectedGoods,
						selectedGoodsCounts));
			}
			if (selectedOnlineGoods != null) {
				list.addAll(selectedOnlineGoods);
			}
			if (list.size() > 0) {
				info.goodsList = list;
			}
			info.abateAmount = this.discountAmount;
			// 买家支付金额
			info.payAmount = this.totalAmount;
		} else {
			info.payAmount = amount;
		}
		info.orderIds = orderIds;
		if (!StringUtil.isEmpty(phone)) {
			info.phone = phone;
		}
		info.customerAssets = assets;
		return info;
	}

	protected void onResume() {
		super.onResume();
		if (captureFragment != null) {

		}

	}

	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onPageSelected(int position) {
		// Quick entry hides the bottom toolbar with both expand controls; other pages bring back
		// the toolbar and expand button but leave the expanded panel collapsed. The visibility
		// checks skip changes already in place.
		if (position == 0) {// 如果是快捷扫描界面，则将底部栏隐藏
			if (toolbarLayout.getVisibility() != View.GONE) {
				toolbarLayout.setVisibility(View.GONE);
				expandButton.setVisibility(View.GONE);
				expandedLayout.setVisibility(View.GONE);
			}
		} else {
			if (toolbarLayout.getVisibility() != View.VISIBLE) {
				toolbarLayout.setVisibility(View.VISIBLE);
				expandButton.setVisibility(View.VISIBLE);
			}
		}
		refreshFragment(position);
	}

	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	public void onPageScrollStateChanged(int arg0) {
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	protected void onRestart() {
		super.onRestart();
		// Scanning restarts only if the scan page is current, while onStop stops it whatever page
		// is shown.
		if (viewPager.getCurrentItem() == 2) {
			captureFragment = (CaptureFragment) fragments.get(2);
			if (captureFragment != null) {
				// 重启摄像头扫描
				captureFragment.resumeScanning();
			}

		}

	}

	protected void onStop() {
		super.onStop();
		captureFragment = (CaptureFragment) fragments.get(2);
		if (captureFragment != null) {
			captureFragment.stopScanning();
		}
	}

	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		String flag = intent.getStringExtra("flag");
		// Resets the picks, the quick-entry input, both text fields, the member panel and both
		// amounts, leaving the screen ready for a new sale.
		if ("clear".equals(flag)) {
			// 将所有选择清单和界面初始化
			clearSelection();
			if (fragments != null) {
				FragmentQuickCashier fragquickcashier = (FragmentQuickCashier) fragments
						.get(0);
				fragquickcashier.clearInput();
			}
			// 将电话号码, 备注 等置空
			phoneEdit.setText("");
			remarkEdit.setText("");
			// 关闭会员信息面板
			balanceLayout.setVisibility(View.GONE);
			// 优惠卷、在途金额初始化
			totalAmount = 0;
			discountAmount = 0;
		}
		// 收款成功, 通知关闭相关界面
		if ("return_data".equals(flag)) {
			// Broadcasts the "return_data" flag on the "close_or_not" action, then finishes this
			// screen.
			Intent returnintent = new Intent("close_or_not");
			// 带入返回标志
			returnintent.putExtra("flag", "return_data");
			sendBroadcast(returnintent);

			finish();
		}
	}

	public ImageView getQrImage() {
		return qrImage;
	}

	@Override
	public void onSyncFinished() {
		// The init dialog is dismissed only if it is showing, so a sync finishing while it is
		// hidden is harmless.
		if (initDialog != null && initDialog.isShowing()) {
			initDialog.dismiss();
		}
		// Goods passed in with the launching intent are resolved in the local goods library and
		// loaded once; a later sync adds them no second time.
		loadGoodsList(orderGoods, true);
		orderGoods = null;
	}

	@Override
	public void payWithBalance() {
		if (totalAmount > 0) {
			if (totalAmount - discountAmount > 0) {
				startPayment(true, 0);
			} else {
				Toast.makeText(ActivityCashier_v2.this, "优惠金额不能大于总金额",
						Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(ActivityCashier_v2.this, "请选择商品", Toast.LENGTH_SHORT)
					.show();
		}
	}

	@Override
	public void payWithCash() {
		if (totalAmount > 0) {
			if (totalAmount - discountAmount > 0) {
				this.openCashRights(true,0);
			} else {
				Toast.makeText(ActivityCashier_v2.this, "优惠金额不能大于总金额",
						Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(ActivityCashier_v2.this, "请选择商品", Toast.LENGTH_SHORT)
					.show();
		}
	}

	@Override
	public void onCartGoodsChanged(HashSet goods, HashMap quantities, Dialog dialog) {
		// The dialog closes once the cart becomes empty; the current page is then refreshed so it
		// shows the edits made in the dialog.
		if (goods == null || goods.size() <= 0) {
			dialog.dismiss();
		}
		setGoodsSelection(goods, quantities);
		refreshFragment(viewPager.getCurrentItem());

	}

	@Override
	public void clearCart(Dialog dialog) {
		// The dialog is dismissed before clearSelection resets every page and the totals.
		dialog.dismiss();
		clearSelection();
	}

	@Override
	public void onGoodsSelected(HashSet goods, HashMap quantities) {
		// Unlike the cart-dialog callbacks, these page callbacks update the selection and totals
		// without calling refreshFragment.
		setGoodsSelection(goods, quantities);
	}

	@Override
	public void onCodesAdded(HashSet goods, HashMap quantities) {
		setGoodsSelection(goods, quantities);
	}

	@Override
	public void onCodesRemoved(HashSet goods, HashMap quantities) {
		setGoodsSelection(goods, quantities);
	}

	@Override
	public void onCartOnlineGoodsChanged(HashSet goods, HashMap quantities, Dialog dialog) {
		// Coupon counterpart of onCartGoodsChanged: closes the dialog when emptied, then updates
		// and refreshes the current page.
		if (goods == null || goods.size() <= 0) {
			dialog.dismiss();
		}
		setOnlineGoodsSelection(goods, quantities);
		refreshFragment(viewPager.getCurrentItem());
	}

	@Override
	public void onOnlineGoodsSelected(HashSet goods, HashMap quantities) {
		setOnlineGoodsSelection(goods, quantities);
	}
	
	/** 校验手机号或宜店号后进入收款权益界面 */
	public void openCashRights(boolean useCart, double amount) {
		// 获取电话号码
		String number = phoneEdit.getText().toString();
		// 判断拿到数据不为空
				if (customer == null) {
					SerializableCache.getInstance();
					customer = (CustomerDTO) SerializableCache.getInstance().get(CustomerDTO.class,
							new LocalDataStore(ActivityCashier_v2.this));
				}
		// 用到商品但清单的总金额为0
		if (useCart && totalAmount == 0) {
			Toast.makeText(ActivityCashier_v2.this, "请选择商品", Toast.LENGTH_SHORT)
					.show();
			return;
		}
		// 获取电话号码或资产号
		if (!StringUtil.isEmpty(number)) {
			if (number.length() == 11) {
				// 正则表达式验证电话号码
				if (number
						.matches("^(13[0-9]|14[0-9]|17[0-9]|15[0-9]|18[0-9])\\d{8}$") == true) {
					// 开启任性付
					queryCustomerForPay(number, customer, useCart, amount);
				} else {
					Toast.makeText(ActivityCashier_v2.this, "手机号输入不正确!",
							Toast.LENGTH_SHORT).show();
				}
			} else if (number.length() > 11) {
				Toast.makeText(ActivityCashier_v2.this, "手机号输入不正确!",
						Toast.LENGTH_SHORT).show();
			} else if (number.length() < 5) {
				Toast.makeText(ActivityCashier_v2.this, "宜店号不能小于5位!",
						Toast.LENGTH_SHORT).show();
			} else {
				queryCustomerForPay(number, customer, useCart, amount);
			}
		} else {
			if (this.selectedOnlineGoods != null
					&& selectedOnlineGoods.size() > 0) {
				Toast.makeText(this, "选择商品券后需要输入手机号!", Toast.LENGTH_SHORT)
						.show();
				return;
			}
			CustomerDTO currentCustomer = this.customer;
			// With no number there are no customer assets to pass, so both phone and assets are
			// null in the checkout data.
			CashCheckoutInfo cs = buildCashRights(null, null, useCart, amount);
			Intent intent = new Intent(this, ActivityCashRights.class);
			intent.putExtra("where",where);
			intent.putExtra(CashCheckoutInfo.class.getName(), cs);
			startActivity(intent);
		}
	}

}
