/*
 * Shows the store's circle messages from a local database cursor and only goes to the server when
 * no local rows exist. onCreate binds the sync service, builds the views, then either shows the
 * cached rows or requests page 1 together with the total count. Server replies arrive as Messages
 * in handleMessage, keyed by what: 24 is the first page, 43 the total, 52 a later page, and 53
 * starts a later-page request. page, isLoading and noMoreData hold the paging state between those
 * steps. Coming back from the send screen with request code 29 raises the cached total and
 * re-reads the database.
 */
package com.pelvato.Seller.Activitys;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvato.CustomUtil.util.PreferenceUtil;
import com.pelvato.CustomUtil.util.DensityUtil;
import com.pelvato.CustomUtil.util.db.LocalDataStore;
import com.pelvato.CustomUtil.views.DialogHelper;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.pelvato.Seller.R;
import com.pelvato.Seller.Adapters.StoreListAdapter2;
import com.pelvato.Seller.YidianService.GoodsSynchronizationService;
import com.pelvato.Seller.YidianService.SyncBinder;
import com.pelvato.Seller.async.SellerServiceClient;

import java.util.ArrayList;

/**
 * 商铺消息
 */
public class ActivityBusinessCircle extends BaseActivity{

	private BusinessCircleServiceConnection serviceConnection;
	LocalDataStore cashDataSource;
	private LinearLayout emptyLayout; //空view
	private TextView countText;
	private ImageView sendImage; //发送新消息按钮
	GoodsSynchronizationService goodsSyncService;
	SellerServiceClient circleService; //异步数据请求器
	SyncBinder yidianService;
	StoreListAdapter2 circleAdapter; //商铺数据Adapter
	PullToRefreshListView refreshListView;//下拉刷新、上拉加载控件
	boolean isLoading = false; //是否正在装载    刷新|下拉加载
	boolean noMoreData = false; //是否没有更多数据  下拉加载
	/**
	 * Starts at 1; once a non-empty first page arrives it is set to 2, and each non-empty later
	 * page adds one, so it always names the next page to request.
	 */
	private int page = 1; //下拉加载要取的页码
	private int pageSize = 15;  //每次取得数目
	/**
	 * Keeps the last total received in message 43; nothing in this class reads it again.
	 */
	private int circleCount;
	private DialogHelper loadingDialogFactory; //数据加载对话框
	private Dialog loadingDialog; //数据加载对话框

	//读取本地保存的商圈数据
	static Cursor queryBusinessCursor(ActivityBusinessCircle circle) {
		// Reads through the activity's LocalDataStore, so it can only run after onCreate has
		// created cashDataSource.
		return circle.cashDataSource.queryBusinesses();
	}

	@Override
	public final int getLayoutId() {
		return R.layout.activity_business_circle;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch(msg.what){
		//消息总数
		case 43:
			if(loadingDialog != null && loadingDialog.isShowing()){
				loadingDialog.dismiss();
			}
			// On success obj is the Integer total. It is cached under "circle_count", so later
			// launches with local rows skip the count request and a new post counts from it.
			if(msg.arg1 == 0){
				Integer count = (Integer)msg.obj;
				circleCount = count;
				PreferenceUtil.getInstance(this).put("circle_count", count);
				if(count!=null && count!=0){
					countText.setText("共发布"+count+"条消息");
				}else{
					countText.setVisibility(View.GONE);
				}
			}else{
				countText.setVisibility(View.GONE);
			}
			break;
		//更多 下拉加载
		case 52:
			if(loadingDialog != null && loadingDialog.isShowing()){
				loadingDialog.dismiss();
			}
			isLoading = false; //加载完成
			// page only advances when rows actually arrived, so an empty reply re-requests the
			// same page next time. Rows are handed to BusinessCircleRefreshTask instead of being
			// added here.
			if(msg.arg1 == 0){
				ArrayList dtos = (ArrayList) msg.obj;
				if(dtos != null && dtos.size() > 0){
					page++;
					noMoreData = false; //还有更多数据
					//异步处理加载到的数据
					new BusinessCircleRefreshTask(this, dtos).execute();
				}else{
					noMoreData = true; //没有更多数据
				}
			}else if(msg.arg1 == -1){
				Toast.makeText(getApplication(), "网络连接不可用",Toast.LENGTH_SHORT).show();
			}else{
				Toast.makeText(getApplication(), msg.obj.toString(),Toast.LENGTH_SHORT).show();
			}
			break;
		case 53:
			isLoading = true; //正在加载
			isLoading = true; // 正在加载
			// Requests page number page with pageSize rows, and the reply comes back as message
			// 52.
			circleService.fetchByIntegerPair(
					messageHandler.obtainMessage(52), page, pageSize);
			break;
		//刷新 首次加载
		case 24: //刷新成功
			if(loadingDialog != null && loadingDialog.isShowing()){
				loadingDialog.dismiss();
			}
			refreshListView.onRefreshComplete();//刷新完成
			isLoading = false;
			if(msg.arg1 == 0){
				ArrayList dtos = (ArrayList) msg.obj;
				// An empty first page hides both the list and the count line and shows the empty
				// view instead.
				if(dtos == null || dtos.size()==0){
					emptyLayout.setVisibility(View.VISIBLE);
					countText.setVisibility(View.GONE);
					refreshListView.setVisibility(View.GONE);
				}else{
					// Setting page to 1 and then adding one leaves it at 2, so the next later-page
					// request skips the page just loaded.
					page = 1;
					page++;
					noMoreData = false;
					//异步处理加载到的数据
					new BusinessCircleLoadTask(this, dtos).execute();
				}
			}else{
				Toast.makeText(getApplication(), msg.obj.toString(),Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 29:
			switch(resultCode){
			case RESULT_OK:
				// -1 is the default for "no cached total". Only a cached total is increased, so a
				// new post adds one to the stored number, for example 14 becomes 15.
				int count = PreferenceUtil.getInstance(this).getInt("circle_count", -1);
				if(count!=-1){
					PreferenceUtil.getInstance(this).put("circle_count", ++count);
				}
				countText.setText("共发布"+String.valueOf(count)+"条消息");
				//读取数据库，并刷新显示
				Cursor cursor = cashDataSource.queryBusinesses();
				// When the empty view is showing, the list is hidden and has no adapter from this
				// class yet, so the list is shown again and the adapter is attached with the new
				// cursor. Otherwise the new cursor is swapped into the adapter already in use.
				if(cursor!=null && cursor.getCount()>0){
					if(emptyLayout.getVisibility() == View.VISIBLE){
						emptyLayout.setVisibility(View.GONE);
						countText.setVisibility(View.VISIBLE);
						refreshListView.setVisibility(View.VISIBLE);
						circleAdapter.setCursor(cursor);
						refreshListView.setAdapter(circleAdapter);
					}else{
						circleAdapter.swapCursor(cursor);
					}
				}
				//保证refreshable list中数据全部可以访问
				ListView list = (ListView) refreshListView.getRefreshableView();
				// Whatever its state, the flag ends up false. Setting it true first, when it is
				// not already, makes the later false a real change of value.
				if(!list.isStackFromBottom()){
					list.setStackFromBottom(true);
				}
				list.setStackFromBottom(false);
				break;
			case RESULT_CANCELED:
				break;
			default:
				break;
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.send:
			//发消息
			this.startActivityForResult(new Intent(this,ActivitySendBusinessDynamic.class), 29);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		//启动同步服务
		Intent intent = new Intent(ActivityBusinessCircle.this, GoodsSynchronizationService.class);
		serviceConnection = new BusinessCircleServiceConnection(ActivityBusinessCircle.this);
		bindService(intent, serviceConnection, BIND_AUTO_CREATE);
		circleService = new SellerServiceClient(getApplication());
		cashDataSource = new LocalDataStore(this);
		loadingDialogFactory = new DialogHelper(this);
		loadingDialog = loadingDialogFactory.createProgressDialog("正在加载数据...");
		circleAdapter = new StoreListAdapter2(this);
		circleAdapter.setStoreSelectListener(new BusinessAreaSelectListener(this));
		titleView.setText("商圈");
		countText = (TextView)findViewById(R.id.count_text);
		emptyLayout = (LinearLayout) findViewById(R.id.empty_layout);
		refreshListView =  (PullToRefreshListView)findViewById(R.id.pull_refresh_list);
		// Pull gestures are turned off, so more rows only come through the last-item-visible
		// listener.
		refreshListView.setMode(Mode.DISABLED);
		sendImage = (ImageView)findViewById(R.id.send);
		ViewGroup.LayoutParams lp = sendImage.getLayoutParams();
		// The send icon is sized to 17 dp, converted to pixels for this screen's density.
		lp.width = DensityUtil.dip2px(this, 17);
		lp.height = DensityUtil.dip2px(this, 17);
		sendImage.setLayoutParams(lp);
		sendImage.setImageResource(R.drawable.send);
		sendImage.setVisibility(View.VISIBLE);
		sendImage.setOnClickListener(this);
		backView.setVisibility(View.VISIBLE);
		refreshListView.setOnLastItemVisibleListener(new BusinessCircleLoadMoreListener(this));

		Cursor cursor = cashDataSource.queryBusinesses();
		// When cached rows exist they are shown straight away and no page is fetched. The server
		// is asked only for the total, and only when none is cached.
		if(cursor!=null && cursor.getCount()>0){
			circleAdapter.setCursor(cursor);
			refreshListView.setAdapter(circleAdapter);
			int count = PreferenceUtil.getInstance(this).getInt("circle_count", -1);
			if(count ==-1){
				loadingDialog.show();
				//消息总数(控件显示)
				circleService.clearAll(messageHandler.obtainMessage(43));
			}else{
				countText.setText("共发布"+String.valueOf(count)+"条消息");
			}
		}else{
			// With no local rows, page 1 and the total are requested together, and the dialog is
			// dismissed by whichever reply handler runs.
			loadingDialog.show();
			//异步加载第一页数据
			isLoading = true; // 正在刷新
			refreshListView.setRefreshing();
			circleService.fetchByIntegerPair(
					messageHandler.obtainMessage(24), 1, pageSize);
			//消息总数(控件显示)
			circleService.clearAll(messageHandler.obtainMessage(43));
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Undoes the bindService call made in onCreate.
		if(serviceConnection!=null){
			unbindService(serviceConnection);
		}
		if(circleAdapter !=null){
			// Closes the cursor the adapter currently holds, which is the last one set or swapped
			// in.
			if(circleAdapter.getCursor()!=null){
				circleAdapter.getCursor().close();
			}
		}
	}

}
