/*
 * Fetches the functions allowed for the account, filters them through ActivityOrderDashBoard,
 * keeps the filtered list on the board and builds the board's pages from it. The loading dialog
 * must be showing, because both outcomes dismiss it.
 */
package com.pelvato.Seller.Activitys.UnifiedOrder;

import com.x.mymall.account.contract.service.AccountService;
import com.x.mymall.andrclient.ServiceAsyncInvoker;
import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.core.contract.ServiceException;
import com.pelvato.CustomUtil.util.ToastUtil;

import java.util.ArrayList;

/**
 * Loads the launch actions of the order home and shows those this device can start.
 */
final class LaunchActionLoadTask extends ServiceAsyncInvoker {
	final ActivityOrderDashBoard board;

	LaunchActionLoadTask(ActivityOrderDashBoard board) {
		this.board = board;
	}

	@Override
	public Object doInvokeInBackground() {
		// The service result is copied into an ArrayList because the filter step is given that
		// type.
		return new ArrayList(ServiceFactory.getInstance().getService(AccountService.class).getAllowFunction());
	}

	@Override
	public void onPostInvoke(Object result) {
		board.loadingDialog.dismiss();
		board.launchActions = ActivityOrderDashBoard.filterAvailableActions(board, (ArrayList) result);
		ActivityOrderDashBoard.initPages(board, board.launchActions);
	}

	@Override
	public void onExceptionInvoke(ServiceException ex) {
		board.loadingDialog.dismiss();
		ToastUtil.show(board, ex.getMessage());
	}
}
