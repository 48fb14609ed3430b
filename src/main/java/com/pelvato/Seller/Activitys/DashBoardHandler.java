/*
 * Reacts to the dashboard's result messages by their what code: 24 carries the launch actions, 43
 * the outcome of adding a member, 31 the update descriptors, and 26 closes the dashboard. For
 * codes 24 and 43, an arg1 of 0 means success with the payload in obj. Any other value means obj
 * holds an error text, which is shown as a toast. Every piece of state it changes belongs to the
 * DashBoard it was built with.
 */
package com.pelvato.Seller.Activitys;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.pelvato.CustomUtil.model.UpdateInfo;
import com.pelvato.CustomUtil.util.CommonUtils;
import com.pelvato.CustomUtil.util.PreferenceUtil;
import com.pelvato.Seller.Adapters.DashBoardPageAdapter;

import java.util.ArrayList;
import java.util.Iterator;

final class DashBoardHandler extends Handler {
	final DashBoard board;

	DashBoardHandler(DashBoard dashBoard) {
		board = dashBoard;
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		default:
			return;
			case 24:
				// The loading dialog is closed before either outcome is handled.
				if ((board.loadingDialog != null)
						&& (board.loadingDialog.isShowing())) {
					board.loadingDialog.dismiss();
				}
				if (message.arg1 == 0) {
					board.launchActions = (ArrayList) message.obj;
					// A null or empty list counts as having no permission. After the toast,
					// message 26 is posted to board.handler after 2000 ms, and case 26 here
					// finishes the activity.
					if ((board.launchActions != null)
							&& (board.launchActions.size() > 0)) {
						// The adapter is created before filtering, and showLaunchGrid receives the
						// filtered list.
						board.pageAdapter = new DashBoardPageAdapter(board);
						board.launchActions = DashBoard
								.filterAvailableActions(board, board.launchActions);
						board.showLaunchGrid(board.launchActions);
					} else {
						Toast.makeText(board, "对不起您没有任何权限访问此应用!", Toast.LENGTH_SHORT)
								.show();
						board.handler.sendEmptyMessageDelayed(26, 2000L);
					}
				} else {
					Toast.makeText(board, message.obj.toString(), Toast.LENGTH_SHORT)
							.show();
				}
				return;
			case 43:
				if ((board.loadingDialog != null) && (board.loadingDialog.isShowing())) {
					board.loadingDialog.dismiss();
				}
				if(message.arg1 == 0){
					// An obj of 1 means the member was added, any other Integer means the member
					// already exists, and null means failure. Each dialog's listener only
					// dismisses the dialog.
					Integer addResult=(Integer)message.obj;
					if(addResult!=null){
						if(addResult.intValue() ==1){
							board.loadingHelper.showReceiveSuccessDialog("提示", "添加会员成功！", "知道了", null, new MemberAddSuccessListener(this));
						}else{
							board.loadingHelper.showReceiveSuccessDialog("提示", "该会员已存在", "知道了", null, new MemberExistsListener(this));
						}
					}else{
						board.loadingHelper.showReceiveSuccessDialog("提示", "操作失败", "知道了", null, new MemberAddFailListener(this));
					}
				}else{
					Toast.makeText(board, message.obj.toString(), Toast.LENGTH_SHORT).show();
				}
				return;
		case 26:
			board.finish();
			return;
		case 31: {
		if (message.arg1 == 0) {
				// The first entry whose name matches the stored UPDATE_NAME, or a built-in default
				// when it is unset, is used. Its share address is saved; then an updateType of "0"
				// calls checkUpdate with false, and any other type shows the update dialog. The
				// break stops after that match, and a non-zero arg1 is ignored.
				String updateName = PreferenceUtil.getInstance(board).getString(
						"UPDATE_NAME", "yidian_company_dev");
				Iterator iterator = ((ArrayList<UpdateInfo>) message.obj).iterator();
				UpdateInfo updateInfo ;
				while (iterator.hasNext()) {
					updateInfo = (UpdateInfo) iterator.next();
					if (updateInfo.name.equals(updateName)) {
						PreferenceUtil.getInstance(board).put("share_address", updateInfo.shareAddress);
						if ("0".equals(updateInfo.updateType)) {
							CommonUtils.checkUpdate(board, false, updateInfo);
						}else {
							CommonUtils.showUpdateDialog(board, updateInfo);
						}
						break;
					}
				}
			}
		}
		}

	}
}
