/*
 * Hosts a camera barcode scanner next to a list of scanned goods. onCreate builds the inactivity
 * timer, beeper and loading dialog; onCreateView inflates the layout, wires GoodsListAdapter and
 * LocalDataStore, and registers for surface callbacks. setupScanner reads the launch intent to
 * pick a ScanMode and formats, then opens the camera off the UI thread once the surface exists.
 * Decoded results go through handleResult, which acts on them by scan mode. Barcodes passed to
 * handleScannedCode are looked up locally, queried online or offered for adding. releaseCamera
 * tears everything down and re-arms setupScanner through needsSetup.
 */
package com.pelvato.CustomUtil.util.QRcode;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.ClipboardManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.x.mymall.andrclient.ServiceAsyncTask;
import com.x.mymall.receipts.contract.dto.ReceiptsOrderGoodsDTO;
import com.x.mymall.store.contract.dto.GoodsDTO;
import com.pelvato.CustomUtil.R;
import com.pelvato.CustomUtil.util.PreferenceUtil;
import com.pelvato.CustomUtil.util.NetworkUtil;
import com.pelvato.CustomUtil.util.QRcode.camera.CameraManager;
import com.pelvato.CustomUtil.util.QRcode.result.ParsedResult;
import com.pelvato.CustomUtil.util.QRcode.result.ResultParser;
import com.pelvato.CustomUtil.util.db.LocalDataStore;
import com.pelvato.CustomUtil.views.DialogHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class CaptureFragment extends Fragment implements SurfaceHolder.Callback,BatchListener,ItemActionListener,ScanHost {

	private Intent launchIntent;
	/**
	 * A data URI starting with either prefix selects ZXING_LINK mode in setupScanner.
	 */
	private static final String[] ZXING_PREFIXES = { "http://zxing.appspot.com/scan", "zxing://scan/" };
	private static final Set HINT_KEYS;
	static final String TAG = CaptureActivity.class.getSimpleName();

	/**
	 * Decode handler: releaseCamera quits it and sets it to null, and setupScanner clears it
	 * before opening the camera, so callers such as sendPendingResult and resumeScanning check it
	 * for null first.
	 */
	CaptureResultHandler handler;
	CameraManager cameraManager;
	private boolean useRawResult;
	/**
	 * Set to NONE in onCreateView and replaced in setupScanner from the launch intent;
	 * handleResult switches on it, so it must not be null by then.
	 */
	private ScanMode sourceType;
	Collection formats;
	private String returnUrl;
	/**
	 * The batch fields are stored by restoreBatchState; onCreateView pushes them into the adapter
	 * when they arrive before the view exists.
	 */
	private HashMap batchCodeMap;
	private HashSet batchCodes;
    private HashMap batchExtraMap;
    private HashSet batchExtraCodes;
	private CartChangeListener callback;
	GoodsListAdapter goodsAdapter;
	LocalDataStore goodsRepository;
	String characterSet;
	boolean hasSurface;
	private boolean saveHistory;
	private BeepManager beepManager;
	private SessionManager inactivityTimer;
	private ViewfinderView viewfinderView;
	private LinearLayout batchContainer;
	private RelativeLayout scanIconsLayout;
	private ListView goodsListView;
	/**
	 * Barcode of the online lookup in flight, set by handleScannedCode just before GoodsQueryTask
	 * starts.
	 */
	String pendingCode;
	Dialog loadingDialog;
	/**
	 * While true, handleScannedCode drops every new barcode, so only one lookup or add-goods
	 * prompt runs at a time.
	 */
	boolean querying = false;
	/**
	 * Makes setupScanner build the camera only once; releaseCamera sets it back to true so the
	 * next setupScanner rebuilds.
	 */
	private boolean needsSetup = true;
	View rootView;
	private ImageView thumbnailView;
	Result pendingResult;
	private Result lastResult;
	/**
	 * Its message is handed to GoodsQueryTask, so the lookup's outcome is delivered to
	 * CaptureHandler.
	 */
	private Handler uiHandler = new CaptureHandler(this);

	static {
		HINT_KEYS = EnumSet.of(ResultMetadataType.ISSUE_NUMBER,
				ResultMetadataType.SUGGESTED_PRICE,
				ResultMetadataType.ERROR_CORRECTION_LEVEL,
				ResultMetadataType.POSSIBLE_COUNTRY);
	}

	// Builds an order line item from a store goods record
	static ReceiptsOrderGoodsDTO toOrderGoods(GoodsDTO dto) {
		// id is the local id, as the list and the cart key goods by it. The type is always 1.
		ReceiptsOrderGoodsDTO orderGoods = new ReceiptsOrderGoodsDTO();
		orderGoods.setGoodsId(dto.getId());
		orderGoods.setId(dto.getLocalId());
		orderGoods.setType(1);
		orderGoods.setUnitPrice(dto.getPrice());
		orderGoods.setCostPrice(dto.getCostPrice());
		orderGoods.setDefaultImageUrl(dto.getDefaultImageUrl());
		orderGoods.setDescription(dto.getDescription());
		orderGoods.setName(dto.getName());
		return orderGoods;
	}

	/**
	 * Posts to the decode handler, which must be non-null; a delay of 0 or less sends at once,
	 * otherwise the result stays on screen for delayMs first.
	 */
	private void sendDelayedMessage(int id, Object obj, long delayMs) {
		Message message = Message.obtain(handler, id, obj);
		if (delayMs > 0)
			handler.sendMessageDelayed(message, delayMs);
		else
			handler.sendMessage(message);
	}

	private static void drawLine(Canvas canvas, Paint paint, ResultPoint point1,ResultPoint point2) {
		canvas.drawLine(point1.getX(), point1.getY(), point2.getX(), point2.getY(), paint);
	}

	/**
	 * The camera opens on the ServiceAsyncTask pool, not on the UI thread; a second call while it
	 * is open only logs.
	 */
	private void initCamera2(SurfaceHolder surfaceholder) {
		if (surfaceholder == null)
			throw new IllegalStateException("No SurfaceHolder provided");
		if (cameraManager.isOpen())
			Log.w(TAG,"initCamera() while already open -- late SurfaceView callback?");
		else
			new CameraInitTask(this,surfaceholder).executeOnExecutor(
					ServiceAsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
	}

	private void handleResult(Result result,ParsedResult parsedResult,Bitmap bitmap) {
		if (bitmap != null)
			viewfinderView.setResultBitmap(bitmap);
		// The display time defaults to 1500 ms, and a caller can override it with
		// RESULT_DISPLAY_DURATION_MS; for example 0 makes sendDelayedMessage send at once.
		long delayMs;
		if (getActivity().getIntent() == null)
			delayMs = 1500L;
		else
			delayMs = getActivity().getIntent().getLongExtra(
					"RESULT_DISPLAY_DURATION_MS", 1500L);
		// When saveHistory is set, the parsed display text is copied to the clipboard; null text
		// is skipped.
		if (saveHistory) {
			FragmentActivity activity = getActivity();getActivity();
			ClipboardManager clipboardmanager = (ClipboardManager) activity.getSystemService(
					Activity.CLIPBOARD_SERVICE);
			CharSequence charsequence = parsedResult.getDisplayText();
			if (charsequence != null)
				clipboardmanager.setText(charsequence);
		}
		// The reply intent reuses the launch intent's action and carries the text, the format, any
		// non-empty raw bytes and the selected metadata, all posted as return_scan_result.
		if (sourceType == ScanMode.NATIVE_APP_INTENT) {
			Intent intent = new Intent(getActivity().getIntent().getAction());
			intent.addFlags(0x80000);
			intent.putExtra("SCAN_RESULT", result.toString());
			intent.putExtra("SCAN_RESULT_FORMAT", result.getBarcodeFormat().toString());
			byte rawBytes[] = result.getRawBytes();
			if (rawBytes != null && rawBytes.length > 0)
				intent.putExtra("SCAN_RESULT_BYTES", rawBytes);
			Map map = result.getResultMetadata();
			if (map != null) {
				if (map.containsKey(ResultMetadataType.UPC_EAN_EXTENSION))
					intent.putExtra("SCAN_RESULT_UPC_EAN_EXTENSION",
							map.get(ResultMetadataType.UPC_EAN_EXTENSION).toString());
				Integer integer = (Integer) map.get(ResultMetadataType.ORIENTATION);
				if (integer != null)
					intent.putExtra("SCAN_RESULT_ORIENTATION",
							integer.intValue());
				String s = (String) map.get(ResultMetadataType.ERROR_CORRECTION_LEVEL);
				if (s != null)
					intent.putExtra("SCAN_RESULT_ERROR_CORRECTION_LEVEL", s);
				// Byte segments become numbered extras SCAN_RESULT_BYTE_SEGMENTS_0, _1 and so on,
				// in iteration order.
				Iterable iterable = (Iterable) map.get(ResultMetadataType.BYTE_SEGMENTS);
				if (iterable != null) {
					int i = 0;
					for (Object segment : iterable) {
						intent.putExtra("SCAN_RESULT_BYTE_SEGMENTS_" + i, (byte[]) segment);
						i++;
					}

				}
			}
			sendDelayedMessage(R.id.return_scan_result, intent, delayMs);
		} else if (sourceType == ScanMode.PRODUCT_SEARCH_LINK) {
			// setupScanner only picks this mode when sourceUrl contains /m/products/scan, so the
			// index is found; a URL ending in /m/products/scan becomes
			// .../m/products?q=TEXT&source=zxing.
			int i = sourceUrl.lastIndexOf("/scan");
			String url = (new StringBuilder(String.valueOf(sourceUrl.substring(0, i)))).append("?q=").append(parsedResult.getDisplayText()).append("&source=zxing").toString();
			sendDelayedMessage(R.id.launch_product_query, url, delayMs);
		} else if (sourceType == ScanMode.ZXING_LINK && returnUrl != null) {
			CharSequence resultText;
			if (useRawResult)
				resultText = result.getText();
			else
				resultText = parsedResult.getDisplayText();
			try {
				// The code is UTF-8 URL-encoded before it replaces {CODE}; for example the text "a
				// b" turns ...?c={CODE} into ...?c=a+b.
				resultText = URLEncoder.encode(resultText.toString(), "UTF-8");
			} catch (UnsupportedEncodingException e) {}
			String url = returnUrl.replace("{CODE}", resultText);
			sendDelayedMessage(R.id.launch_product_query, url, delayMs);
		}
	}

	private String sourceUrl;

	/**
	 * Runs SubmitGoodsTask on the ServiceAsyncTask pool and gives it a DialogHelper bound to the
	 * current activity.
	 */
	void submitGoods(GoodsDTO goods) {
		DialogHelper dialogHelper = new DialogHelper(getActivity());
		new SubmitGoodsTask(this, dialogHelper, goods).executeOnExecutor(
				ServiceAsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
	}

	/**
	 * message and price may be null, as the offline branch of handleScannedCode passes them;
	 * AddGoodsClickListener gets this fragment and the code to act on the answer.
	 */
	void showAddGoodsDialog(String code, String message, Double price) {
		new DialogHelper(getActivity()).showAddGoodsDialog(
		"没有此商品, 是否添加?", message, price,
		 new AddGoodsClickListener(this, code));
	}

	/**
	 * Shows a one-button dialog with a fixed title; OkClickListener handles the button.
	 */
	final void showErrorDialog(String message) {
		new DialogHelper(getActivity()).showReceiveSuccessDialog(
				"抱歉", message, "确定",
				 null, new OkClickListener(this));
	}
	
	/**
	 * Called by stopScanning and onDetach.
	 */
	private void releaseCamera(){
		// The decode handler is quit synchronously and dropped before the camera closes, so later
		// callers see null.
		if (handler != null) {
			handler.quitSynchronously();
			handler = null;
		}
		// cameraManager is null until setupScanner has run, so before that only the handler is
		// released.
		if (cameraManager != null) {
			beepManager.close();
			new CloseCameraTask(this)
					.executeOnExecutor(ServiceAsyncTask.THREAD_POOL_EXECUTOR,
							new Void[0]);
			inactivityTimer.onPause();
			beepManager.close();
			// The next setupScanner will build a new CameraManager and reopen the camera.
			needsSetup = true;
		}
	}

	// Hands a result that arrived before the decode handler existed over to it
	void sendPendingResult() {
		if (handler == null) {
			// With no handler the result is discarded, not kept for later.
			pendingResult = null;
		} else {
			if (pendingResult != null) {
				// The result is replayed as decode_succeeded, as if the handler had just decoded
				// it.
				Message message = Message.obtain(handler, R.id.decode_succeeded, pendingResult);
				handler.sendMessage(message);
			}
			pendingResult = null;
		}
	}

	public final ViewfinderView getViewfinderView() {
		return viewfinderView;
	}

	public final void setThumbnailView(ImageView imageview) {
		thumbnailView = imageview;
	}

	/**
	 * Beeps, records the result as lastResult, resets the inactivity timer and parses it, draws
	 * the result points onto the bitmap, then delegates to the private overload by scan mode.
	 */
	public final void handleResult(Result result, Bitmap bitmap) {
		beepManager.playBeepAndVibrate();
		lastResult = result;
		inactivityTimer.onActivity();
		ParsedResult parsedResult = ResultParser.parse(this, result, launchIntent);
		boolean flag;
		if (bitmap != null)
			flag = true;
		else
			flag = false;
		if (flag) {
			ResultPoint apoint[] = result.getResultPoints();
			if (apoint != null && apoint.length > 0) {
				Canvas canvas = new Canvas(bitmap);
				Paint paint = new Paint();
				paint.setColor(getResources().getColor(R.color.result_points));
				// Two points are joined by one 4-pixel line; four points of a UPC-A or EAN-13 code
				// give two lines, 0–1 and 2–3; any other count is drawn as 10-pixel dots.
				if (apoint.length == 2) {
					paint.setStrokeWidth(4F);
					drawLine(canvas, paint, apoint[0], apoint[1]);
				} else if (apoint.length == 4
						&& (result.getBarcodeFormat() == BarcodeFormat.UPC_A || result
								.getBarcodeFormat() == BarcodeFormat.EAN_13)) {
					drawLine(canvas, paint, apoint[0], apoint[1]);
					drawLine(canvas, paint, apoint[2], apoint[3]);
				} else {
					paint.setStrokeWidth(10F);
					int l = apoint.length;
					for (int i = 0; i < l; i++) {
						ResultPoint point = apoint[i];
						canvas.drawPoint(point.getX(), point.getY(), paint);
					}
				}
			}
		}
		// NONE does nothing further, nor does ZXING_LINK without a ret parameter.
		switch (sourceType) {
		case NATIVE_APP_INTENT:
		case PRODUCT_SEARCH_LINK:
			handleResult(result, parsedResult, bitmap);
			break;

		case ZXING_LINK:
			if (returnUrl != null)
				handleResult(result, parsedResult, bitmap);
			break;
		}
	}

	public final void setCallback(CartChangeListener cartchangelistener) {
		callback = cartchangelistener;
	}

	/**
	 * This is the order of checks: a code arriving while a lookup runs is ignored. A local hit
	 * with putaway status 0 shows an error, and any other local hit goes into the list. A miss
	 * shows an error unless the add_goods preference is on. Otherwise the code is queried online,
	 * or, when offline, an add dialog is offered.
	 */
	public final void handleScannedCode(String barcode) {
		if (querying)
			return;
		ReceiptsOrderGoodsDTO goods = goodsRepository.findGoodsByBarcode(barcode);
		if (goods != null) {
			// A null status counts as listed; only 0 blocks the goods.
			if (goods.getPutawayStatus() != null && goods.getPutawayStatus() == 0) {
				showErrorDialog("该商品已下架,如需使用请联系管理员");
				return;
			} else {
				goodsAdapter.addGoods(goods);
				return;
			}
		} else {
			getActivity();
			if (!PreferenceUtil.getInstance().getBoolean("add_goods", false)) {
				showErrorDialog("库中没有此商品, 您可以请联系管理员添加此商品");
				return;
			} else {
				// Set before the network check so that both the online query and the add dialog
				// block further scans.
				querying = true;
				if (NetworkUtil.isNetworkAvailable(getActivity())) {
					pendingCode = barcode;
					if (loadingDialog != null && !loadingDialog.isShowing())
						loadingDialog.show();
					// The reply message comes from uiHandler, so GoodsQueryTask reports back to
					// CaptureHandler.
					Message message = uiHandler.obtainMessage(104);
					ServiceAsyncTask.invoke(new GoodsQueryTask(this, barcode, message), null);
				} else {
					getActivity();
					if (!PreferenceUtil.getInstance().getBoolean("switch_stock", false))
						showAddGoodsDialog(barcode, null, null);
					else {
						showErrorDialog("库中没有此商品, 您可以请联系管理员添加此商品");
						// Only this branch clears querying, since no dialog or query follows that
						// could clear it.
						querying = false;
					}
				}
				return;
			}
		}
	}

	/**
	 * Forwards adapter batch changes to the cart listener; with no listener set, the change is
	 * dropped.
	 */
	@Override
	public final void onCodesAdded(HashSet codes, HashMap codeMap) {
		if (callback != null)
			callback.onCodesAdded(codes, codeMap);
	}

	/**
	 * The batch sets are always stored, but the adapter is refreshed only once onCreateView has
	 * created it; otherwise onCreateView applies them. Null or empty sets clear the matching
	 * adapter lists.
	 */
	public final void restoreBatchState(HashSet codes, HashMap codeMap, HashSet extraCodes, HashMap extraMap) {
		this.batchExtraCodes = extraCodes;
		this.batchCodeMap = codeMap;
		this.batchCodes = codes;
		this.batchExtraMap = extraMap;
		if (goodsAdapter != null) {
			if (batchCodes != null && batchCodes.size() > 0) {
				goodsAdapter.setGoodsList(goodsRepository.getGoodsList(batchCodes, null));
				goodsAdapter.setBatchCodes(batchCodes);
				goodsAdapter.setBatchCodeMap(batchCodeMap);
			} else {
				goodsAdapter.setGoodsList((ArrayList) null);
				goodsAdapter.setBatchCodes((HashSet) null);
				goodsAdapter.setBatchCodeMap((HashMap) null);
			}
			if (batchExtraCodes != null && batchExtraCodes.size() > 0) {
				// Extra codes are listed as the code strings themselves, copied in HashSet order,
				// which is unspecified; batch codes instead are resolved through goodsRepository.
				ArrayList list = new ArrayList<String>(batchExtraCodes);
				goodsAdapter.setExtraGoodsList(list);
				goodsAdapter.setExtraCodes(batchExtraCodes);
				goodsAdapter.setExtraCodeMap(batchExtraMap);
			} else {
				goodsAdapter.setExtraGoodsList((ArrayList) null);
				goodsAdapter.setExtraCodes((HashSet) null);
				goodsAdapter.setExtraCodeMap((HashMap) null);
			}
			goodsAdapter.notifyDataSetChanged();
		}
	}

	public final Handler getHandler() {
		return handler;
	}

	@Override
	public final void onCodesRemoved(HashSet codes, HashMap codeMap) {
		if (callback != null)
			callback.onCodesRemoved(codes, codeMap);
	}

	public final CameraManager getCameraManager() {
		return cameraManager;
	}

	/**
	 * Needs rootView, so onCreateView must have run; it does nothing while needsSetup is false.
	 */
	public final void setupScanner() {
		boolean flag = true;
		if (needsSetup) {
			View rootview = rootView;
			SurfaceView surfaceview = (SurfaceView) rootview.findViewById(
					R.id.preview_view);
			// The camera manager needs the preview SurfaceView from the inflated layout, so it is
			// created here rather than in onCreate.
			cameraManager = new CameraManager(getActivity().getApplication(),
					surfaceview);
			launchIntent = getActivity().getIntent();
			launchIntent.getStringExtra("title");
			if (launchIntent != null) {
				// The mode is chosen from the intent. The SCAN action gives NATIVE_APP_INTENT,
				// with formats and an optional framing size from extras. A data string containing
				// both the Google host and /m/products/scan gives PRODUCT_SEARCH_LINK. A data
				// string starting with a ZXING_PREFIXES entry gives ZXING_LINK. Anything else
				// keeps NONE.
				String action = launchIntent.getAction();
				String dataString = launchIntent.getDataString();
				cameraManager.setAction(action);
				if ("com.google.zxing.client.android.SCAN".equals(action)) {
					sourceType = ScanMode.NATIVE_APP_INTENT;
					formats = FormatParser.parseFromIntent(launchIntent);
					if (launchIntent.hasExtra("SCAN_WIDTH")
							&& launchIntent.hasExtra("SCAN_HEIGHT")) {
						// The framing rect is applied only when both sizes are positive; a missing
						// extra reads as 0 and leaves the default.
						int i = launchIntent.getIntExtra("SCAN_WIDTH", 0);
						int j = launchIntent.getIntExtra("SCAN_HEIGHT", 0);
						if (i > 0 && j > 0)
							cameraManager.setManualFramingRect(i, j);
					}
					launchIntent.getStringExtra("PROMPT_MESSAGE");
				} else if (dataString != null && dataString.contains("http://www.google")
						&& dataString.contains("/m/products/scan")) {
					sourceType = ScanMode.PRODUCT_SEARCH_LINK;
					sourceUrl = dataString;
					formats = FormatParser.PRODUCT_FORMATS;
				} else {
					boolean found = false;
					if (dataString != null) {
						for (String prefix : ZXING_PREFIXES) {
							if (dataString.startsWith(prefix)) {
								found = true;
								break;
							}
						}
					}
					if (found) {
						sourceType = ScanMode.ZXING_LINK;
						sourceUrl = dataString;
						Uri uri = Uri.parse(sourceUrl);
						// ret is the template that handleResult fills with the code; any raw
						// parameter at all, whatever its value, makes useRawResult true.
						returnUrl = uri.getQueryParameter("ret");
						if (uri.getQueryParameter("raw") == null)
							found = false;
						else
							found = flag;
						useRawResult = found;
						formats = FormatParser.parseFromUri(uri);
					}
				}
				characterSet = launchIntent.getStringExtra("CHARACTER_SET");
			}
			viewfinderView = (ViewfinderView) rootview.findViewById(
					R.id.viewfinder_view);
			viewfinderView.setCameraManager(cameraManager);
			SurfaceHolder surfaceholder = surfaceview.getHolder();
			surfaceview.setOnTouchListener(new TouchFocusListener(this));
			// If the surface came first, surfaceCreated could not open the camera, so it is opened
			// here after dropping any old handler.
			if (hasSurface) {
				handler = null;
				initCamera2(surfaceholder);
			}
			inactivityTimer.onResume();
			beepManager.updatePrefs();
			needsSetup = false;
		}
	}

	
	
	/**
	 * Pairs with resumeScanning, which rebuilds through setupScanner because releaseCamera set
	 * needsSetup.
	 */
	public final void stopScanning() {
		releaseCamera();
	}

	/**
	 * The scanner is set up again if it was stopped; the preview restarts after 2 seconds. The
	 * viewfinder is shown again and the last result is forgotten.
	 */
	public final void resumeScanning() {
		setupScanner();
		if (handler != null)
			handler.sendEmptyMessageDelayed(R.id.restart_preview, 2000L);
		viewfinderView.setVisibility(View.VISIBLE);
		lastResult = null;
	}

	public final void clearViewfinderResult() {
		viewfinderView.clearResultBitmap();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		getActivity();
		if (resultCode == Activity.RESULT_OK && requestCode == 47820) {
			data.getIntExtra("ITEM_NUMBER", -1);
		}
	}

	@Override
	public void onCreate(Bundle savedBundle) {
		super.onCreate(savedBundle);
		// Keeps the screen on while the fragment is in use. The loading dialog built below is the
		// one handleScannedCode shows during online lookups.
		getActivity().getWindow().addFlags(
				android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		inactivityTimer = new SessionManager(getActivity());
		// Stays false until surfaceCreated, which decides whether the camera can be opened at
		// once.
		hasSurface = false;
		beepManager = new BeepManager(getActivity());
		loadingDialog = new DialogHelper(getActivity()).createProgressDialog("正在获取商品信息..");
	}

	@Override
	public View onCreateView(LayoutInflater layoutinflater,
			ViewGroup viewgroup, Bundle bundle) {
		View view = layoutinflater.inflate(R.layout.capture,null);
		rootView = view;
		batchContainer = (LinearLayout) rootView.findViewById(
				R.id.container_batch);
		scanIconsLayout = (RelativeLayout) rootView.findViewById(
				R.id.scanning_icons);
		// The batch goods list is shown and the scanning icons are hidden.
		batchContainer.setVisibility(View.VISIBLE);
		scanIconsLayout.setVisibility(View.GONE);
		// The adapter receives whatever thumbnailView holds now; a later setThumbnailView call
		// does not reach it.
		goodsAdapter = new GoodsListAdapter(getActivity(), thumbnailView);
		goodsAdapter.setBatchListener((BatchListener) this);
		goodsAdapter.setItemActionListener((ItemActionListener) this);
		goodsRepository = new LocalDataStore(getActivity());
		goodsListView = (ListView) rootView.findViewById(
				R.id.goods_list);
		// Applies batch state that arrived before the view existed; restoreBatchState handles the
		// state that arrives afterwards.
		if (batchCodes != null && batchCodes.size() > 0) {
			goodsAdapter.setGoodsList(goodsRepository.getGoodsList(batchCodes,null));
			goodsAdapter.setBatchCodes(batchCodes);
			goodsAdapter.setBatchCodeMap(batchCodeMap);
		}
		if (batchExtraCodes != null && batchExtraCodes.size() > 0) {
			ArrayList list = new ArrayList<String>(batchExtraCodes);
			goodsAdapter.setExtraGoodsList(list);
			goodsAdapter.setExtraCodes(batchExtraCodes);
			goodsAdapter.setExtraCodeMap(batchExtraMap);
		}
		goodsListView.setAdapter(goodsAdapter);
		SurfaceView surfaceview = (SurfaceView) rootView.findViewById(
				R.id.preview_view);
		SurfaceHolder surfaceholder = surfaceview.getHolder();
		// This fragment receives the surface callbacks that drive hasSurface and camera opening.
		surfaceholder.addCallback(this);
		surfaceholder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		boolean flag;
		// launchIntent is only assigned in setupScanner, so on first creation it is null here and
		// saveHistory defaults to true.
		if (launchIntent == null || launchIntent.getBooleanExtra("SAVE_HISTORY", true))
			flag = true;
		else
			flag = false;
		saveHistory = flag;
		// The mode is reset on each view creation, and setupScanner overwrites it only while
		// needsSetup is true.
		sourceType = ScanMode.NONE;
		formats = null;
		characterSet = null;
		return rootView;
	}

	@Override
	public void onDestroy() {
		beepManager.close();
		super.onDestroy();
	}

	@Override
	public void onDetach() {
		// Releases the camera and decode handler when the fragment detaches.
		releaseCamera();
		super.onDetach();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int what, int width,
			int height) {
		// Before setupScanner has run there is no manager, so size changes are ignored.
		if (cameraManager != null)
			cameraManager.onSurfaceChanged(width, height);
	}
	
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (holder == null)
			Log.e(TAG, "*** WARNING *** surfaceCreated() gave us a null surface!");
		// Only the first callback for each surface counts. If no camera manager exists yet, setupScanner opens the
		// camera later.
		if (!hasSurface) {
			hasSurface = true;
			if (cameraManager != null)
				initCamera2(holder);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Lets the next surfaceCreated open the camera again.
		hasSurface = false;
	}
}
