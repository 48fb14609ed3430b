/*
 * Shows only the goods the caller passed in as selected, with their counts, in a
 * GoodsCursorAdapter so they can still be changed. onCreate reads the set and count map from the
 * intent, queries the matching rows and hands all three to the adapter. Tapping the header back
 * control returns the adapter's current set and map to the caller.
 */
package com.pelvato.Seller.Activitys.UnifiedOrder;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.pelvato.CustomUtil.util.db.LocalDataStore;
import com.pelvato.Seller.Activitys.BaseActivity;
import com.pelvato.Seller.R;
import com.pelvato.Seller.Adapters.GoodsCursorAdapter;

import java.util.HashMap;
import java.util.HashSet;

/**
 * 显示已选商品列表
 */
public class ActivityOrderLookUpGoodList extends BaseActivity {

    private HashSet selectedGoods;
    private HashMap selectedCounts;
    private ListView listView; // 商品列表
    private Context context;
    private LocalDataStore dataProvider;
    private GoodsCursorAdapter adapter;
    @Override
    public final int getLayoutId() {
        return R.layout.activity_order_look_up_good_list;
    }

    @Override
    public final void handleMessage(Message message) {
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            // The result uses the same "selected_goods" and "selected_count" keys the goods list
            // reads under request code 23, and RESULT_OK makes that screen apply them.
            case R.id.header_back:
                Intent intent = new Intent();
                intent.putExtra("selected_goods",  adapter.getSelectedIds());
                intent.putExtra("selected_count",  adapter.getUsedCounts());
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        titleView.setText("已选商品");
        dataProvider = new LocalDataStore(this);
        selectedGoods = (HashSet) getIntent()
                .getSerializableExtra("selected_goods");
        selectedCounts = (HashMap) getIntent()
                .getSerializableExtra("selected_count");
        listView = (ListView) findViewById(R.id.activity_order_goods_list_listview);

        // No selected-count view is set here, where the goods list sets its view-selected button.
        adapter = new GoodsCursorAdapter(context);
        // The cursor holds only rows whose ids are in the selected set. The same set and map
        // objects are given to the adapter, so changes made here are the ones sent back.
        Cursor cursor = dataProvider.queryGoodsCursorByIds(selectedGoods);
        adapter.setSelectedIds(selectedGoods);
        adapter.setUsedCounts(selectedCounts);
        adapter.setCursor(cursor);
        adapter.notifyDataSetChanged();
        listView.setAdapter(adapter);
    }

}
