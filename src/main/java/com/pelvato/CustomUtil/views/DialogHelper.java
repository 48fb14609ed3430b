/*
 * Builds the app's modal dialogs and popup lists on one Context. Each method inflates a layout
 * into a translucent, title-less Dialog or a PopupWindow and fills in its texts. It then hands its
 * buttons to small listener objects, each built with this helper and, as needed, the caller's
 * callback, the dialog and the input views. Every show... method displays its dialog before
 * returning, while the create... methods return theirs unshown for the caller to show. The
 * password dialog also runs a once-a-second countdown through the shared timer field. The two
 * static methods clear repeating messages from the shared handler.
 */
package com.pelvato.CustomUtil.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.x.mymall.unifiedOrder.contract.dto.UnifiedOrderSeatConfigDTO;
import com.pelvato.CustomUtil.R;
import com.pelvato.CustomUtil.util.PreferenceUtil;
import com.pelvato.CustomUtil.util.QRcode.QrCodeEncoder;
import com.pelvato.CustomUtil.util.StringUtil;
import com.pelvato.CustomUtil.views.viewpagerindicator.SelectableItemAdapter;

import java.util.ArrayList;
import java.util.Timer;

/**
 * 自定义dialog的工具类 特点: 1.不同风格, 2.调用方便
 * 
 */
public final class DialogHelper {
	/**
	 * Preference store for the constructor's context; showChangePwdDialog reads its "time_money"
	 * entry.
	 */
	private PreferenceUtil prefs;
	/**
	 * Context used to build every dialog, inflater, adapter and animation here; showQrCodeDialog
	 * also takes an Activity, but only for display metrics and the QR encoder.
	 */
	Context context;
	
	int tickCount;
	/**
	 * Seconds left until the stored deadline, written each time the password dialog opens with a
	 * stored value; stays 0 until then.
	 */
	long remainingSeconds = 0;
	/**
	 * Handler built with a reference to this helper; onMinQuantityReached and onMaxStockReached
	 * remove its pending messages with what codes 5 and 7.
	 */
	Handler handler = new QuantityHandler(this);
	/**
	 * Timer of the most recent password dialog. showChangePwdDialog cancels the previous one
	 * before replacing it, so a new dialog never leaves the old countdown running through this
	 * field.
	 */
	Timer timer;
	
	/**
	 * Replaced with a new task, bound to this helper, on every password dialog, even when no
	 * stored deadline exists and it is never scheduled.
	 */
	private CountdownTask countdownTask;
	
	/**
	 * Shows the seconds left of the countdown (QuantityHandler, message 102).
	 */
	TextView remainText;
	
	TextView helperView;
	TextView countView;
	
	// 最小值
	int minSeconds;
	// 最大值
	int maxSeconds;
	boolean cancelled;
	
	// 是否过期
	boolean expired;

	// 数量输入框和它允许的最大值
	EditText quantityInput;
	int quantityLimit;
	// 购买数量、显示数量的控件和库存
	int quantity;
	TextView countText;
	int stock;
	boolean allowZeroQuantity;
	boolean allowOverStock;

	/**
	 * DialogHelper 构造器
	 */
	public DialogHelper(Context ctx) {
		super();
		this.context = ctx;
		prefs = PreferenceUtil.getInstance(ctx);
	}

	/**
	 * show QR code dialog
	 */
	public final Dialog showQrCodeDialog(
			Activity activity ,
			String data,
			String title,
			final DialogChoiceCallback callback) {
		final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
		// The feature request comes before setContentView because Android throws if a window
		// feature is requested after content has been added.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// With ADJUST_RESIZE the window shrinks when the soft keyboard opens instead of being
		// covered by it.
		dialog.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		dialog.setContentView(R.layout.dialog_qrcode);
		final RelativeLayout mainLayout = (RelativeLayout) dialog.findViewById(R.id.rl_qrcode_manage);
		final ImageView qrcode = (ImageView) dialog.findViewById(R.id.iv_qrcode);
		final Button bt = (Button) dialog.findViewById(R.id.btn_close);
		final TextView describe = (TextView) dialog.findViewById(R.id.tv_describe);
		describe.setText(title);
		final QrCodeEncoder encoder = new QrCodeEncoder();

		// get screen size
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Encodes data into a bitmap through QrCodeEncoder with the fixed argument 200, using the
		// Activity as its context.
		Bitmap qrBitmap = encoder.encode(activity, data, 200);
		qrcode.setImageBitmap(qrBitmap);

		// Both listeners get the same callback and dialog and differ only in class: the close
		// button uses the cancel listener and a tap on the outer layout uses the neutral one.
		bt.setOnClickListener(new DialogCancelClickListener(this, callback, dialog));
		mainLayout.setOnClickListener(new DialogNeutralClickListener(this, callback, dialog));

		dialog.show();
		return dialog;
	}

	/**
	 * 修改密码
	 *
	 * @param callback
	 *            回调函数实例
	 */
	public final Dialog showChangePwdDialog(final DialogTwoFieldCallback callback) {
		final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
		android.view.WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		// The window attributes are read, given a 40% dim and written back; FLAG_DIM_BEHIND then
		// makes the window manager darken whatever lies behind the dialog. Most dialogs below
		// repeat this step.
		params.dimAmount = 0.4f;
		dialog.getWindow().setAttributes(params);
		dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		dialog.setContentView(R.layout.dialog_change_pwd);
		final TextView title = (TextView) dialog.findViewById(R.id.tv_title);
		title.setText("更改密码");
		final EditText oldPwd = (EditText) dialog.findViewById(R.id.old_pwd);
		final EditText newPwd = (EditText) dialog.findViewById(R.id.new_pwd);
		final Button ok = (Button) dialog.findViewById(R.id.btn_confirm);
		final Button cancel = (Button) dialog.findViewById(R.id.btn_cancel);
		ok.setText("确定");
		cancel.setText("取消");
		
		// The stored value must have at least two ';'-separated parts, the second an epoch time in
		// milliseconds. A missing second part throws ArrayIndexOutOfBoundsException and a
		// non-numeric one throws NumberFormatException. When StringUtil.isEmpty reports it empty,
		// no countdown starts.
		String input = prefs.getString("time_money", null);
		// Stops the countdown of an earlier password dialog before the field is reused.
		if (timer != null) {
			timer.cancel();
		}
		timer = new Timer();
		// Local copy captured by the dismiss listener, so dismissing this dialog cancels its own
		// timer even after a later call has put a different Timer in the field.
		final Timer dialogTimer = timer;
		countdownTask = new CountdownTask(this);
		if (!StringUtil.isEmpty(input)) {
			String[] timeList =  input.split(";");
			long countdownPoint = Long.valueOf(timeList[1]);
			long current = System.currentTimeMillis();
			// Integer division truncates toward zero: a deadline 90,500 ms ahead gives 90, and one
			// 1,500 ms in the past gives -1.
			remainingSeconds = (countdownPoint - current) / 1000;
			// The first tick runs one second after scheduling, then once a second. The timer is
			// only scheduled when a stored value exists, and it is cancelled when the dialog is
			// dismissed or another password dialog is opened.
			timer.schedule(countdownTask, 1000, 1000);
		}
		
		// The same listener classes serve showEditDialog, where the seat number and name fields
		// sit in the positions the old and new password fields take here.
		ok.setOnClickListener(new InputConfirmClickListener(this, callback, dialog, oldPwd, newPwd));
		cancel.setOnClickListener(new InputSubmitClickListener(this, callback, dialog, oldPwd, newPwd));
		dialog.setOnDismissListener(new android.content.DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(android.content.DialogInterface d) {
				dialogTimer.cancel();
			}
		});
        	
		dialog.show();
		return dialog;
	}

	/**
	 * 餐台的编辑框: 编号与名称, 确定时回调onConfirmWithInputs; mode 1 添加(另一按钮取消), 2 修改seat
	 * (另一按钮删除, 回调onConfirm). style为调用方的样式号, 不影响显示
	 */
	public final Dialog showEditDialog(int style, Object seat, int mode, final DialogTwoFieldCallback callback) {
		final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
		android.view.WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		params.dimAmount = 0.4f;
		dialog.getWindow().setAttributes(params);
		dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		dialog.setContentView(R.layout.dialog_edit_seat);
		TextView tit = (TextView) dialog.findViewById(R.id.alert_title);
		final EditText numberInput = (EditText) dialog.findViewById(R.id.input_seat_number);
		final EditText nameInput = (EditText) dialog.findViewById(R.id.input_seat_name);
		final Button ok = (Button) dialog.findViewById(R.id.btn_confirm);
		final Button other = (Button) dialog.findViewById(R.id.btn_cancel);
		// Edit mode needs both mode 2 and a non-null seat; any other mode, or a null seat, shows
		// the add layout. In edit mode the seat must be a UnifiedOrderSeatConfigDTO, otherwise the
		// cast throws ClassCastException.
		if (mode == 2 && seat != null) {
			UnifiedOrderSeatConfigDTO dto = (UnifiedOrderSeatConfigDTO) seat;
			tit.setText("修改餐台");
			// A null number leaves the field empty; otherwise concatenation turns it into text, so
			// 12 becomes "12".
			numberInput.setText(dto.getNumber() == null ? "" : "" + dto.getNumber());
			nameInput.setText(dto.getName());
			// This button reads "取消" in add mode; only its label changes here, and
			// InputSubmitClickListener handles it in both modes.
			other.setText("删除");
		} else {
			tit.setText("添加餐台");
			other.setText("取消");
		}
		ok.setOnClickListener(new InputConfirmClickListener(this, callback, dialog, numberInput, nameInput));
		other.setOnClickListener(new InputSubmitClickListener(this, callback, dialog, numberInput, nameInput));
		dialog.show();
		return dialog;
	}

	/**
	 * No buttons or listeners are attached, so the caller both shows and dismisses this dialog.
	 */
	public final Dialog createProgressDialog(String message) {
		final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
		android.view.WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		params.dimAmount = 0.4f;
		dialog.getWindow().setAttributes(params);
		dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_progress);
		final TextView text = (TextView) dialog.findViewById(R.id.loading_text);
		text.setText(message);
		return dialog;
	}

	public final Dialog showChangePriceDialog(String titStr, int price, final DialogTextInputCallback callback) {
		final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
		android.view.WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		params.dimAmount = 0.4f;
		dialog.getWindow().setAttributes(params);
		dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		dialog.setContentView(R.layout.dialog_change_price);
		TextView tit = (TextView) dialog.findViewById(R.id.alert_title);
		tit.setText(titStr);
		EditText input = (EditText) dialog.findViewById(R.id.input_gift_coast);
		// Concatenation writes the int as decimal text, so 1500 becomes "1500". selectAll then
		// selects it, so the first typed character replaces the old price.
		input.setText("" + price);
		input.selectAll();
		final Button ok = (Button) dialog.findViewById(R.id.btn_confirm);
		final Button cancel = (Button) dialog.findViewById(R.id.btn_cancel);
		final Button clear = (Button) dialog.findViewById(R.id.btn_clear);

		DialogInputConfirmListener onConfirm = new DialogInputConfirmListener(this, callback, dialog, input);
		ok.setOnClickListener(onConfirm);

		DialogInputSimpleClickListener onCancel = new DialogInputSimpleClickListener(this, callback, dialog, input);
		cancel.setOnClickListener(onCancel);

		// The clear listener gets only the helper and the input field, not the callback or the
		// dialog.
		ClearTextClickListener clearText = new ClearTextClickListener(this, input);
		clear.setOnClickListener(clearText);

		dialog.show();
		return dialog;
	}

	public final Dialog showRichMessageDialog(String message, Spanned subTitle, String okTitle, String cancelTitle,
			final DialogActionCallback callback) {
		final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
		android.view.WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		params.dimAmount = 0.4f;
		dialog.getWindow().setAttributes(params);
		dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_message);
		TextView titleText = (TextView) dialog.findViewById(R.id.tv_title);
		titleText.setText(message);
		TextView content = (TextView) dialog.findViewById(R.id.tv_describe);
		// Taking a Spanned keeps any styling spans of the subtitle when it is shown.
		content.setText(subTitle);
		final Button ok = (Button) dialog.findViewById(R.id.btn_confirm);
		final Button cancel = (Button) dialog.findViewById(R.id.btn_cancel);
		ok.setText(okTitle);
		cancel.setText(cancelTitle);

		ok.setOnClickListener(new DialogOkClickListener(this, callback, dialog));

		cancel.setOnClickListener(new DialogCancelButtonListener(this, callback, dialog));

		dialog.show();
		return dialog;
	}

	public final Dialog showAddGoodsDialog(String titStr, String name, Double price, final DialogFormCallback callback) {
		final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
		android.view.WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		params.dimAmount = 0.4f;
		dialog.getWindow().setAttributes(params);
		dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		dialog.setContentView(R.layout.dialog_add_goods);
		TextView tit = (TextView) dialog.findViewById(R.id.alert_title);
		tit.setText(titStr);
		EditText nameInput = (EditText) dialog.findViewById(R.id.input_goods_name);
		EditText priceInput = (EditText) dialog.findViewById(R.id.input_goods_price);
		// The cost field is never prefilled; it is only passed on to the two button listeners.
		EditText costInput = (EditText) dialog.findViewById(R.id.input_goods_coast);
		// The name is prefilled only when StringUtil.isEmpty reports it non-empty; otherwise the
		// field keeps the layout's own text.
		if (!StringUtil.isEmpty(name)) {
			nameInput.setText(name);
		}
		// A null or zero price leaves the field unfilled. Otherwise String.valueOf prints the
		// Double in Java's form, so 12.5 gives "12.5" and 12.0 gives "12.0".
		if (price != null && price.doubleValue() != 0) {
			priceInput.setText(String.valueOf(price));
		}
		final Button ok = (Button) dialog.findViewById(R.id.btn_confirm);
		final Button cancel = (Button) dialog.findViewById(R.id.btn_cancel);

		ok.setOnClickListener(new DialogFormOkClickListener(this, callback, dialog, nameInput, priceInput, costInput));
		cancel.setOnClickListener(new DialogFormPlainClickListener(this, callback, dialog, nameInput, priceInput, costInput));

		// The callback also goes to a dismiss listener, which the platform calls on each dismissal
		// of this dialog, whichever way it is closed.
		dialog.setOnDismissListener(new DialogDismissListener(this, callback));
		dialog.show();

		return dialog;
	}

	/**
	 * Builds the dialog without showing it; the caller shows it.
	 */
	public final Dialog createPayConfirmDialog(String payType, String payTypeTag, String btnTitle, double orderCount,
			double totalCount, double timeCount, double deserveMoney, int timeMark, final DialogSingleCallback callback) {
		final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
		android.view.WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		params.dimAmount = 0.4f;
		dialog.getWindow().setAttributes(params);
		dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		dialog.setContentView(R.layout.dialog_pay_confirm);
		TextView total_bill = (TextView) dialog.findViewById(R.id.tv_total);
		TextView title = (TextView) dialog.findViewById(R.id.title);
		TextView time_bill = (TextView) dialog.findViewById(R.id.tv_discounted);
		TextView deserve_money = (TextView) dialog.findViewById(R.id.tv_count_balance);
		TextView balance = (TextView) dialog.findViewById(R.id.tv_deserve_to_pay);
		final ImageView bt = (ImageView) dialog.findViewById(R.id.btn_close);
		final Button ok = (Button) dialog.findViewById(R.id.btn_ok);
		if (!StringUtil.isEmpty(btnTitle)) {
			ok.setText(btnTitle);
		}
		TextView payTypeTip = (TextView) dialog.findViewById(R.id.confirm_desc);
		// Each amount gets two decimals and a 元 suffix, formatted in the default locale, so 8.5
		// becomes "8.50 元". orderCount fills tv_total, totalCount fills tv_discounted, timeCount
		// fills tv_count_balance and deserveMoney fills tv_deserve_to_pay.
		total_bill.setText(String.format("%.2f 元", orderCount));
		time_bill.setText(String.format("%.2f 元", totalCount));
		deserve_money.setText(String.format("%.2f 元", timeCount));
		balance.setText(String.format("%.2f 元", deserveMoney));

		title.setText(payType);
		// With no tag the description line is set to GONE, so it takes no space instead of showing
		// blank.
		if (!StringUtil.isEmpty(payTypeTag)){
			payTypeTip.setText(payTypeTag);
		} else {
			payTypeTip.setVisibility(View.GONE);
		}
		// The close icon's listener gets no callback. Only the OK button's listener, which also
		// receives timeMark, is handed the callback.
		bt.setOnClickListener(new DismissClickListener(this, dialog));
		ok.setOnClickListener(new IndexedDialogClickListener(this, callback, dialog, timeMark));

		return dialog;
	}

	public final Dialog showConfirmCancelDialog(String describe, String okTitle, String cancelTitle,
			final DialogActionCallback callback) {
		final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
		android.view.WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		params.dimAmount = 0.4f;
		dialog.getWindow().setAttributes(params);
		dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_message_no_title);
		dialog.findViewById(R.id.tv_title);
		TextView content = (TextView) dialog.findViewById(R.id.tv_describe);
		content.setText(describe);
		final Button ok = (Button) dialog.findViewById(R.id.btn_confirm);
		final Button cancel = (Button) dialog.findViewById(R.id.btn_cancel);
		ok.setText(okTitle);
		cancel.setText(cancelTitle);
		ok.setOnClickListener(new DialogYesClickListener(this, callback, dialog));
		cancel.setOnClickListener(new DialogNoClickListener(this, callback, dialog));
		dialog.show();
		return dialog;
	}

	public final Dialog showReceiveSuccessDialog(String title, String describe, String okTitle, String cancelTitle,
			final DialogEventCallback callback) {
		final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
		android.view.WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		params.dimAmount = 0.4f;
		dialog.getWindow().setAttributes(params);
		dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		dialog.setContentView(R.layout.dialog_recieve_success);
		TextView titleTxt = (TextView) dialog.findViewById(R.id.title);
		titleTxt.setText(title);
		TextView content = (TextView) dialog.findViewById(R.id.message_content);
		content.setText(describe);

		final Button ok = (Button) dialog.findViewById(R.id.btn_ok);
		final Button cancel = (Button) dialog.findViewById(R.id.btn_cancel);
		ok.setText(okTitle);
		// An empty cancel title sets the cancel button to GONE. Its listener is still attached
		// below but cannot be tapped while the button is hidden.
		if (StringUtil.isEmpty(cancelTitle)) {
			cancel.setVisibility(View.GONE);
		} else {
			cancel.setVisibility(View.VISIBLE);
			cancel.setText(cancelTitle);
		}

		ok.setOnClickListener(new SelectDialogClickListener(this, callback, dialog));
		cancel.setOnClickListener(new SelectAltDialogClickListener(this, callback, dialog));

		// The callback also goes to a dismiss listener, which the platform calls on every
		// dismissal of this dialog.
		dialog.setOnDismissListener(new DismissNotifyListener(this, callback));

		dialog.show();
		return dialog;
	}

	public final Dialog showTwoButtonMessageDialog(String message, String describe, String okTitle, String cancelTitle,
			final DialogActionCallback callback) {
		final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
		android.view.WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		params.dimAmount = 0.4f;
		dialog.getWindow().setAttributes(params);
		dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_message);
		TextView title = (TextView) dialog.findViewById(R.id.tv_title);
		title.setText(message);
		TextView content = (TextView) dialog.findViewById(R.id.tv_describe);
		content.setText(describe);
		final Button ok = (Button) dialog.findViewById(R.id.btn_confirm);
		final Button cancel = (Button) dialog.findViewById(R.id.btn_cancel);
		ok.setText(okTitle);
		cancel.setText(cancelTitle);

		ok.setOnClickListener(new PositiveDialogSecondClickListener(this, callback, dialog));

		cancel.setOnClickListener(new DismissDialogClickListener(this, callback, dialog));

		// The cancel listener holds only the helper, not the callback, and it is the only listener
		// reached when the dialog is cancelled by back press or outside touch.
		dialog.setOnCancelListener(new NoOpCancelListener(this));

		dialog.show();
		return dialog;
	}

	public final Dialog showCancelBillDialog(String titStr, String hint, String okTitle, String cancelTitle,
			final DialogTextInputCallback callback) {
		final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
		android.view.WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		params.dimAmount = 0.4f;
		dialog.getWindow().setAttributes(params);
		dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		dialog.setContentView(R.layout.dialog_cancel_bill);
		TextView tit = (TextView) dialog.findViewById(R.id.alert_title);
		tit.setText(titStr);
		EditText input_bill = (EditText) dialog.findViewById(R.id.input_area);
		// The hint text is shown only while the input field is empty.
		input_bill.setHint(hint);
		final Button ok = (Button) dialog.findViewById(R.id.btn_confirm);
		final Button cancel = (Button) dialog.findViewById(R.id.btn_cancel);
		ok.setText(okTitle);
		cancel.setText(cancelTitle);

		DialogInputOkClickListener onConfirm = new DialogInputOkClickListener(this, callback, dialog, input_bill);
		ok.setOnClickListener(onConfirm);

		DialogInputPlainClickListener onCancel = new DialogInputPlainClickListener(this, callback, dialog, input_bill);
		cancel.setOnClickListener(onCancel);

		dialog.show();
		return dialog;
	}

	public final Dialog showBottomPanelDialog(String titStr, ArrayList list, String cancelTitStr,
			final ItemSelectedListener listener) {
		final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
		android.view.WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		params.dimAmount = 0.4f;
		dialog.getWindow().setAttributes(params);
		dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		dialog.setContentView(R.layout.dialog_pannel_bottom);
		LinearLayout panel = (LinearLayout) dialog.findViewById(R.id.main_layout);
		TextView tit = (TextView) dialog.findViewById(R.id.tv_title);
		// The title row is shown only for a non-empty title; otherwise GONE removes it from the
		// layout.
		if (!StringUtil.isEmpty(titStr)){
			tit.setVisibility(View.VISIBLE);
			tit.setText(titStr);
		} else {
			tit.setVisibility(View.GONE);
		}
		ListView listView = (ListView) dialog.findViewById(R.id.list_btn);
		ItemListAdapter adapter = new ItemListAdapter(context);
		adapter.setItems(list);
		// The cancel title goes to the adapter together with the items, not to a separate button.
		adapter.setCancelText(cancelTitStr);
		listView.setAdapter(adapter);

		Animation slideIn = AnimationUtils.loadAnimation(context, R.anim.bottom_pup_anim_in);
		// The panel slides in as the dialog opens. The dismiss listener receives the same panel.
		panel.startAnimation(slideIn);
		dialog.setOnDismissListener(new SlideOutDismissListener(this, panel));
		// Item clicks get the listener, the dialog and the same raw list that the adapter
		// displays.
		listView.setOnItemClickListener(new DialogListItemClickListener(this, listener, list, dialog));
		dialog.show();

		return dialog;
	}

	/**
	 * @param ref
	 *            主界面控件
	 * @return popwindow用于展现内容
	 */
	public final PopupWindow createPopupWindowForView(View ref, String title, ArrayList list,
			final ItemClickListener listener) {
		// Inflated with a null parent, so the root's own layout parameters are ignored; the
		// PopupWindow calls below set its width and height.
		View pop_window_view = LayoutInflater.from(context).inflate(R.layout.popup_window, null);
		final PopupWindow pWindow = new PopupWindow(context);
		// An empty BitmapDrawable gives the window a background, which older Android releases
		// require before an outside touch or back press closes a PopupWindow.
		pWindow.setBackgroundDrawable(new BitmapDrawable());
		pWindow.setFocusable(true);
		pWindow.setOutsideTouchable(true);
		pWindow.setContentView(pop_window_view);
		// The width is read at call time, so ref must already be laid out; before layout getWidth
		// returns 0 and the popup gets zero width. A ref 720 px wide gives a popup 720 px wide.
		int width = ref.getWidth();
		pWindow.setWidth(width);
		pWindow.setHeight(LayoutParams.WRAP_CONTENT);

		final ListView listView = (ListView) pop_window_view.findViewById(R.id.data_list);
		TextView titleTxt = (TextView) pop_window_view.findViewById(R.id.tv_title);
		if (StringUtil.isEmpty(title)){
			titleTxt.setVisibility(View.GONE);
		} else {
			titleTxt.setText(title);
		}
		PopupWindowAdapter adapter = new PopupWindowAdapter(context);
		listView.setOnItemClickListener(new ListItemAltClickListener(this, listener));
		adapter.setItems(list);
		listView.setAdapter(adapter);

		// Returned unshown; the caller decides where to place and show it.
		return pWindow;
	}

	/**
	 * @return popwindow用于展现内容
	 */
	public final PopupWindow createPopupWindow(String title, ArrayList list, final ItemClickListener listener) {
		View pop_window_view = LayoutInflater.from(context).inflate(R.layout.popup_window, null);
		final PopupWindow pWindow = new PopupWindow(context);
		pWindow.setBackgroundDrawable(new BitmapDrawable());
		pWindow.setFocusable(true);
		pWindow.setOutsideTouchable(true);
		pWindow.setContentView(pop_window_view);
		// Takes the full width available instead of an anchor view's width; otherwise this matches
		// createPopupWindowForView except for the click listener class.
		pWindow.setWidth(LayoutParams.FILL_PARENT);
		pWindow.setHeight(LayoutParams.WRAP_CONTENT);

		final ListView listView = (ListView) pop_window_view.findViewById(R.id.data_list);
		TextView titleTxt = (TextView) pop_window_view.findViewById(R.id.tv_title);
		if (StringUtil.isEmpty(title)){
			titleTxt.setVisibility(View.GONE);
		} else {
			titleTxt.setText(title);
		}
		PopupWindowAdapter adapter = new PopupWindowAdapter(context);
		listView.setOnItemClickListener(new ListItemClickListener(this, listener));
		adapter.setItems(list);
		listView.setAdapter(adapter);

		return pWindow;
	}

	/**
	 * 选择部分
	 *
	 * @param list
	 *            listitem
	 * @param checkId
	 *            default selected id
	 * @return popwindow用于展现内容
	 */
	public final PopupWindow createSelectablePopupWindow(ArrayList list, long checkId, final ItemClickListener listener) {
		View pop_window_view = LayoutInflater.from(context).inflate(R.layout.popup_window, null);
		final PopupWindow pWindow = new PopupWindow(context);
		pWindow.setBackgroundDrawable(new BitmapDrawable());
		pWindow.setFocusable(true);
		pWindow.setOutsideTouchable(true);
		pWindow.setContentView(pop_window_view);
		pWindow.setWidth(LayoutParams.FILL_PARENT);
		pWindow.setHeight(LayoutParams.WRAP_CONTENT);

		final ListView listView = (ListView) pop_window_view.findViewById(R.id.data_list);
		TextView titleTxt = (TextView) pop_window_view.findViewById(R.id.tv_title);
		if (StringUtil.isEmpty((String) null)){
			titleTxt.setVisibility(View.GONE);
		} else {
			titleTxt.setText(null);
		}
		// A SelectableItemAdapter replaces PopupWindowAdapter so that one row can be drawn as
		// selected.
		SelectableItemAdapter adapter = new SelectableItemAdapter(context);
		listView.setOnItemClickListener(new ListItemSecondClickListener(this, listener));
		adapter.setItems(list);
		// checkId tells the adapter which item to mark as already chosen.
		adapter.setSelectedId(checkId);
		listView.setAdapter(adapter);

		return pWindow;
	}

	/**
	 * verification code dialog
	 *
	 * @return the count label of the dialog
	 */
	public final TextView showVerifyCodeDialog(
			String mobile,
			final DialogInputCallback callback ) {
		final Dialog dialog = new Dialog(context,
				android.R.style.Theme_Translucent_NoTitleBar);
		android.view.WindowManager.LayoutParams params = dialog.getWindow()
				.getAttributes();
		params.dimAmount = 0.4f;
		dialog.getWindow().setAttributes(params);
		dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setSoftInputMode( WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE );
		dialog.setContentView(R.layout.dialog_receive_verifty_code);
		final TextView title = (TextView) dialog.findViewById(R.id.title);
		title.setText(mobile);

		// This label is what the method returns, so the caller can update its text while the
		// dialog is open. The local variable hides the countView field of the same name, and the
		// field stays unchanged.
		final TextView countView = (TextView) dialog.findViewById(R.id.label_count);
		final EditText verifyCodeView = (EditText)dialog.findViewById(R.id.verify_code);
		final Button ok = (Button) dialog.findViewById(R.id.btn_ok);
		final Button cancel = (Button) dialog.findViewById(R.id.btn_cancel);

		// The confirm listener receives the code field. The cancel listener and the dismiss
		// listener below each get only the callback and the dialog.
		TextDialogClickListener onConfirm = new TextDialogClickListener(this, callback, dialog,verifyCodeView);
		ok.setOnClickListener(onConfirm);

		DialogResultClickListener onCancel = new DialogResultClickListener(this, callback, dialog);
		cancel.setOnClickListener(onCancel);

		dialog.setOnDismissListener(new DismissCallbackListener(this, callback, dialog));

		dialog.show();

		return countView;
	}

	public final Dialog createAnimProgressDialog(String message) {
		final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
		android.view.WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		params.dimAmount = 0.4f;
		dialog.getWindow().setAttributes(params);
		dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_anim_progress);
		final TextView text = (TextView) dialog.findViewById(R.id.loading_text);
		ImageView img = (ImageView) dialog.findViewById(R.id.progress_building);
		// R.drawable.anim_rotate must be an AnimationDrawable (an animation-list), otherwise the
		// cast below throws ClassCastException.
		img.setImageResource(R.drawable.anim_rotate);
		AnimationDrawable anim = (AnimationDrawable) img.getDrawable();
		// Not one-shot, so the frames loop until the animation is stopped.
		anim.setOneShot(false);
		anim.start();
		text.setText(message);
		// Returned unshown, like createProgressDialog; the animation is already running when the
		// caller shows it.
		return dialog;
	}

	public final Dialog showOneButtonDialog(String message, String describe, String title,
			final DialogActionCallback callback) {
		final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
		android.view.WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		params.dimAmount = 0.4f;
		dialog.getWindow().setAttributes(params);
		dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_message_onebtn);
		TextView title_txt = (TextView) dialog.findViewById(R.id.tv_title);
		title_txt.setText(message);
		TextView content = (TextView) dialog.findViewById(R.id.tv_describe);
		content.setText(describe);
		// The single button is the layout's btn_cancel view, labelled with the title argument.
		final Button ok = (Button) dialog.findViewById(R.id.btn_cancel);
		ok.setText(title);

		ActionDialogClickListener onClick = new ActionDialogClickListener(this, callback, dialog);
		ok.setOnClickListener(onClick);

		dialog.show();
		return dialog;
	}

	public final Dialog showNewMessageDialog(String title, String content, String yesTitle,
			String noTitle, final DialogActionCallback callback) {
		final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
		android.view.WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		params.dimAmount = 0.4f;
		dialog.getWindow().setAttributes(params);
		dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		dialog.setContentView(R.layout.new_dialog_message);
		TextView titleTxt = (TextView) dialog.findViewById(R.id.tv_title);
		titleTxt.setText(title);
		TextView describe = (TextView) dialog.findViewById(R.id.tv_describe);
		describe.setText(content);

		final LinearLayout oneButtonLayout = (LinearLayout) dialog.findViewById(R.id.btn_one);
		final LinearLayout twoButtonLayout = (LinearLayout) dialog.findViewById(R.id.btn_two);

		// A non-empty noTitle switches to the two-button row. Otherwise only the one-button row is
		// shown and noTitle goes unused.
		if (!StringUtil.isEmpty(noTitle)){
			oneButtonLayout.setVisibility(View.GONE);
			twoButtonLayout.setVisibility(View.VISIBLE);
			final Button ok = (Button) dialog.findViewById(R.id.btn_confirm);
			final Button btnCancel = (Button) dialog.findViewById(R.id.btn_cancel);
			ok.setText(yesTitle);
			btnCancel.setText(noTitle);

			btnCancel.setOnClickListener(new ActionDialogAltClickListener(this, callback, dialog));
			ok.setOnClickListener(new PositiveDialogClickListener(this, callback, dialog));
		} else {
			oneButtonLayout.setVisibility(View.VISIBLE);
			twoButtonLayout.setVisibility(View.GONE);

			// The one-button row has its own btn_ok view and its own listener class, separate from
			// the two-button row's confirm button.
			final Button ok = (Button) dialog.findViewById(R.id.btn_ok);
			ok.setText(yesTitle);
			ok.setOnClickListener(new PositiveDialogAltClickListener(this, callback, dialog));
		}

		dialog.show();
		return dialog;
	}

	/**
	 * 数量减到下限时停止连续减
	 */
	static void onMinQuantityReached(DialogHelper helper) {
		// Drops every queued message with what code 5 from the helper's handler; a message already
		// being handled is not affected.
		helper.handler.removeMessages(5);
	}

	/**
	 * 数量加到库存时停止连续加
	 */
	static void onMaxStockReached(DialogHelper helper) {
		// Drops every queued message with what code 7 from the helper's handler, in the same way
		// as onMinQuantityReached does for code 5.
		helper.handler.removeMessages(7);
	}
}
