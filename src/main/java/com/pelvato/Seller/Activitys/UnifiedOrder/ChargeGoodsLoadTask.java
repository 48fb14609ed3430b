/*
 * Fetches the cards in the background. On the UI thread it then closes the loading dialog, appends
 * the extra entry, stores the list in board.goodsList and lays out the pages. An error closes the
 * dialog and shows a tip instead.
 */
package com.pelvato.Seller.Activitys.UnifiedOrder;

import com.x.mymall.andrclient.ServiceAsyncInvoker;
import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.core.contract.ServiceException;
import com.x.mymall.mall.contract.dto.MallGoodsDTO;
import com.x.mymall.mall.contract.service.MallGoodsService;

import java.util.ArrayList;

/**
 * Loads the store's stored-value cards for the grid, followed by the other-amount entry (id -1).
 */
final class ChargeGoodsLoadTask extends ServiceAsyncInvoker {
	final ActivityInChargeOnlyDashBoard board;
	final int type;

	ChargeGoodsLoadTask(ActivityInChargeOnlyDashBoard board, int type) {
		this.board = board;
		this.type = type;
	}

	@Override
	public Object doInvokeInBackground() {
		// Copied into an ArrayList so that onPostInvoke can append to it.
		return new ArrayList(ServiceFactory.getInstance().getService(MallGoodsService.class)
				.getPrepaidCardInSellerByStoreId(null));
	}

	@Override
	public void onPostInvoke(Object result) {
		board.loadingDialog.dismiss();
		ArrayList goods = (ArrayList) result;
		MallGoodsDTO other = new MallGoodsDTO();
		// Id -1 marks the other-amount cell, which is always added last.
		other.setId(-1L);
		other.setName("其他金额");
		goods.add(other);
		board.goodsList = goods;
		ActivityInChargeOnlyDashBoard.initPages(board, goods);
	}

	@Override
	public void onExceptionInvoke(ServiceException ex) {
		board.loadingDialog.dismiss();
		ActivityInChargeOnlyDashBoard.showTipDialog(board, ex.getMessage());
	}
}
