/*
 * Reconciles goods versions reported by the server with the local copies on a worker thread, then
 * starts follow-up tasks on the main thread. doInBackground asks the server to delete goods marked
 * deleted locally, compares each locally known server id's version with the server's, and sorts
 * ids into removeIds, which GoodsInfoFetchTask downloads, and changedIds, which GoodsUploadTask
 * sends; local records the server no longer lists are deleted. When started by SyncMessageHandler
 * the versions list is the service's pendingUnits. When neither list has ids, the goods sync ends
 * here.
 */
package com.pelvato.Seller.YidianService;

import android.os.AsyncTask;

import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.core.contract.VersionInfo;
import com.x.mymall.store.contract.service.GoodsService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 比较服务器版本和本地版本，区别下载新产生的数据，更新需要同步的数据
 *
 */
final class GoodsDiffTask extends AsyncTask<Object, Object, Object> {
	
	/** The owning service. */
	final GoodsSynchronizationService service;
	
	/** The versions. */
	private ArrayList versions;
	
	/** The ids to download and the ids to upload. */
	private ArrayList removeIds = new ArrayList(), changedIds = new ArrayList();
	
	/**
	 * Instantiates a new goods diff task.
	 *
	 * @param service the owning service
	 * @param versions the versions
	 */
	public GoodsDiffTask(GoodsSynchronizationService service, ArrayList versions) {
		this.service = service;
		this.versions = versions;
	}
	
	/**
	 * Returns null only to fit doInBackground; the results are left in removeIds and changedIds
	 * for onPostExecute.
	 */
	private Void syncGoodsDelta() {
		if(versions != null && versions.size() > 0) {
			/*
			 * 先把未同步过的商品加进changedIds里面
			 */
			ArrayList unsynced = service.dataStore.queryUnsyncedGoodsIds();
			// Unsynced local goods are queued for upload no matter how their versions compare
			// below.
			if(unsynced != null && unsynced.size() > 0)
				changedIds.addAll(unsynced);
			
			//查询在线版本记录
			Map onlineVersionMap = service.dataStore.queryOnlineGoodsVersions();
			//清除已删除商品
			ArrayList deletedIds = service.dataStore.queryDeletedGoodsIds();
			if(deletedIds != null && deletedIds.size() > 0) {
				// Each deletion is tried on its own: a failed server call skips the local removal
				// of that id only, and the loop goes on.
				for(long dataId : (ArrayList<Long>) deletedIds) {
					try {
						//通知服务器删除商品
						((GoodsService) ServiceFactory.getInstance().
								getService(GoodsService.class)).delGoodsByGoodsId(dataId);
						//删除本地缓存
						service.dataStore.deleteOnlineGoodsByServerId(dataId);
					} catch(Exception ignore) {
					}
				}
			}
			
			if(onlineVersionMap != null && onlineVersionMap.size() > 0) {
				// inputMap maps server id to server version; matched ids are removed from it, so
				// what remains after the loop are goods only the server has.
				Map inputMap = getInputMap(versions);
				for(Map.Entry entry : (Set<Map.Entry>)onlineVersionMap.entrySet()) {
					long dataId = (Long) entry.getKey();
					// Keys of onlineVersionMap are server ids; the VersionInfo value carries the
					// local id in getDataId and the local version in getVersion.
					long localId = (long) ((VersionInfo) onlineVersionMap.get(dataId)).getDataId();
					//本地同步数据里有相同id
					if(inputMap.containsKey(dataId)) {
						int newVersion = (Integer) inputMap.get(dataId);
						//版本大于服务器版本
						int localVersion = ((VersionInfo) onlineVersionMap.get(dataId)).getVersion(); 
						// Example: the server reports id 5 at version 3 and local copy 12 holds
						// version 2, so 5 goes to removeIds; had the local version been 4, local
						// id 12 would be uploaded instead; equal versions need nothing.
						if(localVersion > newVersion) {
							changedIds.add(localId);
							
						//版本小于服务器版本	
						} else if(localVersion < newVersion) {
							removeIds.add(dataId); //插入该商品资料
						}
						inputMap.remove(dataId);
					} else {
						//服务器商品列表中找不到该项记录, 删除该记录
						service.dataStore.deleteOnlineGoodsByLocalId(localId);
					}
				}
				//服务器新增的商品
				if(inputMap != null && inputMap.size() > 0) {
					// Continuing the example, a server id 7 with no local entry is still in
					// inputMap here and is fetched too.
					removeIds.addAll(inputMap.keySet());
				}
			} else {
				// No local goods yet, so every server id is fetched.
				for(VersionInfo item : (ArrayList<VersionInfo>)versions) {
					removeIds.add(item.getDataId());
				}
			}
			
		} else {
			//查询本地数据中需要同步的商品
			ArrayList unsyncedIds = service.dataStore.queryUnsyncedGoodsIds();
			// With no server versions at all, every locally synced goods record is deleted and
			// only the unsynced ones are kept for upload.
			ArrayList onlineIds = service.dataStore.queryOnlineGoodsIds();
			if(onlineIds != null && onlineIds.size() > 0) {
				//清除已同步过的商品
				for(long id : (ArrayList<Long>) onlineIds) {
					service.dataStore.deleteOnlineGoodsByLocalId(id);
				}
			}
			if(unsyncedIds != null && unsyncedIds.size() > 0)
				changedIds.addAll(unsyncedIds);
		}
		return null;
	}
	
	private Map getInputMap(ArrayList versions) {
		if(versions == null) return null;
		Map map = new HashMap();
		for(VersionInfo entry : (ArrayList<VersionInfo>) versions) {
			map.put(entry.getDataId(), entry.getVersion());
		}
		return map;
	}
	
	@Override
	protected final Object doInBackground(Object[] params) {
		return syncGoodsDelta();
	}
	
	@Override
	protected final void onPostExecute(Object result) {
		// Dropping the accumulated pages lets the next syncItems run start a new list in
		// SyncMessageHandler; this runs after doInBackground, so the list is no longer read.
		if(service.pendingUnits != null) {
			service.pendingUnits.clear();
			service.pendingUnits = null;
			System.gc();
		}
		
		if(removeIds != null && removeIds.size() > 0) {
			// A new fetch starts only when none exists or the last one is FINISHED; if one is
			// pending or running, this round's removeIds are not fetched.
			if(service.addTask != null) {
				if(service.addTask.getStatus() == AsyncTask.Status.FINISHED) {
					service.addTask = new GoodsInfoFetchTask(service, removeIds);
					service.addTask.execute();
				}
			} else {
				service.addTask = new GoodsInfoFetchTask(service, removeIds);
				service.addTask.execute();
			}
		}
		
		if(changedIds != null && changedIds.size() > 0){
			// Same rule for uploads: changedIds are sent only when no upload task exists or the
			// last one is FINISHED.
			if(service.changeTask != null) {
				if(service.changeTask.getStatus() == AsyncTask.Status.FINISHED) {
					service.changeTask = new GoodsUploadTask(service, changedIds);
					service.changeTask.execute();
				}
			} else {
				service.changeTask = new GoodsUploadTask(service, changedIds);
				service.changeTask.execute();
			}
		}
		// The sync ends here only when there was nothing to fetch or upload.
		if((removeIds == null || removeIds.size() <= 0) && 
				(changedIds == null || changedIds.size() <= 0)) {
			service.notifyGoodsSynced();
			
		}
	}
	
}
