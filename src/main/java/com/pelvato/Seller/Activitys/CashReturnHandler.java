/*
 * Turns service replies into dialogs for CashReturnController: what=24 ends the member search and
 * what=67 ends a return-cash operation. arg1 == 0 means success, and obj carries either the result
 * or an error text.
 */
package com.pelvato.Seller.Activitys;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class CashReturnHandler extends Handler {
	final CashReturnController host;

	CashReturnHandler(CashReturnController host) {
		this.host = host;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 24:
			host.searchDialog.dismiss();
			if (msg.arg1 == 0) {
				Integer count = (Integer) msg.obj;
				// A null or zero count both lead to the no-members dialog. The total is the
				// current return amount times the count, read from the field now rather than at
				// query time; for example, 20 for 5 members gives 100.0.
				if (count != null && count.intValue() != 0) {
					double feedback = Double.valueOf(host.returnAmountEdit
							.getText().toString().trim());
					feedback *= count.intValue();
					host.dialogFactory.showConfirmCancelDialog("共有" + count + "位满足条件的会员，返现总额"
							+ feedback + "元。是否立即返现？", "立即返现", "我再想想",
							new CashFormConfirmListener(this));
				} else {
					host.dialogFactory.showOneButtonDialog("查询结果", "没有查找到符合条件的会员", "确认",
							new CashFormCancelListener(this));
				}
			} else {
				// 显示错误信息
				Toast.makeText(host.context, msg.obj.toString(),
						Toast.LENGTH_LONG).show();
			}

			break;
		case 67:
			host.loadingDialog.dismiss();
			if (msg.arg1 == 0) {
				host.dialogFactory.showNewMessageDialog("操作成功", "返现操作成功!详情可在返现记录中查看",
						"查看返现记录", "继续返现", new CashFormResultListener(this));
			} else {
				// 显示错误信息
				Toast.makeText(host.context, (String) msg.obj,
						Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}

}
