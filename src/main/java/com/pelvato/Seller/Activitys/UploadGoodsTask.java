/*
 * Sends one GoodsDTO to GoodsService.uploadGoodsInfo and applies the outcome to
 * ActivityAddGoodsDetail. onPreInvoke shows the progress dialog, and each result callback
 * dismisses it first. resultCount holds the row count from activity.update, so success and failure
 * share one check.
 */
package com.pelvato.Seller.Activitys;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Toast;

import com.x.mymall.account.contract.dto.CustomerDTO;
import com.x.mymall.andrclient.ServiceAsyncInvoker;
import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.core.contract.ServiceException;
import com.x.mymall.store.contract.dto.GoodsDTO;
import com.x.mymall.store.contract.service.GoodsService;
import com.pelvato.CustomUtil.util.SerializableCache;
import com.pelvato.CustomUtil.util.db.LocalDataStore;

/**
 * Uploads goods in the background, then stores them through update. A positive return counts
 * as success and closes the activity with RESULT_OK.
 */
final class UploadGoodsTask extends ServiceAsyncInvoker {
	/**
	 * Set by whichever callback runs; it stays 0 on the 20007 and 10003 paths.
	 */
	int resultCount = 0;
	final GoodsDTO goods;
	final ActivityAddGoodsDetail activity;
	final Dialog progressDialog;

	UploadGoodsTask(ActivityAddGoodsDetail activity, Dialog dialog,
			GoodsDTO goodsDTO) {
		progressDialog = dialog;
		this.goods = goodsDTO;
		this.activity = activity;
	}

	@Override
	public final Object doInvokeInBackground() {
		GoodsService goodsService = (GoodsService) ServiceFactory
				.getInstance().getService(GoodsService.class);
		return goodsService.uploadGoodsInfo(goods);
	}

	@Override
	public final void onExceptionInvoke(ServiceException exception) {
		progressDialog.dismiss();
		// Codes 20007 and 10003 both drop the cached CustomerDTO and call showReloginDialog. Only 10003
		// shows the expired-login toast, and neither stores the goods.
		if (exception.getErrorCode() == 20007) {
			SerializableCache.getInstance().remove(CustomerDTO.class,
					new LocalDataStore(this.activity));
			this.activity.showReloginDialog(exception.getMessage());
		} else {
			if (exception.getErrorCode() == 10003) {
				Toast.makeText(this.activity, "登录已过期，请重新登录!", Toast.LENGTH_SHORT)
						.show();
				SerializableCache.getInstance().remove(CustomerDTO.class,
						new LocalDataStore(this.activity));
				this.activity.showReloginDialog(exception.getMessage());
				return;
			}
			// Any other error code still writes the locally held goods through update, so a
			// positive count reports success and closes the activity, the same as a normal reply.
			this.resultCount = this.activity.update(this.goods);
			if (this.resultCount > 0) {
				Toast.makeText(this.activity, "修改成功!", Toast.LENGTH_SHORT).show();
				this.activity.setResult(Activity.RESULT_OK);
				this.activity.finish();
			} else {
				Toast.makeText(this.activity, "修改失败!", Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public final void onPostInvoke(Object result) {
		GoodsDTO goodsDTO = (GoodsDTO) result;
		progressDialog.dismiss();
		// A null reply falls back to the goods that were sent, so a call that returns nothing
		// still updates the local copy.
		if (goodsDTO != null)
			this.resultCount = this.activity.update(goodsDTO);
		else
			this.resultCount = this.activity.update(this.goods);
		if (this.resultCount > 0) {
			Toast.makeText(this.activity, "修改成功!", Toast.LENGTH_SHORT).show();
			this.activity.setResult(Activity.RESULT_OK);
			this.activity.finish();
		} else {
			Toast.makeText(this.activity, "修改失败!", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public final void onPreInvoke() {
		super.onPreInvoke();
		this.progressDialog.show();
	}
}
