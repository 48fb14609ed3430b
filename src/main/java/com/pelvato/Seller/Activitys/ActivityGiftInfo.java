/*
 * Shows one gift token definition passed as the "GiftTokenDefAppDTO" extra and offers edit, delete
 * and image viewing. Edit and delete are allowed only when getIsExpireNow() is true, which also
 * decides whether the bottom button bar is shown. Edit opens ActivityGenerationGift with request
 * 29; the returned DTO is rebound and the result is set to 1. Delete asks for confirmation through
 * GiftInfoDialogListener. handleMessage treats message 24 as the delete outcome: it closes the
 * progress dialog, and on success sets result 1 and finishes. A result of 1 tells the calling
 * screen to refresh.
 */
package com.pelvato.Seller.Activitys;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.x.mymall.store.contract.dto.GiftTokenDefAppDTO;
import com.pelvato.CustomUtil.util.ImageDisplayer;
import com.pelvato.CustomUtil.util.ListViewUtils;
import com.pelvato.CustomUtil.util.StringUtil;
import com.pelvato.CustomUtil.util.ToastUtil;
import com.pelvato.CustomUtil.views.DialogHelper;
import com.pelvato.Seller.Adapters.GiftGoodsAdapter;
import com.pelvato.Seller.R;
import com.pelvato.Seller.async.SellerServiceClient;

import java.util.ArrayList;
import java.util.Date;

/**
 * 礼品券详情页面
 *
 */
public class ActivityGiftInfo extends BaseActivity {

    private TextView nameView;
    private TextView numberView;
    private TextView descriptionView;
    private TextView valueView;
    private TextView startDateView;
    private TextView endDateView;
    private TextView totalView;
    private TextView useNoticeView;

    private LinearLayout deleteContainer;
    private LinearLayout goodsContainer;
    private ListView goodsListView;
    private GiftGoodsAdapter goodsAdapter;

    private RelativeLayout viewImageRow;
    private View goodsHeader,goodsFooter;

    private ImageView coverView;

    private Button deleteButton;
    private Button editButton;
    //返回值编辑对象，用于更新界面
    private GiftTokenDefAppDTO editedToken;
    //编辑对象
    GiftTokenDefAppDTO giftToken;
    SellerServiceClient sellerClient;
    private DialogHelper dialogHelper;
    /**
     * Created in onCreate with the text "正在删除中..." and dismissed in handleMessage, whatever the
     * outcome.
     */
    Dialog progressDialog;
    private ImageDisplayer imageDisplayer;
    @Override
    public final int getLayoutId() {
        return R.layout.activity_gift_info;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 24:
                // The dialog is dismissed only if it is still showing. This avoids closing one
                // that was never opened.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (msg.arg1 == 0) {
                    // 删除成功，通知调用界面刷新数据，然后关闭界面
                    setResult(1);
                    this.finish();
                } else {
                    // On failure obj is turned into the toast text with toString, so it must be
                    // non-null.
                    Toast.makeText(this, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                }
                break;
            default :
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 29 is the edit launch in onClick. On RESULT_OK, data must carry the edited DTO
        // under "resultDto".
        if (requestCode == 29) {
            switch (resultCode) {
                case (RESULT_OK):
                    editedToken = (GiftTokenDefAppDTO) data.getSerializableExtra("resultDto");
                    bindGiftToken(editedToken);
                    // The result is set while the screen stays open, so a later back press still
                    // tells the caller to refresh.
                    setResult(1);

                    break;
                default:
                    break;
            }
        }
    }
    @Override
    public void onClick(View btnView) {
        super.onClick(btnView);
        switch (btnView.getId()) {
            case R.id.delete:{
                // "删除"按钮
                //未过期不可删除
                if(giftToken.getIsExpireNow()){
                    // The dialog listener gets this activity. Confirming or cancelling is handled
                    // there, not in this method.
                    dialogHelper.showNewMessageDialog("提示", "确定要删除" + giftToken.getName() + "礼品券吗？",
                            "确认删除", "我再想想",
                            new GiftInfoDialogListener(this));
                }else{
                    Toast.makeText(this, "该礼品券不可删除~", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case R.id.edit:{
                //编辑礼品券
                //未过期不可修改
                if(giftToken.getIsExpireNow()){
                    Intent intent1 = new Intent(this, ActivityGenerationGift.class);
                    // Edits the most recent version, so a second edit does not start from the
                    // stale original.
                    if(editedToken==null)
                    {
                        intent1.putExtra("GiftTokenDefAppDTO", giftToken);
                    }else{
                         intent1.putExtra("GiftTokenDefAppDTO", editedToken);
                    }
                    intent1.putExtra("is_edit_mode", true);
                    this.startActivityForResult(intent1, 29);
                }else{
                    Toast.makeText(this, "该礼品券不可修改~", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            // With no image URL, the toast branch falls through into default, which only breaks.
            case R.id.view_image_row:{
                ArrayList<String> urls = new ArrayList<String>();
                String imageUrl=giftToken.getImageUrl();
                if(!StringUtil.isEmpty(imageUrl)){
                    urls.add(imageUrl);
                    Intent intent =new Intent(this, ActivityViewer.class);
                    intent.putStringArrayListExtra("urls", urls);
                    // The "position" extra carries the URL string itself, not an index, and the
                    // list holds just that one URL.
                    intent.putExtra("position", imageUrl);
                    this.startActivity(intent);
                    break;
                }else{
                    ToastUtil.show(this, "没有券图片");

                }
            }
            default:
                break;
        }
    }

    // 设置各个字段的值
    private void bindGiftToken(GiftTokenDefAppDTO gift) {
        //图片
        String picPath = gift.getImageUrl();
        // verifyPath is reused below as a plain "field is non-empty" flag for each text field in
        // turn.
        boolean verifyPath = !StringUtil.isEmpty(picPath);
        if (verifyPath) {
            // Passes a new, detached ProgressBar to the displayer rather than one from the layout.
            imageDisplayer.display(picPath, coverView, new ProgressBar(this));
        }
        //名称
        String name = gift.getName();
        verifyPath = !StringUtil.isEmpty(name);
        if (verifyPath) {
            nameView.setText(name);
        } else {
            nameView.setText("");
        }
        //编号
        String number = gift.getNumber();
        verifyPath = !StringUtil.isEmpty(number);
        if (verifyPath) {
            numberView.setText("编号 " + number);
        } else {
            numberView.setText("编号 " + "无");
        }
        //券描述
        String des = gift.getDescription();
        verifyPath = !StringUtil.isEmpty(des);
        if (verifyPath) {
            descriptionView.setText(des);
        } else {
            descriptionView.setText("无");
        }
        //使用说明
        String noticeCnt = gift.getUseNoticeContent();
        verifyPath = !StringUtil.isEmpty(noticeCnt);
        if (verifyPath) {
            useNoticeView.setText(noticeCnt);
        } else {
            useNoticeView.setText("无");
        }
        //价值
        Double amount = gift.getValueAmount();
        // A null or zero amount both show "价值 ￥0". For example, 12.5 goes through formatAmount
        // instead.
        if (amount != null && amount != 0) {
            valueView.setText("价值 ￥"
                    + StringUtil.formatAmount(amount));
        } else {
            valueView.setText("价值 ￥0");
        }
        //适用商品
        ArrayList goodsResouce = (ArrayList) gift.getGoodsList();
        // An absent or empty goods list hides the container along with its header and footer. A
        // later bind with goods shows all three again.
        if (goodsResouce == null || goodsResouce.size() <= 0) {
            goodsContainer.setVisibility(View.GONE);
            goodsHeader.setVisibility(View.GONE);
            goodsFooter.setVisibility(View.GONE);
        } else {
            goodsContainer.setVisibility(View.VISIBLE);
            goodsHeader.setVisibility(View.VISIBLE);
            goodsFooter.setVisibility(View.VISIBLE);
            goodsAdapter.setGoods(goodsResouce);
            goodsListView.setAdapter(goodsAdapter);
            // Runs after the adapter is set, so the height is computed with the goods just bound.
            ListViewUtils.setListViewHeight(goodsListView);
            // The total label pairs the goods count with the token's value amount. For example, 3
            // goods give "商品共3件，价值￥" followed by the formatted amount.
            totalView.setText("商品共" + goodsResouce.size() + "件，" + "价值￥"
                    + StringUtil.formatAmount(amount));
        }
        //发行日期，到期日期
        Date issueDate = gift.getStartDate();
        Date expiryDate = gift.getEndDate();
        // Dates are written only when both are present. Otherwise the views keep their earlier
        // text, including values from a previous bind.
        if (expiryDate == null || issueDate == null) {
        } else {
            startDateView.setText(StringUtil.formatDay(issueDate));
            endDateView.setText(StringUtil.formatDay(expiryDate));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState); // 调用父类同名函数
        titleView.setText("礼品券详情");
        sellerClient = new SellerServiceClient(this);
        dialogHelper = new DialogHelper(this);
        goodsAdapter=new GiftGoodsAdapter(this);
        progressDialog = dialogHelper.createProgressDialog("正在删除中...");
        // The same default cover drawable is passed for both image arguments.
        imageDisplayer = new ImageDisplayer(this, R.drawable.gift_cover_default_bg, R.drawable.gift_cover_default_bg, null);

        deleteContainer = (LinearLayout) findViewById(R.id.delect_container);
        coverView = (ImageView)findViewById(R.id.cover);
        nameView = (TextView) findViewById(R.id.name);
        numberView=(TextView) findViewById(R.id.number);
        descriptionView = (TextView) findViewById(R.id.description);
        useNoticeView=(TextView) findViewById(R.id.used_notice);
        valueView = (TextView) findViewById(R.id.value);
        startDateView = (TextView) findViewById(R.id.start_date);
        endDateView = (TextView) findViewById(R.id.end_date);
        totalView=(TextView) findViewById(R.id.goods_statistics);
        goodsContainer=(LinearLayout) findViewById(R.id.goods_container);
        goodsListView=(ListView) findViewById(R.id.goods);
        viewImageRow = (RelativeLayout) findViewById(R.id.view_image_row);
        goodsHeader = findViewById(R.id.category_goods);
        goodsFooter = findViewById(R.id.goods_footer);
        deleteButton = (Button) findViewById(R.id.delete);
        editButton = (Button) findViewById(R.id.edit);
        //事件绑定
        deleteButton.setOnClickListener(this);
        editButton.setOnClickListener(this);
        viewImageRow.setOnClickListener(this);
        Intent intent = getIntent();
        // 设在礼品券内容
        giftToken = (GiftTokenDefAppDTO) intent
                .getSerializableExtra("GiftTokenDefAppDTO");
        // With no DTO in the intent nothing is bound, and the bottom bar keeps its layout
        // visibility.
        if (giftToken != null) {
            bindGiftToken(giftToken);
            //可删除、修改时显示底部的编辑界面
            if(giftToken.getIsExpireNow()){
                deleteContainer.setVisibility(View.VISIBLE);
            }else{
                deleteContainer.setVisibility(View.GONE);
            }
        }
    }

}
