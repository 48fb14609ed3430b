/*
 * Builds and shows the cart dialog from a CashierOrderState, listing store goods and coupons with
 * their counts and unit prices. The buttons hand back to the CashierCallback: clearing keeps the
 * dialog open for the callback to handle, while paying closes it first. updateCartDialog rewrites
 * the summary line of the dialog shown last.
 */
package com.pelvato.Seller.Activitys.ForCash;

import android.app.Dialog;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvato.CustomUtil.util.StringUtil;
import com.pelvato.CustomUtil.util.db.LocalDataStore;
import com.pelvato.Seller.R;
import com.x.mymall.receipts.contract.dto.ReceiptsOrderGoodsDTO;

import java.util.ArrayList;

/**
 * The cashier's cart dialog: every line with its count and price, the count and the payable
 * amount, and buttons to clear the cart or collect in cash or from the balance.
 */
final class CashierPresenter {
	final ActivityCashier_v2 cashier;
	final LocalDataStore store;
	/**
	 * Set only once a cart dialog has been shown, so updateCartDialog does nothing before that.
	 */
	private TextView totalText;

	CashierPresenter(ActivityCashier_v2 cashier, LocalDataStore store) {
		this.cashier = cashier;
		this.store = store;
	}

	Dialog showCartDialog(CashierOrderState state, final CashierCallback callback) {
		final Dialog dialog = new Dialog(cashier, android.R.style.Theme_Translucent_NoTitleBar);
		dialog.setContentView(R.layout.dialog_popupwindow_of_shopping);
		ArrayList<String> lines = new ArrayList<String>();
		if (state.goods != null && state.goods.size() > 0) {
			// The cart keeps only local ids for store goods, so their details are looked up in the
			// local store; each count comes from goodsCounts under the goods id.
			for (Object item : store.queryGoodsByIds(state.goods)) {
				ReceiptsOrderGoodsDTO goods = (ReceiptsOrderGoodsDTO) item;
				lines.add(line(goods, (Integer) state.goodsCounts.get(goods.getId())));
			}
		}
		// Coupons are already kept as goods objects, so they need no lookup.
		if (state.onlineGoods != null) {
			for (Object item : state.onlineGoods) {
				ReceiptsOrderGoodsDTO goods = (ReceiptsOrderGoodsDTO) item;
				lines.add(line(goods, (Integer) state.onlineGoodsCounts.get(goods.getId())));
			}
		}
		((ListView) dialog.findViewById(R.id.cart_list))
				.setAdapter(new ArrayAdapter<String>(cashier, android.R.layout.simple_list_item_1, lines));
		totalText = (TextView) dialog.findViewById(R.id.cart_total_text);
		// Shows the amount after the discount; e.g. total 100 with discount 10 shows 90 and a
		// discount of 10.
		updateCartDialog(state.totalCount, state.totalAmount - state.discountAmount, state.discountAmount);
		dialog.findViewById(R.id.cart_clear).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The dialog stays open here; the callback gets it to close or refresh.
				callback.clearCart(dialog);
			}
		});
		dialog.findViewById(R.id.cart_pay_cash).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The dialog closes before the payment flow starts.
				dialog.dismiss();
				callback.payWithCash();
			}
		});
		dialog.findViewById(R.id.cart_pay_balance).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
				callback.payWithBalance();
			}
		});
		dialog.show();
		return dialog;
	}

	/**
	 * Builds one list line from name, count and unit price; a null count prints as "null".
	 */
	private static String line(ReceiptsOrderGoodsDTO goods, Integer count) {
		return goods.getName() + "  x" + count + "  ￥" + StringUtil.formatMoney(goods.getUnitPrice());
	}

	void updateCartDialog(int count, double amount, double discount) {
		if (totalText != null) {
			// A negative amount shows as 0, and the discount part appears only when it is
			// positive.
			totalText.setText("共" + count + "件, 应收￥" + StringUtil.formatMoney(amount > 0 ? amount : 0)
					+ (discount > 0 ? ", 优惠￥" + StringUtil.formatMoney(discount) : ""));
		}
	}
}
