/*
 * Shows a customer's benefits from the CustomerAssetInfoDTO and CustomerDTO passed in the Intent:
 * the group membership with its discount, the prepaid card and balance, the discount, and the
 * expense cards. Expense cards are split into two lists by whether their seller id matches the
 * customer's seller. Both list adapters call back the same bindItem. When no asset info arrives,
 * or all of card list, prepaid card and discount are null, a toast is shown and the activity
 * finishes.
 */
package com.pelvato.Seller.Activitys.ForCash;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.x.mymall.account.contract.dto.CustomerDTO;
import com.x.mymall.store.contract.dto.CustomerAssetInfoDTO;
import com.x.mymall.store.contract.dto.ExpenseCardListDTO;
import com.pelvato.CustomUtil.util.StringUtil;
import com.pelvato.CustomUtil.util.ToastUtil;
import com.pelvato.CustomUtil.util.adapter.GridItemCallback;
import com.pelvato.CustomUtil.util.adapter.GridItemHolder;
import com.pelvato.CustomUtil.util.adapter.ItemAdapter;
import com.pelvato.CustomUtil.views.ListViewForScrollView;
import com.pelvato.Seller.Activitys.BaseActivity;
import com.pelvato.Seller.R;

import java.util.ArrayList;
import java.util.List;

public class ActivityVipInterest extends BaseActivity implements GridItemCallback {

	private Context context;
	private LinearLayout prepaidCardLayout;
	private TextView prepaidCardNameView;
	private TextView prepaidBalanceView;
	private TextView discountView;
	private LinearLayout expenseCardLayout;
	private RelativeLayout groupCustomerLayout;
	private TextView discountInfoView;
	private TextView groupCustomerView;

	private ListViewForScrollView otherCardList;
	private ItemAdapter otherCardAdapter;
	private ListViewForScrollView sellerCardList;
	private ItemAdapter sellerCardAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		titleView.setText("查看会员权益");
		CustomerAssetInfoDTO customerAssetInfoDTO =  (CustomerAssetInfoDTO) getIntent().getSerializableExtra(CustomerAssetInfoDTO.class.getName());
		CustomerDTO customerDTO = (CustomerDTO) getIntent().getSerializableExtra(CustomerDTO.class.getName());
		otherCardList = (ListViewForScrollView) findViewById(R.id.listview_other_card);
		sellerCardList = (ListViewForScrollView) findViewById(R.id.listview_seller_card);
		prepaidCardNameView = (TextView) findViewById(R.id.prepaid_card_name);
		prepaidBalanceView = (TextView) findViewById(R.id.prepaid_balance);
		discountView = (TextView) findViewById(R.id.discount);
		prepaidCardLayout = (LinearLayout) findViewById(R.id.prepaid_card_layout);
		groupCustomerLayout = (RelativeLayout) findViewById(R.id.group_customer);
		discountInfoView = (TextView) findViewById(R.id.discount_info);
		groupCustomerView = (TextView) findViewById(R.id.group_customer_name);
		expenseCardLayout = (LinearLayout) findViewById(R.id.expense_card_layout);
		// Both adapters share the row layout and this callback, so bindItem renders rows of either
		// list.
		otherCardAdapter = new ItemAdapter(context,null,R.layout.item_interest_expense_card_layout,this);
		sellerCardAdapter = new ItemAdapter(context,null,R.layout.item_interest_expense_card_layout,this);
		if (customerAssetInfoDTO != null) {
			List<ExpenseCardListDTO> expenseCardList = null;
			// Only the first entry of the group list is used. An empty name hides the group
			// section.
			String groupName = "";
			if (customerAssetInfoDTO != null &&
					customerAssetInfoDTO.getGroupCustomerList() != null &&
					customerAssetInfoDTO.getGroupCustomerList().size() > 0)  {
				groupName = customerAssetInfoDTO.getGroupCustomerList().get(0);
			}
			if (!StringUtil.isEmpty(groupName)) {
				groupCustomerLayout.setVisibility(View.VISIBLE);
				groupCustomerView.setText(groupName);
				// The group discount is shown only when strictly between 0 and 10. Example: 8.5 is
				// shown; 0 or 10 shows the no-discount text.
				if (customerAssetInfoDTO.getDiscountInfo() != null &&
						customerAssetInfoDTO.getDiscountInfo().getDiscount() != null &&
						customerAssetInfoDTO.getDiscountInfo().getDiscount() >0 &&
						customerAssetInfoDTO.getDiscountInfo().getDiscount() <10) {
					discountInfoView.setText("折扣 : " + StringUtil.formatDiscount(customerAssetInfoDTO.getDiscountInfo().getDiscount()) + "折");
				}else {
					discountInfoView.setText("折扣 : 无折扣");
				}
			}else {
				groupCustomerLayout.setVisibility(View.GONE);
			}
			expenseCardList = customerAssetInfoDTO.getExpenseCardList();
			if (expenseCardList != null && expenseCardList.size() > 0) {
				// On this path customerDTO and its seller must be present, because the seller id
				// decides which list each card goes to.
				showExpenseCards(expenseCardList, (long) customerDTO.getSeller().getId());
			}else {
				otherCardList.setVisibility(View.GONE);
				sellerCardList.setVisibility(View.GONE);
			}
			if (customerAssetInfoDTO.getCustomerPrepaidCard() != null) {
				prepaidCardLayout.setVisibility(View.VISIBLE);
				if (!StringUtil.isEmpty(customerAssetInfoDTO.getCustomerPrepaidCard().getName())) {
					prepaidCardNameView.setText(customerAssetInfoDTO.getCustomerPrepaidCard().getName());
				}else {
					prepaidCardNameView.setText("无卡");
				}
				// A null balance shows a fixed zero amount instead of formatting.
				if (customerAssetInfoDTO.getCustomerPrepaidCard().getBalance() != null) {
					prepaidBalanceView.setText("余额:  ￥" + StringUtil.formatMoney(customerAssetInfoDTO.getCustomerPrepaidCard().getBalance()));
				}else {
					prepaidBalanceView.setText("余额:  ￥0.0");
				}
			}else {
				prepaidCardLayout.setVisibility(View.GONE);
			}
			// Unlike the group discount, any non-null value is formatted here, with no range
			// check.
			if (customerAssetInfoDTO.getDiscountInfo() != null) {
				if (customerAssetInfoDTO.getDiscountInfo().getDiscount() != null) {
					discountView.setText("折扣:  " + StringUtil.formatDiscount(customerAssetInfoDTO.getDiscountInfo().getDiscount()) + "折");
				}else {
					discountView.setText("折扣:  无折扣");
				}
			}else {
				discountView.setText("折扣:  无折扣");
			}

			// Only null fields count. A non-null but empty card list keeps the screen open even
			// with no prepaid card or discount.
			if (expenseCardList == null && customerAssetInfoDTO.getCustomerPrepaidCard() == null && customerAssetInfoDTO.getDiscountInfo() == null) {
				finish();
				ToastUtil.show(this,"该顾客没有任何权益");
			}
		}else {
			ToastUtil.show(this,"该顾客没有任何权益");
			finish();
		}
	}


	/**
	 * Walks the cards once, appending each to the other-seller or same-seller list. After each
	 * append it reloads that list's adapter and shows it. A list that receives no card is not
	 * touched here.
	 */
	private void showExpenseCards(List<ExpenseCardListDTO> expenseCardList, long sellerId) {
		List<ExpenseCardListDTO> otherCards = new ArrayList<ExpenseCardListDTO>();
		List<ExpenseCardListDTO> sellerCards = new ArrayList<ExpenseCardListDTO>();
		for (int i = 0;i<expenseCardList.size();i++) {
			if (expenseCardList.get(i).getSellerId() != sellerId) {
				otherCards.add(expenseCardList.get(i));
				if (otherCards.size() > 0) {
					otherCardList.setVisibility(View.VISIBLE);
					otherCardAdapter.setData((ArrayList<ExpenseCardListDTO>) otherCards);
					otherCardList.setAdapter(otherCardAdapter);
				}else {
					otherCardList.setVisibility(View.GONE);
				}
			}else {
				sellerCards.add(expenseCardList.get(i));
				if (sellerCards.size() > 0) {
					sellerCardList.setVisibility(View.VISIBLE);
					sellerCardAdapter.setData((ArrayList<ExpenseCardListDTO>) sellerCards);
					sellerCardList.setAdapter(sellerCardAdapter);
				}else {
					sellerCardList.setVisibility(View.GONE);
				}
			}
		}
		// The container is shown whenever this method runs, which happens only for a non-empty
		// card list.
		expenseCardLayout.setVisibility(View.VISIBLE);


	}

	@Override
	public void handleMessage(Message msg) {

	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_ulistener_msg;
	}

	@Override
	public void bindItem(GridItemHolder holder, Object item, int index) {
		if (item == null)
			return;
		else {
			ExpenseCardListDTO systemMsg = (ExpenseCardListDTO) item;
			// A blank name shows the no-card text, and a null amount or discount gets fixed
			// fallback text instead of formatting.
			if (!StringUtil.isEmpty(systemMsg.getExpenseCardName())) {
				holder.setText(R.id.expense_card_name,systemMsg.getExpenseCardName());
			}else {
				holder.setText(R.id.expense_card_name,"无卡");
			}
			if (systemMsg.getExpenseCardTotalAmount() != null) {
				holder.setText(R.id.expense_card_balance, "余额:  ￥" + StringUtil.formatMoney(systemMsg.getExpenseCardTotalAmount()));
			}else {
				holder.setText(R.id.expense_card_balance, "余额:  ￥0.0");
			}

			if (systemMsg.getDiscount() != null) {
				holder.setText(R.id.expense_discount, "折扣:  " + StringUtil.formatDiscount(systemMsg.getDiscount()) + "折");
			}else {
				holder.setText(R.id.expense_discount, "折扣:  无折扣");
			}
		}

	}
}
