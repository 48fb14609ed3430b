/*
 * Switches the signed-in customer to another store. onCreate reads the cached CustomerDTO, binds
 * GoodsSynchronizationService and sends a request whose reply, message 64, carries the store list.
 * That list fills a StoreListAdapter, and tapping a row sends the customer id and store id, with
 * the reply coming back as message 66. A successful 66 stores the returned customer in
 * SerializableCache, refreshes the session, asks the sync service to sync goods and items,
 * broadcasts "fresh_auth" and finishes. A failure in either step shows the error text from
 * msg.obj.
 */
package com.pelvato.Seller.Activitys;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.x.mymall.account.contract.dto.CustomerDTO;
import com.x.mymall.account.contract.dto.StoreDTO;
import com.pelvato.CustomUtil.util.SerializableCache;
import com.pelvato.CustomUtil.util.db.LocalDataStore;
import com.pelvato.CustomUtil.views.DialogHelper;
import com.pelvato.Seller.R;
import com.pelvato.Seller.YidianService.GoodsSynchronizationService;
import com.pelvato.Seller.Adapters.StoreListAdapter;
import com.pelvato.Seller.async.SellerServiceClient;

import java.util.List;

public class ActivityCheckOutShop extends BaseActivity {
	private ListView shopList;
	private StoreListAdapter shopAdapter;
	private SerializableCache serializableCache;
	private CustomerDTO customer;
	SellerServiceClient requestSender;
	private LocalDataStore dbHelper;
	Dialog dialog;
	private DialogHelper dialogHelper;
	private Dialog progressDialog;
	/**
	 * Set once the bound service connects; handleMessage uses it after a successful switch.
	 */
	GoodsSynchronizationService syncService;
	private ServiceConnection serviceConnection = new ServiceConnection() {

		@Override
		public void onServiceDisconnected(ComponentName name) {

		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder binder) {
			syncService = ((com.pelvato.Seller.YidianService.SyncBinder) binder)
					.getService();
		}
	};

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleView.setText("切换门店");
		requestSender = new SellerServiceClient(this);
		dbHelper = new LocalDataStore(this);
		dialogHelper = new DialogHelper(this);
		serializableCache = SerializableCache.getInstance();
		dialog = dialogHelper.createProgressDialog("切换中...");
		progressDialog = dialogHelper.createProgressDialog("正在载入中..");
		shopList = (ListView) findViewById(R.id.lv_checkout_shop);
		customer = (CustomerDTO) serializableCache.get(CustomerDTO.class,
				dbHelper);
		// The loading dialog stays up until message 64 arrives and is dismissed there whatever the
		// result.
		progressDialog.show();
		requestSender.deleteAll(messageHandler
				.obtainMessage(64));
		Intent service = new Intent(ActivityCheckOutShop.this,
				GoodsSynchronizationService.class);
		// BIND_AUTO_CREATE starts the service if it is not running; the binding is released in
		// onDestroy.
		bindService(service, serviceConnection, Context.BIND_AUTO_CREATE);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (serviceConnection != null) {
			unbindService(serviceConnection);
		}
	}

	@Override
	public final int getLayoutId() {
		return R.layout.activity_shop_check_out;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 66:
			// Closes the switching dialog opened by the row click, for success and failure alike.
			if (dialog != null && dialog.isShowing())
				dialog.dismiss();
			// An arg1 of 0 marks success, with the new CustomerDTO in obj; otherwise obj holds the
			// error to show.
			if (msg.arg1 == 0) {
				CustomerDTO customer = (CustomerDTO) msg.obj;
				if (customer != null) {
					LocalDataStore dbHelper = new LocalDataStore(this);
					// The returned customer replaces the cached one before the session is
					// refreshed and the sync starts, so later reads of the cache see the new
					// store.
					SerializableCache.getInstance().put(customer, dbHelper);
					dbHelper.refreshSession();
					shopAdapter.setCustomer(customer);
					syncService.syncGoods(1);
					syncService.syncItems(1);
					Intent intent = new Intent();
					intent.setAction("fresh_auth");
					sendBroadcast(intent);
					finish();
				}
			} else {
				String error = msg.obj.toString();
				Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
			}
			break;

		case 64:
			if (progressDialog != null && progressDialog.isShowing())
				progressDialog.dismiss();
			if (msg.arg1 == 0) {
				List<StoreDTO> stores = (List<StoreDTO>) msg.obj;
				if (stores != null) {
					// The adapter is built only here, so shopAdapter stays null until the store
					// list arrives; message 66 is only requested from a row click on this adapter.
					shopAdapter = new StoreListAdapter(this, stores, customer);
					shopList.setAdapter(shopAdapter);
					shopList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						public void onItemClick(AdapterView parent, View view,
								int position, long id) {
							// Shows the switching dialog only if it is not already up; the request
							// is sent either way.
							if (!dialog.isShowing())
								dialog.show();
							StoreDTO checkoutStore = (StoreDTO) parent.getAdapter()
									.getItem(position);
							requestSender
									.fetchByLongPair(messageHandler
											.obtainMessage(66),
											customer.getId(), checkoutStore.getId());
						}
					});
				}
			} else {
				String error = msg.obj.toString();
				Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}

}
