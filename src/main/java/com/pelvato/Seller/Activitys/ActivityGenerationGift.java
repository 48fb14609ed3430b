/*
 * A form screen for one gift coupon that also drives a goods sync. onCreate reads "is_edit_mode"
 * and the passed GiftTokenDefAppDTO, fills the inputs when editing, binds
 * GoodsSynchronizationService through GiftServiceConnection and shows the sync prompt. When the
 * sync progress dialog shows, it registers this activity as the service's complete listener, and
 * onDone closes the dialog. submit validates the inputs and copies them into giftToken, then asks
 * for confirmation through a listener class; save results return through handleMessage. onDestroy
 * drops the listener and unbinds.
 */
package com.pelvato.Seller.Activitys;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.x.mymall.store.contract.dto.GiftTokenDefAppDTO;
import com.pelvato.CustomUtil.model.ValueHolder;
import com.pelvato.CustomUtil.util.ImageDisplayer;
import com.pelvato.CustomUtil.util.StringUtil;
import com.pelvato.CustomUtil.views.DialogHelper;
import com.pelvato.Seller.R;
import com.pelvato.Seller.Util.ImageLoader;
import com.pelvato.Seller.YidianService.DoneListener;
import com.pelvato.Seller.YidianService.GoodsSynchronizationService;
import com.pelvato.Seller.YidianService.ServiceCallback;
import com.pelvato.Seller.async.SellerServiceClient;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 新建或编辑礼品券。新建的结果由消息24返回，编辑("is_edit_mode")的结果由消息31返回，
 * 编辑成功时把返回的券放在"resultDto"里交给调用界面。打开时先提示同步商品(GiftPrintListener)。
 */
public class ActivityGenerationGift extends BaseActivity implements ServiceCallback, DoneListener,
		DialogInterface.OnShowListener {

	/**
	 * Both null until picked; submit requires both, and the date picker opens on the held value.
	 */
	Date startDate, endDate;
	/**
	 * Not assigned in this class; onShow and onDestroy read it.
	 */
	GoodsSynchronizationService syncService;
	Dialog updateProgressDialog;
	Dialog saveProgressDialog;
	/** 选择图片来源的对话框 */
	Dialog dialog;
	/**
	 * A local file path, the server image URL when editing, or null with no cover.
	 */
	String imagePath;
	ImageView coverImage;
	/**
	 * The file behind imagePath after a camera or album result; the photo menu checks it together
	 * with imagePath.
	 */
	File imageFile;
	/**
	 * Never null after onCreate, because a new GiftTokenDefAppDTO replaces a missing extra.
	 */
	GiftTokenDefAppDTO giftToken;
	SellerServiceClient dataService;

	private boolean editMode;
	private EditText nameInput, valueInput, descriptionInput, noticeInput;
	private TextView startDateView, endDateView;
	private DialogHelper dialogHelper;
	private GiftServiceConnection connection;

	@Override
	public final int getLayoutId() {
		return R.layout.activity_generation_gift;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		backView.setVisibility(View.VISIBLE);
		dialogHelper = new DialogHelper(this);
		dataService = new SellerServiceClient(this);
		saveProgressDialog = dialogHelper.createProgressDialog("正在保存...");
		updateProgressDialog = dialogHelper.createProgressDialog("正在同步商品...");
		// GiftPrintListener shows it once the sync service is bound; the sync's end (onDone) closes it
		updateProgressDialog.setOnShowListener(this);

		coverImage = (ImageView) findViewById(R.id.cover);
		nameInput = (EditText) findViewById(R.id.name);
		valueInput = (EditText) findViewById(R.id.value);
		descriptionInput = (EditText) findViewById(R.id.description);
		noticeInput = (EditText) findViewById(R.id.used_notice);
		startDateView = (TextView) findViewById(R.id.tv_start_date);
		endDateView = (TextView) findViewById(R.id.tv_end_date);
		valueInput.addTextChangedListener(new GiftPriceWatcher(this, valueInput));
		valueInput.setOnFocusChangeListener(new GiftFocusListener(this, valueInput));
		coverImage.setOnClickListener(this);
		startDateView.setOnClickListener(this);
		endDateView.setOnClickListener(this);
		findViewById(R.id.submit).setOnClickListener(this);

		editMode = getIntent().getBooleanExtra("is_edit_mode", false);
		giftToken = (GiftTokenDefAppDTO) getIntent().getSerializableExtra("GiftTokenDefAppDTO");
		if (giftToken == null) {
			giftToken = new GiftTokenDefAppDTO();
		}
		titleView.setText(editMode ? "编辑礼品券" : "新建礼品券");
		if (editMode) {
			bindGiftToken();
		}

		connection = new GiftServiceConnection(this);
		// BIND_AUTO_CREATE creates the service if it is not running; onDestroy undoes this
		// binding.
		bindService(new Intent(this, GoodsSynchronizationService.class), connection, Context.BIND_AUTO_CREATE);
		dialogHelper.showReceiveSuccessDialog("提示", "请先同步商品", "同步", null, new GiftPrintListener(this));
	}

	@Override
	public void onShow(DialogInterface dialog) {
		// Relies on syncService being set before this dialog is shown.
		syncService.setCompleteListener(this);
	}

	@Override
	public void onDone() {
		// Runs as the service's complete listener, which is registered in onShow.
		updateProgressDialog.dismiss();
	}

	// 编辑时填入原来的内容
	private void bindGiftToken() {
		nameInput.setText(giftToken.getName());
		if (giftToken.getValueAmount() != null) {
			// The value is shown with two decimals, for example 20 as "20.00".
			valueInput.setText(StringUtil.formatPrice(giftToken.getValueAmount()));
		}
		descriptionInput.setText(giftToken.getDescription());
		noticeInput.setText(giftToken.getUseNoticeContent());
		startDate = giftToken.getStartDate();
		endDate = giftToken.getEndDate();
		if (startDate != null) {
			startDateView.setText(StringUtil.formatDate(startDate));
		}
		if (endDate != null) {
			endDateView.setText(StringUtil.formatDate(endDate));
		}
		if (!StringUtil.isEmpty(giftToken.getImageUrl())) {
			new ImageDisplayer(this, R.drawable.add_default_shop_photo, R.drawable.add_default_shop_photo, null)
					.display(giftToken.getImageUrl(), coverImage, null);
			// 原图仍在服务器上：上传时读不到本地文件，只发送券信息，图片地址保持不变
			imagePath = giftToken.getImageUrl();
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.cover: {
			ArrayList<ValueHolder> items = new ArrayList<ValueHolder>();
			String first, second;
			// 已有图片时可以换图或删除
			if (imageFile == null && StringUtil.isEmpty(imagePath)) {
				first = "拍照";
				second = "从相册选择";
			} else {
				first = "从相册选择";
				second = "删除图片";
			}
			items.add(new ValueHolder(0L, first));
			items.add(new ValueHolder(1L, second));
			// The labels go to PhotoSourceItemClickListener because what positions 0 and 1 mean
			// changes with them.
			dialog = dialogHelper.showBottomPanelDialog("选择图片", items, "取消",
					new PhotoSourceItemClickListener(this, first, second));
			break;
		}
		case R.id.tv_start_date:
		case R.id.tv_end_date: {
			TextView dateView = (TextView) v;
			Calendar calendar = Calendar.getInstance();
			// The clicked view decides which date is edited; DateSetListener and
			// ClearDateClickListener get the same view.
			Date current = v.getId() == R.id.tv_start_date ? startDate : endDate;
			if (current != null) {
				// Without a date, the picker opens on today. Calendar.MONTH is zero-based and is
				// passed on unchanged.
				calendar.setTime(current);
			}
			SilentDatePickerDialog picker = new SilentDatePickerDialog(this,
					new DateSetListener(this, dateView), calendar.get(Calendar.YEAR),
					calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
			// The negative button becomes a clear button.
			picker.setButton(Dialog.BUTTON_NEGATIVE, "清除", new ClearDateClickListener(this, dateView));
			picker.show();
			break;
		}
		case R.id.submit:
			submit();
			break;
		default:
			break;
		}
	}

	private void submit() {
		String name = nameInput.getText().toString().trim();
		String value = valueInput.getText().toString().trim();
		if (StringUtil.isEmpty(name)) {
			Toast.makeText(this, "请输入礼品券名称", Toast.LENGTH_SHORT).show();
			return;
		}
		if (StringUtil.isEmpty(value)) {
			Toast.makeText(this, "请输入礼品券价值", Toast.LENGTH_SHORT).show();
			return;
		}
		// Dates are checked after the text fields. Equal start and end dates pass; only an end
		// before the start is refused.
		if (startDate == null || endDate == null) {
			Toast.makeText(this, "请选择使用期限", Toast.LENGTH_SHORT).show();
			return;
		}
		if (endDate.getTime() < startDate.getTime()) {
			Toast.makeText(this, "开始日期不能大于结束日期!", Toast.LENGTH_SHORT).show();
			return;
		}
		// giftToken takes the new values before confirmation, so cancelling the dialog still
		// leaves them in it.
		giftToken.setName(name);
		giftToken.setValueAmount(Double.valueOf(value));
		giftToken.setDescription(descriptionInput.getText().toString().trim());
		giftToken.setUseNoticeContent(noticeInput.getText().toString().trim());
		giftToken.setStartDate(startDate);
		giftToken.setEndDate(endDate);
		// submit itself sends nothing; only the chosen confirmation listener goes on.
		if (editMode) {
			dialogHelper.showNewMessageDialog("提示", "确定保存对" + name + "的修改吗？", "保存", "取消",
					new GenerateQrListener(this));
		} else {
			dialogHelper.showNewMessageDialog("提示", "确定新建礼品券" + name + "吗？", "确定", "取消",
					new GiftGenerationDialogListener(this));
		}
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		// 24: 新建结果, 31: 编辑结果
		case 24:
		case 31:
			// The progress dialog is closed for success and failure alike.
			if (saveProgressDialog != null && saveProgressDialog.isShowing()) {
				saveProgressDialog.dismiss();
			}
			// arg1 0 means success, and the activity returns RESULT_OK and closes. Otherwise obj,
			// when present, is shown as a toast and the form stays open.
			if (msg.arg1 == 0) {
				Intent data = new Intent();
				if (msg.what == 31) {
					// Only an edit hands back the saved coupon; a new one returns an empty Intent.
					data.putExtra("resultDto", (GiftTokenDefAppDTO) msg.obj);
				}
				setResult(RESULT_OK, data);
				finish();
			} else if (msg.obj != null) {
				Toast.makeText(this, msg.obj.toString(), Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK) {
			return;
		}
		// 33: 拍照, 34: 相册
		if (requestCode == 33 && imageFile != null) {
			// A camera result relies on imageFile already holding the camera's output file.
			imagePath = imageFile.getAbsolutePath();
			new LoadGiftImageTask(this).execute();
		} else if (requestCode == 34 && data != null) {
			// The album hands back a list of paths and the last one is used, for example b.jpg
			// from [a.jpg, b.jpg].
			ArrayList<String> paths = data.getStringArrayListExtra("select_path");
			if (paths != null && paths.size() > 0) {
				imagePath = paths.get(paths.size() - 1);
				// imageFile is updated too, so the photo menu sees a cover.
				imageFile = new File(imagePath);
				new LoadGiftImageTask(this).execute();
			}
		}
	}

	/**
	 * A failed read returns null instead of throwing.
	 */
	final Bitmap decodeImage(String path) {
		try {
			return ImageLoader.decodeSampledBitmap(path);
		} catch (IOException e) {
			return null;
		}
	}

	final void openAlbum() {
		Intent intent = new Intent(this, ActivityAlbum.class);
		// The album starts with an empty selection list.
		intent.putStringArrayListExtra("select_path", new ArrayList<String>());
		startActivityForResult(intent, 34);
	}

	final void removeCoverImage() {
		// Only imagePath is cleared; imageFile keeps its value.
		imagePath = null;
	}

	@Override
	protected void onDestroy() {
		if (syncService != null) {
			// The listener is cleared first, so the service no longer points at this activity once
			// it is gone.
			syncService.setCompleteListener(null);
		}
		// Matches the bindService call in onCreate, which always runs.
		unbindService(connection);
		super.onDestroy();
	}
}
