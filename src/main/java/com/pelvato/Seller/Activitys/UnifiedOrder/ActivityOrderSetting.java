/*
 * Lists seat configurations in a pull-to-refresh list and lets the user add, edit, save or remove
 * them. onCreate shows the loading dialog and starts LoadSeatsTask. The add button opens the edit
 * dialog with no item and mode 1, and an item click opens it with that item and mode 2. The static
 * helpers show the loading dialog and run the load, remove and save tasks against this activity's
 * fields. bindItem fills each row through ItemAdapter's callback.
 */
package com.pelvato.Seller.Activitys.UnifiedOrder;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.x.mymall.unifiedOrder.contract.dto.UnifiedOrderSeatConfigDTO;
import com.x.mymall.andrclient.ServiceAsyncInvoker;
import com.pelvato.CustomUtil.util.adapter.GridItemCallback;
import com.pelvato.CustomUtil.util.adapter.GridItemHolder;
import com.pelvato.CustomUtil.util.adapter.ItemAdapter;
import com.pelvato.CustomUtil.views.DialogHelper;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelvato.Seller.Activitys.BaseActivity;
import com.pelvato.Seller.R;

/**
 * 餐台设置
 */

public class ActivityOrderSetting extends BaseActivity implements AdapterView.OnItemClickListener, GridItemCallback {
    private RelativeLayout addButton;
    PullToRefreshListView listView;

    private DialogHelper dialogHelper;
    Dialog loadingDialog;
    /**
     * Pages start at 1 and hold 30 items each.
     */
    int pageIndex = 1;
    int pageSize = 30;
    boolean refreshing;
    RelativeLayout emptyView;
    String keyword;
    boolean saved;
    View footerView;
    TextView footerText;
    boolean loading;
    ItemAdapter adapter;
    Context context;
    boolean removed;

    public static void start(Context context) {
        Intent intent = new Intent(context, ActivityOrderSetting.class);
        context.startActivity(intent);
    }

    // 第一页时重置页码，再加载指定页
    static void loadSeats(ActivityOrderSetting setting, int page, int start, int count) {
        if (page == 1) {
            setting.pageIndex = 1;
        }
        setting.refreshing = true;
        setting.runTask(new LoadSeatPageTask(setting, start, count, page));
    }

    static void removeSeatConfig(ActivityOrderSetting setting, UnifiedOrderSeatConfigDTO dto) {
        setting.loadingDialog.show();
        setting.runTask(new RemoveSeatTask(setting, dto));
    }

    /**
     * Unlike the load and remove helpers, this one goes through superRunTask, which calls
     * BaseActivity's runTask directly.
     */
    static void saveSeatConfig(ActivityOrderSetting setting, UnifiedOrderSeatConfigDTO dto) {
        setting.loadingDialog.show();
        setting.superRunTask(new SaveSeatTask(setting, dto));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_order_setting;
    }

    @Override
    public final void handleMessage(Message message) {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.activity_order_setting_add_layout: {
                // The listener handles the dialog's result for a new seat. Only an edit from an
                // item click gets an existing item and mode 2.
                dialogHelper.showEditDialog(-10, null, 1, new AddSeatListener(this));
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        context = this;
        super.onCreate(savedInstanceState);
        titleView.setText("设置");
        dialogHelper = new DialogHelper(context);
        loadingDialog = dialogHelper.createProgressDialog("正在加载");
        footerView = View.inflate(context, R.layout.list_loading_footer, null);
        addButton = (RelativeLayout) findViewById(R.id.activity_order_setting_add_layout);
        listView = (PullToRefreshListView) findViewById(R.id.activity_order_goods_list_listview);
        footerText = (TextView) footerView.findViewById(R.id.list_load_footer_text);
        emptyView = (RelativeLayout) findViewById(R.id.activity_order_goods_list_empty_layout);
        // The adapter starts with no data, and this activity is its GridItemCallback, so each row
        // is filled by bindItem.
        adapter = new ItemAdapter(context, null, R.layout.fragment_tabletop_item, this);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new SeatRefreshListener(this));
        listView.setOnLastItemVisibleListener(new SeatLastItemListener(this));
        listView.setOnItemClickListener(this);
        ((ListView) listView.getRefreshableView()).addFooterView(footerView);
        // The footer is attached to the inner ListView only once, just above, and starts hidden.
        footerView.setVisibility(View.GONE);
        addButton.setVisibility(View.VISIBLE);
        addButton.setOnClickListener(this);
        loadingDialog.show();
        runTask(new LoadSeatsTask(this));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The footer row has no data item, so tapping it yields null and no dialog opens.
        UnifiedOrderSeatConfigDTO dto = (UnifiedOrderSeatConfigDTO) parent.getAdapter().getItem(position);
        if (dto != null) {
            dialogHelper.showEditDialog(-10, dto, 2, new EditSeatListener(this, dto));
        }
    }

    @Override
    public void bindItem(GridItemHolder holder, Object object, int position) {
        // Number and name are each set only when non-null. The number is turned into text by
        // string concatenation.
        if (object != null) {
            UnifiedOrderSeatConfigDTO dto = (UnifiedOrderSeatConfigDTO) object;
            if(dto.getNumber() != null)
            holder.setText(R.id.fragment_tabletop_item_number, dto.getNumber() + "");
            if (dto.getName() != null)
                holder.setText(R.id.fragment_tabletop_item_name, dto.getName());
        }
    }

    /**
     * Lets the static saveSeatConfig reach BaseActivity's runTask, which it cannot call through
     * super itself.
     */
    private void superRunTask(ServiceAsyncInvoker task) {
        super.runTask(task);
    }
}
