/*
 * Shows the goods stored locally in a cursor-backed list and drives synchronization through a
 * bound GoodsSynchronizationService. onCreate queries the goods and binds the service with
 * BIND_AUTO_CREATE, then either attaches the adapter or shows the empty view. The sync button
 * calls syncAll and spins its icon; onDone, the DoneListener callback, requeries, rebinds the list
 * and stops the spin. The upload button picks the next screen from the service's download status.
 * The cursor and the service binding are both released in onDestroy.
 */
package com.pelvato.Seller.Activitys;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.pelvato.CustomUtil.util.db.LocalDataStore;
import com.pelvato.Seller.Adapters.OnlineGoodsAdapter;
import com.pelvato.Seller.R;
import com.pelvato.Seller.YidianService.DoneListener;
import com.pelvato.Seller.YidianService.GoodsSynchronizationService;
import com.pelvato.Seller.YidianService.SyncFinishListener;
import com.pelvato.Seller.YidianService.SyncListener;

public class ActivityOnlineGoodsList extends BaseActivity implements OnItemClickListener, SyncListener, SyncFinishListener, DoneListener {



    /**
     * Rotates while a sync runs: startRotateAnimation starts the spin and onDone clears it.
     */
    ImageView syncButton ;

    private RelativeLayout emptyView;

    private ListView goodsListView;

    private OnlineGoodsAdapter goodsAdapter;

    private LocalDataStore dataStore;
    /**
     * Owned by this activity. onDone closes and replaces it, and onDestroy closes it.
     */
    private android.database.Cursor cursor;

    private RelativeLayout goodsWithoutCategoryButton;

    private ImageView uploadButton;


    /**
     * The upload and sync clicks both do nothing while this is null.
     */
    GoodsSynchronizationService syncService;

    /**
     * Created with the field, so the same instance goes to bindService in onCreate and to
     * unbindService in onDestroy.
     */
    private ServiceConnection serviceConnection = new OnlineGoodsServiceConnection(this);

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.uploadButton:
                if (syncService == null) {
                    break;
                }
                // The status is an AsyncTask.Status ordinal (PENDING 0, RUNNING 1, FINISHED 2), or
                // -1 for a task that has not run. FINISHED or -1 opens the add-goods list, RUNNING
                // opens the upload progress screen with the counters, and PENDING does nothing.
                int status = syncService.getDownloadStatus();
                //FINISHED
                if (status == AsyncTask.Status.FINISHED.ordinal()) {
                    Intent intent = new Intent(this, ActivityAddGoodsList.class);
                    this.startActivity(intent);
                }
                //RUNNING
                else if (status == AsyncTask.Status.RUNNING.ordinal()) {
                    Intent intent = new Intent(this,
                            ActivityUploadGoods.class);
                    // The service's success, processed and pending counts are passed under these
                    // three keys, in this pairing.
                    intent.putExtra("max_size", syncService.getSuccessCount());
                    intent.putExtra("current_index", syncService.getProcessedCount());
                    intent.putExtra("failure_count", syncService.getPendingCount());
                    this.startActivity(intent);
                }
                //PENDING
                else if (status == AsyncTask.Status.PENDING.ordinal()) {

                }
                //UNRUNNER
                else if (status == -1) {
                    Intent intent = new Intent(this, ActivityAddGoodsList.class);
                    this.startActivity(intent);
                }
                break;
            case R.id.syncButton:
                if (syncService == null) {
                    break;
                }
                syncService.syncAll();
                // The spin started here is stopped only by clearAnimation in onDone.
                startRotateAnimation(syncButton);

                break;
            case R.id.goodsWithoutCategoryButton:
                startActivity(new Intent(this,ActivityGoodsWithoutCategory.class));
                break;
            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleView.setText("商品管理");
        backView.setVisibility(View.VISIBLE);
        dataStore = new LocalDataStore(this);
        // The same false argument is passed again in onDone, so the list shows the same set of
        // goods after each sync.
        cursor = dataStore.queryOnlineGoods(false);
        // The adapter is built here but is attached to the list only in bindCursor, and only when
        // the cursor has rows.
        goodsAdapter =new OnlineGoodsAdapter(this,cursor);
        uploadButton = (ImageView)this.findViewById(R.id.uploadButton);
        syncButton = (ImageView)this.findViewById(R.id.syncButton);
        goodsListView = (ListView)this.findViewById(R.id.listview);
        goodsWithoutCategoryButton = (RelativeLayout)this.findViewById(R.id.goodsWithoutCategoryButton);
        goodsWithoutCategoryButton.setOnClickListener(this);
        syncButton.setVisibility(View.VISIBLE);
        uploadButton.setVisibility(View.VISIBLE);
        emptyView = (RelativeLayout) this.findViewById(R.id.emptyView);
        syncButton.setOnClickListener(this);
        uploadButton.setOnClickListener(this);
        Intent service = new Intent(this,GoodsSynchronizationService.class);
        bindService(service, serviceConnection, Context.BIND_AUTO_CREATE);
        bindCursor(cursor);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    private void bindCursor(android.database.Cursor c) {
            // A null or empty cursor shows the empty view and leaves the list without an adapter
            // or item click listener. For example, a cursor with 0 rows hides the list, and one
            // with 3 rows shows it.
            if (c != null && c.getCount() > 0) {
                setEmptyVisible(false);
                goodsListView.setAdapter(goodsAdapter);
                goodsListView.setOnItemClickListener(this);
            } else {
                setEmptyVisible(true);
            }
    }
    /**
     * 启动旋转动画效
     */
    void startRotateAnimation(ImageView syncButton) {
        // 创建一个旋转动画
        Animation rotateAnim = AnimationUtils.loadAnimation(this, R.anim.im_rotate);
        syncButton.startAnimation(rotateAnim);
    }

    private void setEmptyVisible(boolean visible) {
        if (visible) {
            emptyView.setVisibility(View.VISIBLE);
            goodsListView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            goodsListView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (serviceConnection != null) {
            // Pairs with the bindService call in onCreate.
            this.unbindService(serviceConnection);
        }
        if (cursor != null) {
            cursor.close();
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_onlinegoods_list;
    }

    @Override
    public void handleMessage(Message msg) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    //商品列表单个点击事件，打开商品详情
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The adapter's item is cast to a Cursor, and its _id column gives the goods_id extra.
        // This local variable shadows the cursor field.
        Cursor cursor = (Cursor) parent.getAdapter().getItem(position);
        if(cursor!=null){
            Intent intent = new Intent(this,ActivityAddGoodsDetail.class);
            intent.putExtra("goods_id", cursor.getLong(cursor.getColumnIndex("_id")));
            this.startActivity(intent);
        }
    }



    @Override
    public void onDone() {
        // The goods are queried again, so goods the sync brought in show up.
        if (cursor != null) {
            // The old cursor is closed before the new query replaces it. A new adapter is built
            // because the previous one holds the closed cursor.
            cursor.close();
        }
        cursor = dataStore.queryOnlineGoods(false);
        goodsAdapter = new OnlineGoodsAdapter(this, cursor);
        bindCursor(cursor);

        syncButton.clearAnimation();
    }

    @Override
    public void onSyncFinished() {
        // onSyncFinished and onSaveFinished show the same toast.
        Toast.makeText(this,"分类下载成功!",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSaveFinished() {
        Toast.makeText(this,"分类下载成功!",Toast.LENGTH_SHORT).show();
    }
}
