/*
 * Settings screen for a seller. It shows the cached customer's store logo, name and phone, opens
 * sub-screens on tap, runs an app update check and logs out after confirmation. Each request, made
 * through SellerServiceClient or AppUpdateChecker, is given a Message from messageHandler, and its
 * what code (24, 31 or 64) routes the reply to the matching branch of handleMessage. The shared
 * loadingDialog is shown before a request and dismissed when its reply arrives. The customer is
 * re-read from SerializableCache in onCreate and again in each onResume.
 */
package com.pelvato.Seller.Activitys;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.x.mymall.account.contract.dto.CustomerDTO;
import com.pelvato.CustomUtil.model.UpdateInfo;
import com.pelvato.CustomUtil.util.AppUpdateChecker;
import com.pelvato.CustomUtil.util.CommonUtils;
import com.pelvato.CustomUtil.util.ImageDisplayer;
import com.pelvato.CustomUtil.util.ImageProcessor;
import com.pelvato.CustomUtil.util.NetworkUtil;
import com.pelvato.CustomUtil.util.PreferenceUtil;
import com.pelvato.CustomUtil.util.SerializableCache;
import com.pelvato.CustomUtil.util.db.LocalDataStore;
import com.pelvato.CustomUtil.views.DialogHelper;
import com.pelvato.Seller.R;
import com.pelvato.Seller.YidianService.GoodsSynchronizationService;
import com.pelvato.Seller.async.SellerServiceClient;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ActivitySetting extends BaseActivity {
    private RelativeLayout shopInfoLayout;
    private TextView generalizeView;
    private TextView checkUpdateView;
    private TextView storePhoneLabel;
    private TextView aboutView;
    private TextView feedbackView;
    private LocalDataStore dataStore;
    private Button exitButton;
    private CustomerDTO customer;
    /**
     * True from the moment an update check starts until its code-31 reply is handled; while it is
     * true, taps on the update row are ignored.
     */
    private boolean isCheckingUpdate;
    private SerializableCache cache;
    private DialogHelper dialogHelper;
    private SellerServiceClient serviceClient;
    /**
     * Created in onCreate, then replaced by a new dialog each time an update check starts, so show
     * and dismiss calls act on whichever dialog was created last.
     */
    private Dialog loadingDialog;
    private ImageView shopIcon;
    private ImageDisplayer imageDisplayer;
    private TextView shopName;
    private TextView storePhone;
    private RelativeLayout myInfoLayout;
    private View checkOutShopLine;
    private View registerShopLine;
    private RelativeLayout checkOutShopLayout;
    private RelativeLayout registerShopLayout;

    /**
     * 获取系统缓存中登入用户信息
     */
    private void loadCustomer() {
        // The cache lookup is keyed by the DTO class and backed by dataStore; every caller in this
        // class checks the result for null before using it.
        this.customer = (CustomerDTO) cache.get(CustomerDTO.class, dataStore);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public final void handleMessage(Message message) {
        // Each branch first dismisses the progress dialog, then treats arg1 == 0 as success, with
        // obj carrying the payload or, for code 24, the error text.
        switch (message.what) {
        case 24:
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            if (message.arg1 == 0) {
                // 取消同步线程
                GoodsSynchronizationService.stopSync(this);
                // The sync service is stopped and the cache cleared before ActivityLogin starts,
                // so the cleared state is what the login screen finds.
                SerializableCache.getInstance().clear(dataStore);

                Intent intent = new Intent(this, ActivityLogin.class);
                // NEW_TASK combined with CLEAR_TASK removes every activity in the current task, so
                // Back from the login screen cannot return here.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            } else {
                Toast.makeText(this, (String) message.obj, Toast.LENGTH_SHORT).show();
            }
            break;
        
        case 31:
        {   if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            // Cleared before arg1 is checked, so a failed check still lets a later tap start a new
            // one.
            this.isCheckingUpdate = false;
            if (message.arg1 == 0) {
                ArrayList list = (ArrayList) message.obj;
                // The reply list can hold several named entries; only the one whose name equals
                // the UPDATE_NAME preference, or its default, is used.
                String name = PreferenceUtil.getInstance(this).getString(
                        "UPDATE_NAME", "yidian_company_dev");
                Iterator i = list.iterator();
                while (i.hasNext()) {
                    UpdateInfo info = (UpdateInfo) i.next();
                    // Only the first match is used: its share address and download URL are saved,
                    // then it goes to CommonUtils.checkUpdate. If nothing matches, no further
                    // action is taken.
                    if (info.name.equals(name)) {
                        PreferenceUtil.getInstance(this).put(
                                "share_address", info.shareAddress);
                        PreferenceUtil.getInstance(this).put(
                                "download_url", info.downloadUrl);
                        CommonUtils.checkUpdate(this, true, info);
                        break;
                    }
                }
            }
          break;
        }
        
        case 64: {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }

            if (message.arg1 == 0) {
                List customerList = (List) message.obj;
                // The switch-store row and its divider are made visible only here, when the reply
                // list has two or more entries. For example, one entry leaves them as laid out and
                // two entries shows them.
                if (customerList.size()>1){
                    checkOutShopLayout.setVisibility(View.VISIBLE);
                    checkOutShopLine.setVisibility(View.VISIBLE);
                }
            }
            break;
        }

        }
    }

    /**
     * 向服务器请求登出
     */
    public final void logout() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        // The result comes back as message 24, and handleMessage finishes the logout or shows the
        // error.
        serviceClient.syncAll(messageHandler.obtainMessage(24));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
        case R.id.rl_shop_info: {
            Intent intent = new Intent(this, ActivityShopSetting.class);
            startActivity(intent);
            break;
        }
        // 收款信息设置
        case R.id.rl_register_shop:
        {
            Intent intent = new Intent(this,
                    ActivityRegisterShop.class);
            intent.putExtra("isRegister", false);
            startActivity(intent);
            break;
        }
        case R.id.rl_my_info: {
            Intent intent = new Intent(this, ActivityMyInfo.class);
            startActivity(intent);
            break;
        }
        // 我要推广
        case R.id.tv_generalize: {
            Intent intent = new Intent(this, ActivityGeneralize.class);
            // The store name is passed only when loadCustomer found a customer with a store.
            if (customer != null && customer.getStore() != null) {
                intent.putExtra("store_name",
                        customer.getStore().getName());
            }
            startActivity(intent);
            break;
        }
        case R.id.tv_newVersion: {
            // A second tap during a running check does nothing.
            if (!this.isCheckingUpdate) {
                if (NetworkUtil.isNetworkAvailable(this)) {
                    this.isCheckingUpdate = true;
                    // This new dialog replaces the one from onCreate, so the code-31 branch
                    // dismisses this one.
                    loadingDialog = dialogHelper.createProgressDialog("请稍后...");
                    loadingDialog.show();
                    // The check URL comes from the UPDATE_URL preference, with a fixed fallback
                    // when it is unset.
                    String url = PreferenceUtil.getInstance(this).getString(
                            "UPDATE_URL",
                            "http://192.168.1.220/download/upgrade.xml");
                    AppUpdateChecker checker = new AppUpdateChecker();
                    // The result arrives in handleMessage as code 31.
                    checker.checkUpdateAsync(url,
                            messageHandler.obtainMessage(31));
                } else {
                    // Without a network, isCheckingUpdate stays false, so the user can try again
                    // later.
                    Toast.makeText(this, "当前没有网络", Toast.LENGTH_SHORT).show();
                }
            }
            break;
        }

        case R.id.tv_about: {
            Intent intent=new Intent(this,ActivityAbout.class);
            startActivity(intent);
            break;
        }
        case R.id.tv_feedback: {
            Intent intent = new Intent(this, ActivityFeedBack.class);
            startActivity(intent);
            break;
        }
        case R.id.bt_exit: {
            // Nothing is sent from here; SettingDialogListener, given this activity, receives the
            // user's choice in the confirm dialog.
            dialogHelper.showNewMessageDialog("友情提示", "确定要注销吗？", "确定", "取消",
                    new SettingDialogListener(this));
            break;
        }
        case R.id.rl_check_out_shop: {
            Intent intent = new Intent(this, ActivityCheckOutShop.class);
            startActivity(intent);
            break;
        }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // titleView and backView are inherited fields, used only after super.onCreate has run.
        titleView.setText("设置");
        cache = SerializableCache.getInstance();
        // 设置返回按钮可见
        backView.setVisibility(View.VISIBLE);

        serviceClient = new SellerServiceClient(this);
        dialogHelper = new DialogHelper(this);
        dataStore = new LocalDataStore(this);
        imageDisplayer = new ImageDisplayer(this, R.drawable.default_error, R.drawable.default_error,
                new ImageProcessor());
        dataStore.refreshSession();
        loadingDialog = dialogHelper.createProgressDialog("加载中...");
        // 商家信息显示区域
        shopIcon = (ImageView) this.findViewById(R.id.shop_icon);
        shopName = (TextView) this.findViewById(R.id.shop_name);
        storePhoneLabel = (TextView) this.findViewById(R.id.tv_store_phone);
        shopInfoLayout = (RelativeLayout) this.findViewById(R.id.rl_shop_info);
        storePhone = (TextView) this.findViewById(R.id.store_phone);
        checkOutShopLine = this.findViewById(R.id.line_bottom_2);
        // 收款信息
        registerShopLayout = (RelativeLayout) this.findViewById(R.id.rl_register_shop);
        // 横线
        registerShopLine = this.findViewById(R.id.line_bottom_3);
        // 值班信息
        myInfoLayout = (RelativeLayout) this.findViewById(R.id.rl_my_info);
        // 切换门店
        checkOutShopLayout = (RelativeLayout) this.findViewById(R.id.rl_check_out_shop);
        generalizeView = (TextView) this.findViewById(R.id.tv_generalize);
        // 检查更新
        checkUpdateView = (TextView) this.findViewById(R.id.tv_newVersion);
        // 注销
        exitButton = (Button) this.findViewById(R.id.bt_exit);
        // 关于
        aboutView = (TextView) this.findViewById(R.id.tv_about);
        // 反馈
        feedbackView = (TextView) this.findViewById(R.id.tv_feedback);

        // Every clickable row reports to this activity's onClick, which picks the action by view
        // id.
        shopInfoLayout.setOnClickListener(this);
        checkOutShopLayout.setOnClickListener(this);
        registerShopLayout.setOnClickListener(this);
        myInfoLayout.setOnClickListener(this);
        generalizeView.setOnClickListener(this);
        checkUpdateView.setOnClickListener(this);
        exitButton.setOnClickListener(this);
        aboutView.setOnClickListener(this);
        feedbackView.setOnClickListener(this);

        loadCustomer();
        // The receipt-info row and its line are shown only for a cached customer with no seller
        // id; with no customer they stay as laid out.
        if (customer != null) {
            // 尚无商家时显示收款信息入口
            if (customer.getMySellerId() == null) {
                registerShopLayout.setVisibility(View.VISIBLE);
                registerShopLine.setVisibility(View.VISIBLE);
            }
        }

        // The dialog stays up until the code-64 reply, which also decides whether the switch-store
        // row is shown.
        loadingDialog.show();
        serviceClient.deleteAll(messageHandler.obtainMessage(64));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing a showing dialog here keeps it from outliving the activity's window.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reading on each resume picks up any change made to the cached customer while another
        // screen was on top.
        loadCustomer();
        if (customer != null && customer.getStore() != null) {
            imageDisplayer.display(customer.getStore()
                    .getLogoImageUrl(), shopIcon,
                    null);
            // A store with no name shows the placeholder text and a blank phone; otherwise both
            // values come from the store.
            if (customer.getStore().getName() == null) {
                shopName.setText("未设置");
                storePhone.setText("");
            } else {
                shopName.setText(customer.getStore().getName());
                storePhone.setText(customer.getStore().getTelephoneNumber());
            }
        }
    }
}
