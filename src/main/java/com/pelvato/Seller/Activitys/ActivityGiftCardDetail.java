/*
 * Shows the details of one customer gift token and lets the seller open a code screen for it. The
 * token comes either as a serialized extra, which is bound to the views at once, or, when that
 * extra is absent, from a SellerServiceClient fetch whose reply arrives as message 24 in
 * handleMessage and is bound there. The store name comes from the "store_name" extra. The use
 * button sends giftTokenId to CodeActivity, so that id must be set in onCreate on both paths.
 */
package com.pelvato.Seller.Activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.x.mymall.store.contract.dto.CustomerGiftTokenDTO;
import com.pelvato.CustomUtil.util.ImageDisplayer;
import com.pelvato.CustomUtil.util.StringUtil;
import com.pelvato.Seller.R;
import com.pelvato.Seller.async.SellerServiceClient;

/**
 *
 * 礼品券详情
 *
 */
public class ActivityGiftCardDetail extends BaseActivity {
    /**
     * Read from the "store_name" extra in onCreate. bindGiftToken shows storeNameView only when
     * this is non-empty and hides it otherwise.
     */
    private String storeName;
    private TextView storeNameView;
    private Button useButton;
    private ImageView coverView;
    private TextView nameView;
    private TextView valueView;
    private TextView expiryView;
    private TextView storeView;
    private TextView descriptionView;
    private ProgressBar progressBar;

    private ImageDisplayer imageDisplayer;
    private SellerServiceClient sellerClient;
    
    /**
     * Id handed to CodeActivity by the use button. It stays -1 until onCreate assigns it on either
     * the fetch path or the bind path.
     */
    private long giftTokenId = -1;
    
    @Override
    public final int getLayoutId() {
        return R.layout.activity_gift_token_detail;
    }
    
    /**
     * Message 24 is the reply to the fetchWithImage call in onCreate. When arg1 is 0, obj holds
     * the token, which is bound only if non-null. Any other arg1 means obj is error text shown as
     * a toast. Other message codes are ignored.
     */
    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 24 :
            {
                if(msg.arg1==0)
                {
                    CustomerGiftTokenDTO token = (CustomerGiftTokenDTO) msg.obj;
                    if(token!=null)
                    {
                        bindGiftToken(token);
                    }
                }
                else {
                    Toast.makeText(ActivityGiftCardDetail.this, (String) msg.obj, Toast.LENGTH_SHORT).show();
                }
                break;
            }
            default:
        }
    }
    
    /**
     * Writes the token into the views found in onCreate, so it may only run after those
     * findViewById calls. That is why onCreate binds only after looking up the views.
     */
    private void bindGiftToken(CustomerGiftTokenDTO token)
    {
        String imageUrl=token.getImageUrl();
        if(!StringUtil.isEmpty(imageUrl))
        {
            imageDisplayer.display(imageUrl, coverView, null);
        }
        
        if(!StringUtil.isEmpty(storeName))
        {
            storeNameView.setVisibility(View.VISIBLE);
            storeNameView.setText(storeName);
        }
        else{
            storeNameView.setVisibility(View.GONE);
        }
        
        nameView.setText("名称: "+token.getName());
        nameView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.recom_point, 0, 0,
                0);
        
        valueView.setText("价值: ￥"+token.getValueAmount());
        valueView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.recom_point, 0, 0,
                0);
        // A token without an expiry date shows "无" instead of a formatted date. Both branches set
        // the same bullet icon.
        if(token.getExpiryDate()!=null)
        {
            expiryView.setText("到期时间: "+StringUtil.formatDate(token.getExpiryDate()));
            expiryView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.recom_point, 0, 0,
                0);
        }else{
            expiryView.setText("到期时间: "+"无");
            expiryView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.recom_point, 0, 0,
                0);
        }
        
        storeView.setText("适用门店");
        storeView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.recom_point, 0,
                R.drawable.recom_item_right, 0);
        
        descriptionView.setText(token.getDescription());
        // A used token disables the button and relabels it "已使用". An unused one keeps the layout's
        // label and stays clickable.
        useButton.setEnabled(token.getIsUsed()==false);
        if(token.getIsUsed())
        {
            useButton.setText("已使用");
        }
    }
    /** 当Activity第一次创建时，才调用这个函数。 */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState); // 调用父类同名函数
        
        titleView.setText(R.string.title_activity_gift_token_info);
        backView.setVisibility(View.VISIBLE);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);

        // 获得Activity传来的参数
        Intent intent = getIntent();
        CustomerGiftTokenDTO tokenDTO = (CustomerGiftTokenDTO)intent.getSerializableExtra(CustomerGiftTokenDTO.class.getName());
        // Uses the extra's id when present. Otherwise it uses the field's current value, which is
        // -1 on a fresh instance.
        long tokenId = tokenDTO != null ? tokenDTO.getId() : giftTokenId;
        storeName= intent.getStringExtra("store_name");
        
        imageDisplayer = new ImageDisplayer(this, R.drawable.ic_stub,
                new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(10));
        
        storeNameView = (TextView) findViewById(R.id.store_name);
        useButton = (Button) findViewById(R.id.use);
        coverView = (ImageView) findViewById(R.id.gift_card_cover);
        nameView = (TextView) findViewById(R.id.gift_card_name);
        valueView = (TextView) findViewById(R.id.gift_card_value);
        expiryView = (TextView) findViewById(R.id.expiry);
        storeView = (TextView) findViewById(R.id.store);
        descriptionView = (TextView) findViewById(R.id.gift_card_description);

        useButton.setOnClickListener(this);
        
        // Without a serialized token the data must be fetched. With one, no network call is made
        // and the views are filled immediately.
        if(tokenDTO==null)
        {
            sellerClient=new SellerServiceClient(this);
            // Message code 24 matches the case in handleMessage. The progress bar is handed to the
            // client for the duration of the request.
            sellerClient.fetchWithImage(messageHandler.obtainMessage(24), tokenId, progressBar);
            giftTokenId = tokenId;
        }else {
            bindGiftToken(tokenDTO);
            giftTokenId = tokenDTO.getId();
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
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.use :{
                // 跳转出示二维码界面
                Intent codeIntent = new Intent(this, CodeActivity.class);
                // The id travels as a string extra, so -1 would be sent as "-1".
                codeIntent.putExtra("id", giftTokenId+"");
                codeIntent.putExtra("title", "礼品卡");
                startActivity(codeIntent);
                break;
            }
            default :
                break;
        }
    }
}
