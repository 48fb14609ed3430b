/*
 * Shows the result of recycling gift tokens. launch starts the screen with a list of token ids and
 * the token DTO. onCreate fills a list header from that DTO, shows a progress dialog and starts
 * GiftTokenCountTask on the ids. The reply, tagged 43 in handleMessage, closes the dialog. On
 * success with a non-empty map, it flattens headerItems and the map into listItems for the adapter
 * and shows a success dialog that counts the recycled tokens.
 */
package com.pelvato.Seller.Activitys;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.LongSparseArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.x.mymall.store.contract.dto.CustomerGiftTokenDTO;
import com.pelvato.CustomUtil.util.SerializableCache;
import com.pelvato.CustomUtil.util.StringUtil;
import com.pelvato.CustomUtil.util.ToastUtil;
import com.pelvato.CustomUtil.views.DialogHelper;
import com.pelvato.Seller.R;
import com.pelvato.Seller.async.SellerServiceClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ActivityRecyclePicture extends BaseActivity implements AdapterView.OnItemClickListener {


    private TextView operatorText, phoneText, usedTimeText, storeNameText;
    /**
     * Token ids from the launch Intent. Its size is the count shown in the success dialog.
     */
    private ArrayList recycleList;
    private int recycleCount = 0;
    private CustomerGiftTokenDTO giftToken;
    private ListView recycleListView;
    SellerServiceClient loader;
    private DialogHelper dialogFactory;
    private RecyclePictureAdapter recycleAdapter;

    /**
     * Read in handleMessage. Each key gives a header entry and, cast to int, the key of that
     * header's group in resultMap.
     */
    LongSparseArray headerItems;
    /**
     * Flat list for the adapter, with each header entry followed by the entries of its group.
     */
    ArrayList listItems;

    Context context;
    private Map resultMap = new HashMap();
    private Dialog progressDialog;

    private SerializableCache userManager;

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_recycle_picture_done:
                finish();
                break;
        }
    }

    /**
     * The extras go under the same keys onCreate reads back, so the two must stay in step.
     */
    public static void launch(Context c, ArrayList tokenIds,
                              CustomerGiftTokenDTO customerGiftToken) {
        Intent it = new Intent(c, ActivityRecyclePicture.class);

        it.putExtra("recycle_list", tokenIds);
        it.putExtra("recycle_dto", customerGiftToken);
        c.startActivity(it);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        titleView.setText("回收完成");
        loader = new SellerServiceClient(context);
        userManager = SerializableCache.getInstance();
        dialogFactory = new DialogHelper(context);
        progressDialog = dialogFactory
                .createProgressDialog("正在生成...");
        // Shown before the task starts. handleMessage dismisses it whether the reply succeeds or
        // fails.
        progressDialog.show();

        listItems = new ArrayList<Object>();

        resultMap = new HashMap();
        Intent it = getIntent();

        recycleList = (ArrayList) it.getSerializableExtra("recycle_list");
        giftToken = (CustomerGiftTokenDTO) it.getSerializableExtra("recycle_dto");

        View header = View.inflate(context, R.layout.vc_recycle_header, null);

        phoneText = (TextView) header.findViewById(R.id.tv_recycles_phone);
        usedTimeText = (TextView) header
                .findViewById(R.id.tv_recycles_used_time);
        storeNameText = (TextView) header
                .findViewById(R.id.tv_recycles_used_store);
        operatorText = (TextView) header
                .findViewById(R.id.tv_recycles_used_operator);

        findViewById(R.id.btn_recycle_picture_done).setOnClickListener(ActivityRecyclePicture.this);

        recycleListView = (ListView) findViewById(R.id.lv_recycle_picture_list);

        // The header is added before any adapter is set, which older ListView versions require.
        recycleListView.addHeaderView(header);

        if (giftToken != null) {

            String phone = giftToken.getCustomerPhoneNumber();
            if (!StringUtil.isEmpty(phone)) {
                // Every digit with at least three digits before it and four after it is masked, so
                // an 11-digit number such as 12345678901 becomes 123****8901.
                phone = phone.replaceAll("(?<=\\d{3})\\d(?=\\d{4})", "*");
                phone = phone + " (" + giftToken.getIdNumber() + ")";
                phoneText.setText(phone);
            } else {
                // Without a phone number, only the id number is shown.
                phoneText.setText(giftToken.getIdNumber());
            }

            if (giftToken != null) {
                usedTimeText.setText(StringUtil.formatDate(giftToken
                        .getUsedTime()));
            }

            if (!StringUtil.isEmpty(giftToken.getUsedStoreName())) {
                storeNameText.setText(giftToken.getUsedStoreName());
            } else {
                storeNameText.setText("无");
            }

            if (!StringUtil.isEmpty(giftToken.getUsedOperatorName())) {

                // With a name, the operator shows as the phone number followed by the name in
                // parentheses; without one, only the phone number is shown.
                operatorText.setText(giftToken.getUsedOperatorPhoneNumber()
                        + " (" + giftToken.getUsedOperatorName() + ")");

            } else {
                operatorText.setText(giftToken.getUsedOperatorPhoneNumber());
            }

        }else{
            // Without a token DTO, every header field shows "无".
            phoneText.setText("无");
            usedTimeText.setText("无");
            storeNameText.setText("无");
            operatorText.setText("无");
        }
        // 启动线程
        new GiftTokenCountTask(this,recycleList)
                .execute();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recycle_picture;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 43:
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                // arg1 of 0 means success, and obj then holds the map. A null or empty map adds no
                // rows and shows no dialog.
                if (msg.arg1 == 0) {

                    resultMap = (HashMap) msg.obj;

                    if (resultMap != null && resultMap.size() > 0) {

                        // LongSparseArray keeps its keys in ascending order, so the groups appear
                        // in key order. The key is cast to int so it boxes to an Integer, because
                        // a Long would not match an Integer map key.
                        for (int i = 0; i < headerItems.size(); i++) {
                            long key = headerItems.keyAt(i);
                            // get the object by the key.
                            listItems.add(headerItems.get(key));
                            listItems.addAll((ArrayList) resultMap
                                    .get((int) key));

                        }
                        recycleAdapter = new RecyclePictureAdapter(
                                ActivityRecyclePicture.this, (byte) 0);
                        recycleListView.setAdapter(recycleAdapter);
                        recycleListView.setOnItemClickListener(ActivityRecyclePicture.this);
                        int recycleCount = recycleList.size();
                        dialogFactory.showReceiveSuccessDialog("回收成功",
                                "成功回收" + recycleCount + "张券", "确定", null,
                                new RecyclePictureDialogListener(ActivityRecyclePicture.this));
                    }

                } else {
                    // On failure, the text of obj is shown as a toast.
                    ToastUtil.show(context, msg.obj.toString());
                }

                break;

            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        parent.getAdapter().getItem(position);
    }
}
