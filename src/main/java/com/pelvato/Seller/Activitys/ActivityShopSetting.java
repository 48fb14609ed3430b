/*
 * Shows the current store's logo, name, address and phone, read from SerializableCache on each
 * resume, and opens ActivityEditModel to edit the phone number. handleMessage handles reply code
 * 63: on success it shows a saved toast and closes the screen, otherwise it shows the reply's
 * text. The customer read in onResume is the one later passed to the editor, so onResume must run
 * before a tap.
 */
package com.pelvato.Seller.Activitys;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.x.mymall.account.contract.dto.CustomerDTO;
import com.pelvato.CustomUtil.util.ImageDisplayer;
import com.pelvato.CustomUtil.util.ImageProcessor;
import com.pelvato.CustomUtil.util.SerializableCache;
import com.pelvato.CustomUtil.util.StringUtil;
import com.pelvato.CustomUtil.util.db.LocalDataStore;
import com.pelvato.CustomUtil.views.DialogHelper;
import com.pelvato.Seller.R;
import com.pelvato.Seller.async.SellerServiceClient;

public class ActivityShopSetting extends BaseActivity {

    private TextView shopName;
    private TextView shopAddress;
    private CustomerDTO customer;
    private SellerServiceClient serviceClient;
    private DialogHelper dialogHelper;
    private Dialog loadingDialog;
    private ImageView shopLogo;
    private SerializableCache cache;
    private LocalDataStore dataStore;
    private TextView shopPhone;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_shop_setting;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
        case 63: {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            if (msg.arg1 == 0) {
                Toast.makeText(this, "保存成功!", Toast.LENGTH_SHORT).show();
                this.finish();
            } else {
                // obj is turned into text with toString, so the toast works for any object the
                // sender puts there.
                Toast.makeText(this, msg.obj.toString(), Toast.LENGTH_SHORT)
                        .show();
            }
            break;
        }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
        case R.id.rl_shop_phone: {
            // The editor receives a label, the current phone as starting text, the whole
            // CustomerDTO and a length limit of 15. It is started with request code 65.
            Intent intent1 = new Intent(this, ActivityEditModel.class);
            intent1.putExtra("lable", "门店联系电话");
            intent1.putExtra("edit_text", customer.getStore().getTelephoneNumber());
            intent1.putExtra("CustomerDTO", customer);
            intent1.putExtra("limit", 15);
            startActivityForResult(intent1, 65);
            break;
        }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 设置返回按钮可见
        backView.setVisibility(View.VISIBLE);
        titleView.setText("门店配置");

        cache = SerializableCache.getInstance();
        serviceClient = new SellerServiceClient(this);
        dialogHelper = new DialogHelper(this);
        dataStore = new LocalDataStore(this);
        loadingDialog = dialogHelper.createProgressDialog("加载中...");

        // 控件
        shopLogo = (ImageView) this.findViewById(R.id.iv_shop_log);
        shopName = (TextView) this.findViewById(R.id.shop_name);
        shopAddress = (TextView) this.findViewById(R.id.shop_address);
        shopPhone = (TextView) this.findViewById(R.id.shop_phone);
        findViewById(R.id.rl_shop_phone).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The customer and its store are dereferenced directly, so this screen expects the cache
        // to hold a customer with a store.
        customer = (CustomerDTO) cache.get(CustomerDTO.class, dataStore);
        String logUrl = customer.getStore().getLogoImageUrl();

        // A new displayer is built on each resume, with default_error given for both drawable
        // arguments.
        ImageDisplayer displayer = new ImageDisplayer(this,
                R.drawable.default_error, R.drawable.default_error,
                new ImageProcessor());
        // An empty logo URL skips loading, and the ImageView keeps whatever it was showing.
        if (!StringUtil.isEmpty(logUrl)) {
            displayer.display(logUrl,shopLogo,null);
        }

        shopName.setText(customer.getStore().getName());
        shopAddress.setText(customer.getStore().getAddressDescription());
        shopPhone.setText(customer.getStore().getTelephoneNumber());
    }

}
