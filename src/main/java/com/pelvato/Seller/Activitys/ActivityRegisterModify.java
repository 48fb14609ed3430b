/*
 * Serves two flows on one screen, chosen by the "type" extra: 1 is registration, started with
 * launchForResult and request code 29, and 2 is password recovery, started with launch. A
 * TextWatcher on the phone, code and password fields copies all three into fields and enables the
 * next button only when none is empty. The send-code button checks the phone format and asks
 * apiClient for a code; the reply comes back to handleMessage. A successful reply starts a
 * 60-second countdown that re-posts message 26 every second and keeps the button disabled until it
 * runs out. The next button checks the agreement box and a 6–16 character password. It then runs
 * RegisterRunnable in mode 1, or sends a reset request in mode 2; a successful reset reply opens a
 * fresh login task.
 */
package com.pelvato.Seller.Activitys;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvato.CustomUtil.util.StringUtil;
import com.pelvato.CustomUtil.util.ToastUtil;
import com.pelvato.CustomUtil.views.DialogHelper;
import com.pelvato.Seller.R;
import com.pelvato.Seller.async.SellerServiceClient;

public class ActivityRegisterModify extends BaseActivity implements TextWatcher {

    private EditText verifyCodeEdit;
    private EditText phoneEdit;
    private EditText passwordEdit;
    private ImageButton togglePwdButton;

    /**
     * Points at this activity, for toasts and dialogs.
     */
    Context context;
    //register params
    String phone;
    /**
     * These, with phone, are refreshed from the edit boxes on every text change and read by the
     * send-code and next actions.
     */
    String verifyCode;
    String password;


    private SellerServiceClient apiClient;
    private DialogHelper dialogHelper;
    private Dialog registeringDialog;
    private Dialog fetchingDialog;
    /**
     * Created anew for each reset request and dismissed when reply 62 arrives.
     */
    private Dialog processingDialog;

    private Button sendCodeButton;
    private CheckBox agreeCheck;
    private TextView clauseLink;
    private Button nextButton;
    /**
     * 1 for registration, 2 for recovery, -1 when the extra is absent; any other value leaves the
     * title and button text as the layout sets them.
     */
    private int mode;
    private LinearLayout agreementLayout;

    /**
     * Starts the registration flow (type 1) with request code 29, so the caller gets a result.
     */
    public static void launchForResult(Activity activity, String phone) {
        Intent intent = new Intent(activity, ActivityRegisterModify.class);
        intent.putExtra("phone_number", phone);
        intent.putExtra("type", 1);
        activity.startActivityForResult(intent, 29);
    }

    /**
     * Starts the recovery flow (type 2) without asking for a result.
     */
    public static void launch(Context context, String phone) {
        Intent intent = new Intent(context, ActivityRegisterModify.class);
        intent.putExtra("phone_number", phone);
        intent.putExtra("type", 2);
        context.startActivity(intent);
    }


    /**
     * Seconds left before a new code may be requested; set to 60 on each successful request and
     * lowered by one per tick.
     */
    private int countdown = 60;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_register_layout;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When a screen started from here with request code 29 returns RESULT_OK, this screen
        // closes too.
        if (requestCode == 29 && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // A missing extra gives -1, so neither branch of the switch below runs.
        mode = getIntent().getIntExtra("type", -1);
        phone = getIntent().getStringExtra("phone_number");
        apiClient = new SellerServiceClient(this);
        dialogHelper = new DialogHelper(this);
        fetchingDialog = dialogHelper.createProgressDialog("获取中...");
        registeringDialog = dialogHelper.createProgressDialog("正在注册...");
        backView.setVisibility(View.VISIBLE);
        togglePwdButton = (ImageButton) findViewById(R.id.btn_change_pwd_visible);
        togglePwdButton.setOnClickListener(this);
        verifyCodeEdit = (EditText) findViewById(R.id.edit_verify_code);
        phoneEdit = (EditText) findViewById(R.id.edit_phone_number);
        passwordEdit = (EditText) findViewById(R.id.edit_password);
        verifyCodeEdit.addTextChangedListener(this);
        phoneEdit.addTextChangedListener(this);
        passwordEdit.addTextChangedListener(this);
        agreeCheck = (CheckBox) findViewById(R.id.check_register_agreement);
        clauseLink = (TextView) findViewById(R.id.text_clause);
        clauseLink.setOnClickListener(this);
        nextButton = (Button) findViewById(R.id.btn_add_report_next);
        nextButton.setOnClickListener(this);
        sendCodeButton = (Button) findViewById(R.id.btn_send_verify_code);
        sendCodeButton.setOnClickListener(this);
        // Prefills the phone box from the extra; setText fires afterTextChanged, which copies the
        // value back into phone.
        if (!StringUtil.isEmpty(phone))
            phoneEdit.setText(phone);
        agreementLayout = (LinearLayout) findViewById(R.id.layout_agreement);
        switch (mode) {
            case 1:
                titleView.setText("注册");
                nextButton.setText("下一步");
                agreementLayout.setVisibility(View.VISIBLE);
                break;
            case 2:
                titleView.setText("找回密码");
                nextButton.setText("提交完成设置");
                agreementLayout.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public final void handleMessage(Message msg) {
        // The message codes match the requests sent from this screen. 26 is a countdown tick, 27
        // is the verify-code reply, 44 is the register-code reply and 62 is the
        // reset-password reply.
        switch (msg.what) {
            case 26:
                // Each tick lowers the count by one; starting from 60 the button shows 59 after
                // the first second and re-enables after the sixtieth tick.
                countdown--;
                if (countdown == 0) {
                    // Drops any tick still queued, so a second chain started by a repeated success
                    // reply also stops.
                    messageHandler.removeMessages(26);
                    sendCodeButton.setText("重新获取");
                    sendCodeButton.setTextColor(Color.BLUE);
                    sendCodeButton.setEnabled(true);
                    sendCodeButton.setClickable(true);
                } else {
                    sendCodeButton.setText("重新获取(" + countdown + ")");
                    messageHandler.sendEmptyMessageDelayed(26, 1000);
                }
                break;
            case 27:
                // Code 20003 shows a login dialog instead of starting the countdown.
                if (msg.arg1 == 20003) {
                    dialogHelper.showReceiveSuccessDialog("提示", phone + "已注册云铺，请登录完成开店！", "登  录", null, new ExistingShopLoginListener(this));
                } else {
                    if (msg.obj != null)
                        ToastUtil.show(context, msg.obj + "");
                    // arg1 0 means success: the button is disabled and the first tick is posted
                    // one second later.
                    if (msg.arg1 == 0) {
                        countdown = 60;
                        sendCodeButton.setTextColor(Color.BLACK);
                        sendCodeButton.setEnabled(false);
                        sendCodeButton.setClickable(false);
                        messageHandler.sendEmptyMessageDelayed(26, 1000);
                    }

                }
                break;
            case 44:
                // 20010 and 20011 each show a login dialog, with different wording.
                if (msg.arg1 == 20010) {
                    dialogHelper.showReceiveSuccessDialog("提示", phone + "已注册云铺，请登录后开店！[设置]－[我要开店]", "登  录", null, new ExistingShopLoginListener(this));
                } else if (msg.arg1 == 20011) {
                    dialogHelper.showReceiveSuccessDialog("提示", phone + "已注册云铺并开店，请登录！", "登  录", null, new ExistingShopLoginListener(this));
                } else {
                    if (msg.arg1 == 0) {
                        countdown = 60;
                        sendCodeButton.setTextColor(Color.BLACK);
                        sendCodeButton.setEnabled(false);
                        sendCodeButton.setClickable(false);
                        messageHandler.sendEmptyMessageDelayed(26, 1000);
                    } else {
                        // A failure that carries a message only shows it; one without a message
                        // also closes the screen.
                        if (msg.obj != null)
                            Toast.makeText(this, msg.obj.toString(), Toast.LENGTH_LONG).show();
                        else {
                            Toast.makeText(this, "出错了!杀了程序员吧!", Toast.LENGTH_LONG).show();
                            finish();
                        }
                    }
                }
                break;
            case 62:
                // The progress dialog is closed first, whatever the outcome.
                if (processingDialog != null && processingDialog.isShowing())
                    processingDialog.dismiss();
                if (msg.arg1 == 0) {
                    Toast.makeText(this, "密码重置成功！请重新登录!", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(this, ActivityClearLoginTask.class);
                    intent.putExtra("phone", phone);
                    // NEW_TASK together with CLEAR_TASK drops the existing back stack, so the
                    // login screen starts a fresh task with the phone number prefilled.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                } else {
                    if (msg.obj != null)
                        ToastUtil.show(context, msg.obj + "");
                }
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The same watcher is attached to all three boxes, so every edit reloads all three values.
        phone = phoneEdit.getText().toString();
        password = passwordEdit.getText().toString();
        verifyCode = verifyCodeEdit.getText().toString();
        // The button becomes visible the first time all three fields are filled and stays visible
        // afterwards; only its enabled state follows later edits.
        if (!StringUtil.isEmpty(verifyCode) && !StringUtil.isEmpty(phone) && !StringUtil.isEmpty(password)) {
            nextButton.setVisibility(View.VISIBLE);
            nextButton.setEnabled(true);
        } else
            nextButton.setEnabled(false);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_add_report_next:
                switch (mode) {
                    case 1:
                        if (agreeCheck.isChecked()) {
                            // Length limits are inclusive: 5 characters are rejected, 6 and 16
                            // pass, 17 are rejected.
                            if (password.length() >= 6 && password.length() <= 16) {
                                //register
                                runAsync(new RegisterRunnable(this));
                            } else
                                ToastUtil.show(context, "密码长度为6 - 16 位");
                        } else
                            ToastUtil.show(context, "不同意是不允许的哦～");
                        break;
                    case 2:
                        if (password.length() >= 6 && password.length() <= 16) {
                            processingDialog = dialogHelper.createProgressDialog("正在处理");
                            processingDialog.show();
                            // The reply is delivered as message 62 and handled in handleMessage.
                            apiClient.fetchByThreeStrings(messageHandler.obtainMessage(62)
                                    , phone, verifyCode, password);
                        } else
                            ToastUtil.show(context, "密码长度为6 - 16 位");
                        break;
                }
                break;
            case R.id.text_clause:
                Intent intent = new Intent(this, ActivityClauseOrPolicy.class);
                intent.putExtra("title", "使用条款");
                intent.putExtra("url", "http://www.shop-terms.example/clause_seller.html");
                startActivity(intent);
                break;
            case R.id.btn_change_pwd_visible:
                // The button's selected state tracks visibility: selected means the password is
                // shown as plain text.
                if (togglePwdButton.isSelected()) {
                    togglePwdButton.setSelected(false);
                    passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    togglePwdButton.setSelected(true);
                    passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                break;
            case R.id.btn_send_verify_code:
                if (StringUtil.isEmpty(phone))
                    ToastUtil.show(context, "手机号为空");
                else if (phone.matches("^(13[0-9]|14[0-9]|17[0-9]|15[0-9]|18[0-9])\\d{8}$")) {
                    // forgotMode is true only in recovery mode; mode 1 passes false regardless.
                    switch (mode) {
                        case 1:
                            forgotMode = false;
                            break;
                        case 2:
                            forgotMode = true;
                            break;
                    }
                    // Mode 1 asks for a register code, answered on 44. Every other mode asks for a
                    // verify code with forgotMode, answered on 27.
                    if (mode == 1)
                        apiClient.fetchByStringFlag(messageHandler.obtainMessage(44), phone, false);
                    else
                        apiClient.fetchByStringFlag(messageHandler.obtainMessage(27), phone, forgotMode);
                } else
                    ToastUtil.show(context, "请输入正确的手机号");
                break;
        }
    }

    /**
     * Set on each send-code click from mode and passed with the verify-code request.
     */
    private boolean forgotMode = false;

}
