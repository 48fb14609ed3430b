/*
 * Shows the receipt after a completed transaction. onCreate fills in the operator name from the
 * cached CustomerDTO, the current device time, and the pay style and amount. It then fills the
 * discount, kinds-deserve, kinds-count and kinds-total rows from Intent extras. Each of these
 * numeric extras defaults to -1, and a row whose value is -1 is hidden. The trade order extra is
 * read last, and the done button finishes the activity.
 */
package com.pelvato.Seller.Activitys;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.x.mymall.account.contract.dto.CustomerDTO;
import com.x.mymall.store.contract.dto.TradeOrderDTO;
import com.pelvato.CustomUtil.util.SerializableCache;
import com.pelvato.CustomUtil.util.StringUtil;
import com.pelvato.CustomUtil.util.db.LocalDataStore;
import com.pelvato.CustomUtil.views.DialogHelper;
import com.pelvato.Seller.R;
import com.pelvato.Seller.async.SellerServiceClient;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * @des:领取成功主要信息展示
 */
public class ActivityReceiveSuccess extends BaseActivity {
    private TextView operatorText;
    private TextView timeText;
    private TextView payStyleText;
    private TextView moneyText;

    private Button finishButton;

    private TextView hintText;
    private SerializableCache userManager;
    private SellerServiceClient loader;
    private Dialog loadingDialog;

    private TradeOrderDTO tradeOrder;

    private LinearLayout discountLayout;
    private TextView discountRateText;
    private TextView discountAmountText;

    private LinearLayout kindsTotalLayout;
    private TextView kindsTotalText;

    private LinearLayout kindsDeserveLayout;
    private TextView kindsDeserveText;

    private LinearLayout kindsCountLayout;
    private TextView kindsCountText;

    private long orderId = -1;

    /**
     * Read from the "discounted" extra. A value of -1 means none was sent and hides the discount
     * row.
     */
    private double discountRate;
    /**
     * Holds the four kinds_* extras. Each field is -1 when its extra is missing.
     */
    private PayAmountInfo discountInfo;

    private DialogHelper dialogFactory;


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_umspay_success_done:
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleView.setText("交易成功");
        backView.setVisibility(View.VISIBLE);
        dialogFactory = new DialogHelper(this);
        loader = new SellerServiceClient(this);
        userManager = SerializableCache.getInstance();
        loadingDialog = dialogFactory.createProgressDialog("正在加载..");
        operatorText = (TextView) findViewById(R.id.tv_umspay_success_operator);
        timeText = (TextView) findViewById(R.id.tv_umspay_success_time);
        payStyleText = (TextView) findViewById(R.id.tv_umspay_success_paystyle);
        moneyText = (TextView) findViewById(R.id.tv_umspay_success_money);
        finishButton = (Button) findViewById(R.id.btn_umspay_success_done);
        hintText = (TextView) findViewById(R.id.tv_umspay_success_hint);

        discountLayout = (LinearLayout) findViewById(R.id.discount_layout);
        discountRateText = (TextView) findViewById(R.id.discount_rate_label);
        discountAmountText = (TextView) findViewById(R.id.discount_amount_label);

        kindsCountLayout = (LinearLayout) findViewById(R.id.kinds_count_layout);
        kindsCountText = (TextView) findViewById(R.id.kinds_count_label);

        kindsDeserveLayout = (LinearLayout) findViewById(R.id.kinds_deserve_layout);
        kindsDeserveText = (TextView) findViewById(R.id.kinds_deserve_label);

        kindsTotalLayout = (LinearLayout) findViewById(R.id.kinds_total_layout);
        kindsTotalText = (TextView) findViewById(R.id.kinds_total_label);

        finishButton.setOnClickListener(this);
        Intent intent = getIntent();

        // The customer comes from the cache singleton backed by a LocalDataStore. An empty real
        // name hides the operator row instead of showing a bare label.
        CustomerDTO customer = (CustomerDTO) userManager
                .get(CustomerDTO.class, new LocalDataStore(this));

        String operatorName = customer.getRealName();

        if (!StringUtil.isEmpty(operatorName)) {
            operatorText.setText("操作员:" + operatorName);
        } else {
            operatorText.setVisibility(View.GONE);
        }


        // The time shown is the device clock when the screen opens, not a time carried by the
        // order.
        timeText.setText(new SimpleDateFormat("yyyy.MM.dd HH:mm:ss").format(new Date(System.currentTimeMillis())));

        // The pay style row is hidden when the extra is missing or empty.
        if (!StringUtil.isEmpty(intent.getStringExtra("pay_style"))) {
            payStyleText.setText(intent.getStringExtra("pay_style"));
        } else {
            payStyleText.setVisibility(View.GONE);
        }

        // A missing money extra is formatted as 0.0.
        moneyText.setText(StringUtil.formatMoney(intent.getDoubleExtra("money",0.0)));

        discountRate = intent.getDoubleExtra("discounted", -1);

        discountInfo = new PayAmountInfo();
        discountInfo.total = intent.getDoubleExtra("kinds_total", -1);
        discountInfo.discounted = intent.getDoubleExtra("kinds_discounted", -1);
        discountInfo.deserve = intent.getDoubleExtra("kinds_deserve", -1);
        discountInfo.count = intent.getDoubleExtra("kinds_count", -1);

        if (discountInfo == null) {
            moneyText.setText(StringUtil.formatMoney(intent.getDoubleExtra("money",0.0)));
            kindsCountLayout.setVisibility(View.GONE);
            discountLayout.setVisibility(View.GONE);
            kindsTotalLayout.setVisibility(View.GONE);
            kindsDeserveLayout.setVisibility(View.GONE);
        } else {

            // The discount row needs both values. It is shown when a rate exists, then hidden
            // again below if the discounted amount is -1. For example, a rate of 8.5 with an
            // amount of 12.3 shows "8.5 折" and "12.30 元", while 8.5 with -1 hides the row.
            if (discountRate == -1) {
                discountLayout.setVisibility(View.GONE);
            } else {
                discountLayout.setVisibility(View.VISIBLE);
                discountRateText.setText(String.format("%.1f 折", discountRate));
                discountAmountText.setText(String.format("%.2f 元", discountInfo.discounted));
            }

            if (discountInfo.discounted == -1) {
                discountLayout.setVisibility(View.GONE);
            }

            // Each remaining row is hidden when its own value is -1; otherwise it shows the value
            // to two decimals, so 45 appears as "45.00 元".
            if (discountInfo.deserve == -1) {
                kindsDeserveLayout.setVisibility(View.GONE);
            } else {
                kindsDeserveText.setText(String.format("%.2f 元", discountInfo.deserve));
            }

            if (discountInfo.count == -1) {
                kindsCountLayout.setVisibility(View.GONE);
            } else {
                kindsCountText.setText(String.format("%.2f 元", discountInfo.count));
            }

            if (discountInfo.total == -1) {
                kindsTotalLayout.setVisibility(View.GONE);
            } else {
                kindsTotalText.setText(String.format("%.2f 元", discountInfo.total));
            }
        }

        // The order is keyed by the full class name of TradeOrderDTO, so the sender must use the
        // same key.
        tradeOrder = (TradeOrderDTO) intent.getSerializableExtra(TradeOrderDTO.class.getName());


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
    public int getLayoutId() {
        return R.layout.activity_receive_success;
    }

    @Override
    public void handleMessage(Message msg) {
    }
}
