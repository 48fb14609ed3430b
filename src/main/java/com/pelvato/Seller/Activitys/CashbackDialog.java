/*
 * Builds and drives a form for sending a cashback to a customer. The constructor inflates the
 * layout and wires three label-plus-input rows (customer number, amount, remark) along with the
 * confirm and step buttons, all routed to this object's onClick. On confirm, onClick validates the
 * inputs, shows the progress dialog and hands the request to the seller client together with a
 * message from resultHandler, which carries the result back. The number and amount read at submit
 * time are kept in fields so that showCashbackSuccess can quote them later. The plus and minus
 * buttons move the amount in whole steps of 10.
 */
package com.pelvato.Seller.Activitys;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvato.CustomUtil.util.StringUtil;
import com.pelvato.CustomUtil.views.DialogHelper;
import com.pelvato.Seller.R;
import com.pelvato.Seller.async.SellerServiceClient;

/**
 * 返现功能
 */
public final class CashbackDialog implements View.OnClickListener {
    EditText numberInput;
    EditText amountInput;
    EditText remarkInput;
    private TextView numberLabel;
    private TextView amountLabel;
    private TextView remarkLabel;
    private View numberRow;
    private View amountRow;
    private View remarkRow;
    private Button confirmButton;
    private SellerServiceClient sellerClient;
    private Button increaseButton;
    private Button decreaseButton;
    
    Context context;
    DialogHelper dialogFactory;
    Dialog progressDialog;

    /**
     * Inflated once in the constructor with no parent. This class does not display it itself, so
     * the code that creates the dialog must place it in a window.
     */
    public View rootView;
    /**
     * customerNumber and cashbackAmount hold the raw text from the most recent confirm press. They
     * are set before validation, and showCashbackSuccess reads them.
     */
    String customerNumber;
    String cashbackAmount;
    String memo;
    private String initialNumber;
    /**
     * Built with a reference to this dialog. Each submit obtains a message with code 24 from it to
     * carry the client's result.
     */
    private Handler resultHandler = new SubmitResultHandler(this);
    
    
    public CashbackDialog(Context context, String initialNumber) {
        this.context = context;
        this.initialNumber = initialNumber;
        this.rootView = (View) View.inflate(context, R.layout.cashback_dialog, null);
        
        this.sellerClient = new SellerServiceClient(context);
        this.dialogFactory = new DialogHelper(context);
        // Created once here and reused for every submission rather than built on each click.
        this.progressDialog = dialogFactory.createProgressDialog("正在提交..");
        
        this.confirmButton = (Button) this.rootView.findViewById(R.id.buttonReceiptsCharge);
        this.confirmButton.setOnClickListener(this);

        // All three rows use the same child ids for their label and input, so each lookup must
        // start from the row view. Searching rootView would return the first row's widgets for
        // every row.
        this.numberRow = this.rootView.findViewById(R.id.editRowReceiptsNumber);
        this.numberLabel = (TextView) this.numberRow.findViewById(R.id.textGoodsTemplateEditor);
        this.numberInput = (EditText) this.numberRow.findViewById(R.id.rowInputContent);
        this.numberInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        this.numberInput.setMaxLines(1);
        // Limits the customer number to 20 characters, in addition to the digits-only input type.
        InputFilter[] filters = {new InputFilter.LengthFilter(20)};
        this.numberInput.setFilters(filters);

        this.numberLabel.setText("请输入");
        // A null initialNumber leaves the field empty. Any other value is shown as is, for the
        // user to edit or submit.
        if(this.initialNumber != null){
        	this.numberInput.setText(this.initialNumber);
        }

        this.remarkRow = this.rootView.findViewById(R.id.editRowReceiptsRemark);
        this.remarkLabel = (TextView) this.remarkRow.findViewById(R.id.textGoodsTemplateEditor);
        this.remarkInput = (EditText) this.remarkRow.findViewById(R.id.rowInputContent);
        this.remarkLabel.setText("备注");
        // The 50-character limit is only a hint at this point; onClick enforces it when the user
        // submits.
        this.remarkInput.setHint("仅限50字以内");
        
        this.amountRow = this.rootView.findViewById(R.id.editRowReceiptsAmount);
        this.amountLabel = (TextView) this.amountRow.findViewById(R.id.textGoodsTemplateEditor);
        this.amountInput = (EditText) this.amountRow.findViewById(R.id.rowInputContent);
        this.amountInput.setInputType(InputType.TYPE_CLASS_NUMBER);

        // Set before the watcher and focus listener are attached, so this starting value is not
        // passed through DecimalLimitWatcher.
        this.amountInput.setText("10");
        this.amountInput.addTextChangedListener(new DecimalLimitWatcher(this, context));
        this.amountInput.setOnFocusChangeListener(new AmountFocusListener(this));
        this.decreaseButton = (Button) this.amountRow.findViewById(R.id.keyGoodsCount2Decrease);
        this.decreaseButton.setOnClickListener(this);
        this.increaseButton = (Button) this.amountRow.findViewById(R.id.keyGoodsCount2Increase);
        this.increaseButton.setOnClickListener(this);
        
        this.amountLabel.setText("返现金额");
    }

    // 提交成功后显示返现结果
    static void showCashbackSuccess(CashbackDialog dialog) {
        // Builds the success text from the fields captured by the last confirm press. For example,
        // an amount text of 10 reads as 10元 after the number.
        dialog.dialogFactory.showNewMessageDialog("返现成功",
                "已经成功给 " + dialog.customerNumber + " 返现: " + dialog.cashbackAmount + "元",
                "查看返现记录", "我知道了", new CashRecordDialogListener(dialog));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.buttonReceiptsCharge: {
                // The raw strings are stored first. The checks below read these fields, and
                // showCashbackSuccess relies on them after the request finishes.
                this.cashbackAmount = this.amountInput.getText().toString();
                this.customerNumber = this.numberInput.getText().toString();
                String remark = this.remarkInput.getText().toString();
                if (StringUtil.isEmpty(this.customerNumber)) {
                    Toast.makeText(this.context, "请输入手机号或宜店号", Toast.LENGTH_SHORT).show();
                    break;
                }
                if (StringUtil.isEmpty(cashbackAmount)) {
                    Toast.makeText(this.context, "金额不能为空!", Toast.LENGTH_SHORT).show();
                    break;
                }
                try {
                    // Unparsable text such as 1.2.3 jumps to the NumberFormatException handler.
                    // The accepted range is above 0 and up to 10000: 10000 passes, 10000.01 gets
                    // the over-limit toast, and 0 or a negative value gets the zero toast.
                    float fTempAmount = Float.valueOf(cashbackAmount).floatValue();
                    if(!(fTempAmount > 0 && fTempAmount <= 10000)) {
                        if(fTempAmount > 10000) {
                            Toast.makeText(this.context, "请将金额限制在一万元以内!", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(this.context, "金额不能为0!", Toast.LENGTH_SHORT).show();
                        }
                        // This break leaves the whole switch and skips the request, even though it
                        // sits inside the try block.
                        break;
                    }
                    // Counts UTF-16 units with String.length, so 50 pass and 51 are refused.
                    if(this.remarkInput.getText().toString().length() > 50) {
                		Toast.makeText(this.context, "备注字数不能超过50个", Toast.LENGTH_SHORT).show();
                		break;
                	}
                    
                    // The progress dialog is shown before the request goes out. The amount text is
                    // parsed again into a Float, and an empty remark is still sent as an empty
                    // string.
                    this.progressDialog.show();
                    this.sellerClient.fetchByStringFloatString(this.resultHandler.obtainMessage(24), this.customerNumber, Float.valueOf(cashbackAmount), remark);
                } catch (NumberFormatException e) {
                    Toast.makeText(this.context, "数字输入不规范！", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            // 数量按钮减少情况
            case R.id.keyGoodsCount2Decrease: {
                String count = this.amountInput.getText().toString();
                if (!StringUtil.isEmpty(count)) {
                    try {
                        // Only whole numbers parse here, so an amount like 12.5 shows the format
                        // toast and stays unchanged. A value above 1 drops by 10, for example 25
                        // becomes 15; a value of 1 or less is left as it is.
                        int n = Integer.valueOf(count).intValue();
                        if (n > 1) {
                            this.amountInput.setText("" + (n - 10));
                        }
                    } catch (NumberFormatException e) {
                        Toast.makeText(this.context, "数字输入不规范！", Toast.LENGTH_SHORT).show();
                    }
                }else{
                	// An empty field is set to 1 rather than stepped.
                	this.amountInput.setText("1");
                }
                break;
            }
            // 数量按钮增加情况
            case R.id.keyGoodsCount2Increase: {
                String count2 = this.amountInput.getText().toString();
                if (!StringUtil.isEmpty(count2)) {
                    try {
                        int n = Integer.valueOf(count2).intValue();
                        // Adds 10, so 10 becomes 20. Decimal text is rejected with a toast, the
                        // same as in the decrease case.
                        this.amountInput.setText("" + (n + 10));
                    } catch (NumberFormatException e) {
                        Toast.makeText(this.context, "数字输入不规范！", Toast.LENGTH_SHORT).show();
                    }
                }else{
                	this.amountInput.setText("1");
                }
            }
            default:
        }
    }
}
