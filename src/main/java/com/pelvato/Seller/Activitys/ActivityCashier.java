/*
 * Runs the payment screen. It reads the customer and store from the launching intent, lets the
 * cashier pick regular goods (from a list or a scanner), gift-type goods and the customer's gift
 * tokens in child activities, then checks the total and sends a CashierData to the bill screen.
 * Every child result rebuilds cashierData.goodsList from selectedGoodIds (looked up in
 * LocalDataStore) and selectedGiftGoods, then recomputes totals through updateTotals. bindCustomer
 * runs at creation and again after a refresh reply (message 37), and it decides which customer,
 * discount, token and gift-row views are shown. setPanelMode keeps isGiftMode in step with the
 * visible panel, and validateAmount reads that flag to decide whether the typed total must be
 * checked.
 */
package com.pelvato.Seller.Activitys;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.x.mymall.receipts.contract.dto.ReceiptsOrderGoodsDTO;
import com.x.mymall.store.contract.dto.CustomerAssetInfoDTO;
import com.x.mymall.store.contract.dto.CustomerGiftTokenDTO;
import com.pelvato.CustomUtil.util.ListViewUtils;
import com.pelvato.CustomUtil.util.NetworkUtil;
import com.pelvato.CustomUtil.util.StringUtil;
import com.pelvato.CustomUtil.util.QRcode.CaptureActivity;
import com.pelvato.CustomUtil.util.db.LocalDataStore;
import com.pelvato.CustomUtil.views.DialogHelper;
import com.pelvato.Seller.R;
import com.pelvato.Seller.Adapters.GiftTokenAdapter;
import com.pelvato.Seller.Adapters.OnGoodsRemoveListener;
import com.pelvato.Seller.Adapters.ReceiptsGoodsAdapter;
import com.pelvato.Seller.async.SellerServiceClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * 收款界面, 选择礼品券以及填写总金额
 * */
public class ActivityCashier extends BaseActivity implements
		OnGoodsRemoveListener {

	private View giftDivider;
	private RelativeLayout rowScanGoods;
	private RelativeLayout rowSelectGoods;
	private RelativeLayout rowGifts;
	private ListView goodsListView;
	/**
	 * Holds goods ids, which are passed to queryGoodsByIds and removed by getId().
	 * selectedGiftGoods holds the gift goods DTOs themselves, which are copied straight into
	 * lists.
	 */
	private HashSet selectedGoodIds;
	private HashSet selectedGiftGoods;
	private LocalDataStore goodsListBuilder;// 用于提供goods实例
	private ReceiptsGoodsAdapter goodsAdapter;
	private GiftTokenAdapter giftAdapter;
	private ListView giftListView;

	/**
	 * The customer's full, filtered token list, as last stored by showGiftTokens. It is sent to
	 * the token selector on request 41. It is separate from cashierData.giftTokens, which holds
	 * only the tokens the cashier picked.
	 */
	private ArrayList<CustomerGiftTokenDTO> giftTokens;
	private TextView totalText;
	private LinearLayout selectedPanel;
	private LinearLayout emptyPanel;
	// 标识是否已选择商品, 已选择商品时不校验输入的总金额
	private boolean isGiftMode;
	// 总金额输入框
	EditText amountInput;
	private LinearLayout layoutOptions;
	private Button btnPay;
	private Button btnPayPrimary;
	private Button btnPaySecondary;

	private DialogHelper loadingDialogFactory;
	private Dialog loadingDialog;

	private SellerServiceClient customerRequester;

	// 是否选择了礼品券
	private boolean hasPickedGifts;
	private TextView customerInfoText;
	private TextView discountText;
	private ImageView refreshIcon;
	private TextView recommendText;
	private TextView giftTokenText;

	private LinearLayout giftSection;

	private TextView balanceText;

	private View balanceDivider;

	private TextView giftCountText;

	private View giftCountDivider;

	/**
	 * Carries everything the bill screen needs; it is put into the intent under CashierData's
	 * class name by each pay button.
	 */
	private CashierData cashierData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleView.setText("收款");
		Intent intent = getIntent();

		// Used only by the refresh icon; replies come back to handleMessage with what set to 37.
		customerRequester = new SellerServiceClient(this);

		// 所有数据全部保存在CashierData
		cashierData = new CashierData();
		// May be null when the caller passes no customer; bindCustomer has a separate branch for
		// null.
		CustomerAssetInfoDTO customerInfoCache = (CustomerAssetInfoDTO) intent
				.getSerializableExtra(CustomerAssetInfoDTO.class.getName());

		backView.setVisibility(View.VISIBLE);
		goodsListBuilder = new LocalDataStore(this);
		// 创建加载对话框
		loadingDialogFactory = new DialogHelper(this);
		loadingDialog = loadingDialogFactory.createProgressDialog("正在刷新，请稍后..");

		goodsAdapter = new ReceiptsGoodsAdapter(this);
		goodsAdapter.setOnGoodsRemoveListener(this);

		giftAdapter = new GiftTokenAdapter(this);

		// -1 marks a missing store, and the refresh click is ignored while storeId is -1.
		cashierData.storeId = intent.getLongExtra("selected_store", -1);
		cashierData.customerIdNumber = intent.getStringExtra("number");
		cashierData.orderRemark = intent.getStringExtra("selected_store_name");
		// partialPayment ---> 是否为断网状态下账单的标志
		cashierData.partialPayment = intent.getBooleanExtra("is_offline", false);

		cashierData.discountId = intent.getLongExtra("operator_id", -1);
		cashierData.orderNumber = intent.getStringExtra("operator_name");
		cashierData.sellerId = intent.getLongExtra("seller_id", -1);

		// 刷新图标
		refreshIcon = (ImageView) findViewById(R.id.refresh_icon);
		// 没有customerIdNumber 则不显示刷新图标
		if (!StringUtil.isEmpty(cashierData.customerIdNumber)) {
			refreshIcon.setVisibility(View.VISIBLE);
			refreshIcon.setImageResource(R.drawable.ic_refresh_gray_24dp);
		} else {
			refreshIcon.setVisibility(View.GONE);
		}

		// 展示客户信息
		customerInfoText = (TextView) findViewById(R.id.customer_info);
		// 展示折扣信息
		discountText = (TextView) findViewById(R.id.discount_info_text);
		// 推荐客户端给顾客的提示
		recommendText = (TextView) findViewById(R.id.recommend_text);
		// 客户的礼品券信息
		giftTokenText = (TextView) findViewById(R.id.gift_count_text);

		balanceText = (TextView) findViewById(R.id.gift_balance_text);
		balanceDivider = (View) findViewById(R.id.balance_divider);

		giftCountText = (TextView) findViewById(R.id.gifttoken_count_text);
		giftCountDivider = (View) findViewById(R.id.gifttoken_divider);

		giftSection = (LinearLayout) findViewById(R.id.gift_selected_section);

		selectedPanel = (LinearLayout) findViewById(R.id.cashier_selected_panel);
		emptyPanel = (LinearLayout) findViewById(R.id.cashier_empty_layout);

		giftListView = (ListView) findViewById(R.id.gift_tokens_list);

		totalText = (TextView) findViewById(R.id.tv_total_amount);
		goodsListView = (ListView) findViewById(R.id.goodslist_goods);

		amountInput = (EditText) findViewById(R.id.fill_amount_input);
		amountInput.setOnKeyListener(keyListener);

		btnPay = (Button) findViewById(R.id.btn_pay);
		layoutOptions = (LinearLayout) findViewById(R.id.cashier_options_layout);
		btnPayPrimary = (Button) findViewById(R.id.pay_card_with_change);
		btnPaySecondary = (Button) findViewById(R.id.pay_card_separated);

		rowScanGoods = (RelativeLayout) findViewById(R.id.row_scan_goods);
		rowSelectGoods = (RelativeLayout) findViewById(R.id.row_select_goods);
		// 礼品选择
		rowGifts = (RelativeLayout) findViewById(R.id.row_select_coupons);
		// 礼品栏的分隔线
		giftDivider = (View) findViewById(R.id.coupons_divider);

		// Must run after every findViewById above, because setDisplay registers listeners on these
		// views and bindCustomer writes to them.
		setDisplay(customerInfoCache);
	}

	/**
	 * Routes clicks on rows, buttons, the token text and the refresh icon to onClick. It then
	 * starts in the empty-goods state with the gift section hidden, and binds the customer last so
	 * that bindCustomer's token display can override the default visibility.
	 */
	private void setDisplay(CustomerAssetInfoDTO customerInfoCache) {
		rowGifts.setOnClickListener(this);
		btnPay.setOnClickListener(this);
		giftTokenText.setOnClickListener(this);
		btnPayPrimary.setOnClickListener(this);
		btnPaySecondary.setOnClickListener(this);
		refreshIcon.setOnClickListener(this);

		rowScanGoods.setOnClickListener(this);
		rowSelectGoods.setOnClickListener(this);

		amountInput.addTextChangedListener(new CashierPriceTextWatcher(this));

		// This also shows recommendText and hides giftTokenText; showGiftTokens inside
		// bindCustomer may switch them back.
		setGiftSectionVisible(false);
		// 一进来就是未选择商品的状态
		setPanelMode(false);
		bindCustomer(customerInfoCache);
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

	/**
	 * Handles five result codes: 23 is the goods list, 42 the scanner, 78 the gift goods, 41 the
	 * gift tokens and 29 the finished bill. Codes 23 and 42 replace the regular goods and their
	 * counts but keep the gift goods, and 78 does the reverse. Each one rebuilds goodsList from
	 * both sets.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			final Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 23) {
			if (resultCode == Activity.RESULT_OK) {

				// The child got the current selection under the same keys in onClick, so its
				// result is the full new selection and replaces the old one rather than being
				// merged.
				selectedGoodIds = (HashSet) data
						.getSerializableExtra("selected_goods");
				cashierData.paymentMap = (HashMap<String, Integer>) data
						.getSerializableExtra("selected_count");

				// 显示货品信息
				if ((selectedGoodIds != null && selectedGoodIds.size() > 0)
						|| (selectedGiftGoods != null && selectedGiftGoods.size() > 0)) {
					setPanelMode(true);
					ArrayList<ReceiptsOrderGoodsDTO> noGiftData = selectedGoodIds == null
							|| selectedGoodIds.size() == 0 ? null : goodsListBuilder
							.queryGoodsByIds(selectedGoodIds);
					ArrayList<ReceiptsOrderGoodsDTO> giftData = null;
					// 检测赠品区此处是否有数据
					if (selectedGiftGoods != null
							&& selectedGiftGoods.size() > 0) {
						giftData = new ArrayList<ReceiptsOrderGoodsDTO>(
								selectedGiftGoods);
					}
					// goodsList is created on the first selection and cleared afterwards, so items
					// that were deselected in the child do not remain.
					if (cashierData.goodsList == null) {
						cashierData.goodsList = new ArrayList<ReceiptsOrderGoodsDTO>();
					} else {
						cashierData.goodsList.clear();
					}
					if (noGiftData != null) {
						cashierData.goodsList.addAll(noGiftData);
					}
					if (giftData != null) {
						cashierData.goodsList.addAll(giftData);
					}
					// Both maps are keyed by goods id and give per-item counts; updateTotals reads
					// the same maps.
					if (cashierData.paymentMap != null) {
						goodsAdapter.setQuantities(cashierData.paymentMap);
					}
					if (cashierData.couponMap != null) {
						goodsAdapter
								.setTypedQuantities(cashierData.couponMap);
					}
					goodsAdapter.setItems(cashierData.goodsList);
					goodsListView.setAdapter(goodsAdapter);
					// The height is recomputed after the adapter is set, so the list is sized to
					// its current rows.
					ListViewUtils.setListViewHeight(goodsListView);
					updateTotals(noGiftData, cashierData.paymentMap, giftData,
							cashierData.couponMap);
				} else {
					setPanelMode(false);
					cashierData.goodsList.clear();
				}
			}
		} else if (requestCode == 78) {
			if (resultCode == Activity.RESULT_OK) {
				selectedGiftGoods = (HashSet) data
						.getSerializableExtra("selected_goods");
				cashierData.couponMap = (HashMap<String, Integer>) data
						.getSerializableExtra("selected_count");

				if ((selectedGoodIds != null && selectedGoodIds.size() > 0)
						|| (selectedGiftGoods != null && selectedGiftGoods.size() > 0)) {
					setPanelMode(true);
					ArrayList<ReceiptsOrderGoodsDTO> noGiftData = null;
					ArrayList<ReceiptsOrderGoodsDTO> giftData = null;

					if (cashierData.goodsList == null) {
						cashierData.goodsList = new ArrayList<ReceiptsOrderGoodsDTO>();
					} else {
						cashierData.goodsList.clear();
					}
					// Here gift goods are added before regular goods, while codes 23 and 42 add
					// regular goods first; this changes row order only, not the totals.
					if (selectedGiftGoods != null) {
						giftData = new ArrayList<ReceiptsOrderGoodsDTO>(
								selectedGiftGoods);
						cashierData.goodsList.addAll(giftData);
					}

					if (selectedGoodIds != null && selectedGoodIds.size() > 0) {
						noGiftData = goodsListBuilder
								.queryGoodsByIds(selectedGoodIds);
						cashierData.goodsList.addAll(noGiftData);
					}

					goodsAdapter.setItems(cashierData.goodsList);
					if (cashierData.paymentMap != null) {
						goodsAdapter.setQuantities(cashierData.paymentMap);
					}
					if (cashierData.couponMap != null) {
						goodsAdapter
								.setTypedQuantities(cashierData.couponMap);
					}
					goodsListView.setAdapter(goodsAdapter);
					ListViewUtils.setListViewHeight(goodsListView);

					// 计算总的指标
					updateTotals(noGiftData, cashierData.paymentMap, giftData,
							cashierData.couponMap);
				} else {
					setPanelMode(false);
					cashierData.goodsList.clear();
				}

			}
		} else if (requestCode == 41) { // 礼品券选择项
			if (resultCode == Activity.RESULT_OK) {
				HashSet<CustomerGiftTokenDTO> pickedTokens = (HashSet<CustomerGiftTokenDTO>) data
						.getSerializableExtra("pick_gifts");
				// An empty or missing pick clears the chosen tokens, restores the customer's token
				// summary and sets the token amount and count back to 0.
				if (pickedTokens != null && pickedTokens.size() != 0) {
					// A non-empty pick shows the picked-token list and replaces
					// cashierData.giftTokens with the pick rather than adding to it.
					hasPickedGifts = true;
					setGiftSectionVisible(true);
					cashierData.giftTokens.clear();
					cashierData.giftTokens.addAll(pickedTokens);
					giftAdapter.setTokens(cashierData.giftTokens);
					giftListView.setAdapter(giftAdapter);
					ListViewUtils.setListViewHeight(giftListView);
					giftTokenText.setText("您选择了" + pickedTokens.size() + "张礼品券");
					if (cashierData.giftTokens != null
							&& cashierData.giftTokens.size() > 0) {
						// Sets discountBase to the sum of the token values and pointsUsed to the
						// count. For example, tokens worth 10 and 5.5 give discountBase 15.5 and
						// pointsUsed 2.
						computeGiftValue(cashierData.giftTokens);
					}
				} else {
					setGiftSectionVisible(false);
					setGiftCountVisible(true);
					cashierData.giftTokens.clear();
					// Uses the full customer list kept in giftTokens to restore the "customer has
					// N tokens" summary.
					showGiftTokens(giftTokens);
					// 清空掉礼品券的金额
					cashierData.discountBase = 0;
					cashierData.pointsUsed = 0;
				}
			}
		} else if (requestCode == 42) { // 扫描枪扫描结果
			if (resultCode == Activity.RESULT_OK) {
				selectedGoodIds = (HashSet) data
						.getSerializableExtra("selected_goods");
				cashierData.paymentMap = (HashMap<String, Integer>) data
						.getSerializableExtra("selected_count");

				if ((selectedGoodIds != null && selectedGoodIds.size() > 0)
						|| (selectedGiftGoods != null && selectedGiftGoods.size() > 0)) {
					setPanelMode(true);
					if (cashierData.goodsList == null) {
						cashierData.goodsList = new ArrayList<ReceiptsOrderGoodsDTO>();
					} else {
						cashierData.goodsList.clear();
					}
					ArrayList<ReceiptsOrderGoodsDTO> noGifts = null;
					ArrayList<ReceiptsOrderGoodsDTO> giftGoods = null;

					if (selectedGiftGoods != null
							&& selectedGiftGoods.size() > 0) {
						giftGoods = new ArrayList<ReceiptsOrderGoodsDTO>(
								selectedGiftGoods);
					}
					noGifts = selectedGoodIds == null || selectedGoodIds.size() == 0 ? null
							: goodsListBuilder.queryGoodsByIds(selectedGoodIds);
					if (noGifts != null) {
						cashierData.goodsList.addAll(noGifts);
					}
					if (giftGoods != null) {
						cashierData.goodsList.addAll(giftGoods);
					}

					if (cashierData.paymentMap != null) {
						goodsAdapter.setQuantities(cashierData.paymentMap);
					}
					if (cashierData.couponMap != null) {
						goodsAdapter
								.setTypedQuantities(cashierData.couponMap);
					}
					goodsAdapter.setItems(cashierData.goodsList);
					goodsListView.setAdapter(goodsAdapter);
					ListViewUtils.setListViewHeight(goodsListView);
					// 计算总的指标
					updateTotals(noGifts, cashierData.paymentMap, giftGoods,
							cashierData.couponMap);
				} else {
					setPanelMode(false);
					cashierData.goodsList.clear();
				}
			}
		} else if (requestCode == 29) {
			// 账单完成后关闭收款页
			if (resultCode == Activity.RESULT_OK) {
				// Passes RESULT_OK back to the caller so it can react to the finished bill, then
				// closes this screen.
				setResult(Activity.RESULT_OK);
				finish();
			}
		}
	}

	// 计算商品和赠品的总数目与总价
	private void updateTotals(ArrayList<ReceiptsOrderGoodsDTO> goods,
			HashMap<String, Integer> map,
			ArrayList<ReceiptsOrderGoodsDTO> gifts,
			HashMap<String, Integer> couponMap) {
		ArrayList<ReceiptsOrderGoodsDTO> copy = new ArrayList<ReceiptsOrderGoodsDTO>();
		if (goods != null) {
			copy.addAll(goods);
		}
		if (gifts != null) {
			copy.addAll(gifts);
		}
		double total = 0;
		int count = 0;
		for (ReceiptsOrderGoodsDTO good : copy) {
			// 类型为2的从赠品数目中取数量
			if (good.getType() != null && good.getType().intValue() == 2) {
				int quantiy = couponMap.get(good.getId());
				total += good.getUnitPrice() * quantiy;
				count += quantiy;
			} else {
				int quantiy = map.get(good.getId());
				total += good.getUnitPrice() * quantiy;
				count += quantiy;
			}
		}

		// In goods mode validateAmount leaves this value alone, so the computed total is what the
		// bill screen receives.
		cashierData.totalAmount = total;
		cashierData.points = count;
		cashierData.extraAmount = total;
		totalText.setText("共" + count + "件商品，总额 " + StringUtil.formatAmount(total) + "元");
	}

	/**
	 * Shows or hides the gift-goods row together with its divider.
	 */
	private void setGiftRowVisible(boolean b) {
		if (b) {
			giftDivider.setVisibility(View.VISIBLE);
			rowGifts.setVisibility(View.VISIBLE);
		} else {
			giftDivider.setVisibility(View.GONE);
			rowGifts.setVisibility(View.GONE);
		}
	}

	// 展示顾客礼品券的数目或推荐客户端的提示
	private void showGiftTokens(ArrayList<CustomerGiftTokenDTO> tokens) {
		if (tokens != null) {
			if (tokens.size() > 0) {
				giftTokens = tokens;
				// Counts tokens whose pre-selected flag is TRUE; a null flag counts as not
				// pre-selected.
				int presetCount = 0;
				for (CustomerGiftTokenDTO token : tokens) {
					if (token != null && token.isPreSelected() != null
							&& token.isPreSelected()) {
						++presetCount;
					}
				}
				if (giftTokens.size() > 0) {
					if (cashierData.prepaidCardEnabled) {
						setGiftCountVisible(true);
						// At 100 tokens or more the count is followed by a plus sign. For example,
						// 120 tokens are shown as "120+".
						if (tokens.size() >= 100) {
							giftTokenText.setText("顾客共有" + tokens.size()
									+ "+ 张礼品券, 预选" + presetCount + "张礼品券");
						} else {
							giftTokenText.setText("顾客共有" + tokens.size()
									+ "张礼品券, 预选" + presetCount + "张礼品券");
						}
					} else {
						setGiftCountVisible(false);
						recommendText
								.setText(Html
										.fromHtml("<font color=\"black\">点这里 </font><u><font color=\"#F3823B\">推荐云铺客户端给顾客</font></u>"));
						// Clicks on this text land in onClick's recommend_text case, which opens
						// ActivityGeneralize.
						recommendText.setOnClickListener(this);
					}

				} else {
					setGiftSectionVisible(false);
					if (cashierData.prepaidCardEnabled) {
						if (tokens.size() >= 100) {
							recommendText.setText("该顾客有" + tokens.size()
									+ "+ 张礼品券, 提醒顾客在客户端选择");
						} else {
							recommendText.setText("该顾客有" + tokens.size()
									+ "张礼品券, 提醒顾客在客户端选择");
						}

					} else {
						recommendText
								.setText(Html
										.fromHtml("<font color=\"black\">点这里 </font><u><font color=\"#F3823B\">推荐云铺客户端给顾客</font></u>"));
						recommendText.setOnClickListener(this);
					}
				}
			} else {
				setGiftSectionVisible(false);
				if (cashierData.prepaidCardEnabled) {
					recommendText.setText("该顾客没有礼品券");
				} else {
					recommendText
							.setText(Html
									.fromHtml("<font color=\"black\">该顾客有0张礼品券,点这里 </font><u><font color=\"#F3823B\">推荐云铺客户端给顾客</font></u>"));
					recommendText.setOnClickListener(this);
				}
			}
		} else {
			setGiftSectionVisible(false);
			if (cashierData.prepaidCardEnabled) {
				recommendText.setText("该顾客没有礼品券");
			} else {
				recommendText
						.setText(Html
								.fromHtml("<font color=\"black\">该顾客有0张礼品券,点这里 </font><u><font color=\"#F3823B\">推荐云铺客户端给顾客</font></u>"));
				recommendText.setOnClickListener(this);
			}
		}
	}

	/**
	 * Makes exactly one of recommendText and giftTokenText visible.
	 */
	private void setGiftCountVisible(boolean b) {
		if (b) {
			recommendText.setVisibility(View.GONE);
			giftTokenText.setVisibility(View.VISIBLE);
		} else {
			recommendText.setVisibility(View.VISIBLE);
			giftTokenText.setVisibility(View.GONE);
		}
	}

	/**
	 * Only checks the typed amount when no goods are selected. In that case the text is parsed
	 * into cashierData.totalAmount, and empty text, text that is not a number, or a value of
	 * 100000 or more is rejected with a toast. For example, "99999.99" passes and "100000" fails.
	 * When goods are selected it returns true and the total from updateTotals is used.
	 */
	private boolean validateAmount() {
		if (!isGiftMode) {
			if (StringUtil.isEmpty(amountInput.getText().toString())) {
				Toast.makeText(this, "总金额不能为空", Toast.LENGTH_SHORT).show();
				return false;
			} else {
				try {
					cashierData.totalAmount = (Double
							.valueOf(amountInput.getText().toString()));
					// 最大的金额
					if (cashierData.totalAmount >= 100000) {
						Toast.makeText(this, "总金额不能大于十万", Toast.LENGTH_SHORT)
								.show();
						return false;
					}
				} catch (NumberFormatException e) {
					Toast.makeText(this, "总金额输入不正确!", Toast.LENGTH_SHORT).show();
					return false;
				}
			}
		}
		return true;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// The selection launches pass the current selection under "selected_goods" and
		// "selected_count", so the child can show it. Their results return to onActivityResult
		// under the request code given here.
		switch (v.getId()) {
		// 扫描添加商品
		case R.id.row_scan_goods:

			Intent scannerIntent = new Intent(ActivityCashier.this,
					CaptureActivity.class);
			scannerIntent.setAction("batch_scann");
			if (selectedGoodIds != null && selectedGoodIds.size() > 0) {
				scannerIntent.putExtra("selected_goods", selectedGoodIds);
			}
			if (cashierData.paymentMap != null
					&& cashierData.paymentMap.size() > 0) {
				scannerIntent.putExtra("selected_count", cashierData.paymentMap);
			}
			scannerIntent.putExtra("title", " ");
			// The scanner result comes back as request 42 with the same extras as the goods list,
			// and onActivityResult handles it the same way as 23.
			startActivityForResult(scannerIntent, 42);

			break;
		case R.id.row_select_goods:
			// 分类点击事件, 选择需要结算的物品
			Intent intent = new Intent(ActivityCashier.this,
					ActivitySelectGoods.class);
			if (selectedGoodIds != null && selectedGoodIds.size() > 0) {
				intent.putExtra("selected_goods", selectedGoodIds);
			}
			if (cashierData.paymentMap != null
					&& cashierData.paymentMap.size() > 0) {
				intent.putExtra("selected_count", cashierData.paymentMap);
			}
			startActivityForResult(intent, 23);
			break;
		case R.id.row_select_coupons:
			// Picking gift goods needs a network connection; when offline only a toast is shown.
			if (NetworkUtil.isNetworkAvailable(ActivityCashier.this)) {
				Intent giftIntent = new Intent(ActivityCashier.this,
						ActivityContainerFragment.class);
				if (cashierData.couponMap != null
						&& cashierData.couponMap.size() > 0) {
					giftIntent.putExtra("selected_count", cashierData.couponMap);
				}
				if (selectedGiftGoods != null && selectedGiftGoods.size() > 0) {
					giftIntent.putExtra("selected_goods", selectedGiftGoods);
				}
				startActivityForResult(giftIntent, 78);
			} else {
				Toast.makeText(ActivityCashier.this, "断网情况下无法选择商品券",
						Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.gifttoken_count_text:
			// 在子界面显示所有的礼品券
			List<CustomerGiftTokenDTO> gifts = (List<CustomerGiftTokenDTO>) v
					.getTag();
			if (gifts != null && gifts.size() > 0) {
				Intent more = new Intent(ActivityCashier.this,
						ActivityGiftCashierSelector.class);
				more.putExtra(CustomerGiftTokenDTO.class.getName(),
						new ArrayList(gifts));
				more.putExtra("choose_mode", false);
				more.putExtra("from_where", "unreg");
				more.putExtra("title", "礼品券");
				startActivityForResult(more, 41);
			}
			break;
		case R.id.gift_count_text:
			// 选择顾客的礼品券
			if (giftTokens != null && giftTokens.size() > 0) {
				Intent pickIntent = new Intent(ActivityCashier.this,
						ActivityGiftCashierSelector.class);
				pickIntent.putExtra(CustomerGiftTokenDTO.class.getName(),
						giftTokens);
				startActivityForResult(pickIntent, 41);
			}
			break;
		case R.id.recommend_text:
			Intent giftTransferIntent = new Intent(ActivityCashier.this,
					ActivityGeneralize.class);
			// Prefers the phone number from the customer info and falls back to the number passed
			// in by the launching intent.
			if (!StringUtil.isEmpty(cashierData.customerPhone)) {
				giftTransferIntent.putExtra("number",
						cashierData.customerPhone);
			} else if (!StringUtil.isEmpty(cashierData.customerIdNumber)) {
				giftTransferIntent.putExtra("number",
						cashierData.customerIdNumber);
			}
			giftTransferIntent.putExtra("store_name", cashierData.orderRemark);
			startActivity(giftTransferIntent);
			break;
		// 点击支付, 进入到确认界面
		case R.id.btn_pay:
			// Unlike the two option buttons, this button recomputes partialPayment from the
			// current network state, so a connection lost after bindCustomer is still recorded.
			// The has_gift_goods extra is added only when gift goods are selected.
			if (validateAmount()) {
				Intent confirmIntent = new Intent(ActivityCashier.this,
						ActivityCashierBill.class);
				cashierData.mergeCardPayment = true;
				if (NetworkUtil.isNetworkAvailable(this)) {
					cashierData.partialPayment = false;
				} else {
					cashierData.partialPayment = true;
				}

				if (selectedGiftGoods != null && selectedGiftGoods.size() > 0) {
					confirmIntent.putExtra("has_gift_goods", true);
				}

				confirmIntent.putExtra(CashierData.class.getName(), cashierData);
				startActivityForResult(confirmIntent, 29);
			}

			break;
		case R.id.pay_card_separated:
			if (validateAmount()) {
				Intent second = new Intent(ActivityCashier.this,
						ActivityCashierBill.class);
				// The two option buttons differ only in mergeCardPayment and keep partialPayment
				// as bindCustomer last set it.
				cashierData.mergeCardPayment = false;
				second.putExtra(CashierData.class.getName(), cashierData);
				startActivityForResult(second, 29);
			}
			break;
		case R.id.pay_card_with_change:
			if (validateAmount()) {
				Intent third = new Intent(ActivityCashier.this,
						ActivityCashierBill.class);
				cashierData.mergeCardPayment = true;
				third.putExtra(CashierData.class.getName(), cashierData);
				startActivityForResult(third, 29);
			}
			break;
		case R.id.refresh_icon:
			// 主动更新客户信息
			if (!StringUtil.isEmpty(cashierData.customerIdNumber)
					&& cashierData.storeId != -1) {
				loadingDialog.show();
				customerRequester.fetchByStringAndLong(
						messageHandler.obtainMessage(37),
						cashierData.customerIdNumber, cashierData.storeId);
			}
			break;
		}
	}

	@Override
	public final int getLayoutId() {
		return R.layout.activity_goods_cashier;
	}

	// 处理刷新客户信息的结果
	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 37:
			if (loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}

			if (msg.arg1 == 0) {
				bindCustomer((CustomerAssetInfoDTO) msg.obj);
			}

			else if (msg.arg1 == -1) {
				Toast.makeText(this, "网络未链接，请联网后再试", Toast.LENGTH_SHORT)
						.show();
			}

			else {
				Toast.makeText(this, (String) msg.obj, Toast.LENGTH_SHORT)
						.show();
			}
			break;
		}
	}

	// 展示客户信息, 折扣以及礼品券
	private void bindCustomer(CustomerAssetInfoDTO dto) {

		// Recomputed on every bind, so a refresh also updates the offline flag that decides
		// whether the gift row is shown below.
		cashierData.partialPayment = !NetworkUtil.isNetworkAvailable(this);
		if (dto != null) {
			cashierData.customerPhone = dto.getCustomerPhoneNumber();
			cashierData.prepaidCard = dto.getCustomerPrepaidCard();
			cashierData.customerId = dto.getCustomerId();
			// Registration drives most of this method: the customer label, whether token counts or
			// recommendations are shown, and whether a discount applies.
			cashierData.prepaidCardEnabled = dto.getIsRegisteredCustomer();
			cashierData.cardDiscountInfo = dto.getDiscountInfo();
			// 折扣不大于0或未注册则视为没有折扣
			if (cashierData.cardDiscountInfo != null
					&& cashierData.cardDiscountInfo.getDiscount() > 0
					&& cashierData.prepaidCardEnabled) {
				cashierData.discountApplicable = true;
			} else {
				cashierData.discountApplicable = false;
			}
			String customerId = null;
			if (dto.getCustomerId() != null) {
				customerId = String.valueOf(dto.getCustomerId());
			}
			String idNumber = dto.getIdNumber();
			if (!StringUtil.isEmpty(cashierData.customerPhone)) {
				// 隐藏号码中间的数字
				String phone = cashierData.customerPhone.replaceAll(
						"(?<=\\d{3})\\d(?=\\d{4})", "*");
				if (!StringUtil.isEmpty(customerId)) {
					if (cashierData.prepaidCardEnabled) {
						if (!StringUtil.isEmpty(idNumber)) {
							customerInfoText.setText("已注册顾客 : " + phone + "("
									+ idNumber + ")");
						} else {
							customerInfoText.setText("已注册顾客 : " + phone);
						}
					} else {
						customerInfoText.setText("未注册顾客 : " + phone);
					}
				}
				else {
					if (cashierData.prepaidCardEnabled) {
						if (!StringUtil.isEmpty(idNumber)) {
							customerInfoText.setText("已注册顾客 : " + phone + "("
									+ idNumber + ")");
						} else {
							customerInfoText.setText("已注册顾客 : " + phone);
						}
					} else {
						customerInfoText.setText("未注册顾客 : " + phone);
					}
				}
			}

			// 未能提供手机号码, 使用传入的号码
			else if (!StringUtil.isEmpty(cashierData.customerIdNumber)) {
				String id = cashierData.customerIdNumber.replaceAll(
						"(?<=\\d{3})\\d(?=\\d{4})", "*");
				if (cashierData.prepaidCardEnabled) {
					if (!StringUtil.isEmpty(idNumber)) {
						customerInfoText.setText("已注册顾客 : " + id + "("
								+ idNumber + ")");
					} else {
						customerInfoText.setText("已注册顾客 : " + id);
					}
				} else {
					customerInfoText.setText("未注册顾客 : " + id);
				}
			} else {
				if (cashierData.prepaidCardEnabled) {
					customerInfoText.setText("已注册顾客");
				} else {
					customerInfoText.setText("未注册顾客");
				}
			}

			// 展示折扣
			if (cashierData.cardDiscountInfo != null) {
				discountText.setText(StringUtil
						.formatDiscount(cashierData.cardDiscountInfo.getDiscount())
						+ "折");
			} else {
				discountText.setText("无折扣");
			}

		}

		else if (!StringUtil.isEmpty(cashierData.customerIdNumber)) {
			String id = cashierData.customerIdNumber.replaceAll(
					"(?<=\\d{3})\\d(?=\\d{4})", "*");
			customerInfoText.setText("未注册顾客 : " + id);
			discountText.setText("无折扣");
		} else {
			customerInfoText.setText("未注册顾客 : " + "");
			discountText.setText("无折扣");
		}

		// The dto's token list is replaced with the filtered one, so the display, the count and
		// the tag below all see only the kept tokens.
		if (dto != null && dto.getGiftTokenList() != null) {
			final ArrayList<CustomerGiftTokenDTO> list = new ArrayList<CustomerGiftTokenDTO>(
					dto.getGiftTokenList());
			dto.setGiftTokenList(filterGiftTokens(list));
		}

		if (dto != null && dto.getGiftTokenList() != null
				&& dto.getGiftTokenList().size() > 0) {
			showGiftTokens(new ArrayList<CustomerGiftTokenDTO>(dto
					.getGiftTokenList()));
		} else {
			showGiftTokens(null);
		}
		// 显示收款按钮, 隐藏掉扣款的选项按钮
		btnPay.setVisibility(View.VISIBLE);
		layoutOptions.setVisibility(View.GONE);

		// 未注册顾客展示余额和礼品券的数目
		if (dto != null) {
			if (!dto.isRegisteredCustomer()) {
				if (dto.getCustomerPrepaidCard() != null
						&& dto.getCustomerPrepaidCard().getBalance() > 0) {
					balanceText.setVisibility(View.VISIBLE);
					balanceDivider.setVisibility(View.VISIBLE);
					balanceText.setText("顾客余额 : "
							+ StringUtil.formatAmount(dto.getCustomerPrepaidCard()
									.getBalance()) + "元, 注册云铺才能使用哦");
				} else {
					balanceText.setVisibility(View.GONE);
					balanceDivider.setVisibility(View.GONE);
				}
				if (dto.getGiftTokenList() != null
						&& dto.getGiftTokenList().size() > 0) {
					giftCountText.setVisibility(View.VISIBLE);
					giftCountDivider.setVisibility(View.VISIBLE);
					giftCountText.setText("顾客拥有" + dto.getGiftTokenList().size()
							+ "张礼品券, 注册云铺才能使用哦");
					// The tag is read back in onClick's gifttoken_count_text case to open the
					// token list.
					giftCountText.setTag(dto.getGiftTokenList());
					giftCountText.setOnClickListener(this);
				} else {
					giftCountText.setVisibility(View.GONE);
					giftCountDivider.setVisibility(View.GONE);
				}
			}
			else {
				balanceText.setVisibility(View.GONE);
				balanceDivider.setVisibility(View.GONE);
				giftCountText.setVisibility(View.GONE);
				giftCountDivider.setVisibility(View.GONE);
			}
		} else {
			balanceText.setVisibility(View.GONE);
			balanceDivider.setVisibility(View.GONE);
			giftCountText.setVisibility(View.GONE);
			giftCountDivider.setVisibility(View.GONE);
		}

		// 有号码且联网时才显示礼品选择栏
		if (!StringUtil.isEmpty(cashierData.customerIdNumber)
				&& !cashierData.partialPayment) {
			setGiftRowVisible(true);
		} else {
			setGiftRowVisible(false);
		}
	}

	/**
	 * Shows or hides the picked-token section, and switches between token count and recommendation
	 * in the same direction.
	 */
	private void setGiftSectionVisible(boolean b) {
		if (b) {
			giftSection.setVisibility(View.VISIBLE);
			setGiftCountVisible(true);
		} else {
			giftSection.setVisibility(View.GONE);
			setGiftCountVisible(false);
		}

	}

	// 商品和优惠券的选择布局
	private void setPanelMode(boolean selected) {
		// isGiftMode always matches the visible panel, so validateAmount skips the typed total
		// exactly when the goods list is showing.
		isGiftMode = selected;
		if (selected) {

			selectedPanel.setVisibility(View.VISIBLE);
			emptyPanel.setVisibility(View.GONE);
		} else {
			selectedPanel.setVisibility(View.GONE);
			emptyPanel.setVisibility(View.VISIBLE);
		}
	}

	// 计算所选礼品券的总金额和数目
	private void computeGiftValue(ArrayList<CustomerGiftTokenDTO> tokens) {
		double total = 0;
		if (tokens != null && tokens.size() > 0) {
			for (CustomerGiftTokenDTO data : tokens) {
				total += data.getValueAmount();
			}
			cashierData.pointsUsed = tokens.size();
		}
		cashierData.discountBase = total;
	}

	// 移除商品后重新计算总计
	@Override
	public void onGoodsRemoved(ReceiptsOrderGoodsDTO data) {
		// Called through OnGoodsRemoveListener after the adapter drops a row; the list height is
		// recalculated first so it shrinks to the remaining rows.
		ListViewUtils.setListViewHeight(goodsListView);

		if ((selectedGoodIds != null || selectedGiftGoods != null)
				&& ((selectedGoodIds != null && selectedGoodIds.size() > 0)
				|| (selectedGiftGoods != null && selectedGiftGoods.size() > 0))) {
			// Type-2 rows are removed from selectedGiftGoods as DTOs and from couponMap by id.
			// Other rows are removed from selectedGoodIds and paymentMap by id.
			if (data.getType() != null
					&& data.getType().intValue() == 2) {
				selectedGiftGoods.remove(data);
				cashierData.couponMap.remove(data.getId());
			} else {
				selectedGoodIds.remove(data.getId());
				cashierData.paymentMap.remove(data.getId());
			}

			if ((cashierData.paymentMap == null || cashierData.paymentMap
					.size() == 0)
					&& (cashierData.couponMap == null || cashierData.couponMap
							.size() == 0)) {
				setPanelMode(false);
			} else {
				// The adapter's items become goodsList. They are passed as the goods argument with
				// gifts null, which still totals correctly because updateTotals picks the map by
				// type.
				cashierData.goodsList = goodsAdapter.getItems();

				if (goodsAdapter != null && goodsAdapter.getItems() != null
						&& goodsAdapter.getItems().size() > 0) {
					updateTotals(goodsAdapter.getItems(),
							cashierData.paymentMap, null, cashierData.couponMap);
				}
			}
		}
	}

	// 只保留未设置类型或类型为1的礼品券
	private static ArrayList<CustomerGiftTokenDTO> filterGiftTokens(
			ArrayList<CustomerGiftTokenDTO> lists) {
		ArrayList<CustomerGiftTokenDTO> tokens = null;
		if (lists != null) {
			tokens = new ArrayList<CustomerGiftTokenDTO>();
			for (final CustomerGiftTokenDTO token : lists) {
				if (token.getGiftDefType() == null
						|| token.getGiftDefType().intValue() == 1) {
					tokens.add(token);
				}
			}
		}
		return tokens;
	}

}
