/*
 * Uploads the goods form held by ActivityAddGoodsDetail through GoodsService and then saves a copy
 * with detail.save. onPreInvoke shows the progress dialog, and both onPostInvoke and
 * onExceptionInvoke dismiss it. On success, detail.save receives the returned GoodsDTO, or the
 * form when that is null. Error codes 20007 and 10003 clear the cached customer and ask the user
 * to log in again. Any other error still saves the form.
 */
package com.pelvato.Seller.Activitys;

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

final class GoodsSaveTask extends ServiceAsyncInvoker {
	final ActivityAddGoodsDetail detail;
	final Dialog dialog;

	/**
	 * Stays -1 until detail.save returns, and both callbacks treat -1 as a failed save that gets a
	 * toast.
	 */
	long savedId = -1;

	GoodsSaveTask(ActivityAddGoodsDetail activityAddGoodsDetail, Dialog dialog) {
		detail = activityAddGoodsDetail;
		this.dialog = dialog;
	}

	@Override
	public final Object doInvokeInBackground() {
		GoodsService service = (GoodsService) ServiceFactory.getInstance()
				.getService(GoodsService.class);
		return service.uploadGoodsInfo(detail.formGoods);
	}

	@Override
	public final void onExceptionInvoke(ServiceException e) {
		super.onExceptionInvoke(e);
		dialog.dismiss();

		// For error 20007 and 10003 the cached CustomerDTO is removed before showReloginDialog shows
		// the server message.
		if (e.getErrorCode() == 20007) {
			SerializableCache.getInstance().remove(CustomerDTO.class,
					new LocalDataStore(detail));
			detail.showReloginDialog(e.getMessage());
		} else if (e.getErrorCode() == 10003) {
			Toast.makeText(detail, "登录已过期，请重新登录!", Toast.LENGTH_SHORT).show();
			// 没登录状态下清除CustomerDTO的缓存
			SerializableCache.getInstance().remove(CustomerDTO.class,
					new LocalDataStore(detail));
			detail.showReloginDialog(e.getMessage());
		} else {

			// Any other error code still saves the form and shows the same continue-adding dialog
			// as onPostInvoke, but with AddGoodsDetailDialogListener2 in place of
			// AddGoodsDetailDialogListener.
			savedId = detail.save(detail.formGoods);

			if (savedId != -1) {
				detail.dialogFactory.showNewMessageDialog("保存成功!", "是否要继续添加?",
						"继续添加", "结束添加",
						new AddGoodsDetailDialogListener2(this));
			} else {
				Toast.makeText(detail, "保存失败!", Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public final void onPostInvoke(Object object) {
		GoodsDTO goods = (GoodsDTO) object;
		dialog.dismiss();
		// The server result comes first and the form is the fallback. If both are null, savedId
		// keeps its earlier value, which is -1 on a fresh task, so the failure toast shows.
		if (goods != null) {
			savedId = detail.save(goods);
		} else if (detail.formGoods != null) {
			savedId = detail.save(detail.formGoods);
		}

		if (savedId != -1) {
			detail.dialogFactory.showNewMessageDialog("保存成功!", "是否要继续添加?", "继续添加",
					"结束添加", new AddGoodsDetailDialogListener(this));
		} else {
			Toast.makeText(detail, "保存失败!", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public final void onPreInvoke() {
		super.onPreInvoke();
		dialog.show();
	}
}
