/*
 * Runs as an Android Service that keeps goods, goods categories and units, sales receipts and
 * business areas in step between LocalDataStore and the remote services. Paged requests go out
 * through SellerServiceClient with a Message from SyncMessageHandler, which appends each page to
 * pendingUnits or pendingGoods and, at the first empty page, passes the whole list to
 * GoodsDiffTask or VersionCheckTask to start the fetch and upload tasks. Task fields hold the last
 * task of each kind, and its status decides whether new work starts; the deleting, uploading and
 * syncing flags hold back duplicate requests while a reply is due.
 */
package com.pelvato.Seller.YidianService;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.IBinder;

import com.x.mymall.andrclient.ServiceAsyncTask;
import com.x.mymall.business.contract.dto.BusinessAreaDTO;
import com.pelvato.CustomUtil.util.BitmapUtil;
import com.pelvato.CustomUtil.util.DensityUtil;
import com.pelvato.CustomUtil.util.NetworkUtil;
import com.pelvato.CustomUtil.util.db.LocalDataStore;
import com.pelvato.Seller.Util.NotificationHelper;
import com.pelvato.Seller.async.BatchTask;
import com.pelvato.Seller.async.IntCallback;
import com.pelvato.Seller.async.SellerServiceClient;
import com.pelvato.Seller.async.UploadListener;

import java.util.ArrayList;
import java.util.List;

public class GoodsSynchronizationService extends Service
implements IntCallback, UploadListener {
	
	/**
	 * Goods version pages gathered by SyncMessageHandler case 51 until an empty page arrives;
	 * GoodsDiffTask clears and nulls it when done.
	 */
	ArrayList pendingUnits;
	/**
	 * Receipt version pages gathered by case 49; VersionCheckTask clears and nulls it.
	 */
	ArrayList pendingGoods;
	
	private BusinessAreaSyncTask syncTask;
	private BusinessAreaUploadTask uploadTask;
	
	/**
	 * True while the category request (reply 39) is out, and cleared by the handler; uploading
	 * does the same for the units request (reply 24).
	 */
	boolean deleting = false;
	boolean uploading = false;
	GoodsUploadTask changeTask;
	ReceiptsFetchTask insertTask;
	GoodsInfoFetchTask addTask;
	ReceiptUploadTask updateTask;
	ServiceCallback syncListener;
	
	/**
	 * Static so startSync and stopSync can test it without an instance; set in onCreate and
	 * cleared in onDestroy.
	 */
	public static boolean running = false;
	
	public DoneListener completeListener;
	
	public boolean connected;
	
	/**
	 * Handler() binds to the Looper of the constructing thread, and a Service is created on the
	 * main thread, so replies and the tasks they start are handled there.
	 */
	Handler handler = new SyncMessageHandler(this);
	
	private SellerServiceClient messenger;
	private SyncProgressListener uploadListener;
	private SyncProgressReporter progressListener;
	public SyncFinishListener receiptListener;
	/**
	 * Last count from onFailedCount, read by the completion notification in onUploadFinished.
	 */
	private int failedCount;
	private com.pelvato.Seller.async.GoodsUploadTask downloadTask;
	CompletionListener finishListener;
	public SyncListener goodsListener;
	private BatchTask areaTask;
	private GoodsDiffTask deleteTask;
	private VersionCheckTask versionCheckTask;
    SyncObserver unitsListener;
	LocalDataStore dataStore;
	/**
	 * True while a receipt page request is out; SyncMessageHandler clears it before asking for the
	 * next page.
	 */
	boolean syncing = false;
	long startTime;
	
	/**
	 * 将图片路径转换为缩放后的上传数据
	 */
	ArrayList compressImages(List paths) {
		// Stays null for a null or empty list, so callers get null rather than an empty list.
		ArrayList result = null;
		if(paths != null && paths.size() > 0) {
			result = new ArrayList();
			new BitmapUtil();
			Bitmap bitmap = null;
			for(String path : (List<String>) paths) {
				try {
					// The previous bitmap is recycled before the next decode, so at most one
					// decoded image is kept while looping.
					if(bitmap != null) {
						bitmap.recycle();
						System.gc();
					}
					// Images are scaled against 300 dp in pixels for this screen; a path that
					// fails is logged and skipped, so the result may be shorter than paths.
					bitmap = BitmapUtil.decodeScaledBitmap(path, DensityUtil.dip2px(this, 300));
					result.add(BitmapUtil.bitmapToString(bitmap));
				} catch(Exception e) {
					e.printStackTrace();
				}
			}
		}
		return result;
	}
	
	public void setGoodsListener(SyncListener listener) {
		this.goodsListener = listener;
	}
	
	public void setReceiptListener(SyncFinishListener listener) {
		this.receiptListener = listener;
	}
	
	public void setSyncListener(ServiceCallback listener) {
		this.syncListener = listener;
	}
	
	public void setUploadListener(SyncProgressListener listener) {
		this.uploadListener = listener;
	}
	
	public void setProgressListener(SyncProgressReporter listener) {
		this.progressListener = listener;
	}
	
	public void setFinishListener(CompletionListener listener) {
		this.finishListener = listener;
	}
	
	public void setCompleteListener(DoneListener listener) {
		this.completeListener = listener;
	}
	
	ResultListener callbackListener;
	public void setCallback(ResultListener callback) {
		this.callbackListener = callback;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		
		running = true;
		
		// Client for the remote sync requests
		this.messenger = new SellerServiceClient(this); 
		
		// Every task and handler case reads service.dataStore, so none of them may run before
		// onCreate has set it.
		dataStore = new LocalDataStore(this);
		
		// Set up a listener for network changes
        IntentFilter intentFilter = new IntentFilter();
        // Monitors connectivity changes.
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        intentFilter.setPriority(1000);
        NetworkChangeReceiver receiver = new NetworkChangeReceiver(this);
        registerReceiver(receiver, intentFilter);
	}
	
	public void refreshCache() {
        new RemoveEntriesTask(this).execute();
    }
	
	public void downloadGoods(ArrayList goods) {
		// Because the status must equal FINISHED, a task that is PENDING or RUNNING makes this
		// call do nothing and the given goods are not processed.
		if(downloadTask != null) {
			if(downloadTask.getStatus() != AsyncTask.Status.RUNNING &&
					downloadTask.getStatus() == AsyncTask.Status.FINISHED) {
				downloadTask = new com.pelvato.Seller.async.GoodsUploadTask(this);
				downloadTask.setGoods(goods);
				// Progress from the task comes back through the UploadListener methods below.
				downloadTask.setListener(this);
				downloadTask.execute();
			}	
		} else {
			downloadTask = new com.pelvato.Seller.async.GoodsUploadTask(this);
			downloadTask.setGoods(goods);
			downloadTask.setListener(this);
			downloadTask.execute();
		}
	}
	
	/**
	 * 保存营业点数据
	 * @param area
	 * @param imageUrls
	 * @param key
	 */
	public void uploadBusinessArea(BusinessAreaDTO area,
			ArrayList imageUrls, long key) {
		// Offline, the area is marked as a send error under key and the failure callback fires;
		// online, nothing starts while syncTask or uploadTask is running.
		if(NetworkUtil.isNetworkAvailable(this)) {
			if(!(syncTask != null && syncTask.getStatus() == AsyncTask.Status.RUNNING) &&
					!(uploadTask != null && uploadTask.getStatus() == AsyncTask.Status.RUNNING)) {
				uploadTask = new BusinessAreaUploadTask(this, area, imageUrls, key);
				// Started on ServiceAsyncTask's thread pool rather than with execute(), which uses
				// AsyncTask's serial executor.
				uploadTask.executeOnExecutor(ServiceAsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
			}
		} else {
			dataStore.markBusinessSendError(key);
			callbackListener.onFailure();
		}
	}
	
	public void uploadAreas(ArrayList list) {
		// Without a network nothing is sent and no callback fires; with one, a new BatchTask
		// starts only if none exists or the last one is FINISHED.
		if(NetworkUtil.isNetworkAvailable(this)) {
			if(areaTask != null) {
				if(areaTask.getStatus() != AsyncTask.Status.RUNNING &&
						areaTask.getStatus() == AsyncTask.Status.FINISHED) {
					areaTask = new BatchTask(this);
					areaTask.setItems(list);
					areaTask.setListener(this);
					areaTask.execute();
				}	
			} else {
				areaTask = new BatchTask(this);
				areaTask.setItems(list);
				areaTask.setListener(this);
				areaTask.execute();
			}
		}
	}
	
	
	/**
	 * 比较商品版本与本地数据，并启动后续的同步任务
	 */
	public void deleteGoods(ArrayList versions) {
		// A FINISHED task is replaced; a RUNNING one means a diff is in progress, so the done
		// listener is told at once; a PENDING one leaves the call with no effect. The very first
		// task uses execute() instead of the thread pool.
		if(deleteTask != null) {
			if(deleteTask.getStatus() == AsyncTask.Status.FINISHED) {
				deleteTask = new GoodsDiffTask(this, versions);
				deleteTask.executeOnExecutor(ServiceAsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
			} else if(deleteTask.getStatus() == AsyncTask.Status.RUNNING) {
				if(completeListener != null)
					completeListener.onDone();
			}
		} else {
			deleteTask = new GoodsDiffTask(this, versions);
			deleteTask.execute();
		}
	}
	
	public void checkVersions(ArrayList versions) {
		if(versionCheckTask != null) {
			// Unlike deleteGoods, a task that is RUNNING or PENDING makes this call report done at
			// once, and only a FINISHED one is replaced.
			if(versionCheckTask.getStatus() == AsyncTask.Status.RUNNING) {
				if(completeListener != null)
					completeListener.onDone();
			} else if(versionCheckTask.getStatus() == AsyncTask.Status.FINISHED) {
				versionCheckTask = new VersionCheckTask(this, versions);
				versionCheckTask.executeOnExecutor(ServiceAsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
			} else {
				if(completeListener != null) {
					completeListener.onDone();
				}
			}
		} else {
			versionCheckTask = new VersionCheckTask(this, versions);
			versionCheckTask.executeOnExecutor(ServiceAsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
		}
	}
	
	/**
	 * 分页同步商品版本信息
	 */
	public void syncItems(int page) {
		//更新Token
		dataStore.refreshSession();
		// The reply comes back to SyncMessageHandler as message 51, which asks for the next page
		// until an empty one arrives.
		messenger.loadByIntId(handler.obtainMessage(51), page);
	}
	
	/**
	 * 从第一页开始同步商品; the seller's categories (reply 39) and the units (reply 24) are
	 * downloaded with it, one request of each at a time.
	 */
	public void syncAll() {
		// Each flag keeps a second category or units request from going out before the first reply
		// arrives; goods page 1 is requested on every call.
		if(!deleting) {
			deleting = true;
			ServiceAsyncTask.invoke(new GoodsCategoryInvoker(messenger, handler.obtainMessage(39)), null);
		}
		if(!uploading) {
			uploading = true;
			ServiceAsyncTask.invoke(new GoodsUnitInvoker(messenger, handler.obtainMessage(24)), null);
		}
		syncItems(1);
	}

	/**
	 * A goods sync has ended: the goods home (DoneListener) and the goods list
	 * (CompletionListener) both reload.
	 */
	void notifyGoodsSynced() {
		// Reached when GoodsDiffTask finds nothing to fetch or upload, and when a goods page
		// request fails.
		if(completeListener != null)
			completeListener.onDone();
		if(finishListener != null)
			finishListener.onComplete();
	}
	
	public static void startSync(Context context) {
		// running is static and set in onCreate, so this does nothing while an instance exists.
		if(!running) {
			Intent intent = new Intent(context, GoodsSynchronizationService.class);
			context.startService(intent);	
		}
	}
	
	/**
	 * 分页同步销售单版本信息
	 * @param page
	 */
	public void syncGoods(int page) {
		//更新Token
		dataStore.refreshSession();
		// At most one receipt page request is out at a time; a call during one only reports done.
		if(!syncing) {
			syncing = true;
			messenger.fetchByIntId(handler.obtainMessage(49), page);
		} else if(completeListener != null) {
			completeListener.onDone();
		}
	}
	
	/**
	 *  从第一页开始同步销售单
	 */
	public void retrySync() {
		syncGoods(1);
	}
	
	public static void stopSync(Context context) {
		if(running) {
			Intent intent = new Intent(context, GoodsSynchronizationService.class);
			context.stopService(intent);	
		}
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		running = false;
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		// Each bind gets a new SyncBinder over this service.
		return new SyncBinder(this);
	}
	
	/**
	 * Uploads locally stored business areas that have not been synced yet.
	 */
    public final void syncOrders() {
    	// Offline nothing happens; if an area upload is running the failure callback fires; a sync
    	// task starts only when none is running and the store has unsynced areas.
    	if(NetworkUtil.isNetworkAvailable(this)) {
    		if(uploadTask != null && uploadTask.getStatus() == AsyncTask.Status.RUNNING) {
    			callbackListener.onFailure();
    		} else {
    			if(!(syncTask != null && syncTask.getStatus() == AsyncTask.Status.RUNNING)) {
        			boolean hasUnsynced = dataStore.hasUnsyncedBusiness();
        			if(hasUnsynced) {
        				syncTask = new BusinessAreaSyncTask(this);
        				syncTask.executeOnExecutor(ServiceAsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        			}
        		} 
        	}
    	}
    }
	
	@Override
	public void onUploadFinished(int total, int successCount) {
		// Progress goes to uploadListener; the notification appears once total equals
		// successCount, e.g. total 10, successCount 10 and failedCount 2 report 8 successes and 2
		// failures.
		if(uploadListener != null) {
			uploadListener.onProgressStep(total, successCount);
		}
		
		if(total == successCount) {
			NotificationHelper helper = new NotificationHelper(this);
	    	helper.showNotification("提示", "离线数据上传完成!\n成功 : " + 
	    			(total - failedCount) + "条数据, 失败 : " + failedCount
	    			+ "条");
		}
	}
	
	@Override
	public void onFailCount(int progress) {
		// onFailCount and onProgress go to progressListener, while onUploadFinished and
		// onFailedCount go to uploadListener.
		if(progressListener != null) {
			progressListener.onProgress(progress);
		}
	}

	@Override
	public void onProgress(int total, int successCount) {
		if(progressListener != null) {
			progressListener.onProgressStep(total, successCount);
		}
	}

	@Override
	public void onFailedCount(int failedCount) {
		if(uploadListener != null) {
			uploadListener.onProgress(failedCount);
		}
		// Stored after forwarding; it must arrive before the final onUploadFinished to be counted
		// in that notification.
		this.failedCount = failedCount; 
	}
	
	public int getDownloadStatus() {
		if(downloadTask != null) {
			// Ordinal of AsyncTask.Status: 0 PENDING, 1 RUNNING, 2 FINISHED; -1 before
			// downloadGoods has made a task.
			return downloadTask.getStatus().ordinal();
		} else {
			return -1;
		}
	}
	
	/**
	 * This getter and the two below also return -1 until downloadGoods has made a task, and
	 * otherwise pass the task's counters through as they are.
	 */
	public int getProcessedCount() {
		if(downloadTask != null) {
			return downloadTask.getProgress();
		} else {
			return -1;
		}
	}
	
	public int getPendingCount() {
		if(downloadTask != null) {
			return downloadTask.getFailCount();
		} else {
			return -1;
		}
	}
	
	public int getSuccessCount() {
		if(downloadTask != null) {
			return downloadTask.getTotal();
		} else {
			return -1;
		}
	}
	
	public boolean isConnected() {
		return connected;
	}

	/** A sync's page request is out; the sync's end reaches the done listener. */
	public boolean isRunning() {
		return syncing;
	}
}
