/*
 * A form screen for one goods item kept in LocalDataStore. onCreate picks the mode from the
 * "goods_id" extra: -1 starts an empty GoodsDTO, and any other value loads that row into formGoods
 * and the inputs. Category, unit and photo choices reach formGoods or imagePath as they come back
 * through onActivityResult, and submit copies the text inputs in and starts the save or upload
 * task. save, update, clearForm, resetInput and several photo helpers are not called within this
 * class; they act on the same shared fields.
 */
package com.pelvato.Seller.Activitys;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvato.CustomUtil.model.ValueHolder;
import com.pelvato.CustomUtil.util.BitmapUtil;
import com.pelvato.CustomUtil.util.QRcode.CaptureActivity;
import com.pelvato.CustomUtil.util.StringUtil;
import com.pelvato.CustomUtil.util.db.LocalDataStore;
import com.pelvato.CustomUtil.views.DialogActionCallback;
import com.pelvato.CustomUtil.views.DialogHelper;
import com.pelvato.CustomUtil.views.ItemSelectedListener;
import com.pelvato.Seller.R;
import com.pelvato.Seller.Util.ClipPictureActivity;
import com.pelvato.Seller.YidianService.GoodsSynchronizationService;
import com.x.mymall.andrclient.ServiceAsyncTask;
import com.x.mymall.store.contract.dto.GoodsCategoryDTO;
import com.x.mymall.store.contract.dto.GoodsDTO;
import com.x.mymall.store.contract.dto.GoodsUnitDTO;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

/**
 * Adds one goods item, or edits the one whose local id comes as "goods_id". A new item is uploaded
 * and then stored locally (GoodsSaveTask); an edit is uploaded and the local row updated
 * (UploadGoodsTask). Both end with RESULT_OK.
 */
public class ActivityAddGoodsDetail extends BaseActivity {

	/**
	 * Request codes passed to startActivityForResult; onActivityResult switches on them, so each
	 * must differ from the others.
	 */
	static final int REQUEST_CAMERA = 33;
	static final int REQUEST_ALBUM = 34;
	static final int REQUEST_CLIP = 35;
	static final int REQUEST_SCAN = 36;
	static final int REQUEST_CATEGORY = 37;
	static final int REQUEST_UNIT = 38;

	/**
	 * The activity itself, kept for anonymous callbacks where this names the callback.
	 */
	Context context;
	DialogHelper dialogFactory;
	/**
	 * Holds whichever bottom panel was shown last, photo or unit; the unit listener dismisses it
	 * through this field.
	 */
	Dialog choiceDialog;
	/**
	 * The goods being built: the stored row when editing, a new GoodsDTO when adding. Category and
	 * unit are written into it as soon as they are picked, but the text inputs only in submit.
	 */
	GoodsDTO formGoods;
	/**
	 * Camera output file; a camera result is clipped only when this is set.
	 */
	File photoFile;
	/**
	 * Path of the chosen local photo; null means no photo, which switches the photo menu to take
	 * or pick.
	 */
	String imagePath;
	byte[] imageBytes;

	ImageView photoView;
	EditText barcodeInput;
	EditText nameInput;
	EditText priceInput;
	EditText costPriceInput;
	EditText skuInput;
	EditText descriptionInput;
	private TextView categoryView;
	private TextView unitView;

	private LocalDataStore dataStore;
	/**
	 * Set in edit mode: the local id of the goods being edited.
	 */
	private long editId = -1;

	@Override
	public int getLayoutId() {
		return R.layout.activity_add_goods_detail;
	}

	@Override
	public void handleMessage(Message message) {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		dialogFactory = new DialogHelper(this);
		dataStore = new LocalDataStore(this);
		backView.setVisibility(View.VISIBLE);

		photoView = (ImageView) findViewById(R.id.iv_goods_image);
		barcodeInput = (EditText) findViewById(R.id.ed_barcode);
		nameInput = (EditText) findViewById(R.id.ed_goods_name);
		priceInput = (EditText) findViewById(R.id.ed_price);
		costPriceInput = (EditText) findViewById(R.id.ed_coast_price);
		skuInput = (EditText) findViewById(R.id.ed_goods_sku);
		descriptionInput = (EditText) findViewById(R.id.ed_descrption);
		categoryView = (TextView) findViewById(R.id.goods_title_category);
		unitView = (TextView) findViewById(R.id.unit_name);
		priceInput.addTextChangedListener(new DecimalTextWatcher(this));
		costPriceInput.addTextChangedListener(new ShopPriceWatcher(this));
		photoView.setOnClickListener(this);
		categoryView.setOnClickListener(this);
		unitView.setOnClickListener(this);
		findViewById(R.id.btn_scann).setOnClickListener(this);
		findViewById(R.id.btn_save).setOnClickListener(this);

		// Any value other than the default -1 means edit mode, 0 included.
		editId = getIntent().getLongExtra("goods_id", -1);
		if (editId != -1) {
			titleView.setText("编辑商品");
			formGoods = dataStore.findOnlineGoods(editId);
			if (formGoods == null) {
				Toast.makeText(this, "商品不存在!", Toast.LENGTH_SHORT).show();
				// finish does not stop this method, so the return is what keeps showGoods from
				// running with null.
				finish();
				return;
			}
			showGoods(formGoods);
		} else {
			titleView.setText("添加商品");
			formGoods = new GoodsDTO();
		}
	}

	private void showGoods(GoodsDTO goods) {
		barcodeInput.setText(goods.getBarcode());
		nameInput.setText(goods.getName());
		// Prices show with two decimals, for example 12.5 as "12.50", which Double.valueOf in
		// submit reads back.
		priceInput.setText(goods.getPrice() == null ? "" : StringUtil.format(goods.getPrice()));
		costPriceInput.setText(goods.getCostPrice() == null ? "" : StringUtil.format(goods.getCostPrice()));
		skuInput.setText(goods.getSkuNumber());
		descriptionInput.setText(goods.getDescription());
		categoryView.setText(goods.getCategory() == null ? null : goods.getCategory().getName());
		unitView.setText(goods.getUnit() == null ? null : goods.getUnit().getName());
		String url = goods.getDefaultImageUrl();
		if (!StringUtil.isEmpty(url)) {
			// A value naming an existing file is a local image: it becomes imagePath, so the menu
			// offers replace or delete. Any other value is treated as a remote URL and is shown
			// only when ImageLoader is initialized, leaving imagePath null.
			if (new File(url).exists()) {
				imagePath = url;
				new LoadGoodsImageTask(this).execute();
			} else if (ImageLoader.getInstance().isInited()) {
				ImageLoader.getInstance().displayImage(url, photoView);
			}
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.iv_goods_image:
			showPhotoChoices();
			break;
		case R.id.btn_scann:
			Intent scan = new Intent(this, CaptureActivity.class);
			scan.setAction("doNothing");
			startActivityForResult(scan, REQUEST_SCAN);
			break;
		case R.id.goods_title_category:
			startActivityForResult(new Intent(this, ActivityCategorySelector.class), REQUEST_CATEGORY);
			break;
		case R.id.unit_name:
			showUnitChoices();
			break;
		case R.id.btn_save:
			submit();
			break;
		default:
			break;
		}
	}

	/**
	 * Without a photo: take one or pick one; with a photo: pick another or remove it.
	 */
	private void showPhotoChoices() {
		String first = imagePath == null ? "拍照" : "从相册选择";
		String second = imagePath == null ? "从相册选择" : "删除";
		ArrayList<ValueHolder> list = new ArrayList<ValueHolder>();
		list.add(choice(0, first));
		list.add(choice(1, second));
		// The labels also go to GoodsDetailPhotoListener, because what positions 0 and 1 mean
		// depends on whether a photo exists.
		choiceDialog = dialogFactory.showBottomPanelDialog("商品图片", list, "取消",
				new GoodsDetailPhotoListener(this, first, second));
	}

	/**
	 * The stored units, then the unit manager as the last entry.
	 */
	private void showUnitChoices() {
		// units is final, so the listener maps a selected index back into the same list that built
		// the rows.
		final ArrayList<GoodsUnitDTO> units = dataStore.queryGoodsUnits();
		ArrayList<ValueHolder> list = new ArrayList<ValueHolder>();
		for (int i = 0; i < units.size(); i++) {
			list.add(choice(i, units.get(i).getName()));
		}
		// The manager entry takes index units.size(): with three units, indices 0 to 2 pick a unit
		// and 3 opens ActivityUnitManager.
		list.add(choice(units.size(), "单位管理"));
		choiceDialog = dialogFactory.showBottomPanelDialog("选择单位", list, "取消", new ItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView aView, int index, long id) {
				choiceDialog.dismiss();
				if (index < units.size()) {
					formGoods.setUnit(units.get(index));
					unitView.setText(units.get(index).getName());
				} else {
					// Its OK result arrives as REQUEST_UNIT and reopens this list, so changes made
					// in the manager show up.
					startActivityForResult(new Intent(ActivityAddGoodsDetail.this, ActivityUnitManager.class),
							REQUEST_UNIT);
				}
			}
		});
	}

	private static ValueHolder choice(long number, String label) {
		ValueHolder holder = new ValueHolder();
		holder.number = number;
		holder.label = label;
		return holder;
	}

	/**
	 * Name and price are required; a barcode or SKU already stored is refused when adding.
	 */
	private void submit() {
		String name = nameInput.getText().toString().trim();
		String price = priceInput.getText().toString().trim();
		String cost = costPriceInput.getText().toString().trim();
		String barcode = barcodeInput.getText().toString().trim();
		String sku = skuInput.getText().toString().trim();
		// Checks run in order: required fields, then duplicates, then number parsing. The first
		// failure shows a toast, and nothing is saved.
		if (StringUtil.isEmpty(name) || StringUtil.isEmpty(price)) {
			Toast.makeText(this, "商品名或商品价格不能为空", Toast.LENGTH_SHORT).show();
			return;
		}
		// Duplicate checks run only when adding, so an edited item may keep its own barcode and
		// SKU.
		if (editId == -1 && !StringUtil.isEmpty(barcode) && dataStore.existsBarcode(barcode)) {
			Toast.makeText(this, "该条码的商品已存在", Toast.LENGTH_SHORT).show();
			return;
		}
		if (editId == -1 && !StringUtil.isEmpty(sku) && dataStore.existsSku(sku)) {
			Toast.makeText(this, "该货号的商品已存在", Toast.LENGTH_SHORT).show();
			return;
		}
		// Double.valueOf accepts "12.5" but not "12,5" or "abc", which land in the catch. If only
		// the cost fails, the price is already in formGoods and is replaced on the next submit.
		try {
			formGoods.setPrice(Double.valueOf(price));
			formGoods.setCostPrice(StringUtil.isEmpty(cost) ? null : Double.valueOf(cost));
		} catch (NumberFormatException e) {
			Toast.makeText(this, "数字有错，请重新输入", Toast.LENGTH_SHORT).show();
			return;
		}
		formGoods.setName(name);
		formGoods.setBarcode(barcode);
		formGoods.setSkuNumber(sku);
		formGoods.setDescription(descriptionInput.getText().toString().trim());
		Date now = new Date();
		// The first save sets the created time; later edits only move the updated time.
		if (formGoods.getCreatedTime() == null) {
			formGoods.setCreatedTime(now);
		}
		formGoods.setUpdatedTime(now);
		// A null imagePath leaves the stored URL alone, so clearPhoto has to clear the URL itself.
		if (imagePath != null) {
			formGoods.setDefaultImageUrl(imagePath);
		}
		formGoods.setImagePathApp(imageBytes);
		Dialog progress = dialogFactory.createProgressDialog("正在保存...");
		// Only new items get version 1; an edit keeps the version it was loaded with.
		if (editId == -1) {
			formGoods.setVersion(1);
			ServiceAsyncTask.invoke(new GoodsSaveTask(this, progress), null);
		} else {
			ServiceAsyncTask.invoke(new UploadGoodsTask(this, progress, formGoods), null);
		}
	}

	/**
	 * Stores a new goods item locally; without a server id it stays unsynced. -1 when it fails.
	 */
	long save(GoodsDTO goods) {
		// The given goods may not be formGoods, so the created time is filled here when missing.
		// The image path is added only while the goods has neither a server id nor a URL.
		if (goods.getCreatedTime() == null) {
			goods.setCreatedTime(new Date());
		}
		if (goods.getId() == null && goods.getDefaultImageUrl() == null) {
			goods.setDefaultImageUrl(imagePath);
		}
		return dataStore.insertOnlineGoods(goods);
	}

	/**
	 * Updates the edited goods' local row; the number of rows changed.
	 */
	int update(GoodsDTO goods) {
		// The local id is forced to editId, so the row updated is the one that was opened; missing
		// times come from formGoods or the current time.
		goods.setLocalId(editId);
		if (goods.getCreatedTime() == null) {
			goods.setCreatedTime(formGoods.getCreatedTime());
		}
		if (goods.getUpdatedTime() == null) {
			goods.setUpdatedTime(new Date());
		}
		return dataStore.updateOnlineGoods(goods);
	}

	void createPhotoFile() throws IOException {
		// Files go to a Pictures folder on external storage, named by the current millisecond
		// count plus .jpg; an IOException from creating the file reaches the caller.
		File dir = new File(Environment.getExternalStorageDirectory().getCanonicalPath() + "/Pictures/");
		dir.mkdirs();
		photoFile = new File(dir, System.currentTimeMillis() + ".jpg");
		photoFile.createNewFile();
	}

	/**
	 * The picked content URI comes back as REQUEST_ALBUM and is turned into a file path by pathOf.
	 */
	void openAlbum() {
		startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
				REQUEST_ALBUM);
	}

	/**
	 * Also clears the goods' URL because submit overwrites it only when imagePath is set;
	 * imageBytes is left untouched.
	 */
	void clearPhoto() {
		imagePath = null;
		photoFile = null;
		formGoods.setDefaultImageUrl(null);
	}

	/**
	 * Without a photo the view shows the add-image background again.
	 */
	void refreshPhotoPreview() {
		// Only sets the background; a bitmap already shown stays, which is why resetInput clears
		// the bitmap first.
		if (imagePath == null && imageBytes == null) {
			photoView.setBackgroundResource(R.drawable.goods_add_image);
		}
	}

	Bitmap decodeImage(String path) {
		return BitmapUtil.decodeScaledBitmap(path, 800);
	}

	/**
	 * The login has expired: the message is shown, then the login screen replaces every screen.
	 */
	void showReloginDialog(String message) {
		dialogFactory.showOneButtonDialog("提示", message, "重新登录", new DialogActionCallback() {
			@Override
			public void onConfirm(Dialog dialog) {
				// Confirm and the single button share one path.
				onCancel(dialog);
			}

			// The dialog's one button.
			@Override
			public void onCancel(Dialog dialog) {
				dialog.dismiss();
				Intent intent = new Intent(context, ActivityLogin.class);
				// NEW_TASK with CLEAR_TASK removes every screen of the task, so back cannot return
				// here.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				intent.setAction("start_main");
				GoodsSynchronizationService.stopSync(context);
				startActivity(intent);
			}
		});
	}

	/**
	 * Empties the inputs for the next goods item.
	 */
	static void clearForm(ActivityAddGoodsDetail activity) {
		// Only the views are cleared; formGoods and the photo stay, which resetInput handles, so a
		// fresh form needs both calls.
		activity.barcodeInput.setText("");
		activity.nameInput.setText("");
		activity.priceInput.setText("");
		activity.costPriceInput.setText("");
		activity.skuInput.setText("");
		activity.descriptionInput.setText("");
		activity.categoryView.setText(null);
		activity.unitView.setText(null);
	}

	/**
	 * Starts a new goods item: no category, unit or photo.
	 */
	static void resetInput(ActivityAddGoodsDetail activity) {
		// formGoods is replaced first so that clearPhoto clears the URL on the new object.
		// imageBytes is nulled before refreshPhotoPreview, which checks both photo fields.
		activity.formGoods = new GoodsDTO();
		activity.imageBytes = null;
		activity.clearPhoto();
		activity.photoView.setImageBitmap(null);
		activity.refreshPhotoPreview();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results are ignored, leaving the form as it was.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		switch (requestCode) {
		case REQUEST_CAMERA:
			if (photoFile != null) {
				startClip(photoFile.getAbsolutePath());
			}
			break;
		case REQUEST_ALBUM:
			// Without data or a resolvable path, no clip starts and the photo stays as it was.
			String path = data == null ? null : pathOf(data.getData());
			if (path != null) {
				startClip(path);
			}
			break;
		case REQUEST_CLIP:
			// The clipped image's path becomes the photo before LoadGoodsImageTask starts.
			imagePath = data.getStringExtra("result_path");
			new LoadGoodsImageTask(this).execute();
			break;
		case REQUEST_SCAN:
			barcodeInput.setText(data.getStringExtra("data"));
			break;
		case REQUEST_UNIT:
			showUnitChoices();
			break;
		case REQUEST_CATEGORY:
			GoodsCategoryDTO category = (GoodsCategoryDTO) data.getSerializableExtra("result");
			formGoods.setCategory(category);
			categoryView.setText(category.getName());
			break;
		default:
			break;
		}
	}

	private void startClip(String path) {
		Intent intent = new Intent(this, ClipPictureActivity.class);
		intent.putExtra("intent_path", path);
		intent.putExtra("add_goods_clip", 1);
		intent.putExtra("add_goods_clipRatio", 1.0);
		startActivityForResult(intent, REQUEST_CLIP);
	}

	private String pathOf(Uri uri) {
		if (uri == null) {
			return null;
		}
		// Asks the content resolver for the file path column of the picked image.
		Cursor cursor = getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null,
				null);
		// With no cursor, the URI's own path is used, as for a file URI. An empty cursor gives
		// null, so nothing is clipped. The cursor is closed even if reading fails.
		if (cursor == null) {
			return uri.getPath();
		}
		try {
			return cursor.moveToFirst() ? cursor.getString(0) : null;
		} finally {
			cursor.close();
		}
	}
}
