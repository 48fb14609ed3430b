/*
 * Queries the mall goods service in the background for the store's goods matching the name. On
 * return it closes the fragment's loading dialog, converts the result to order goods and loads
 * them into the fragment's adapter and list. An empty result shows the empty note; on a service
 * error the message is toasted.
 */
package com.pelvato.Seller.Activitys.ForCash;

import android.view.View;
import android.widget.Toast;

import com.x.mymall.andrclient.ServiceAsyncInvoker;
import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.core.contract.ServiceException;
import com.x.mymall.mall.contract.service.MallGoodsService;

import java.util.ArrayList;

/**
 * Finds the store's mall coupons whose name holds the text (all of them for none) and lists them
 * as order goods; an empty result shows the empty note.
 */
final class OnlineGoodsSearchTask extends ServiceAsyncInvoker {
	final FragmentSelectOnlineGoods fragment;
	final long sellerId;
	final long storeId;
	final String name;

	OnlineGoodsSearchTask(FragmentSelectOnlineGoods fragment, long sellerId, long storeId, String name) {
		this.fragment = fragment;
		this.sellerId = sellerId;
		this.storeId = storeId;
		this.name = name;
	}

	@Override
	public Object doInvokeInBackground() {
		// The literal arguments are passed to the service exactly as they stand.
		return ServiceFactory.getInstance().getService(MallGoodsService.class)
				.getMallGoodsList(3, storeId, null, name, 0, 1, 100, null);
	}

	@Override
	public void onPostInvoke(Object result) {
		fragment.loadingDialog.dismiss();
		// A null result is treated as no coupons; otherwise the list is copied and converted to
		// order goods before the adapter gets it.
		ArrayList goods = result == null ? new ArrayList()
				: FragmentSelectOnlineGoods.toOrderGoods(new ArrayList((java.util.List) result));
		fragment.adapter.setItems(goods);
		// The adapter is set on the list again after its items change.
		fragment.goodsList.setAdapter(fragment.adapter);
		if (goods.size() == 0) {
			fragment.emptyLayout.setVisibility(View.VISIBLE);
			fragment.emptyText.setText("没有找到商品券");
		} else {
			fragment.emptyLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onExceptionInvoke(ServiceException ex) {
		fragment.loadingDialog.dismiss();
		// On error the list keeps its previous content and only the message is shown.
		Toast.makeText(fragment.getActivity(), ex.getMessage(), Toast.LENGTH_SHORT).show();
	}
}
