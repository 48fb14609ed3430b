/*
 * Lets the user pick a location on a Baidu map and returns it to the caller with result code 2.
 * When the "province" or "otherAddress" extra is empty, a device location fix is reverse-geocoded;
 * otherwise the given address is forward-geocoded to center the map. Both geocode callbacks come
 * back to this activity, and the boolean flags set by the confirm and locate buttons decide
 * whether a reverse result writes address extras into resultIntent, shows a toast, or finishes.
 * The location listener registered in requestLocation is removed in onDestroy.
 */
package com.pelvato.Seller.Activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.pelvato.CustomUtil.util.Coordinate;
import com.pelvato.CustomUtil.util.CoordinateTransform;
import com.pelvato.CustomUtil.util.NetworkUtil;
import com.pelvato.CustomUtil.util.StringUtil;
import com.pelvato.CustomUtil.util.ToastUtil;
import com.pelvato.Seller.R;

public class ActivityBaiduLocation extends BaseActivity implements OnGetGeoCoderResultListener{
	private MapView mapView;
	private BaiduMap baiduMap;
	private RelativeLayout mapContainer;
	private ImageView locateButton;
	private TextView confirmText;
	private String city, otherAddress;
	private LatLng currentLatLng;
	/**
	 * These flags are only ever set to true here. After the first confirm or locate tap, every
	 * later reverse-geocode result also writes extras or shows a toast.
	 */
	private boolean saveAddressExtras, finishOnResult,showAddressToast, fromLocateButton, useNetworkLocation;
	private Intent resultIntent;
	private LocationManager locationManager;
	boolean usingGps;
	private String provider;

	private LocationListener locationListener = new BaiduLocationListener(this);
	GeoCoder geoCoder = null;

	// 位置回调：有位置时反地理编码，否则提示手动设置
	static void handleLocationChanged(ActivityBaiduLocation activity, Location location) {
		if (location != null) {
			double latitude = location.getLatitude();
			double longitude = location.getLongitude();
			LatLng latLng = new LatLng(latitude, longitude);
			activity.geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
		} else {
			ToastUtil.show(activity, "无法获取地理信息,请手动移动地图设置");
		}
	}

	/**
	 * The screen point is half the display width and half the map container's height, projected to
	 * map coordinates. The result is null when there is no map.
	 */
	private LatLng getMapCenter() {
		int paddingX = getResources().getDisplayMetrics().widthPixels / 2;
		int paddingY = mapContainer.getHeight() / 2;
		Point point = new Point();
		point.x = paddingX;
		point.y = paddingY;
		return baiduMap != null ? baiduMap.getProjection().fromScreenLocation(point) : null;
	}

	// 判断GPS是否打开
	private boolean isGpsEnabled() {
		return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
	}

	// 注册定位监听，并用最近一次已知位置定位地图
	private void requestLocation() {
		Criteria criteria = new Criteria();
		criteria.setAccuracy(Criteria.ACCURACY_FINE);
		criteria.setAltitudeRequired(false);
		criteria.setBearingRequired(false);
		criteria.setCostAllowed(true);
		criteria.setPowerRequirement(Criteria.POWER_LOW);
		// Updates are requested every 100000 ms (100 s) or 2 m of movement. The last known fix is
		// used right away only when network location is chosen.
		if (provider != null) {
			// 向设备注册一个定位监听。从而规定间隔时间和距离之后执行位置监听
			locationManager.requestLocationUpdates(provider, 100000L, 2.0F,
					locationListener);
			Location location = locationManager.getLastKnownLocation(provider);
			if (useNetworkLocation && location != null) {
				Toast.makeText(ActivityBaiduLocation.this, "正在使用网络或GPS定位，请手动精确调节", Toast.LENGTH_LONG).show();
				//转换坐标
				Coordinate coor84toGcj02 = CoordinateTransform.wgs84ToGcj02(location.getLatitude(),location.getLongitude());
				Coordinate coorGcj02toDb09 = CoordinateTransform.gcj02ToBd09(coor84toGcj02.getLatitude(),coor84toGcj02.getLongitude());
				currentLatLng = new LatLng(coorGcj02toDb09.getLatitude(),coorGcj02toDb09.getLongitude());
				// 需要将定位变成成真正的地址，需要geoCode地理编码。
				geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(currentLatLng));
			}
		}

	}

	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		resultIntent = getIntent();
		// 创建GeoCoder实例对象
		geoCoder = GeoCoder.newInstance();
		// 设置请求我结果到哪个监听器
		geoCoder.setOnGetGeoCodeResultListener(this);
		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		mapContainer = (RelativeLayout) findViewById(R.id.map_container);
		confirmText = (TextView) findViewById(R.id.confirmText);
		mapView = (MapView) findViewById(R.id.mapView);
		locateButton = (ImageView) findViewById(R.id.panelLocateButton);
		confirmText.setVisibility(View.VISIBLE);
		baiduMap = mapView.getMap();
		confirmText.setOnClickListener(this);
		locateButton.setOnClickListener(this);
		
		city = resultIntent.getStringExtra("province");
		otherAddress = resultIntent.getStringExtra("otherAddress");
		
		//地址为空，进行gps定位
		if(StringUtil.isEmpty(city)||StringUtil.isEmpty(otherAddress)){
			// The GPS provider must be enabled even when the network provider is then chosen.
			// Network wins whenever connectivity is available.
			if (isGpsEnabled()) {
			//如果网络可用，用网络定位，否则用GPS定位
				if (NetworkUtil.isNetworkAvailable(ActivityBaiduLocation.this)) {
					provider = LocationManager.NETWORK_PROVIDER;
					useNetworkLocation = true;
					usingGps = false;
				} else {
					provider = LocationManager.GPS_PROVIDER;
					usingGps = true;
					useNetworkLocation = false;
				}
				requestLocation();
			} else {
				ToastUtil.show(ActivityBaiduLocation.this, "请开启GPS！");
				// Request code 0 brings the user back to onActivityResult, which checks the GPS
				// setting again.
				startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 0);
			}
		}else{
			//使用城市和地址定位
			if (NetworkUtil.isNetworkAvailable(ActivityBaiduLocation.this)) {
				useNetworkLocation = true;
			}
			// 需要把地址转变为真实的经纬度
			geoCoder.geocode(new GeoCodeOption().city(city).address(otherAddress));
		}
	}

	@Override
	public final void handleMessage(Message msg) {

	}

	@Override
	public final int getLayoutId() {
		return R.layout.activity_baidu_location;
	}

	@Override
	protected void onActivityResult(int requestCode, int resuleCode, Intent intent) {
		super.onActivityResult(requestCode, resuleCode, intent);
		switch (requestCode) {
		case 0:
			// After returning from settings, location is requested only if GPS is now on and the
			// network is available. If GPS is on but there is no network, nothing happens.
			if (isGpsEnabled()) {
				if (NetworkUtil.isNetworkAvailable(ActivityBaiduLocation.this)) {
					useNetworkLocation = true;
					provider = LocationManager.NETWORK_PROVIDER;
					requestLocation();
				}
			} else {
				ToastUtil.show(ActivityBaiduLocation.this, "请打开GPS");
			}
			break;
		}
	}

	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.confirmText:
			finishOnResult = true;
			saveAddressExtras = true;
			showAddressToast = false;
			//进行地理位置的解析
			geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(getMapCenter()));
			// Without network location, the screen closes at once with code 2, before the reverse
			// result arrives. The caller then gets resultIntent as it stands: the incoming extras
			// plus any extras written earlier. With network location, the result callback finishes
			// the screen instead.
			if (!useNetworkLocation) {
				setResult(2, resultIntent);
				finish();
			}
			break;
		case R.id.panelLocateButton:
			showAddressToast = true;
			fromLocateButton = true;
			geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(getMapCenter()));
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (locationManager != null) {
			// Removing the listener stops location updates from reaching a destroyed activity.
			locationManager.removeUpdates(locationListener);
		}
	}
	//地理编码：纬度对应LatLng对象的latitude属性，经度对应LatLng对象的longitude属性
	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
		// A null or failed result is ignored and the map stays where it is.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
		} else {
			baiduMap.clear();
			baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(result.getLocation()));
		}
	}
	//反地理编码
	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
		} else {
			baiduMap.clear();
			baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(result.getLocation()));
			// The returned coordinates are taken from the map center, not from the geocoded point.
			// resultIntent is the launching intent, so these extras are added next to the original
			// ones.
			if(saveAddressExtras||fromLocateButton){
				//把经纬度和地址信息放入返回的Intent
				resultIntent.putExtra("latitude", getMapCenter().latitude);
				resultIntent.putExtra("longitude", getMapCenter().longitude);
				// Street and number are joined with no separator, so "Main St" and "12" become
				// "Main St12".
				String backAddress=result.getAddressDetail().street+result.getAddressDetail().streetNumber;
				resultIntent.putExtra("province_back", result.getAddressDetail().province);
				resultIntent.putExtra("city_back", result.getAddressDetail().city);
				resultIntent.putExtra("district_back", result.getAddressDetail().district);
				resultIntent.putExtra("otherAddress_back", backAddress);
			}
			// The confirm button sets this flag, so the first successful reverse result after
			// confirming closes the screen.
			if (finishOnResult) {
				setResult(2, resultIntent);
				finish();
			}
			if (showAddressToast){
				String address = result.getAddressDetail().province + result.getAddressDetail().city + result.getAddressDetail().district + result.getAddressDetail().street + result.getAddressDetail().streetNumber;
				Toast.makeText(ActivityBaiduLocation.this, address, Toast.LENGTH_LONG).show();
			}
		}
	}

}
