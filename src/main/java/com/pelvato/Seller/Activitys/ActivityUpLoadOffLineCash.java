/*
 * Shows upload progress for offline trade records handed over in the Intent, while
 * GoodsSynchronizationService does the work. onCreate draws the starting percent and failure count
 * from Intent extras and binds the service; the bound service is reachable through syncService,
 * and startUpload passes the pending list to uploadAreas. The service's callbacks onProgress and
 * onProgressStep update the text. When the upload finishes, a delayed message 26 opens
 * ActivityAddGoodsList, but only if stopped shows the screen is still in front.
 */
package com.pelvato.Seller.Activitys;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvato.CustomUtil.model.TradeRecord;
import com.pelvato.Seller.R;
import com.pelvato.Seller.YidianService.GoodsSynchronizationService;
import com.pelvato.Seller.YidianService.SyncProgressListener;

import java.util.ArrayList;

public class ActivityUpLoadOffLineCash extends BaseActivity implements
        SyncProgressListener {
    private TextView statusText;
    private TextView percentText;
    private TextView failureText;
    private ImageView spinnerImage;

    /**
     * Bound service instance; startUpload needs it set before it runs.
     */
    GoodsSynchronizationService syncService;

    private ServiceConnection serviceConnection = new OffLineCashServiceConnection(
            this);

    /**
     * Cleared in onResume and set in onStop and onDestroy, so a delayed message 26 that arrives
     * after the screen has left the foreground does not start a new activity.
     */
    private boolean stopped;
    /**
     * Intent action and pending records are kept package-visible so code in this package, such as
     * the service connection, can read them.
     */
    String action;
    ArrayList pendingItems;

    // Hands the pending records to the bound service, if there are any
    void startUpload(ArrayList list) {
        if (list != null && list.size() > 0) {
            syncService.uploadAreas(list);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleView.setText("上传");
        this.backView.setVisibility(View.VISIBLE);

        Intent intent = getIntent();
        // The extras default to -1, which means "absent"; the starting percent is drawn only when
        // both extras are present.
        int maxSize = intent.getIntExtra("max_size", -1);
        int currentIndex = intent.getIntExtra("current_index", -1);

        int failureCount = intent.getIntExtra("failure_count", -1);
        action = intent.getAction();
        pendingItems = (ArrayList) intent
                .getSerializableExtra(TradeRecord.class.getName());

        statusText = (TextView) this.findViewById(R.id.statusText);
        percentText = (TextView) this.findViewById(R.id.percentText);
        failureText = (TextView) this.findViewById(R.id.failureText);
        spinnerImage = (ImageView) this.findViewById(R.id.spinnerImage);

        Animation rotateAnimation = AnimationUtils.loadAnimation(this,
                R.anim.rotate_never_stop_to_right);
        spinnerImage.startAnimation(rotateAnimation);

        if (maxSize != -1 && currentIndex != -1) {
            int percent = computePercent(maxSize, currentIndex);
            percentText.setText(percent + "%");
        }
        // A failure count of 0 or an absent count leaves the failure text blank.
        if (failureCount != -1 && failureCount != 0) {
            failureText.setText("失败了:" + failureCount + "条");
        }

        Intent service = new Intent(this,
                GoodsSynchronizationService.class);
        // BIND_AUTO_CREATE starts the service if it is not running; this binding is released in
        // onDestroy.
        bindService(service, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Returns the whole-number percent of step out of total, rounded down. Example: total 8, step
     * 3 gives 3/8 = 0.375, then 37.5, then 37. A zero total or step returns 0 and avoids dividing
     * by zero.
     */
    private static int computePercent(int total, int step) {
        if (total == 0 || step == 0) {
            return 0;
        }
        return (int) ((Float.valueOf(step) / Float.valueOf("" + total)) * 100);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        stopped = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopped = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopped = true;
        // 解除绑定service
        if (serviceConnection != null) {
            unbindService(serviceConnection);
        }

    }

    @Override
    public final int getLayoutId() {
        return R.layout.upload_cash_layout;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
        case 26:
            if (!stopped) {
                Intent intent = new Intent(this, ActivityAddGoodsList.class);
                startActivity(intent);
                this.finish();
            }
            break;
        default:
            break;
        }
    }

    @Override
    public final void onProgress(int errorCount) {
        // Unlike onCreate, this always shows the count, including 0.
        failureText.setText("失败了:" + errorCount + "条");
    }

    @Override
    public final void onProgressStep(int max, int step) {
        // The completion check runs first, so max and step both 0 counts as finished. Completion
        // stops the spinner and posts message 26 three seconds later.
        if (max == step) {
            statusText.setText("上传完成");
            percentText.setText("100%");
            spinnerImage.clearAnimation();

            this.messageHandler.sendEmptyMessageDelayed(
                    26, 3000);
        } else if (max == 0 || step == 0) {
            // unexpected case
        } else {
            int percent = computePercent(max, step);
            percentText.setText(percent + "%");
        }
    }

}
