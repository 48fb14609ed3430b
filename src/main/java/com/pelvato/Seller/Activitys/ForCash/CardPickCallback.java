/*
 * Turns the member's stored-value cards into picker options. When one is picked, it spreads the
 * checkout's base amount again with that card and redraws the checkout screen.
 */
package com.pelvato.Seller.Activitys.ForCash;

import android.widget.AdapterView;

import com.pelvato.CustomUtil.model.ValueHolder;
import com.pelvato.CustomUtil.views.ItemSelectedListener;
import com.x.mymall.store.contract.dto.ExpenseCardListDTO;

import java.util.ArrayList;

/**
 * Picks the stored-value card that pays part of the checkout (id -1: none) and recomputes it.
 */
final class CardPickCallback implements ItemSelectedListener {
	final ActivityCashRights activity;

	CardPickCallback(ActivityCashRights activity) {
		this.activity = activity;
	}

	/** The member's cards by their index, then "不使用储值卡" as -1. */
	static ArrayList<ValueHolder> options(ArrayList cards) {
		ArrayList<ValueHolder> list = new ArrayList<ValueHolder>();
		for (int i = 0; i < cards.size(); i++) {
			list.add(new ValueHolder((long) i, ((ExpenseCardListDTO) cards.get(i)).getExpenseCardName()));
		}
		// Appended last so that each card's id equals its list position. The -1 fails the range
		// check in applyAmount, so no stored-value card is charged.
		list.add(new ValueHolder(-1L, "不使用储值卡"));
		return list;
	}

	@Override
	public void onItemSelected(AdapterView view, int index, long id) {
		CashCheckoutInfo info = activity.cashInfo;
		// computeAmount only rounds the base to cents, so only the picked option changes how
		// applyAmount splits the amount.
		info.applyAmount(CashCheckoutInfo.computeAmount(info.baseAmount, (int) id), (int) id);
		activity.refreshViews();
	}
}
