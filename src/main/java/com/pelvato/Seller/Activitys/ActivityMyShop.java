/*
 * Lists the stores the operator can manage and shows a QR code for whichever store is tapped.
 * onCreate wires up the pull-to-refresh list and calls loadShopList, which shows the progress bar
 * and sends a request through SellerServiceClient with a message tagged 1. handleMessage case 1
 * ends any refresh in progress, then either fills the list from the reply or shows an error toast.
 * Tapping a row builds a new popup that holds a QR bitmap of that store's id.
 */
package com.pelvato.Seller.Activitys;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.x.mymall.account.contract.dto.CustomerDTO;
import com.x.mymall.account.contract.dto.StoreDTO;
import com.pelvato.CustomUtil.util.QRcode.QrCodeEncoder;
import com.pelvato.CustomUtil.util.SerializableCache;
import com.pelvato.CustomUtil.util.db.LocalDataStore;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelvato.Seller.R;
import com.pelvato.Seller.Adapters.StoreListAdapter;
import com.pelvato.Seller.async.SellerServiceClient;

import java.util.List;

/**
 * @des:我的商铺页面，可供操作员查看可管理的商铺，每个商铺有一个二维码
 */
public class ActivityMyShop extends BaseActivity implements OnItemClickListener {

    /**
     * Singleton cache. handleMessage reads the logged-in CustomerDTO from it, backed by a
     * LocalDataStore, to build the adapter.
     */
    private SerializableCache userManager;

    private PullToRefreshListView shopList;
    private LayoutInflater inflater;

    ProgressBar loadingBar;

    SellerServiceClient loader;

    /**
     * A new PopupWindow is built and stored here on every row tap, so earlier instances are not
     * reused.
     */
    private PopupWindow qrPopup;

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleView.setText("我的店铺列表");
        userManager = SerializableCache.getInstance();
        loader = new SellerServiceClient(this);
        inflater = LayoutInflater.from(this);

        loadingBar = (ProgressBar) this.findViewById(R.id.pb_cart_loading);
        shopList = (PullToRefreshListView) this.findViewById(R.id.lv_myshop_list);
        shopList.setOnRefreshListener(new MyShopRefreshListener(this));
        shopList.setOnItemClickListener(this);
        // Called last because it needs loader and loadingBar, which are both set above.
        loadShopList();
    }

    // 显示加载进度并请求店铺列表
    void loadShopList() {
        loadingBar.setVisibility(View.VISIBLE);
        // Tag 1 is the value handleMessage matches in case 1, so the two must change together.
        loader.fetchList(messageHandler.obtainMessage(1), loadingBar);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        StoreDTO m = (StoreDTO) parent.getAdapter().getItem(position);
        // The store id becomes the QR payload as plain decimal text, so id 42 gives "42".
        final String qrcodeString = String.valueOf(m.getId());


        View layout = inflater.inflate(R.layout.popup_qr_code,
                null);
        qrPopup = new PopupWindow(this);
        // An empty background drawable is set so that, together with the focus and outside-touch
        // flags, taps outside the popup or the back key dismiss it on older Android versions.
        qrPopup.setBackgroundDrawable(new BitmapDrawable());
        qrPopup.setFocusable(true);
        qrPopup.setTouchable(true);
        qrPopup.setOutsideTouchable(true);

        qrPopup.setContentView(layout);
        qrPopup.setWidth(LayoutParams.MATCH_PARENT);
        qrPopup.setHeight(LayoutParams.WRAP_CONTENT);

        // 设置好参数之后再show

        // 设置popWindow的显示和消失动画
        qrPopup.setAnimationStyle(R.style.addCart_style);

        ImageView qrImage = (ImageView) layout.findViewById(R.id.iv_qrcode_image);

        Bitmap codebmp = new QrCodeEncoder().encode(this,qrcodeString, 200);
        qrImage.setImageBitmap(codebmp);
        // The popup is anchored just below the tapped row, and is shown only after its content,
        // size and animation are all set.
        qrPopup.showAsDropDown(view);
        qrPopup.update();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_myshop;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // Runs before the success check, so a pull-to-refresh spinner stops on failure as
                // well as on success.
                if (shopList.isRefreshing()) {
                    shopList.onRefreshComplete();
                }
                // A non-zero arg1 is a failure. Its text comes from obj when one is given,
                // otherwise a generic server or network message is shown. On success the stores
                // fill the list, the current one marked.
                if (msg.arg1 == 0) {
                    // Each successful reply builds a new adapter, which replaces the whole list
                    // rather than merging into it.
                    shopList.setAdapter(new StoreListAdapter(this, (List) msg.obj,
                            (CustomerDTO) userManager.get(CustomerDTO.class, new LocalDataStore(this))));
                } else {
                    if (msg.obj != null) {
                        Toast.makeText(this, (String)msg.obj,
                                Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(this, "服务端或网路异常", Toast.LENGTH_SHORT)
                                .show();
                    }
                }
                break;

            // Any other message tag is ignored.
            default:
                break;
        }
    }


}
