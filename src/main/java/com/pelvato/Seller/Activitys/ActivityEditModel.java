/*
 * Edits one customer field, picked by the title text that the intent extra "lable" supplies, and
 * saves it to the server and then to the local customer cache. onCreate reads the intent extras
 * and sets up the editor. onClick checks the text and builds a CustomerDTO holding only the edited
 * field. It then sends that DTO through SellerServiceClient with a handler message. handleMessage
 * gets the reply, writes the same field into the cached customer, broadcasts "fresh_name", returns
 * the trimmed text as the result and finishes. handleMessage relies on loadingDialog and
 * pendingCustomer, which onClick sets before it sends the request.
 */
package com.pelvato.Seller.Activitys;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Message;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.x.mymall.account.contract.dto.CustomerDTO;
import com.pelvato.CustomUtil.util.SerializableCache;
import com.pelvato.CustomUtil.util.StringUtil;
import com.pelvato.CustomUtil.util.db.LocalDataStore;
import com.pelvato.CustomUtil.views.DialogHelper;
import com.pelvato.Seller.R;
import com.pelvato.Seller.async.SellerServiceClient;

/**
 * 编辑基本信息
 *
 */
public class ActivityEditModel extends BaseActivity {
    /**
     * Used as msg.what on the message handed to the client, so handleMessage can pick out the save
     * reply.
     */
    private static final int HANDLER_SAVE_CUSTOMER = 63;
    private TextView saveView;
    private EditText contentEdit;
    private String descriptionText;
    private String hintText;
    private String initialText;
    private int maxLength;
    private String inputType;
    private Button clearButton;
    /**
     * Set by onClick just before the request; handleMessage only updates the cache when this is
     * non-null.
     */
    private CustomerDTO pendingCustomer;
    private SellerServiceClient serverRequester;
    private Dialog loadingDialog;
    private DialogHelper loadingDialogHelper;
    private SerializableCache customerDataManager;

    /**
     * Customer passed in the "CustomerDTO" extra; only the store-telephone branch of onClick reads
     * it, to copy its store into the request.
     */
    private CustomerDTO customer;

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case HANDLER_SAVE_CUSTOMER:
                // loadingDialog is created in onClick before the request is sent, so this reply
                // assumes onClick has already run.
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }

                // arg1 0 means the save succeeded; otherwise msg.obj's string is shown as the
                // error toast.
                if (msg.arg1 == 0) {
                    // 更新成功，将缓存中的customer信息也更新掉

                    if (pendingCustomer != null) {
                        // The same title comparisons as in onClick pick the cached field to
                        // overwrite, so the two chains must list the same titles.
                        String title = titleView.getText().toString().trim();
                        CustomerDTO cusInCache = (CustomerDTO) customerDataManager
                                .get(CustomerDTO.class, new LocalDataStore(this));

                        if ("昵称".equals(title)) {
                            cusInCache.setDisplayName(contentEdit
                                    .getText().toString().trim());

                        } else if ("姓名".equals(title)) {
                            cusInCache.setRealName(contentEdit
                                    .getText().toString().trim());

                        } else if ("QQ".equals(title)) {
                            cusInCache.setQq(contentEdit
                                    .getText().toString().trim());

                        } else if ("邮箱".equals(title)) {
                            cusInCache.setEmail(contentEdit
                                    .getText().toString().trim());

                        } else if ("门店联系电话".equals(title)) {
                            // The telephone number lives on the store object, so it is set through
                            // getStore() and not on the customer itself.
                            cusInCache.getStore().setTelephoneNumber(contentEdit
                                    .getText().toString().trim());
                        }

                        // 更新到缓存中
                        customerDataManager.put(cusInCache,
                                new LocalDataStore(this));

                        //发出信息刷新UI
                        Intent intent = new Intent();
                        // Sent only after the cache has been written, so any receiver of this
                        // action reads the updated customer.
                        intent.setAction("fresh_name");
                        sendBroadcast(intent);

                        Toast.makeText(this, "保存成功!", Toast.LENGTH_SHORT)
                                .show();

                        // Hands back the trimmed text under "edit_text", the same key onCreate
                        // reads the starting text from.
                        setResult(RESULT_OK, new Intent().putExtra("edit_text", contentEdit.getText().toString().trim()));
                        finish();
                    }


                } else {
                    // 更新失败
                    Toast.makeText(this, msg.obj.toString(), Toast.LENGTH_SHORT)
                            .show();
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {

            case R.id.complete:


                // The text is trimmed first, so input made only of spaces reaches this check as an
                // empty string and is rejected.
                if (StringUtil.isEmpty(contentEdit.getText().toString().trim())) {
                    Toast.makeText(this, "要保存的内容不得为空！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // -1 表示不限制长度
                if (maxLength != -1) {
                    // The limit is checked on the untrimmed text, so spaces count: with limit 11,
                    // "13800000000 " has 12 characters and is rejected, though 11 would be saved.
                    if (contentEdit.getText().toString().length() > maxLength) {
                        Toast.makeText(this, "输入长度不能大于" + maxLength + "位", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                // A new progress dialog is created on each save click and kept in loadingDialog
                // for handleMessage to dismiss.
                loadingDialog = loadingDialogHelper.createProgressDialog("正在保存...");
                loadingDialog.show();
                String title = titleView.getText().toString().trim();

                // Only the field that matches the title is set on this fresh DTO; if the title
                // matches none of the five, it goes out with no field set.
                CustomerDTO customerFromGui = new CustomerDTO();

                // 昵称
                if ("昵称".equals(title)) {

                    customerFromGui.setDisplayName(contentEdit
                            .getText().toString().trim());
                    // 真实姓名
                } else if ("姓名".equals(title)) {

                    customerFromGui.setRealName(contentEdit
                            .getText().toString().trim());
                    // QQ
                } else if ("QQ".equals(title)) {

                    customerFromGui.setQq(contentEdit
                            .getText().toString().trim());
                    // 邮箱
                } else if ("邮箱".equals(title)) {

                    customerFromGui.setEmail(contentEdit
                            .getText().toString().trim());
                    //店铺电话
                } else if ("门店联系电话".equals(title)) {
                    // The store comes from the intent customer, so the request carries that
                    // store's other data along with the new telephone number.
                    customerFromGui.setStore(customer.getStore());
                    customerFromGui.getStore().setTelephoneNumber(
                            contentEdit
                                    .getText().toString().trim());
                }
                pendingCustomer = customerFromGui;

                CustomerDTO cusRequest = pendingCustomer;

                ConnectivityManager conMan = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

                // 检查当前网络是否可用
                NetworkInfo activeNetworkInfo = conMan.getActiveNetworkInfo();

                // With no active or available network, no request is sent and the dialog is
                // dismissed at once, so handleMessage is not reached.
                boolean netIsAvailable = activeNetworkInfo != null && activeNetworkInfo.isAvailable();

                if (netIsAvailable) {
                    // The reply arrives as a message whose what is HANDLER_SAVE_CUSTOMER, which
                    // handleMessage matches on.
                    serverRequester.saveCustomer(messageHandler
                            .obtainMessage(HANDLER_SAVE_CUSTOMER), cusRequest);

                } else {
                    loadingDialog.dismiss();
                    Toast.makeText(this, "网络不可用，请稍后再试！", Toast.LENGTH_LONG)
                            .show();
                }
                break;

            case R.id.clear_input:
                contentEdit.setText("");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        serverRequester = new SellerServiceClient(this);
        loadingDialogHelper = new DialogHelper(this);
        customerDataManager = SerializableCache.getInstance();

        Intent intent = getIntent();
        descriptionText = intent.getStringExtra("desc");
        // This label is the screen title, the hint, the key that picks which field is saved, and
        // the input-type switch further down.
        hintText = intent.getStringExtra("lable");
        initialText = intent.getStringExtra("edit_text");
        // A missing "limit" extra gives -1, which onClick treats as no length limit.
        maxLength = intent.getIntExtra("limit", -1);
        inputType = intent.getStringExtra("inputType");
        customer = (CustomerDTO) intent.getSerializableExtra("CustomerDTO");
        saveView = (TextView) findViewById(R.id.complete);
        saveView.setOnClickListener(this);
        saveView.setText("保存");
        saveView.setVisibility(View.VISIBLE);
        backView.setVisibility(View.VISIBLE);
        titleView.setText(hintText);
        contentEdit = (EditText) findViewById(R.id.edit_number);

        // Set first from the "inputType" extra; the hint checks below run later and override it
        // for the QQ and email labels.
        if (inputType != null && inputType.equals("number")) {
            contentEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        clearButton = (Button) findViewById(R.id.clear_input);
        clearButton.setOnClickListener(this);
        contentEdit.setHint(hintText);
        contentEdit.setText(initialText);

        if (!StringUtil.isEmpty(initialText)) {
            // Selecting the starting text lets the first keystroke replace it.
            contentEdit.selectAll();
        }

        if (!StringUtil.isEmpty(hintText)) {
            // The label is compared with string resources, while the save logic compares the title
            // with literal strings.
            if (hintText.equals(getString(R.string.QQ))) {
                contentEdit.setInputType(InputType.TYPE_CLASS_NUMBER
                        | InputType.TYPE_CLASS_PHONE);
            } else if (hintText.equals(getString(R.string.email))) {
                contentEdit
                        .setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_SUBJECT);
            }
        }
        contentEdit.requestFocus();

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
        return R.layout.activity_edit_text;
    }

}
