/*
 * Lists goods from the local store so the user can pick quantities for an order, then passes the
 * lines with a count above zero to the wait-bill screen. onCreate reads the order number, action
 * and title that start put on the intent. It also binds the goods sync service, wires the
 * pull-refresh, last-item and search listeners, and starts a loading task. The adapter owns the
 * selected-id set and the id-to-count map. refreshList re-queries into it, the two result cases in
 * onActivityResult overwrite its set and map, and the confirm click builds order details from the
 * count map.
 */
package com.pelvato.Seller.Activitys.UnifiedOrder;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.x.mymall.andrclient.ServiceAsyncTask;
import com.x.mymall.store.contract.dto.GoodsDTO;
import com.x.mymall.unifiedOrder.contract.dto.UnifiedOrderDetailDTO;
import com.pelvato.CustomUtil.util.StringUtil;
import com.pelvato.CustomUtil.util.ToastUtil;
import com.pelvato.CustomUtil.util.db.LocalDataStore;
import com.pelvato.CustomUtil.views.DialogHelper;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelvato.Seller.Activitys.BaseActivity;
import com.pelvato.Seller.R;
import com.pelvato.Seller.Adapters.GoodsCursorAdapter;
import com.pelvato.Seller.YidianService.GoodsSyncListener2;
import com.pelvato.Seller.YidianService.GoodsSynchronizationService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * 生成订单时用于选择商品的列表
 */
public class ActivityOrderGoodsList extends BaseActivity implements GoodsSyncListener2 {

    /**
     * Remark text keyed by local goods id, the same key the confirm loop looks up. It is only
     * filled by a result with request code 502, so before that it is null and no line gets a
     * remark.
     */
    private HashMap remarks; // 商品id和备注的对应
    private PullToRefreshListView listView; // 商品列表
    private RelativeLayout rootLayout;
    /**
     * Taken from the "number_search" extra of a 502 result and handed on unchanged when the
     * wait-bill screen is launched.
     */
    private String searchNumber; // 内部传递单号
    private LocalDataStore goodsProvider;
    Context context;
    /**
     * Read from the "number" extra in onCreate and forwarded to the wait-bill screen.
     */
    private String orderNumber; // 外部传递单号
    private Button submitButton; // 确认下单
    private TextView selectGoodsButton; // 查看已选商品
    GoodsCursorAdapter goodsAdapter;

    Dialog loadingDialog; // 加载
    private Dialog appendDialog;
    DialogHelper dialogHelper;

    /**
     * Created with the field, bound in onCreate and unbound in onDestroy, so bind and unbind
     * always use the same connection object.
     */
    private ServiceConnection serviceConnection = new GoodsServiceConnection(this );
    GoodsSynchronizationService syncService;
    EditText searchInput;
    private int pageIndex = 1;
    private int pageSize = 10;
    boolean loaded;
    boolean refreshing;
    private String action;
    private String title;

    /**
     * The extra keys "number" and "intent_title" and the intent action are exactly what onCreate
     * reads back, so a key renamed here must be renamed there too.
     */
    public static void start(Context context, String orderNumber, String action
            , String intentTitle){
        Intent intent = new Intent(context, ActivityOrderGoodsList.class);
        intent.putExtra("number", orderNumber);
        intent.putExtra("intent_title", intentTitle);
        intent.setAction(action);
        context.startActivity(intent);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_order_goods_list;
    }

    /**
     * Uses the same flag as loadAllGoods, so a filtered list and the full list draw on the same
     * set of local rows.
     */
    private Cursor searchGoods(String keyword) {
        return goodsProvider.searchOnlineGoods(keyword, true);
    }

    final Cursor loadAllGoods() {
        return goodsProvider.queryOnlineGoods(true);
    }

    /**
     * The null check covers calls that arrive before onCreate has found the list. A pull-refresh
     * still in progress is ended first so its spinner stops even though the data comes from the
     * local store.
     */
    @Override
    public final void refreshList() {
        if (listView != null) {
            if (listView.isRefreshing()) {
                listView.onRefreshComplete();
            }
            // searchInput is assigned just before listView in onCreate, so it is already set
            // whenever listView is non-null.
            String keyword = searchInput.getText().toString();
            // Non-empty text filters and empty text shows everything. Typing "tea" swaps in
            // searchGoods("tea"), and clearing the box swaps back to loadAllGoods().
            if (!StringUtil.isEmpty(keyword)) {
                goodsAdapter.swapCursor(searchGoods(keyword));
            } else {
                goodsAdapter.swapCursor(loadAllGoods());
            }
            goodsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 23:{
                // Back from the selected-goods screen: its set and counts fully replace the
                // adapter's, so removals made there take effect here.
                if (resultCode == RESULT_OK) { // 从已选商品列表界面返回
                    HashMap countMap = (HashMap) data
                            .getSerializableExtra("selected_count");
                    HashSet selectedGoods = (HashSet) data
                            .getSerializableExtra("selected_goods");
                    goodsAdapter.setUsedCounts(countMap);
                    goodsAdapter.setSelectedIds(selectedGoods);
                    goodsAdapter.notifyDataSetChanged();
                }
                break;
            }
            case 502: {
                // This result also replaces the whole remark map and the internal number, not just
                // the selection and counts.
                if (resultCode == RESULT_OK) {
                    HashMap countMap = (HashMap) data
                            .getSerializableExtra("selected_count");
                    HashSet selectedGoods = (HashSet) data
                            .getSerializableExtra("selected_goods");
                    remarks = (HashMap) data.getSerializableExtra("selected_remark");
                    searchNumber = data.getStringExtra("number_search");
                    goodsAdapter.setSelectedIds(selectedGoods);
                    goodsAdapter.setUsedCounts(countMap);
                    goodsAdapter.notifyDataSetChanged();
                }
                break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        switch (id) {
            case R.id.activity_order_goods_list_confirm: {
                ArrayList<UnifiedOrderDetailDTO> list = new ArrayList<UnifiedOrderDetailDTO>();
                // Lines are built only when both the selected set and the count map are non-empty.
                // Entries with a count of zero or less are dropped, so counts {7:2, 9:0} give one
                // line for id 7 with quantity 2.
                if (goodsAdapter.getSelectedIds() != null
                        && goodsAdapter.getSelectedIds().size() > 0) {
                    if(goodsAdapter.getUsedCounts() != null && goodsAdapter.getUsedCounts().size() > 0){
                        for(long goodsId : (Set<Long>)goodsAdapter.getUsedCounts().keySet()){
                            // The map values are unboxed through an Integer cast, so the count map
                            // must hold Integer values.
                            int amount =(Integer) goodsAdapter.getUsedCounts().get(goodsId);
                            if(amount > 0){
                                // Price, id and name come from the local goods table, not from the
                                // adapter. The line carries the server's goods id; its id keeps the
                                // local one that the selection, count and remark maps are keyed by.
                                GoodsDTO goodsTemp = goodsProvider.findGoodsByLocalId(goodsId);
                                UnifiedOrderDetailDTO detailTemp = new UnifiedOrderDetailDTO();
                                detailTemp.setGoodsId(goodsTemp.getId());
                                detailTemp.setPrice(goodsTemp.getPrice());
                                detailTemp.setId(goodsId);
                                detailTemp.setQuantity(amount);
                                detailTemp.setGoodsName(goodsTemp.getName());
                                // The remark is set only when a remark map exists and has an entry
                                // for this id.
                                if (remarks != null && remarks.get(goodsId) != null)
                                    detailTemp.setRemark("" + (String)remarks.get(goodsId));
                                list.add(detailTemp);
                            }
                        }
                    }
                }

                // The list stays empty when nothing is selected or every count is zero, and then
                // only the "nothing selected yet" toast is shown.
                if (list.size() > 0) {
                    // context holds this activity, so the cast succeeds. The adapter's live set
                    // and map are passed along together with the built lines.
                    ActivityOrderWaitBill.launch((Activity) context, goodsAdapter.getUsedCounts(),
                            goodsAdapter.getSelectedIds(), list,
                            orderNumber, searchNumber, action, title);
                } else {
                    ToastUtil.show(context, "还未选择任何商品");
                }
            }
            break;
            case R.id.activity_order_goods_list_right_text:
                // Sends the current selection and counts, and uses request code 23 so that the
                // first case of onActivityResult applies whatever comes back.
                Intent intent = new Intent(context, ActivityOrderLookUpGoodList.class);
                intent.putExtra("selected_goods", goodsAdapter.getSelectedIds());
                intent.putExtra("selected_count", goodsAdapter.getUsedCounts());
                startActivityForResult(intent, 23);
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first because the dialog helper, data store and adapter created below all take it.
        context = this;
        orderNumber = getIntent().getStringExtra("number");
        action = getIntent().getAction();
        title = getIntent().getStringExtra("intent_title");
        titleView.setText("选商品");
        dialogHelper = new DialogHelper(context);
        goodsProvider = new LocalDataStore(context);
        loadingDialog = dialogHelper.createProgressDialog("正在载入...");
        appendDialog = dialogHelper.createProgressDialog("正在追加...");
        selectGoodsButton = (TextView) findViewById(R.id.activity_order_goods_list_right_text);
        selectGoodsButton.setOnClickListener(this);
        // BIND_AUTO_CREATE starts the sync service if it is not already running, and onDestroy
        // releases the binding.
        bindService(new Intent(this, GoodsSynchronizationService.class),
                this.serviceConnection, BIND_AUTO_CREATE);

        rootLayout = (RelativeLayout) findViewById(R.id.activity_order_goods_list_root_layout);
        searchInput = (EditText) findViewById(R.id.activity_order_input_for_order_number_edittext);
        submitButton = (Button) findViewById(R.id.activity_order_goods_list_confirm);
        listView = (PullToRefreshListView) findViewById(R.id.activity_order_goods_list_listview);
        listView.setOnRefreshListener(new GoodsRefreshListener(this));

        listView.setOnLastItemVisibleListener(new GoodsLastItemListener(this));
        goodsAdapter = new GoodsCursorAdapter(context);
        // The "view selected" text view is handed to the adapter as its selected-count view.
        goodsAdapter.setSelectedCountView(selectGoodsButton);
        listView.setAdapter(goodsAdapter);
        submitButton.setOnClickListener(this);
        searchInput.addTextChangedListener(new SearchTextWatcher(this));
        // Runs on the thread-pool executor, so the initial load does not wait behind other async
        // tasks on the serial executor.
        new LoadGoodsTask (this)
                .executeOnExecutor(
                        ServiceAsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public final void handleMessage(Message message) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (serviceConnection != null) {
            unbindService(serviceConnection);
        }
    }


}
