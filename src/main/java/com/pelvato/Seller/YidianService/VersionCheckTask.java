/*
 * Reconciles sales receipt versions from the server with the local ones on a worker thread and
 * then starts the follow-up tasks, as GoodsDiffTask does for goods. Server ids that are new or
 * newer go to downloadIds for ReceiptsFetchTask; local records with a higher version go to
 * updateIds for ReceiptUploadTask. Unlike the goods check, local records missing from the server
 * are kept, and nothing is sent for deletion.
 */
package com.pelvato.Seller.YidianService;

import android.os.AsyncTask;

import com.x.mymall.core.contract.VersionInfo;

import java.util.ArrayList;
import java.util.Map;

/**
 * 比较服务器版本和本地版本，区别下载新产生的数据，更新需要同步的数据
 *
 */
final class VersionCheckTask extends AsyncTask<Object, Object, Object> {
	/** The owning service. */
	final GoodsSynchronizationService service;
	
	/** The versions. */
	private ArrayList versions;
	
	/** The download and update ids. */
	private ArrayList downloadIds = new ArrayList(), updateIds = new ArrayList();
	
	/**
	 * Instantiates a new version check task.
	 *
	 * @param service the owning service
	 * @param versions the versions
	 */
	public VersionCheckTask(GoodsSynchronizationService service, ArrayList versions) {
		this.service = service;
		this.versions = versions;
	}
	
	@Override
	protected final Object doInBackground(Object[] params) {
		if(versions != null && versions.size() > 0) {
			/*
			 * 先把未同步过的记录加进updateIds里面
			 */
			ArrayList unsynced = service.dataStore.queryUnsyncedOrderIds();
			// Unsynced local receipts are uploaded whatever the version comparison finds.
			if(unsynced != null && unsynced.size() > 0)
				updateIds.addAll(unsynced);
			
			// versionMap is keyed by server id; its VersionInfo holds the local id and the local
			// version.
			Map versionMap = service.dataStore.queryOrderVersions();
			if(versionMap != null && versionMap.size() > 0) {
				for(VersionInfo item : (ArrayList<VersionInfo>)versions) {
					long id = item.getDataId();
					int version = item.getVersion();
					//本地同步数据里有相同id
					if(versionMap.containsKey(id)) {
						//版本大于服务器版本
						int localVersion = ((VersionInfo) versionMap.get(id)).getVersion(); 
						long localId = ((VersionInfo) versionMap.get(id)).getDataId();
						// Example: server id 3 at version 2 against local id 8 at version 5 puts 8
						// in updateIds; a server id 4 with no local entry goes to downloadIds.
						if(localVersion > version) {
							updateIds.add(localId);
							
						//版本小于服务器版本	
						} else if(localVersion < version) {
							downloadIds.add(id); //下载该记录
						}
					//没有相同记录	
					} else {
						downloadIds.add(id); //下载该记录
					}
				}
				
			} else {
				for(VersionInfo item : (ArrayList<VersionInfo>)versions) {
					downloadIds.add(item.getDataId());
				}
			}
		} else {
			//查询本地数据中需要同步的记录
			ArrayList unsyncedIds = service.dataStore.queryOrderIds();
			if(unsyncedIds != null && unsyncedIds.size() > 0)
				updateIds.addAll(unsyncedIds);
		}
		return null;
	}
	
	@Override
	protected final void onCancelled() {
		super.onCancelled();
	}
	
	@Override
	protected final void onPostExecute(Object result) {
		// When started from SyncMessageHandler, versions is this pendingGoods list; clearing it
		// after doInBackground lets the next syncGoods run accumulate from page one.
		if(service.pendingGoods != null) {
			service.pendingGoods.clear();
			service.pendingGoods = null;
			System.gc();
		}
		
		if(updateIds != null && updateIds.size() > 0) {
			// Each follow-up starts only if none exists or the previous one is FINISHED; otherwise
			// its ids are not handled in this round.
			if(service.updateTask != null) {
				if(service.updateTask.getStatus() == AsyncTask.Status.FINISHED) {
					service.updateTask = new ReceiptUploadTask(service, updateIds);
					service.updateTask.execute();
				}
			} else {
				service.updateTask = new ReceiptUploadTask(service, updateIds);
				service.updateTask.execute();
			}
		}
		if(downloadIds != null && downloadIds.size() > 0){
			if(service.insertTask != null) {
				if(service.insertTask.getStatus() == AsyncTask.Status.FINISHED) {
					service.insertTask = new ReceiptsFetchTask(service, downloadIds);
					service.insertTask.execute();
				}
			} else {
				service.insertTask = new ReceiptsFetchTask(service, downloadIds);
				service.insertTask.execute();
			}
		}
		// With nothing to fetch or upload the sync ends here; when downloads were started,
		// ReceiptsFetchTask calls onDone as it ends.
		if((downloadIds == null || downloadIds.size() <= 0) && 
				(updateIds == null || updateIds.size() <= 0)) {
			if(service.completeListener != null)
				service.completeListener.onDone();
			
		}
	}

}
