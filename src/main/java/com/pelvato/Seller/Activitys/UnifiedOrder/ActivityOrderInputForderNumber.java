/*
 * Takes a number typed by the user and submits it, together with an operation code derived from
 * the intent action, through SubmitOrderNumberTask. onCreate reads the action and title from the
 * intent and sets up the input and button. onClick checks that the text is present and made of
 * digits, parses it, shows the loading dialog and runs the task with the parsed number, the code
 * and the raw text.
 */
package com.pelvato.Seller.Activitys.UnifiedOrder;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.pelvato.CustomUtil.util.StringUtil;
import com.pelvato.CustomUtil.util.ToastUtil;
import com.pelvato.CustomUtil.views.DialogHelper;
import com.pelvato.Seller.Activitys.BaseActivity;
import com.pelvato.Seller.R;

/**
 * 输入编号并按意图动作提交订单操作
 */
public class ActivityOrderInputForderNumber extends BaseActivity {

    private EditText numberInput;
    private Button confirmButton;// 确认
    Context context;
    Dialog loadingDialog;
    /**
     * Set to true right before the submit task is started.
     */
    boolean submitting = false; // 提交中
    String title;
    private DialogHelper dialogHelper;
    String action;
    private int type;
    private int from;
    @Override
    public final int getLayoutId() {
        return R.layout.activity_order_input_for_order_number;
    }

    @Override
    public final void handleMessage(Message msg) {
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        switch (id) {
            case R.id.activity_order_input_for_order_number_button:
                String text = numberInput.getText().toString();
                // Checks run in order: empty text gets the "enter a number" toast, and text that
                // is not all digits gets the "digits only" toast.
                if(!StringUtil.isEmpty(text)){
                    if(TextUtils.isDigitsOnly(text)){
                        // REVOKE_ORDER maps to 5, ADD_ORDER to 3, CREATE_ORDER to 1 and
                        // DELETE_GOODS_ORDER to 6. Any other action leaves the code at -1, which
                        // is still submitted.
                        int nAction = -1;
                        if(action.equals("android.intent.action.REVOKE_ORDER"))
                            nAction = 5;
                        else if(action.equals("android.intent.action.ADD_ORDER"))
                            nAction = 3;
                        else if(action.equals("android.intent.action.CREATE_ORDER"))
                            nAction = 1;
                        else if(action.equals("android.intent.action.DELETE_GOODS_ORDER"))
                            nAction = 6;
                        final int finalAction = nAction;
                        final int nNumber;
                        // Text made only of digits can still overflow an int, for example
                        // "99999999999". That shows the same toast, and break leaves the switch
                        // without starting the task.
                        try {
                            nNumber = Integer.parseInt(text);
                        } catch (NumberFormatException e) {
                            ToastUtil.show(context, "只能是数字");
                            break;
                        }
                        // The raw text is kept alongside the parsed value, so "007" is submitted
                        // as number 7 and text "007".
                        final String searchNumber = text;
                        loadingDialog.show();
                        submitting = true;
                        runTask(new SubmitOrderNumberTask(this, nNumber, finalAction, searchNumber));
                        boolean isSubmitting = submitting;
                    }else {
                        ToastUtil.show(context, "只能是数字");
                    }
                }else {
                    ToastUtil.show(context, "请输入编号");
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        type = getIntent().getIntExtra("type", -1);
        from = getIntent().getIntExtra("from", -1);
        action = getIntent().getAction();
        title = getIntent().getStringExtra("intent_title");

        titleView.setText(title);
        dialogHelper = new DialogHelper(context);
        loadingDialog = dialogHelper.createProgressDialog("");
        numberInput = (EditText) findViewById(R.id.activity_order_input_for_order_number_edittext);
        numberInput.setOnKeyListener(keyListener);
        // The phone keypad also offers characters such as + and *, which the digits-only check
        // above rejects.
        numberInput.setInputType(InputType.TYPE_CLASS_PHONE);
        confirmButton = (Button) findViewById(R.id.activity_order_input_for_order_number_button);
        confirmButton.setOnClickListener(this);
    }

}
