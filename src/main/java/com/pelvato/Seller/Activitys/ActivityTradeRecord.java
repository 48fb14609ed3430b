/*
 * Screen for the seller's sales records. onCreate sets the title, shows the back button and looks
 * up the record table, while the other overrides only call the base class or are empty, so
 * handleMessage ignores every message.
 */
package com.pelvato.Seller.Activitys;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TableLayout;

import com.pelvato.Seller.R;

public class ActivityTradeRecord extends BaseActivity {
    private TableLayout recordTable;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_trade_record;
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
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public final void handleMessage(Message msg) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 设置标题
        titleView.setText("我的销售记录");
        // 设置返回按钮可见
        backView.setVisibility(View.VISIBLE);

        recordTable = (TableLayout) this.findViewById(R.id.tl_record);
    }
}
