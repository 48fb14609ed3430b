/*
 * Runs a camera barcode-scanning screen and sends each decoded code either back to its caller or,
 * in batch mode, into a list of goods. onResume builds the CameraManager and overlay views, reads
 * the launching Intent to choose a ScanMode, decode formats and character set, and opens the
 * camera at once or waits for surfaceCreated. initCamera2 then creates the CaptureResultHandler,
 * and results reach handleResult, which marks the frame, beeps, and for intent or link modes posts
 * a delayed message back to that handler through handleDecodeResult. handleBarcode looks codes up
 * locally and adds them to GoodsBatchAdapter, or starts a network query or an add-goods dialog.
 * onPause tears down the handler and camera, so every resume rebuilds them.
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
import android.text.ClipboardManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.x.mymall.andrclient.ServiceAsyncTask;
import com.x.mymall.receipts.contract.dto.ReceiptsOrderGoodsDTO;
import com.x.mymall.store.contract.dto.GoodsDTO;
import com.pelvato.CustomUtil.R;
import com.pelvato.CustomUtil.util.NetworkUtil;
import com.pelvato.CustomUtil.util.PreferenceUtil;
import com.pelvato.CustomUtil.util.QRcode.camera.CameraManager;
import com.pelvato.CustomUtil.util.QRcode.result.ResultHandler;
import com.pelvato.CustomUtil.util.QRcode.result.ResultHandlerFactory;
import com.pelvato.CustomUtil.util.StringUtil;
import com.pelvato.CustomUtil.util.db.LocalDataStore;
import com.pelvato.CustomUtil.views.DialogHelper;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collection;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * The barcode reader activity itself.
 */
public final class CaptureActivity extends Activity implements SurfaceHolder.Callback, ScanHost {

	private static final String TAG = CaptureActivity.class.getSimpleName();

	/**
	 * A launching Intent whose data string starts with either prefix selects ZXING_LINK mode in
	 * onResume.
	 */
	private static final String[] ZXING_LINK_PREFIXES = { "http://zxing.appspot.com/scan", "zxing://scan/" };
	private static final Set<com.google.zxing.ResultMetadataType> METADATA_KEYS = EnumSet.of(com.google.zxing.ResultMetadataType.ISSUE_NUMBER,
			com.google.zxing.ResultMetadataType.SUGGESTED_PRICE,
			com.google.zxing.ResultMetadataType.ERROR_CORRECTION_LEVEL,
			com.google.zxing.ResultMetadataType.POSSIBLE_COUNTRY);

	/**
	 * Replaced on every onResume and closed in onPause, so a reference kept across a pause points
	 * at a closed manager.
	 */
	CameraManager cameraManager;

	/**
	 * Null from onPause until initCamera2 runs again; restartPreviewAfter checks for this before
	 * posting.
	 */
	private CaptureResultHandler handler;
	/**
	 * A result held to be replayed as decode_succeeded once a handler exists; initCamera2 clears
	 * it after the handler is created.
	 */
	private com.google.zxing.Result lastResult;
	/**
	 * True between surfaceCreated and surfaceDestroyed; onResume uses it to open the camera at
	 * once or wait for the surface callback.
	 */
	private boolean hasSurface;
	/**
	 * Plays the beep and vibration for each result; its preferences reload in onResume and it is
	 * closed in onPause.
	 */
	private BeepManager inactivityTimer;
	/**
	 * When true, handleDecodeResult copies the result text to the clipboard; true unless the
	 * Intent sets SAVE_HISTORY to false.
	 */
	private boolean saveHistory;
	/**
	 * The launch data string; in PRODUCT_SEARCH_LINK mode the query URL is built from the part
	 * before its last "/scan".
	 */
	private String sourceUrl;
	/**
	 * Reset to null on each resume and filled per mode; handed to the decode handler when
	 * initCamera2 creates it.
	 */
	private Collection decodeFormats;
	private String characterSet;

	private ViewfinderView viewfinderView;
	private TextView statusView;
	/**
	 * True when the link carries a "raw" parameter; the raw result text then goes into the return
	 * URL instead of the handler's display text.
	 */
	private boolean returnRaw;

	/**
	 * The result now on screen; the key 4 branch of onKeyDown restarts the preview only while this
	 * is set.
	 */
	private com.google.zxing.Result displayedResult;
	/**
	 * The link's "ret" parameter; "{CODE}" in it is replaced with the URL-encoded result.
	 */
	private String returnUrlTemplate;
	private SessionManager session;
	/**
	 * Cached launch Intent, also passed to ResultHandlerFactory for each result.
	 */
	private Intent intent;

	/**
	 * Shown while an unknown barcode is queried over the network.
	 */
	Dialog progressDialog;
	/**
	 * While true, handleBarcode ignores every barcode; set when an unknown code goes to lookup and
	 * cleared only through clearPendingLookup.
	 */
	boolean pendingLookup = false;
	/**
	 * Created only in batch mode; handleBarcode uses it directly, so it expects batch mode to have
	 * been set up.
	 */
	LocalDataStore goodsLookup;
	private Button scanOverButton;
	private ListView goodsListView;
	private RelativeLayout scanningIcons;
	private TextView backButton;
	/**
	 * Created once and kept across resumes, so scanned goods survive a pause; only that first
	 * setup seeds it from Intent extras.
	 */
	GoodsBatchAdapter batchAdapter;
	/**
	 * The barcode being queried over the network, kept for the reply.
	 */
	String pendingBarcode;
	private Handler lookupHandler = new StandardGoodsHandler(this);
	/**
	 * Reset to NONE on every onResume before the Intent is read.
	 */
	private ScanMode sourceMode;
	private LinearLayout batchContainer;
	
	/**
	 * Copies catalogue goods into a new order line of type 1; the goods id goes to goodsId while
	 * the local id becomes the line id, which GoodsBatchAdapter uses as its key.
	 */
	static ReceiptsOrderGoodsDTO toOrderGoods(GoodsDTO goods) {
		ReceiptsOrderGoodsDTO orderGoods = new ReceiptsOrderGoodsDTO();
		orderGoods.setGoodsId(goods.getId());
		orderGoods.setId(goods.getLocalId());
		orderGoods.setType(1);
		orderGoods.setUnitPrice(goods.getPrice());
		orderGoods.setCostPrice(goods.getCostPrice());
		orderGoods.setDefaultImageUrl(goods.getDefaultImageUrl());
		orderGoods.setDescription(goods.getDescription());
		orderGoods.setName(goods.getName());
		return orderGoods;
	}
	
	/**
	 * A delay of zero or less sends now; otherwise the message waits, e.g. 1500 leaves the result
	 * on screen for 1.5 s before the handler acts on it.
	 */
	private void sendDelayedMessage(int what, Object obj, long delay) {
		Message message = Message.obtain(handler, what, obj);
		if (delay > 0L) {
			handler.sendMessageDelayed(message, delay);
		} else {
			handler.sendMessage(message);
		}
	}

	private static void drawResultLine(Canvas canvas, Paint paint, com.google.zxing.ResultPoint a, com.google.zxing.ResultPoint b) {
		canvas.drawLine(a.getX(), a.getY(), b.getX(), b.getY(), paint);
	}

	/**
	 * Opens the driver for the surface and creates the decode handler if none exists. It returns
	 * early when the camera is already open, since both onResume and surfaceCreated can call it. A
	 * RuntimeException shows a toast and finishes the activity; an IOException is only logged,
	 * leaving the camera unopened.
	 */
	private void initCamera2(SurfaceHolder holder) {
		if (holder == null)
			throw new IllegalStateException("No SurfaceHolder provided");
		if (this.cameraManager.isOpen()) {
			Log.w(TAG, "initCamera() while already open -- late SurfaceView callback?");
			return;
		}
		try {
			this.cameraManager.openDriver(holder);
			// onPause nulls the handler, so each resume gets a fresh one bound to the new
			// CameraManager.
			if (this.handler == null)
				this.handler = new CaptureResultHandler(this, this.decodeFormats, this.characterSet, this.cameraManager);
			if (this.handler == null) {
				this.lastResult = null;
			} else {
				// Replays a held result to the new handler so it is processed as if just decoded.
				if (this.lastResult != null) {
					Message message = Message.obtain(this.handler, R.id.decode_succeeded, this.lastResult);
					this.handler.sendMessage(message);
				}
				this.lastResult = null;
			}
		} catch (IOException ioException) {
			Log.w(TAG, ioException);
		} catch (RuntimeException runtimeException) {
			Toast.makeText(this, "无法启用摄像头", Toast.LENGTH_SHORT).show();
			finish();
			Log.w(TAG, "Unexpected error initializing camera", runtimeException);
		}
	}

	/**
	 * Shows the marked frame, then posts a message chosen by sourceMode after the display
	 * duration: return_scan_result with an Intent of extras for NATIVE_APP_INTENT, or
	 * launch_product_query with a URL for the two link modes.
	 */
	private void handleDecodeResult(com.google.zxing.Result result, ResultHandler resultHandler, Bitmap bitmap) {
		int j = 0;
		if (bitmap != null)
			this.viewfinderView.setResultBitmap(bitmap);
		long displayDuration;
		// Defaults to 1500 ms; the caller can override it with RESULT_DISPLAY_DURATION_MS.
		if (getIntent() == null) {
			displayDuration = 1500L;
		} else {
			displayDuration = getIntent().getLongExtra("RESULT_DISPLAY_DURATION_MS", 1500L);
		}
		if (this.saveHistory) {
			ClipboardManager clipboardManager = (ClipboardManager) getSystemService("clipboard");
			CharSequence text = resultHandler.getText();
			if (text != null)
				clipboardManager.setText(text);
		}
		if (this.sourceMode == ScanMode.NATIVE_APP_INTENT) {
			Intent intent = new Intent(getIntent().getAction());
			intent.addFlags(524288);
			intent.putExtra("SCAN_RESULT", result.toString());
			intent.putExtra("SCAN_RESULT_FORMAT", result.getBarcodeFormat().toString());
			byte[] bytes = result.getRawBytes();
			if (bytes != null && bytes.length > 0)
				intent.putExtra("SCAN_RESULT_BYTES", bytes);
			// Each metadata entry becomes a SCAN_RESULT_* extra only when present; byte segments
			// are numbered from 0 by j, so two segments give _0 and _1.
			Map metadata = result.getResultMetadata();
			if (metadata != null) {
				if (metadata.containsKey(com.google.zxing.ResultMetadataType.UPC_EAN_EXTENSION))
					intent.putExtra("SCAN_RESULT_UPC_EAN_EXTENSION", metadata.get(com.google.zxing.ResultMetadataType.UPC_EAN_EXTENSION).toString());
				Integer orientation = (Integer) metadata.get(com.google.zxing.ResultMetadataType.ORIENTATION);
				if (orientation != null)
					intent.putExtra("SCAN_RESULT_ORIENTATION", orientation.intValue());
				String s = (String) metadata.get(com.google.zxing.ResultMetadataType.ERROR_CORRECTION_LEVEL);
				if (s != null)
					intent.putExtra("SCAN_RESULT_ERROR_CORRECTION_LEVEL", s);
				Iterable segments = (Iterable) metadata.get(com.google.zxing.ResultMetadataType.BYTE_SEGMENTS);
				if (segments != null) {
					Iterator iterator = segments.iterator();
					while (iterator.hasNext()) {
						byte[] bs = (byte[]) iterator.next();
						intent.putExtra("SCAN_RESULT_BYTE_SEGMENTS_" + j, bs);
						j++;
					}
				}
			}
			sendDelayedMessage(R.id.return_scan_result, intent, displayDuration);
		} else if (this.sourceMode == ScanMode.PRODUCT_SEARCH_LINK) {
			// E.g. ".../m/products/scan" with text 123 gives ".../m/products?q=123&source=zxing".
			int index = this.sourceUrl.lastIndexOf("/scan");
			String url = this.sourceUrl.substring(0, index) + "?q=" + resultHandler.getText() + "&source=zxing";
			sendDelayedMessage(R.id.launch_product_query, url, displayDuration);
		} else if ((this.sourceMode == ScanMode.ZXING_LINK) && (this.returnUrlTemplate != null)) {
			CharSequence text;
			if (this.returnRaw) {
				text = result.getText();
			} else {
				text = resultHandler.getText();
			}
			// If encoding throws, the unencoded text is used.
			try {
				text = URLEncoder.encode(text.toString(), "UTF-8");
			} catch (UnsupportedEncodingException unsupportedEncodingException) {
			}
			// E.g. template "x?c={CODE}" with text "a b" becomes "x?c=a+b".
			String url = returnUrlTemplate.replace("{CODE}", text);
			sendDelayedMessage(R.id.launch_product_query, url, displayDuration);
		}
	}

	/**
	 * Runs UploadGoodsTask on the thread pool exposed by ServiceAsyncTask.
	 */
	static void startGoodsTask(CaptureActivity activity, GoodsDTO goods) {
		new UploadGoodsTask(activity, goods).executeOnExecutor(ServiceAsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
	}

	/**
	 * Static entry point for helper classes; name and price prefill the dialog and are null when
	 * unknown, as on the offline path.
	 */
	static void requestAddGoods(CaptureActivity activity, String barcode, String name, Double price) {
		activity.showAddGoodsDialog(barcode, name, price);
	}

	private void showAddGoodsDialog(String barcode, String name, Double price) {
		DialogHelper dialogHelper = new DialogHelper(this);
		String msg = "没有此商品, 是否添加?";
		AddGoodsDialogListener listener = new AddGoodsDialogListener(this,barcode,dialogHelper);
		dialogHelper.showAddGoodsDialog(msg, name, price, listener);
	}

	/**
	 * Forgetting displayedResult means a later key 4 press no longer restarts the preview.
	 */
	private void resetScanViews() {
		this.statusView.setVisibility(View.VISIBLE);
		this.viewfinderView.setVisibility(View.VISIBLE);
		this.displayedResult = null;
	}

	/**
	 * Lets handleBarcode accept codes again; the returned value is always false.
	 */
	static boolean clearPendingLookup(CaptureActivity activity) {
		activity.pendingLookup = false;
		return false;
	}

	public final ViewfinderView getViewfinderView() {
		return this.viewfinderView;
	}

	/**
	 * When paused there is no handler, so only the views are reset.
	 */
	public final void restartPreviewAfter(long delay) {
		if (this.handler != null) {
			this.handler.sendEmptyMessageDelayed(R.id.restart_preview, delay);
		}
		resetScanViews();
	}

	/**
	 * Called for each decode: records session activity, beeps, then marks the supplied frame. Two
	 * points become a 4-wide line, four points of a UPC-A or EAN-13 code become two lines, and any
	 * other count becomes 10-wide dots. The result is then routed by sourceMode.
	 */
	public final void handleResult(com.google.zxing.Result result, Bitmap bitmap) {
		this.session.onActivity();
		this.displayedResult = result;
		this.inactivityTimer.playBeepAndVibrate();
		ResultHandler resultHandler = ResultHandlerFactory.create(this, result, intent);
		if (bitmap != null) {
			com.google.zxing.ResultPoint[] points = result.getResultPoints();
			if ((points != null) && (points.length > 0)) {
				Canvas canvas = new Canvas(bitmap);
				Paint paint = new Paint();
				paint.setColor(getResources().getColor(R.color.result_points));
				if (points.length == 2) {
					paint.setStrokeWidth(4.0F);
					drawResultLine(canvas, paint, points[0], points[1]);
				} else if ((points.length == 4)
						&& ((result.getBarcodeFormat() == com.google.zxing.BarcodeFormat.UPC_A) || (result.getBarcodeFormat() == com.google.zxing.BarcodeFormat.EAN_13))) {
					drawResultLine(canvas, paint, points[0], points[1]);
					drawResultLine(canvas, paint, points[2], points[3]);
				} else {
					paint.setStrokeWidth(10.0F);
					for (int i = 0; i < points.length; i++) {
						com.google.zxing.ResultPoint point = points[i];
						canvas.drawPoint(point.getX(),point.getY(), paint);
					}
				}
			}
		}
		// NONE, and ZXING_LINK without a return template, end here with only the on-screen result.
		switch(sourceMode) {
		case NONE:
			break;
		case NATIVE_APP_INTENT:
		case PRODUCT_SEARCH_LINK:
			handleDecodeResult(result, resultHandler, bitmap);
			break;
		case ZXING_LINK:
			if (returnUrlTemplate != null) {
				handleDecodeResult(result, resultHandler, bitmap);
				break;
			}
			break;
		}
	}

	/**
	 * A known barcode is added to the batch, where a repeat raises its quantity. An unknown one,
	 * when the "add_goods" preference is on, sets pendingLookup and is queried online with a
	 * progress dialog, or offline goes straight to the add dialog. Otherwise a not-found dialog is
	 * shown and pendingLookup stays false.
	 */
	public final void handleBarcode(String barcode) {
		if (!pendingLookup) {
			ReceiptsOrderGoodsDTO goods = goodsLookup.findGoodsByBarcode(barcode);
			if (goods != null) {
				batchAdapter.addGoods(goods);
			} else if (PreferenceUtil.getInstance(this).getBoolean("add_goods", false)) {
				pendingLookup = true;
				if (NetworkUtil.isNetworkAvailable(this)) {
					pendingBarcode = barcode;
					if (progressDialog != null && !progressDialog.isShowing()) {
						progressDialog.show();
					}
					// The query task gets a message already bound to lookupHandler.
					Message message = lookupHandler.obtainMessage(104);
					ServiceAsyncTask.invoke(new StandardGoodsQueryTask(this, barcode, message), null);
				} else {
					showAddGoodsDialog(barcode, null, null);
				}
			} else {
				new DialogHelper(this)
						.showReceiveSuccessDialog("抱歉", "库中没有此商品, 您可以请联系管理员添加此商品", "确定", null, new DismissDialogListener(this));
			}
		}
	}

	/**
	 * Null while paused.
	 */
	public final Handler getHandler() {
		return this.handler;
	}

	public final Activity getActivity() {
		return this;
	}

	public final CameraManager getCameraManager() {
		return this.cameraManager;
	}

	public final void clearViewfinderResult() {
		this.viewfinderView.clearResultBitmap();
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK && requestCode == 47820) {
			data.getIntExtra("ITEM_NUMBER", -1);
		}

		// This request code finishes the activity whatever the result code.
		if (requestCode == 3161) {
			finish();
		}
	}

	/**
	 * Keeps the screen on while scanning; the camera is not touched here and opens from onResume.
	 * The progress dialog is built once for the activity's life.
	 */
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		setContentView(R.layout.capture);

		this.inactivityTimer = new BeepManager(this);

		this.hasSurface = false;
		session = new SessionManager(this);

		progressDialog = new DialogHelper(this).createProgressDialog("正在获取商品信息..");
	}

	@Override
	protected final void onDestroy() {
		this.session.shutdown();
		super.onDestroy();
	}

	/**
	 * Key codes 27 and 80 are consumed and do nothing. For key 4, NATIVE_APP_INTENT cancels and
	 * finishes; NONE or ZXING_LINK with a displayed result restarts the preview instead of
	 * leaving; any other case falls through to default handling.
	 */
	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case 27:
		case 80:
			return true;
		case 4:

			if (this.sourceMode == ScanMode.NATIVE_APP_INTENT) {
				setResult(Activity.RESULT_CANCELED);
				finish();
				return true;
			}

			if (((this.sourceMode != ScanMode.NONE) && (this.sourceMode != ScanMode.ZXING_LINK))
					|| (this.displayedResult == null))
				break;
			restartPreviewAfter(0L);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * The decode handler is stopped and dropped before the camera driver closes.
	 */
	@Override
	protected final void onPause() {
		if (this.handler != null) {
			this.handler.quitSynchronously();
			this.handler = null;
		}
		this.session.onPause();

		this.cameraManager.closeDriver();

		// onResume registered the callback only when no surface existed, so only then is it
		// removed.
		if (!this.hasSurface) {
			((SurfaceView) findViewById(R.id.preview_view)).getHolder().removeCallback(this);
		}

		this.inactivityTimer.close();
		
		super.onPause();
	}

	@Override
	protected final void onResume() {
		super.onResume();

		SurfaceView surfaceview = (SurfaceView) findViewById(R.id.preview_view);

		this.cameraManager = new CameraManager(getApplication(), surfaceview);

		this.viewfinderView = ((ViewfinderView) findViewById(R.id.viewfinder_view));
		this.viewfinderView.setCameraManager(this.cameraManager);

		this.statusView = ((TextView) findViewById(R.id.status_view));

		// Clearing the handler makes initCamera2 build a new one for this CameraManager.
		this.handler = null;
		this.displayedResult = null;

		resetScanViews();

		surfaceview.setOnTouchListener(new InactivityTouchListener(this));

		SurfaceHolder surfaceholder = surfaceview.getHolder();

		// With an existing surface the camera opens now; otherwise surfaceCreated opens it later.
		if (hasSurface) {
			initCamera2(surfaceholder);
		} else {
			surfaceholder.addCallback(this);
			surfaceholder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}

		this.inactivityTimer.updatePrefs();

		this.session.onResume();

		intent = getIntent();

		saveHistory = (this.intent == null)
				|| (intent.getBooleanExtra("SAVE_HISTORY", true));

		sourceMode = ScanMode.NONE;

		decodeFormats = null;
		characterSet = null;
		// A "title" extra replaces the status text.
		String t = this.intent.getStringExtra("title");
		if (!StringUtil.isEmpty(t)) {
			this.statusView.setText(t);
		}
		if (this.intent != null) {
			String action = this.intent.getAction();
			String dataString = this.intent.getDataString();

			// The "batch_scann" action shows the list container and finish button, hides the
			// scanning icons and binds the adapter; selected_goods ids and selected_count
			// quantities seed it.
			if (!StringUtil.isEmpty(action) && action.equals("batch_scann")) {
				HashSet scannedIds = (HashSet) this.intent.getSerializableExtra("selected_goods");
				HashMap quantities = (HashMap) this.intent.getSerializableExtra("selected_count");
				batchContainer = (LinearLayout) this.findViewById(R.id.container_batch);
				scanningIcons = (RelativeLayout) this.findViewById(R.id.scanning_icons);
				batchContainer.setVisibility(View.VISIBLE);
				scanningIcons.setVisibility(View.GONE);
				backButton = (TextView) this.findViewById(R.id.btn_back);
				// Seeding happens only when the adapter is new, so a later resume keeps goods
				// scanned since.
				boolean firstBatchSetup = batchAdapter == null;
				if (firstBatchSetup) {
					batchAdapter = new GoodsBatchAdapter(this);
				}
				goodsLookup = new LocalDataStore(this);
				scanOverButton = (Button) this.findViewById(R.id.scann_over);
				scanOverButton.setVisibility(View.VISIBLE);
				goodsListView = (ListView) this.findViewById(R.id.goods_list);
				if (firstBatchSetup && scannedIds != null && scannedIds.size() > 0) {
					batchAdapter.setGoodsList(goodsLookup.queryGoodsByIds(scannedIds));
					batchAdapter.setScannedIds(scannedIds);
					batchAdapter.setQuantities(quantities);
				}
				goodsListView.setAdapter(batchAdapter);
				scanOverButton.setOnClickListener(new ReturnSelectionListener(this));
				backButton.setOnClickListener(new CancelResultListener(this));
			}
			// The action goes to the camera manager in every mode, batch included.
			this.cameraManager.setAction(action);
			if ("com.google.zxing.client.android.SCAN".equals(action)) {
				this.sourceMode = ScanMode.NATIVE_APP_INTENT;
				this.decodeFormats = FormatParser.parseFromIntent(intent);

				// Both sizes must be present and positive to set a manual framing rect; a width of
				// 0 leaves the default.
				if (this.intent.hasExtra("SCAN_WIDTH") && intent.hasExtra("SCAN_HEIGHT")) {
					int scanWidth = this.intent.getIntExtra("SCAN_WIDTH", 0);
					int scanHeight = this.intent.getIntExtra("SCAN_HEIGHT", 0);
					if (scanWidth > 0 && scanHeight > 0) {
						this.cameraManager.setManualFramingRect(scanWidth, scanHeight);
					}
				}
				String customPromptMessage = this.intent.getStringExtra("PROMPT_MESSAGE");
				if (customPromptMessage != null)
					this.statusView.setText(customPromptMessage);
			} else {
				boolean zxingLink;

				// A data string containing both substrings selects product-search mode, limited to
				// product formats.
				if ((dataString != null)
						&& (dataString.contains("http://www.google"))
						&& (dataString.contains("/m/products/scan"))) {
					this.sourceMode = ScanMode.PRODUCT_SEARCH_LINK;
					this.sourceUrl = dataString;
					this.decodeFormats = FormatParser.PRODUCT_FORMATS;
				} else {
					if (dataString != null) {
						String[] links = ZXING_LINK_PREFIXES;

						zxingLink = false;

						for (int i = 0; i < links.length; i++) {
							if (dataString.startsWith(links[i])) {
								zxingLink = true;
								break;
							}
						}
					} else {
						zxingLink = false;
					}

					if (zxingLink) {
						this.sourceMode = ScanMode.ZXING_LINK;
						this.sourceUrl = dataString;
						Uri uri = Uri.parse(sourceUrl);
						// "ret" gives the return URL template; the mere presence of "raw" sets
						// returnRaw.
						this.returnUrlTemplate = uri.getQueryParameter("ret");
						this.returnRaw = (uri.getQueryParameter("raw") != null);
						this.decodeFormats = FormatParser.parseFromUri(uri);
					}
				}
			}

			// Read in every mode; null when the extra is absent.
			this.characterSet = this.intent.getStringExtra("CHARACTER_SET");
		}
	}

	@Override
	public final void surfaceChanged(android.view.SurfaceHolder holder, int format, int width, int height) {
		this.cameraManager.onSurfaceChanged(width, height);
	}

	/**
	 * Only the first creation opens the camera; repeat calls are ignored while hasSurface is true.
	 * A null holder is only logged here, and initCamera2 then throws IllegalStateException.
	 */
	@Override
	public final void surfaceCreated(SurfaceHolder holder) {
		if (holder == null) {
			Log.e(TAG, "*** WARNING *** surfaceCreated() gave us a null surface!");
		}
		if (!this.hasSurface) {
			this.hasSurface = true;
			initCamera2(holder);
		}
	}

	/**
	 * Makes the next onResume wait for surfaceCreated again.
	 */
	@Override
	public final void surfaceDestroyed(SurfaceHolder holder) {
		this.hasSurface = false;
	}

}
