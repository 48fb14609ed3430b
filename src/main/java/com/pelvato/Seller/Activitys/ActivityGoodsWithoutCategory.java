/*
 * Shows the locally stored online goods in a pull-to-refresh list, filtered by the search box, and
 * lets the user open, add or batch-delete goods. onCreate wires the views, starts GoodsQueryTask
 * for the first load and binds GoodsSynchronizationService. A pull, handled by
 * GoodsSyncRefreshListener, and any sync completion both end in onComplete, which re-queries
 * LocalDataStore with the current search text and swaps the adapter's cursor. The batch bar and
 * the adapter's check mode are switched together on every path. Deletion goes through a confirm
 * dialog to deleteGoods, and results from the add (29) and edit (48) screens trigger the same
 * re-query in onActivityResult.
 */
package com.pelvato.Seller.Activitys;

import android.app.Dialog;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.x.mymall.andrclient.ServiceAsyncTask;
import com.pelvato.CustomUtil.util.DensityUtil;
import com.pelvato.CustomUtil.util.StringUtil;
import com.pelvato.CustomUtil.util.db.LocalDataStore;
import com.pelvato.CustomUtil.views.DialogHelper;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelvato.Seller.R;
import com.pelvato.Seller.Adapters.GoodsCursorAdapter2;
import com.pelvato.Seller.YidianService.CompletionListener;
import com.pelvato.Seller.YidianService.GoodsSynchronizationService;

import java.util.HashSet;

public class ActivityGoodsWithoutCategory extends BaseActivity implements AdapterView.OnItemClickListener,CompletionListener {
	
	///////////views
	private LinearLayout headerLayout;
	private RelativeLayout emptyLayout;
	private ImageView addImage;
	EditText searchInput;
	PullToRefreshListView goodsList;
	LinearLayout batchBar;
	Button batchEditButton;
	private Button deleteButton, cancelButton;
	
	//////////data representation
	GoodsCursorAdapter2 adapter;
	
	///////////data utility
	LocalDataStore cursorProvider;
	
	//////////others
	boolean deleting;
	Dialog deletingDialog, loadingDialog;
	private DialogHelper dialogHelper;

	//////////////services
	GoodsSynchronizationService syncService;
	/**
	 * The connection object is created with the activity, so onCreate binds and onDestroy unbinds
	 * the same instance.
	 */
	private ServiceConnection serviceConnection = new GoodsSyncServiceConnection(this);
	
	
	/**
	 * Gives a cursor over the online goods whose name matches; it is used whenever the search box
	 * holds text.
	 */
	Cursor queryGoods(String name){
		return cursorProvider.searchOnlineGoods(name, false);
	}
	/**
	 * The unfiltered counterpart of queryGoods, used when the search box is empty.
	 */
	final Cursor queryAllGoods(){
		return cursorProvider.queryOnlineGoods(false);
	}
	
	// starts deleting the given goods unless a deletion is already running
	void deleteGoods(HashSet ids){
		// Null or empty sets are ignored. The flag is raised and the progress dialog shown before
		// the task starts, so another confirm does nothing while deleting stays true.
		if (ids != null && ids.size() > 0 && !deleting) {
			deleting = true;
			deletingDialog.show();
			new GoodsDeleteTask(this, ids).execute();
		}
	}
	
	/**
	 * The empty layout and the list are never visible together; true shows the placeholder.
	 */
	void showEmptyView(boolean show){
		if (show) {
			emptyLayout.setVisibility(View.VISIBLE);
			goodsList.setVisibility(View.GONE);
		}else {
			emptyLayout.setVisibility(View.GONE);
			goodsList.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * The batch bar (delete and cancel) and the batch-edit button swap places; true gives the
	 * batch-mode layout.
	 */
	final void showBatchBar(boolean show){
		if(show){
			batchBar.setVisibility(View.VISIBLE);
			batchEditButton.setVisibility(View.GONE);
		}else{
			batchBar.setVisibility(View.GONE);
			batchEditButton.setVisibility(View.VISIBLE);
		}
	}
	
	/*	/////////////////////////overrides
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// Request code 29 is matched in onActivityResult to reload the list after an add.
		case R.id.addImage:
			startActivityForResult(new Intent(this,ActivityAddGoodsDetail.class), 29);
			break;
		case R.id.edit:
			// Batch mode is entered only when the current cursor has at least one row; otherwise a
			// toast reports that there are no goods.
			if(adapter.getCursor() != null && adapter.getCursor().getCount()>0){
				showBatchBar(true);
				this.adapter.setCheckMode(true);
			} else {
				Toast.makeText(this, "没有任何商品!", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.delete:
			// Deletion needs at least one checked id. The prompt includes the count, so 3 checked
			// goods give a message naming 3, and GoodsConfirmDialogListener handles the answer.
			if(adapter.getCheckedIds() != null && adapter.getCheckedIds().size() > 0){
				dialogHelper.showNewMessageDialog("警告!", "确定要删除所选中的 "+ adapter.getCheckedIds().size()+" 个商品嘛？删除后将无法恢复", "确定删除", "取消", new GoodsConfirmDialogListener(this));
			}else {
				Toast.makeText(this, "还没有选择任何商品!", Toast.LENGTH_SHORT).show();
			}
			break;
		// Leaving batch mode hides the bar and turns the adapter's check mode off together,
		// keeping the two in step.
		case R.id.cancel:
			showBatchBar(false);
			this.adapter.setCheckMode(false);
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		// Taps open the detail screen only outside check mode; in check mode this method ignores
		// them.
		if(!adapter.isCheckMode()){
			Cursor cursor = (Cursor) parent.getAdapter().getItem(position);
			if(cursor != null && cursor.getCount() > 0){
				// The row's _id column is passed as goods_id so the detail screen works on this
				// goods; request code 48 reloads the list on return.
				long goodsId = cursor.getLong(cursor.getColumnIndex("_id"));
				Intent intent = new Intent(this,ActivityAddGoodsDetail.class);
				intent.putExtra("goods_id", goodsId);
				startActivityForResult(intent, 48);
			}
		}
	}
	
	/*	/////////////////////////// work handler message
	 */
	@Override
	public final void handleMessage(Message message) {}

	/*	/////////////////////////// normal implemented methods
	 */	
	
	
	@Override
	public final int getLayoutId() {
		return R.layout.activity_innernet_goods_list;
	}

	@Override
	public void onComplete() {
		// goodsList is null until onCreate has run, so a completion that arrives before then is
		// ignored.
		if(this.goodsList != null){
			// Stops the pull-to-refresh indicator only if a pull started this sync.
			if(this.goodsList.isRefreshing())
				this.goodsList.onRefreshComplete();
			// Re-queries with the current search text so the list stays filtered after a sync.
			String searchText = searchInput.getText().toString();
			if (!StringUtil.isEmpty(searchText)) {
				adapter.swapCursor(queryGoods(searchText));
			} else {
				adapter.swapCursor(queryAllGoods());
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleView.setText("商品列表");
		
		cursorProvider = new LocalDataStore(this);
		adapter = new GoodsCursorAdapter2(this);
		
		dialogHelper = new DialogHelper(this);
		// Both progress dialogs are created once here; deleteGoods shows deletingDialog.
		deletingDialog = dialogHelper.createProgressDialog("正在删除...");
		loadingDialog = dialogHelper.createProgressDialog("正在载入...");
		
		searchInput = (EditText) findViewById(R.id.search);
		goodsList = (PullToRefreshListView) findViewById(R.id.goodsList);
		goodsList.setOnRefreshListener(new GoodsSyncRefreshListener(this));
		headerLayout = (LinearLayout) findViewById(R.id.header);
		batchBar =(LinearLayout) findViewById(R.id.batchBar);
		batchEditButton = (Button) findViewById(R.id.edit);
		deleteButton = (Button) findViewById(R.id.delete);
		cancelButton = (Button) findViewById(R.id.cancel);
		addImage = (ImageView) findViewById(R.id.addImage);
		addImage.setVisibility(View.VISIBLE);
		// The add icon is forced to 17dp square, converted to pixels for this device's density.
		ViewGroup.LayoutParams llp = addImage.getLayoutParams();
		llp.width = DensityUtil.dip2px(this, 17);
		llp.height = DensityUtil.dip2px(this, 17);
		addImage.setLayoutParams(llp);
		addImage.setImageResource(R.drawable.add);
		emptyLayout = (RelativeLayout) findViewById(R.id.emptyLayout);
		batchEditButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		goodsList.setOnItemClickListener(this);
		addImage.setOnClickListener(this);
		searchInput.addTextChangedListener(new GoodsSearchTextWatcher(this));
		// The initial GoodsQueryTask runs on ServiceAsyncTask's THREAD_POOL_EXECUTOR.
		new GoodsQueryTask(this).executeOnExecutor(ServiceAsyncTask.THREAD_POOL_EXECUTOR);
		// BIND_AUTO_CREATE creates the sync service if it is not running; the binding lasts until
		// onDestroy.
		bindService(new Intent(this,GoodsSynchronizationService.class), serviceConnection, BIND_AUTO_CREATE);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes the cursor the adapter holds at exit; the step is skipped when no cursor was ever
		// set.
		if(adapter.getCursor() != null) adapter.getCursor().close();
		if(serviceConnection != null)
			unbindService(serviceConnection);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 29:
			// After a successful add, batch mode is cancelled and the list reloaded with the
			// current filter; any other result leaves the screen as it is.
			if(resultCode == RESULT_OK){
				String searchText = searchInput.getText().toString();
				showBatchBar(false);
				adapter.setCheckMode(false);
				if (!StringUtil.isEmpty(searchText)) {
					Cursor cursor = queryGoods(searchText);
					// A non-empty result shows the list. An empty one hides both the batch-edit
					// button and the bar and shows the placeholder, so batch mode cannot be
					// entered with no goods.
					if(cursor != null && cursor.getCount() > 0){
						showEmptyView(false);
						showBatchBar(false);
						adapter.swapCursor(cursor);
					}
					else {
						batchEditButton.setVisibility(View.GONE);
						batchBar.setVisibility(View.GONE);
						showEmptyView(true);
					}
				} else {
					Cursor cursor = queryAllGoods();
					if(cursor != null && cursor.getCount() > 0){
						showEmptyView(false);
						showBatchBar(false);
						adapter.swapCursor(cursor);
					}else {
						batchEditButton.setVisibility(View.GONE);
						batchBar.setVisibility(View.GONE);
						showEmptyView(true);
					}
				}
			}
			break;
		case 48:
			
			// After an edit the list is reloaded with the current filter, but unlike the add case
			// the empty view is not re-evaluated.
			if(resultCode == RESULT_OK){
				String searchText = searchInput.getText().toString();
				showBatchBar(false);
				adapter.setCheckMode(false);
				if (!StringUtil.isEmpty(searchText)) {
					adapter.swapCursor(queryGoods(searchText));
				} else {
					adapter.swapCursor(queryAllGoods());
				}
			}
			break;
		default:
			break;
		}
	}
}
