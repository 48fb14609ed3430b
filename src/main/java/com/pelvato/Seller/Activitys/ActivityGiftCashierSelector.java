/*
 * Lets the cashier pick gift tokens from a list passed in the intent and returns the picks. The
 * tokens are sorted with GiftTokenComparator and shown through GiftTokenSelectAdapter, which
 * reports selection changes back through onCountChanged to update the confirm label. Pressing
 * confirm returns the adapter's selection under "pick_gifts" with RESULT_OK and closes the screen.
 */
package com.pelvato.Seller.Activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.x.mymall.store.contract.dto.CustomerGiftTokenDTO;
import com.pelvato.CustomUtil.util.StringUtil;
import com.pelvato.Seller.Adapters.GiftTokenSelectAdapter;
import com.pelvato.Seller.Adapters.GiftTokenSelectionListener;
import com.pelvato.Seller.R;

import java.util.ArrayList;
import java.util.Collections;

/**
 *
 * 选择礼品券
 *
 */
public class ActivityGiftCashierSelector extends BaseActivity implements GiftTokenSelectionListener{

    private GiftTokenSelectAdapter tokenAdapter ;
    private ListView tokenListView;
    private TextView confirmButton;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_gift_cashier_selector;
    }

    /**
     * No messages are posted to this screen, so the handler does nothing.
     */
    @Override
    public final void handleMessage(Message msg) {}

    /** 当Activity第一次创建时，才调用这个函数。 */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState); // 调用父类同名函数
        Intent intent = getIntent();
        backView.setVisibility(View.VISIBLE);
        ArrayList<CustomerGiftTokenDTO> tokens;
        tokenAdapter=new GiftTokenSelectAdapter(this);

        // Selection is enabled unless the caller passes "choose_mode" as false.
        boolean canSelect=intent.getBooleanExtra("choose_mode", true);
        final String from_where =  intent.getStringExtra("from_where");
        // This extra only decides which title is shown. Any non-empty value gives "礼品券"; a missing
        // or empty one gives "请核对礼品券".
        String lockRedisKey =intent.getStringExtra("title");
        if(!StringUtil.isEmpty(lockRedisKey)){
            titleView.setText("礼品券");
        }else{
            titleView.setText("请核对礼品券");
        }
        tokenAdapter.setSelectable(canSelect);

        // The list must be present in the intent, because Collections.sort throws on a null list.
        // Sorting happens in place before the adapter receives it.
        tokens=(ArrayList<CustomerGiftTokenDTO>) intent.getSerializableExtra(CustomerGiftTokenDTO.class.getName());
        Collections.sort(tokens,new GiftTokenComparator(this));
        tokenAdapter.setListener(this);
        tokenAdapter.setTokens(tokens);

        tokenListView= (ListView) findViewById(R.id.gift_tokens);
        confirmButton = (TextView) findViewById(R.id.confirm);
        confirmButton.setVisibility(View.VISIBLE);
        confirmButton.setOnClickListener(this);
        confirmButton.setText("完成");

        tokenListView.setAdapter(tokenAdapter);

        // When opened with from_where "unreg", the confirm button is hidden. The screen can then
        // only be left without returning a selection.
        if ("unreg".equals(from_where)) {
        	confirmButton.setVisibility(View.GONE);
        }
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
        case R.id.confirm: {

            Intent data = new Intent();
            data.putExtra("pick_gifts", tokenAdapter.getSelected());
            setResult(RESULT_OK, data);
            this.finish();
            break;
        }
        default:
            break;
        }
    }

    /**
     * Called by the adapter on each selection change. For example, three picks show "完成 (3)".
     */
    @Override
    public void onCountChanged(int selectedCount) {
        confirmButton.setText("完成 ("+selectedCount+")");
    }
}
