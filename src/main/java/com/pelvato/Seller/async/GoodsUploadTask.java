/*
 * Runs a goods upload as an AsyncTask and keeps the counters that listeners and the upload log
 * read. setGoods must be called before execute, because it fixes total from the list size.
 * doInBackground walks the list, and each publishProgress call drives onProgressUpdate and
 * UploadListener.onProgress. Each failure is also posted to an UploadHandler, which forwards the
 * running fail count to UploadListener.onFailCount. onPostExecute drops the list, writes the
 * totals to LocalDataStore and resets the counters.
 */
package com.pelvato.Seller.async;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.store.contract.dto.GoodsDTO;
import com.x.mymall.store.contract.service.GoodsService;
import com.pelvato.CustomUtil.model.StatsSnapshot;
import com.pelvato.CustomUtil.util.BitmapUtil;
import com.pelvato.CustomUtil.util.StringUtil;
import com.pelvato.CustomUtil.util.db.LocalDataStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Uploads each GoodsDTO in the list on a background thread. An item the server accepts is saved to
 * its local row and its cached image file is deleted. The result is the number of items
 * processed, or -1 when the list is null or empty.
 */
public final class GoodsUploadTask extends AsyncTask<Object, Integer, Integer>{
	private ArrayList goods;
	private int total;//上传总数量
	private int progress;//当前上传数量
	private int failCount;//上传失败的商品数量
	private Context context;
	/**
	 * Built together with the task through Handler's no-argument constructor, so it is bound to
	 * the Looper of the thread that constructs the task; it reads store and listener back from
	 * this task.
	 */
	private Handler handler = new UploadHandler(this);
	LocalDataStore store;
	UploadListener listener;
	public GoodsUploadTask(Context context){
		store = new LocalDataStore(context);
		this.context = context;
	}
	
	public final int getTotal(){
		return total;
	}
	
	public final void setListener(UploadListener listener) {
		this.listener = listener;
	}

	public final void setGoods(ArrayList goods) {
		this.goods = goods;
		// A null list throws NullPointerException here. total keeps the size seen at this call
		// even if the list changes later.
		this.total = goods.size();
	}
	
	public final int getProgress() {
		return progress;
	}
	
	public final int getFailCount() {
		return failCount;
	}

	/**
	 * 供UploadHandler发布进度
	 */
	final void reportProgress(int value) {
		publishProgress(value);
	}

	@Override
	protected final void onCancelled() {
		super.onCancelled();
		failCount = 0;
	}

	@Override
	protected final void onCancelled(Integer result) {
		super.onCancelled(result);
		failCount = 0;
	}

	/**
	 * 执行更新代码
	 */
	@Override
	protected final Integer doInBackground(Object... params) {
		return uploadGoods();
	}
	
	@Override
	protected final void onPostExecute(Integer result) {
		super.onPostExecute(result);
		//更新完成后，清除缓存中的商品数组
		if (goods != null) {
			goods.clear();
			goods = null;
			System.gc();
		}
		
		StatsSnapshot uploadLog = new StatsSnapshot();
		uploadLog.sum = System.currentTimeMillis();//上传时间
		uploadLog.maxValue = total;//本次上传的商品数量
		// For example, 10 goods with 3 exceptions give maxValue 10, count 7 and minValue 3, while
		// sum holds the finish time in milliseconds.
		uploadLog.count = total - failCount;//本次上传的商品数量 - 上传失败的商品数量
		uploadLog.minValue = failCount;//上传失败的商品数量
		store.insertUploadLog(uploadLog);
		//清除本次统计数据
		failCount = 0;
		// Because the counters are zeroed afterwards, getTotal and getFailCount return 0 once the
		// task has finished.
		total = 0;
	}

	/*** 在doInBackground()方法执行之前执行**/
	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
	}

	/**
	 * 当publishProgress()被调用时，此方法执行
	 */
	@Override
	protected final void onProgressUpdate(Integer... values) {
		super.onProgressUpdate(values);
		// AsyncTask runs this on the UI thread for every publishProgress call, whether it comes
		// from uploadGoods or from reportProgress, so the listener always sees the latest count.
		progress = values[0];
		if(listener != null){
			listener.onProgress(total, progress);
		}
	}
	
	private Integer uploadGoods() {
		// This local shadows the progress field. It counts the items that finished, successful or
		// failed, and it is also the value returned.
		int progress = -1;
		if (goods != null && goods.size() > 0){
			progress = 0;
			Iterator iter = goods.iterator();
			while (iter.hasNext()) {
				GoodsDTO goods = (GoodsDTO) iter.next();
				// 每条商品数据连同商品图标一起上传
				try {
					// Every exception, including a failed image decode or a service error, is
					// caught per item, so one bad item never stops the rest of the list.
					GoodsService service = (GoodsService) ServiceFactory.getInstance().getService(GoodsService.class);
					GoodsDTO result = null;
					if (!StringUtil.isEmpty(goods.getDefaultImageUrl())) {// 上传商品ICO
						String filePath = goods.getDefaultImageUrl();
						new BitmapUtil();
						Bitmap bitmap = BitmapFactory.decodeFile(filePath, null);
						byte[] bytes = BitmapUtil.bitmapToBytes(bitmap);
						result = service.addGoods(goods, bytes);
					} else {
						result = service.addGoods(goods, null);
					}
					// When addGoods returns null, the item counts neither as processed nor as
					// failed and no progress is published for it.
					if (result != null) {
						//保存商品信息到本地数据库: the unsynced row (same local id) takes the server's copy
						store.updateOnlineGoods(result);
						// The cached image is deleted only after the local row has been updated,
						// so an item whose upload threw keeps its file on disk.
						String filePath = goods.getDefaultImageUrl();//删除缓存文件
						if (!StringUtil.isEmpty(filePath)) {
							File file = new File(filePath);
							if (file.exists()) {
								file.delete();
							}
						}
						progress++;
						publishProgress(progress);//发布上传成功信息
					}
				} catch (Exception e) {
					e.printStackTrace();
					progress++;
					failCount++;
					//发报告
					Message msg = new Message();
					// UploadHandler treats what 31 as a fail-count report, and arg1 carries the
					// running number of failures so far.
					msg.what = 31;
					msg.arg1 = failCount;
					handler.sendMessage(msg);
					publishProgress(progress);
				}
			}
		}
		return progress;
	}
}
