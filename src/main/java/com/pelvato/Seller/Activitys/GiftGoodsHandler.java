/*
 * Handles the what=24 reply that carries FragmentSelectGiftGoods's goods list and dismisses
 * loadingDialog first. A null or empty list shows footerView in place of goodsListView. Otherwise
 * the list goes to GiftGoodsLoadTask, run on ServiceAsyncTask.THREAD_POOL_EXECUTOR, for
 * conversion.
 */
package com.pelvato.Seller.Activitys;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.x.mymall.andrclient.ServiceAsyncTask;

import java.util.ArrayList;

final class GiftGoodsHandler extends Handler {
	final FragmentSelectGiftGoods fragment;

	GiftGoodsHandler(FragmentSelectGiftGoods fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		case 24:
			fragment.loadingDialog.dismiss();
			if (message.arg1 == 0) {
				ArrayList goodsList = (ArrayList) message.obj;
				if (goodsList == null || goodsList.size() <= 0) {
					fragment.footerView.setVisibility(View.VISIBLE);
					fragment.goodsListView.setVisibility(View.GONE);
				} else {
					// 隐藏无数据图标
					fragment.footerView.setVisibility(View.GONE);
					fragment.goodsListView.setVisibility(View.VISIBLE);
					new GiftGoodsLoadTask(this, goodsList)
							.executeOnExecutor(
									ServiceAsyncTask.THREAD_POOL_EXECUTOR);
				}
				// This break is reached only on success; a nonzero arg1 falls through to the toast
				// of obj's text.
				break;
			}
			Toast.makeText(fragment.getActivity(), message.obj.toString(),
					Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
