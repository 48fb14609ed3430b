/*
 * Handles the what=24 submit reply for CashbackDialog. arg1 0 reports success, marks the host
 * activity RESULT_OK, clears number and remark, and resets the amount to "10" before showing the
 * success view. arg1 -1 shows a network warning, and any other value toasts obj's text.
 */
package com.pelvato.Seller.Activitys;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class SubmitResultHandler extends Handler {
	final CashbackDialog host;

	SubmitResultHandler(CashbackDialog host) {
		this.host = host;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 24:
			if (host.progressDialog != null && host.progressDialog.isShowing())
				host.progressDialog.dismiss();
			if (msg.arg1 == 0) {
				Toast.makeText(host.context, "发送成功", Toast.LENGTH_SHORT).show();
				((Activity) host.context).setResult(Activity.RESULT_OK);
				host.numberInput.setText("");
				host.remarkInput.setText("");
				host.amountInput.setText("10");
				CashbackDialog.showCashbackSuccess(host);
			} else if (msg.arg1 == -1) {
				host.dialogFactory.showOneButtonDialog("警告", "网络异常，请检查网络设置！", "确认",
						new DismissDialogListener2(this));
			} else {
				// 显示错误信息
				Toast.makeText(host.context, msg.obj.toString(), Toast.LENGTH_SHORT)
						.show();
				break;
			}
		}
	}
}
