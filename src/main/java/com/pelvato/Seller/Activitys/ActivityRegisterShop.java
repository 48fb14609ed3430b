/*
 * Collects a shop name, region, address, coordinates and an optional photo, then opens the shop
 * through SellerServiceClient. Every service reply comes back as a Message on messageHandler: a
 * non-zero arg1 marks a failure, and what tells provinces, cities, districts and the open-shop
 * result apart. The regions cascade: provinces load in onCreate, and the helpers the picker
 * listeners call clear the lower lists and load cities for a province or districts for a city.
 * Each raw list is mirrored by an item list that fills its popup. Coordinates come from the
 * geocoder or the map screen (request 2), and photos from the camera (33) or album (34) through
 * the logo tasks.
 */
package com.pelvato.Seller.Activitys;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.x.mymall.account.contract.dto.CustomerDTO;
import com.x.mymall.account.contract.dto.GlobalRegionDTO;
import com.x.mymall.account.contract.dto.LevelRegionDTO;
import com.pelvato.CustomUtil.model.ValueHolder;
import com.pelvato.CustomUtil.util.BitmapUtil;
import com.pelvato.CustomUtil.util.SerializableCache;
import com.pelvato.CustomUtil.util.StringUtil;
import com.pelvato.CustomUtil.util.db.LocalDataStore;
import com.pelvato.CustomUtil.views.DialogHelper;
import com.pelvato.Seller.R;
import com.pelvato.Seller.Util.DeviceInfoFactory;
import com.pelvato.Seller.async.SellerServiceClient;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 开店: shop name, province/city/district, address detail (geocoded, or picked on the map) and a
 * shop photo. A new seller ("isRegister" true, the default) comes from ActivitySetInPwd with
 * "phoneNumber", "password" and "verifyCode"; a logged-in customer without a store comes with
 * "isRegister" false. On success the customer is cached and ActivityRegistSuccess opens (request 29).
 */
public class ActivityRegisterShop extends BaseActivity implements OnGetGeoCoderResultListener {
	/**
	 * Used as the what of each reply Message, so handleMessage can tell the replies apart.
	 */
	private static final int MSG_PROVINCES = 1, MSG_CITIES = 2, MSG_DISTRICTS = 3, MSG_OPEN_SHOP = 4;
	/**
	 * The map screen also answers with result code 2 when it returns a point.
	 */
	private static final int REQUEST_LOCATION = 2;

	EditText addressDetailEdit;
	private EditText shopNameEdit;
	TextView provinceButton, cityButton, districtButton;
	/**
	 * Empty rather than null, so the address built for the map screen never contains "null".
	 */
	String provinceName = "", cityName = "", districtName = "";
	/**
	 * Null until picked; choosing a new province clears the city and district ids.
	 */
	Short provinceId, cityId, districtId;
	/**
	 * All three must be true before submit sends anything.
	 */
	boolean provinceSelected, citySelected, districtSelected;
	/**
	 * Raw region lists and their popup rows in the same order; null until loaded, or after a
	 * parent pick clears them.
	 */
	List provinceList, cityList, districtList;
	ArrayList provinceItems, cityItems, districtItems;
	PopupWindow provincePopup, cityPopup, districtPopup;
	GeoCoder geoCoder;
	/**
	 * Kept as strings and sent as they are, so they may be null when nothing was geocoded or
	 * picked.
	 */
	private String latitude, longitude;

	ImageView photoImage;
	/**
	 * Camera target checked when request 33 returns.
	 */
	File photoFile;
	/**
	 * Sent as the shop photo; null sends none.
	 */
	byte[] imageBytes;
	/**
	 * Switches the photo menu between take/choose and choose/delete.
	 */
	boolean photoChanged;
	Dialog actionDialog;

	private boolean isRegister;
	private DialogHelper dialogHelper;
	private Dialog loadingDialog;
	private SellerServiceClient serviceClient;

	@Override
	public final int getLayoutId() {
		return R.layout.activity_register_shop;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleView.setText("我要开店");
		backView.setVisibility(View.VISIBLE);
		// A missing extra counts as a new registration.
		isRegister = getIntent().getBooleanExtra("isRegister", true);
		serviceClient = new SellerServiceClient(this);
		dialogHelper = new DialogHelper(this);
		loadingDialog = dialogHelper.createProgressDialog("正在提交...");
		geoCoder = GeoCoder.newInstance();
		// Geocoding results arrive in onGetGeoCodeResult.
		geoCoder.setOnGetGeoCodeResultListener(this);

		shopNameEdit = (EditText) findViewById(R.id.et_shop_name);
		provinceButton = (TextView) findViewById(R.id.btn_register_province);
		cityButton = (TextView) findViewById(R.id.btn_register_city);
		districtButton = (TextView) findViewById(R.id.btn_register_county);
		addressDetailEdit = (EditText) findViewById(R.id.address_other);
		photoImage = (ImageView) findViewById(R.id.iv_shop_photo);
		provinceButton.setOnClickListener(this);
		cityButton.setOnClickListener(this);
		districtButton.setOnClickListener(this);
		photoImage.setOnClickListener(this);
		findViewById(R.id.rl_location).setOnClickListener(this);
		findViewById(R.id.btn_register).setOnClickListener(this);
		addressDetailEdit.setOnTouchListener(new ShopAddressTouchListener(this));
		addressDetailEdit.addTextChangedListener(new ShopAddressTextWatcher(this));

		// Starts the cascade; the reply fills the province popup under MSG_PROVINCES.
		serviceClient.isNewsCanRead(messageHandler.obtainMessage(MSG_PROVINCES));
	}

	@Override
	public final void handleMessage(Message msg) {
		// Any failed reply ends here whatever its what; region loads never show the loading
		// dialog, hence the isShowing check.
		if (msg.arg1 != 0) {
			if (loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
			Toast.makeText(this, msg.obj == null ? "服务端或网络异常" : msg.obj.toString(), Toast.LENGTH_SHORT).show();
			return;
		}
		switch (msg.what) {
		case MSG_PROVINCES:
			// The raw list is kept next to its rows, so a picked position indexes both.
			provinceList = (List) msg.obj;
			provinceItems = toItems(provinceList);
			break;
		case MSG_CITIES:
			cityList = (List) msg.obj;
			cityItems = toItems(cityList);
			break;
		case MSG_DISTRICTS:
			districtList = (List) msg.obj;
			districtItems = toItems(districtList);
			break;
		case MSG_OPEN_SHOP:
			loadingDialog.dismiss();
			// Caches the returned customer so later screens can read it from local storage.
			SerializableCache.getInstance().put((CustomerDTO) msg.obj, new LocalDataStore(this));
			// The success screen's OK comes back under request 29 and closes this screen as well.
			startActivityForResult(new Intent(this, ActivityRegistSuccess.class), 29);
			break;
		}
	}

	/** Popup rows in the order of the region list, so a position indexes both. */
	private static ArrayList toItems(List regions) {
		ArrayList items = new ArrayList();
		for (Object region : regions) {
			GlobalRegionDTO dto = (GlobalRegionDTO) region;
			// Each element must be a GlobalRegionDTO; the row holds its id and name.
			items.add(new ValueHolder(dto.getRegionId(), dto.getRegionName()));
		}
		return items;
	}

	@Override
	public void onClick(View v) {
		// The base handler runs first, as the base class expects.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_register_province:
			// The popup is kept, or null when the list has not loaded yet.
			provincePopup = showRegions(v, "省", provinceItems, new RegisterShopProvinceListener(this));
			break;
		case R.id.btn_register_city:
			cityPopup = showRegions(v, "市", cityItems, new RegisterShopCityListener(this));
			break;
		case R.id.btn_register_county:
			districtPopup = showRegions(v, "区", districtItems, new RegisterShopDistrictListener(this));
			break;
		case R.id.rl_location: {
			Intent intent = new Intent(this, ActivityBaiduLocation.class);
			// The address is passed only once a district is picked and a detail entered; otherwise
			// the map opens with no address.
			if (districtSelected && !StringUtil.isEmpty(addressDetailEdit.getText().toString())) {
				intent.putExtra("province", provinceName);
				// City, district and detail are joined with no separator.
				intent.putExtra("otherAddress", cityName + districtName + addressDetailEdit.getText().toString());
			}
			startActivityForResult(intent, REQUEST_LOCATION);
			break;
		}
		case R.id.iv_shop_photo: {
			ArrayList options = new ArrayList();
			// With no photo the menu offers taking one or choosing one; after a change it offers
			// choosing another or deleting.
			String first = photoChanged ? "从相册选择" : "拍照";
			String second = photoChanged ? "删除照片" : "从相册选择";
			options.add(new ValueHolder(0, first));
			options.add(new ValueHolder(1, second));
			actionDialog = dialogHelper.showBottomPanelDialog("店铺照片", options, "取消",
					new ShopPhotoPickListener(this, first, second));
			break;
		}
		case R.id.btn_register:
			submit();
			break;
		}
	}

	private PopupWindow showRegions(View anchor, String title, ArrayList items, com.pelvato.CustomUtil.views.ItemClickListener listener) {
		// A null list means the parent region is not picked yet, or its children have not arrived.
		if (items == null) {
			Toast.makeText(this, "请先选择上一级地区", Toast.LENGTH_SHORT).show();
			return null;
		}
		PopupWindow popup = dialogHelper.createPopupWindowForView(anchor, title, items, listener);
		popup.showAsDropDown(anchor);
		return popup;
	}

	private void submit() {
		// Trimmed, so a name or address of spaces only is refused.
		String shopName = shopNameEdit.getText().toString().trim();
		String detail = addressDetailEdit.getText().toString().trim();
		if (StringUtil.isEmpty(shopName)) {
			Toast.makeText(this, "请输入店铺名称", Toast.LENGTH_SHORT).show();
			return;
		}
		if (!(provinceSelected && citySelected && districtSelected)) {
			Toast.makeText(this, "请先选择省市区", Toast.LENGTH_SHORT).show();
			return;
		}
		if (StringUtil.isEmpty(detail)) {
			Toast.makeText(this, "请输入详细地址", Toast.LENGTH_SHORT).show();
			return;
		}
		LevelRegionDTO region = new LevelRegionDTO();
		region.setProvinceId(provinceId);
		region.setProvinceName(provinceName);
		region.setCityId(cityId);
		region.setCityName(cityName);
		region.setDistrictId(districtId);
		region.setDistrictName(districtName);
		region.setAddressDetail(detail);
		// These stay null when neither the geocoder nor the map screen has given a point.
		region.setAddressLatitude(latitude);
		region.setAddressLongitude(longitude);
		loadingDialog.show();
		// The reply returns under MSG_OPEN_SHOP, whether the shop is registered from scratch or
		// opened by an existing customer.
		Message reply = messageHandler.obtainMessage(MSG_OPEN_SHOP);
		if (isRegister) {
			Intent intent = getIntent();
			// In AccountService.openShopByPhoneNumberAndRegion's order: phone, code, password, device,
			// shop name, region, sale category (none), photo.
			serviceClient.uploadFullRegistration(reply, intent.getStringExtra("phoneNumber"),
					intent.getStringExtra("verifyCode"), intent.getStringExtra("password"),
					new DeviceInfoFactory(this).getDeviceInfo(), shopName, region, null, imageBytes, null);
		} else {
			// The logged-in customer (the login screen may come here before caching one; the session knows it).
			CustomerDTO customer = (CustomerDTO) SerializableCache.getInstance().get(CustomerDTO.class, new LocalDataStore(this));
			serviceClient.uploadLevelRegion(reply, customer == null ? null : String.valueOf(customer.getId()), region, shopName, imageBytes, null);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passes the success on to this screen's caller.
		if (requestCode == 29 && resultCode == RESULT_OK) {
			setResult(RESULT_OK);
			finish();
		} else if (requestCode == REQUEST_LOCATION && resultCode == 2 && data.hasExtra("latitude")) {
			latitude = String.valueOf(data.getDoubleExtra("latitude", 0));
			longitude = String.valueOf(data.getDoubleExtra("longitude", 0));
		} else if (requestCode == 33 && resultCode == RESULT_OK && photoFile != null) {
			new ShopLogoLoadTask(this, photoFile.getPath(), new BitmapUtil()).execute();
		} else if (requestCode == 34 && resultCode == RESULT_OK) {
			ArrayList paths = data.getStringArrayListExtra("select_path");
			if (paths != null && !paths.isEmpty()) {
				// Only the last selected path is used as the shop photo.
				new ShopLogoUploadTask(this, (String) paths.get(paths.size() - 1), new BitmapUtil()).execute();
			}
		}
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
		// A null or failed result keeps the previous coordinates.
		if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
			latitude = String.valueOf(result.getLocation().latitude);
			longitude = String.valueOf(result.getLocation().longitude);
		}
	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
	}

	/** Loads the cities of the picked province. */
	static void access$3100(ActivityRegisterShop activity, short provinceCode) {
		// The reply arrives as MSG_CITIES and fills the city popup.
		activity.serviceClient.fetchByShortType(activity.messageHandler.obtainMessage(MSG_CITIES), provinceCode);
	}

	/**
	 * The reply arrives as MSG_DISTRICTS and fills the district popup.
	 */
	void loadDistricts(short cityCode) {
		serviceClient.loadByShortType(messageHandler.obtainMessage(MSG_DISTRICTS), cityCode);
	}

	/** A picked province: the city and district ids and the geocoded point go with the old one. */
	static void access$5100(ActivityRegisterShop activity) {
		activity.provinceSelected = true;
		activity.cityId = null;
		activity.districtId = null;
		activity.latitude = null;
		activity.longitude = null;
	}

	/** Clears the city choices until the new province's cities arrive. */
	static void access$5300(ActivityRegisterShop activity) {
		activity.cityList = null;
		activity.cityItems = null;
	}

	/** Clears the district choices until the new city's districts arrive. */
	static void access$5500(ActivityRegisterShop activity) {
		activity.districtList = null;
		activity.districtItems = null;
	}

	/** Decodes the photo at path, scaled down to at most 800 pixels a side. */
	static Bitmap access$4300(ActivityRegisterShop activity, String path) {
		return BitmapUtil.decodeScaledBitmap(path, 800);
	}

	/** Opens the album for one photo (request 34, paths back under "select_path"). */
	static void access$6500(ActivityRegisterShop activity) {
		Intent intent = new Intent(activity, ActivityAlbum.class);
		// Starts the album with no paths already selected.
		intent.putExtra("select_path", new ArrayList());
		activity.startActivityForResult(intent, 34);
	}
}
