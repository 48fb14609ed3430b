/*
 * Shows a store-sharing QR code and a share button. Both encode the same target: a follow link
 * built from the cached customer's storeId and idNumber, or the "share_address" preference (with a
 * default) when either is missing. The store name for sharing comes from the intent, then from the
 * customer's store, then from the seller's display name. A long press on the QR area opens a
 * dialog asking whether to save the code, handled by QrCodeSaveListener.
 */
package com.pelvato.Seller.Activitys;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.x.mymall.account.contract.dto.CustomerDTO;
import com.pelvato.CustomUtil.util.BitmapUtil;
import com.pelvato.CustomUtil.util.DensityUtil;
import com.pelvato.CustomUtil.util.DeviceInfo;
import com.pelvato.CustomUtil.util.PreferenceUtil;
import com.pelvato.CustomUtil.util.SerializableCache;
import com.pelvato.CustomUtil.util.StringUtil;
import com.pelvato.CustomUtil.util.QRcode.QrCodeEncoder;
import com.pelvato.CustomUtil.util.db.LocalDataStore;
import com.pelvato.CustomUtil.views.DialogHelper;
import com.pelvato.Seller.R;
import com.pelvato.Seller.Util.ShareHelper;

/**
 * 生成二维码界面
 *
 */
public class ActivityGeneralize extends BaseActivity implements
        View.OnLongClickListener {
    public Button shareButton;
    private ImageView qrImageView;
    private RelativeLayout qrLayout;
    BitmapUtil qrHelper;
    public String number;
    private DialogHelper dialogHelper;
    public CustomerDTO customer;
    public TextView versionText;
    public String storeName;
    public SerializableCache customerDataManager;
    /**
     * Copied from the cached customer in onCreate; null when no customer is cached, which sends
     * both QR and share to the fallback address.
     */
    Long storeId;
    String idNumber;


    Bitmap qrBitmap;

    /**
     * Puts the custom-scheme follow action into a single "action" query parameter of the landing
     * page. appendQueryParameter encodes its ?, & and =: storeId 12 and number A7 give an action
     * ending "?storeid=12&from=A7", sent as one encoded value.
     */
    private static Uri buildFollowUri(String storeId, String number) {
        Uri MARKET_URI = Uri.parse("http://www.store-share.example/getApp.html");
        String action = "yidian://follow.store" + "?storeid=" + storeId + "&from=" + number;
        Uri.Builder b = MARKET_URI.buildUpon();
        b.appendQueryParameter("action", action);
        return b.build();
    }

    /**
     * Turns 150 dp into pixels for the current screen density and encodes s at that size, keeping
     * the bitmap in qrBitmap as well as in the view.
     */
    private void showQrCode(String s) {

        QrCodeEncoder b = new QrCodeEncoder();

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = 150;
        int px = DensityUtil.dip2px(this, width);

        qrBitmap = b.encode(this, s, px);
        qrImageView.setImageBitmap(qrBitmap);

    }

    /**
     * Nothing in this screen posts handler messages, so there is nothing to route.
     */
    @Override
    public final void handleMessage(Message msg) {

    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.buttonShare:
                // Read again on each click, so a changed preference applies to sharing without
                // reopening the screen.
                String shareAddress = PreferenceUtil.getInstance(this).getString(
                        "share_address", "http://www.store-share.example");
                // Like the QR code, the shared link is the follow link built from storeId and
                // idNumber as read in onCreate, or the share address when either is missing.
                ShareHelper.showShareDialog(ActivityGeneralize.this, (storeId == null || StringUtil.isEmpty(idNumber)) ? shareAddress : buildFollowUri(String.valueOf(storeId), idNumber).toString(), storeName);

                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleView.setText("宜店分享");

        backView.setVisibility(View.VISIBLE);

        qrHelper = new BitmapUtil();
        dialogHelper = new DialogHelper(this);

        customerDataManager = SerializableCache.getInstance();

        customer = (CustomerDTO) customerDataManager.get(CustomerDTO.class,
                new LocalDataStore(this));

        qrLayout = (RelativeLayout) findViewById(R.id.qrLayout);
        qrImageView = (ImageView) findViewById(R.id.shareQR);
        shareButton = (Button) findViewById(R.id.buttonShare);
        versionText = (TextView) findViewById(R.id.versionFlag);

        versionText.setText("当前版本:" + new DeviceInfo(this).getVersionName());

        shareButton.setOnClickListener(this);
        qrLayout.setOnLongClickListener(this);

        Intent intent = getIntent();
        number = intent.getStringExtra("number");
        storeName = intent.getStringExtra("store_name");
        // The fallback runs only when the intent gave no name and a customer is cached; each step
        // runs only if the one before left the name empty.
        if (StringUtil.isEmpty(storeName) && customer != null) {
            if (customer.getStore() != null) {
                storeName = customer.getStore().getName();
            }
            if (StringUtil.isEmpty(storeName)) {
                if (customer.getSeller() != null) {
                    storeName = customer.getSeller().getDisplayName();
                }
            }

        }


        String shareAddress = PreferenceUtil.getInstance(ActivityGeneralize.this)
                .getString("share_address", "http://www.store-share.example");

        // Reads the cached customer if one is cached; otherwise storeId and idNumber stay
        // null.
        storeId = customer != null ? customer.getStoreId() : null;
        idNumber = customer != null ? customer.getIdNumber() : null;

        // An empty idNumber uses the fallback address too, not only a null one.
        if (storeId == null || StringUtil.isEmpty(idNumber)) {
            showQrCode(shareAddress);
        } else {
            showQrCode(buildFollowUri(String.valueOf(storeId), idNumber).toString());

        }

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
    public final int getLayoutId() {

        return R.layout.activity_generalize;
    }

    @Override
    public boolean onLongClick(View v) {

        switch (v.getId()) {
            case R.id.qrLayout:
                dialogHelper.showNewMessageDialog("友情提示", "需要将二维码保存至手机么",
                        "确定", "取消", new QrCodeSaveListener(this));
                break;

            default:
                break;
        }
        // Returning true consumes the long press, so no normal click is also sent for it.
        return true;
    }

}
