/*
 * Sends user feedback text to the server. onClick accepts 1 to 1000 characters, fills a
 * FeedBackDTO with the contact phone number and display name of the cached customer and a fixed
 * channel label, shows the progress dialog and submits through SellerServiceClient. handleMessage
 * matches the reply by HANDLER_SUBMIT_FEEDBACK, dismisses the dialog and shows a success dialog
 * only when arg1 is 0.
 */
package com.pelvato.Seller.Activitys;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.x.mymall.account.contract.dto.CustomerDTO;
import com.x.mymall.account.contract.dto.FeedBackDTO;
import com.pelvato.CustomUtil.util.SerializableCache;
import com.pelvato.CustomUtil.util.StringUtil;
import com.pelvato.CustomUtil.util.db.LocalDataStore;
import com.pelvato.CustomUtil.views.DialogHelper;
import com.pelvato.Seller.R;
import com.pelvato.Seller.async.SellerServiceClient;

public class ActivityFeedBack extends BaseActivity {
    private Dialog loadingDialog;

    private EditText contentEdit;
    Button submitButton;
    private SellerServiceClient serverRequester;

    /**
     * Set as msg.what on the submit message so handleMessage can pick out the reply.
     */
    private static final int HANDLER_SUBMIT_FEEDBACK = 24;

    private DialogHelper dialogHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleView.setText("意见反馈");

        backView.setVisibility(View.VISIBLE);

        dialogHelper = new DialogHelper(this);
        serverRequester = new SellerServiceClient(this);

        // Created once here and shown again on every submit.
        loadingDialog = dialogHelper.createProgressDialog("正在发送");

        contentEdit = (EditText) findViewById(R.id.feed_back_content);
        submitButton = (Button) findViewById(R.id.feed_back_submit);
        submitButton.setOnClickListener(this);
        contentEdit.addTextChangedListener(new FeedBackTextWatcher(this));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_feed_back;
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        return super.onKeyDown(keyCode, event);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.feed_back_submit:
                // Not trimmed, so spaces count toward the 1000-character limit and are sent as
                // typed.
                String content = contentEdit.getText().toString();

                if (StringUtil.isEmpty(content)) {
                    Toast.makeText(this, "发送的内容不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The limit is on String.length(), which counts UTF-16 units, so a character
                // outside the BMP counts as two.
                if (content.length() > 1000) {
                    Toast.makeText(this, "发送的内容不能大于1000字", Toast.LENGTH_SHORT).show();
                    return;
                }
                LocalDataStore localDataStore = new LocalDataStore(this);
                SerializableCache cache = SerializableCache.getInstance();
                // The cached customer supplies the contact phone number and name for the feedback.
                CustomerDTO customer = (CustomerDTO) cache.get(CustomerDTO.class, localDataStore);

                FeedBackDTO dto = new FeedBackDTO();
                dto.setContentFeedBack(content);
                dto.setLinkPhoneNumber(customer.getPhoneNumber());
                dto.setLinkMan(customer.getDisplayName());
                dto.setPathWayFeedBack("android商户端");
                // The dialog is shown only after both checks pass, so a rejected input never
                // leaves it open.
                loadingDialog.show();
                serverRequester.submitFeedback(messageHandler.obtainMessage(HANDLER_SUBMIT_FEEDBACK), dto);

                break;
            default:
                break;
        }
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {

            case HANDLER_SUBMIT_FEEDBACK:
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }

                // A non-zero arg1 only dismisses the dialog, with no message to the user.
                if (msg.arg1 == 0) {

                    dialogHelper.showReceiveSuccessDialog("提示", "提交成功", "确定", null, new FeedBackExitListener(this));

                }
                break;

            default:
                break;
        }
    }

}
