/*
 * Uploads a list of offline trade records one at a time on an AsyncTask worker thread, saves each
 * order the server returns locally, and stores a summary snapshot of the run at the end. setItems
 * must be called before execute, because doInBackground iterates items and total is taken from its
 * size at that moment. After each record, onProgressUpdate passes (total, records tried) to the
 * listener. Each failure is posted to the handler as message 31 with the running failure count,
 * and onPostExecute releases the list, writes the snapshot and resets the counters.
 */
package com.pelvato.Seller.async;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

import com.pelvato.CustomUtil.model.StatsSnapshot;
import com.pelvato.CustomUtil.model.TradeRecord;
import com.pelvato.CustomUtil.util.ReceiptsOrderConverter;
import com.pelvato.CustomUtil.util.db.LocalDataStore;
import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.receipts.contract.dto.ReceiptsOrderDTO;
import com.x.mymall.receipts.contract.service.AppReceiptsOrderService;

import java.util.ArrayList;
import java.util.List;

/**
 * 批量处理任务，进度通过回调通知
 */
public final class BatchTask extends AsyncTask {

	private ArrayList items;
	private int total;
	/**
	 * Failure count for the current run. It grows only in the catch block and is reset to 0 on
	 * cancel and after the snapshot is saved.
	 */
	private int processed;
	IntCallback listener;
	private int progress;
	private Handler handler = new SellerMessageHandler(this);
	private Context context;
	private LocalDataStore statsReporter;

	public BatchTask(Context context) {
		statsReporter = new LocalDataStore(context);
		this.context = context;
	}
	
	public final void setListener(IntCallback listener) {
		this.listener = listener;
	}
	
	public final void setItems(ArrayList items) {
		this.items = items;
		total = items.size();
	}

	/**
	 * Uploads each offline record (TradeRecord) as a receipts order and stores the server's copy.
	 * processed counts the failures, each reported through message 31; the progress counts every
	 * record tried.
	 */
	@Override
	protected final Object doInBackground(Object[] filters) {
		AppReceiptsOrderService service = (AppReceiptsOrderService) ServiceFactory.getInstance()
				.getService(AppReceiptsOrderService.class);
		int done = 0;
		for (Object item : items) {
			try {
				// Each record is sent as a one-element list, so a failure affects only that record
				// and the loop moves on. The saved entity is built from the first element of the
				// returned list.
				ArrayList<ReceiptsOrderDTO> orders = new ArrayList<ReceiptsOrderDTO>();
				orders.add(ReceiptsOrderConverter.toDTO((TradeRecord) item));
				List<ReceiptsOrderDTO> added = service.uploadReceiptsOrder(orders);
				statsReporter.saveOrder(ReceiptsOrderConverter.toEntity(added.get(0)));
			} catch (Exception e) {
				processed++;
				handler.obtainMessage(31, processed, 0).sendToTarget();
			}
			done++;
			publishProgress(new Integer[] { done });
		}
		return processed;
	}
	
	@Override
	protected final void onCancelled() {
		super.onCancelled();
		
		processed = 0;
	}
	
	@Override
	protected final void onCancelled(Object result) {
		super.onCancelled((Integer)result);
		
		processed = 0;
	}

	@Override
	protected final void onPostExecute(Object result) {
		super.onPostExecute((Integer)result);
		
		if (items != null) {
			items.clear();
			items = null;

			System.gc();
		}
		
		// Snapshot of the finished run: sum holds the finish time in milliseconds, maxValue the
		// total, minValue the failed count and count the remainder. For example, total 10 with
		// 7 failed gives count 3.
		StatsSnapshot item = new StatsSnapshot();
		item.sum = System.currentTimeMillis();
		item.maxValue = total;
		item.count = total - processed;
		item.minValue = processed;
		statsReporter.saveStats(item);
		
		processed = 0;
		total = 0;
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		
		
	}

	@Override
	protected final void onProgressUpdate(Object[] values) {
		Integer[] progress = (Integer[])values;
		super.onProgressUpdate(progress);
		
		this.progress = progress[0];
		if (listener != null) {
			// This runs after every record, not only at the end, with total and the number tried
			// so far; for example, it reports 3 of 10 after the third record.
			listener.onUploadFinished(total, this.progress);
		}
	}
}
