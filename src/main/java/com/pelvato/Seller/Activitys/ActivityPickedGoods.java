/*
 * Shows the goods picked on another screen and returns the selection to that screen. The caller
 * passes a HashSet of goods ids and a HashMap from id to count; the goods are queried from the
 * local store and shown in a cursor adapter with checkboxes hidden. Back returns RESULT_OK and
 * confirm returns result code 40, and each carries the adapter's current ids and counts.
 */
package com.pelvato.Seller.Activitys;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvato.CustomUtil.util.db.LocalDataStore;
import com.pelvato.Seller.Adapters.GoodsCursorAdapter;
import com.pelvato.Seller.R;

import java.util.HashMap;
import java.util.HashSet;

public class ActivityPickedGoods extends BaseActivity {



    private TextView confirmButton;

    private ListView pickedListView;

    private GoodsCursorAdapter pickedAdapter;

    private LocalDataStore dataStore;

    @Override
    public void onClick(View v) {
        // super.onClick is not called here, so the header back view is handled by the case below.
        switch (v.getId()) {
            case R.id.header_back: {

                // Returns RESULT_OK with the selection, so leaving by back still hands the ids and
                // counts to the caller.
                Intent intent = new Intent();
                intent.putExtra("selected_goods_list", pickedAdapter.getSelectedIds());
                intent.putExtra("selected_goods_count", pickedAdapter.getUsedCounts());
                this.setResult(Activity.RESULT_OK, intent);
                this.finish();
                break;
            }
            case R.id.confirmButton: {
                Intent intent = new Intent();
                intent.putExtra("selected_goods_list", pickedAdapter.getSelectedIds());
                intent.putExtra("selected_goods_count", pickedAdapter.getUsedCounts());
                // 40 differs from RESULT_OK (-1), which lets the caller tell confirm from back
                // while reading the same two extras.
                this.setResult(40, intent);
                this.finish();
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleView.setText("已选商品");
        backView.setVisibility(View.VISIBLE);
        dataStore = new LocalDataStore(this);
        Intent source = this.getIntent();
        // The caller must send a HashSet<Long> and a HashMap<Long, Integer> under these keys,
        // because the casts are unchecked.
        HashSet<Long> selectedIds = (HashSet<Long>) source.getSerializableExtra("selected_goods_list");
        HashMap<Long, Integer> selectedCounts = (HashMap<Long, Integer>) source.getSerializableExtra("selected_goods_count");
        // Only rows whose ids are in the selected set are queried.
        Cursor pickedCursor = dataStore.queryGoodsCursorByIds(selectedIds);
        pickedAdapter = new GoodsCursorAdapter(this);
        // The counts and ids are set, and the checkboxes hidden, before the cursor is handed over.
        pickedAdapter.setUsedCounts(selectedCounts);
        pickedAdapter.setSelectedIds(selectedIds);
        pickedAdapter.setHideCheckbox(true);
        pickedAdapter.setCursor(pickedCursor);
        pickedListView = (ListView)this.findViewById(R.id.lv_picked_goods);
        pickedListView.setAdapter(pickedAdapter);
        confirmButton = (TextView)this.findViewById(R.id.confirmButton);
        confirmButton.setVisibility(View.VISIBLE);
        confirmButton.setOnClickListener(this);
        confirmButton.setText("确定");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_picked_goods;
    }

    @Override
    public void handleMessage(Message msg) {


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

}
