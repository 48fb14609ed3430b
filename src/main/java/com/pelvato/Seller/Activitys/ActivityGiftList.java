/*
 * Lists a customer's gift tokens and lets staff verify each one by scanning. Tapping an unverified
 * row opens CaptureActivity with request 28, carrying the token id and row position. A matching
 * scan result marks that position in both the adapter's selected-id map and selectedMap; a
 * mismatch shows a dialog instead. Tapping a verified row unmarks it. The finish button returns
 * selectedMap as "selected_data", and an earlier selection passed as "selected" is restored on
 * open.
 */
package com.pelvato.Seller.Activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.x.mymall.store.contract.dto.CustomerGiftTokenDTO;
import com.pelvato.CustomUtil.util.QRcode.CaptureActivity;
import com.pelvato.CustomUtil.views.DialogHelper;
import com.pelvato.Seller.Adapters.GiftTokenSelectAdapter2;
import com.pelvato.Seller.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 *
 * 显示礼品券列表
 *
 */
public class ActivityGiftList extends BaseActivity implements AdapterView.OnItemClickListener{

    private ListView giftListView;
    private GiftTokenSelectAdapter2 selectAdapter;
    private DialogHelper dialogHelper;
    //已核对的礼品券，作为返回值
    private HashMap selectedMap;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_gift_list;
    }

    @Override
    public final void handleMessage(Message msg) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 28 is the scan launched in onItemClick. Missing data or a cancelled scan leaves
        // the selection unchanged.
        if (data == null || requestCode != 28
                || resultCode == RESULT_CANCELED) {
            return;
        }
        boolean result=data.getBooleanExtra("compare_result", false);
        String desc=data.getStringExtra("compare_desc");
        // A missing id or position defaults to -1, and that value would be stored as-is on a
        // match.
        long id=data.getLongExtra("identifier", -1);
        int position=data.getIntExtra("position", -1);
        if(result){
            // The adapter's map drives the row display, and selectedMap is what gets returned.
            // Both are updated together so they stay in step.
            selectAdapter.getSelectedIds().put(position, id);
            selectAdapter.notifyDataSetChanged();
            if(selectedMap==null)
            {
                selectedMap = new HashMap();
            }
            selectedMap.put(position, id);
        }else{
            dialogHelper.showReceiveSuccessDialog("提示", "礼品券不一致", "确定", null,
                    new GiftListDialogListener(this));
        }
    }
    /** 当Activity第一次创建时，才调用这个函数。 */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleView.setText("查看礼品券");
        backView.setVisibility(View.VISIBLE);
        dialogHelper = new DialogHelper(this);
        this.giftListView = (ListView) findViewById(R.id.gifts);
        this.selectAdapter = new GiftTokenSelectAdapter2(this);
        Intent intent = getIntent();
        ArrayList<CustomerGiftTokenDTO> tokens=(ArrayList<CustomerGiftTokenDTO>) intent.getSerializableExtra(CustomerGiftTokenDTO.class.getName());
        // A previous selection, if passed, is shown as already verified through
        // setItemsAndSelection.
        selectedMap=(HashMap) intent.getSerializableExtra("selected");
        if(selectedMap==null)
        {
            this.selectAdapter.setItems(tokens);
        }else{
            this.selectAdapter.setItemsAndSelection(tokens,selectedMap);
        }
        this.giftListView.setAdapter(selectAdapter);
        this.giftListView.setOnItemClickListener(this);
    }
    @Override
    public void onClick(View btnView) {
        super.onClick(btnView);
        switch (btnView.getId()) {
        case R.id.finish: {
            Intent data = new Intent();
            data.putExtra("selected_data",selectedMap);
            setResult(RESULT_OK, data);
            this.finish();
            break;
        }
        default:
            break;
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
    public void onItemClick(AdapterView<?> adapterView, View view, int position,
            long id) {
        CustomerGiftTokenDTO token=(CustomerGiftTokenDTO) adapterView.getAdapter().getItem(position);
        // Rows are keyed by position. Tapping a verified row clears its mark in both maps instead
        // of scanning again.
        if(selectAdapter.getSelectedIds().containsKey(position)){
            selectAdapter.getSelectedIds().remove(position);
            selectAdapter.notifyDataSetChanged();
            if(selectedMap.containsKey(position))
            {
                selectedMap.remove(position);
            }
        }else{
        // A row with no token does nothing.
        if(token!=null){
            Intent goScan = new Intent(this, CaptureActivity.class);
            // The action "gift_token" and the title tell the scanner which kind of code to expect
            // and what prompt to show.
            goScan.setAction("gift_token");
            goScan.putExtra("identifier", token.getId());
            goScan.putExtra("title", "将扫描框对准二维码,如扫描不成功,请按页面提示,请客人核对礼品券编号、有效期、或适用门店");
            goScan.putExtra("position", position);
            // Position and identifier are read back from the result in onActivityResult to mark
            // the row.
            startActivityForResult(goScan, 28);
        }

        }

    }
}
