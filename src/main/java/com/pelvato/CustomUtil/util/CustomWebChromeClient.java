/*
 * A WebChromeClient that mirrors page load progress into an optional ProgressBar and replaces the
 * WebView's JavaScript alert, confirm and prompt dialogs with AlertDialogs whose key events are
 * swallowed. Each JS dialog handler returns true, telling the WebView this client owns the
 * JsResult; the helper listener classes then confirm or cancel it on button clicks or dialog
 * cancel, while alert confirms at once. The window, icon, title, focus and before-unload callbacks
 * only defer to the base class.
 */
package com.pelvato.CustomUtil.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Message;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ProgressBar;

/**
 * 自定义的webview客户端：显示加载进度，并用屏蔽按键的对话框显示js弹出框。
 */
public final class CustomWebChromeClient extends WebChromeClient {

    /**
     * Dismissed once progress reaches 100, if it is non-null and showing.
     */
    private Dialog loadingDialog;
    private ProgressBar progressBar;

    public final void setProgressBar(ProgressBar progressBar){
        this.progressBar = progressBar;
    }
    @Override
    public final void onCloseWindow(WebView window) {
        super.onCloseWindow(window);
    }

    @Override
    public final boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture,
            Message resultMsg) {
        return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
    }

    @Override
    public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
        builder.setTitle("对话框").setMessage(message).setPositiveButton("确定", null);
        // 这里可以得到js弹出框的message才是最有意义的
        builder.setOnKeyListener(new ConsumeKeyListener(this));
        // With setCancelable(false) and every key consumed, the OK button is the only way to close
        // this dialog.
        builder.setCancelable(false);
        builder.create().show();
        // The JsResult is confirmed right after show(), so the page's alert() returns without
        // waiting for OK; the button only dismisses the dialog.
        result.confirm();
        return true;
    }

    @Override
    public final boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
        return super.onJsBeforeUnload(view, url, message, result);
    }

    @Override
    public final boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
        builder.setTitle("对话框").setMessage(message).setPositiveButton("确定", new ConfirmJsResultListener(this,result))
                .setNeutralButton("取消", new CancelJsResultListener(this,result));
        // Covers cancel paths other than the two buttons so the JsResult is not left pending; the
        // back key is not one of them, because JsKeyLogListener consumes all keys.
        builder.setOnCancelListener(new JsResultCancelListener(this,result));
        builder.setOnKeyListener(new JsKeyLogListener(this));
        builder.create().show();
        return true;
    }

    @Override
    public final boolean onJsPrompt(WebView view, String url, String message, String defaultValue,
            JsPromptResult result) {
        AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
        builder.setTitle("").setMessage(message);
        final EditText input = new EditText(view.getContext());
        input.setSingleLine();
        input.setText(defaultValue);
        builder.setView(input).setPositiveButton("确定", new ConfirmJsPromptListener(this,result,input))
                .setNeutralButton("取消", new CancelJsPromptListener(this,result));
        // JsPromptResult is a JsResult, so the same cancel listener answers the prompt with a
        // cancel.
        builder.setOnCancelListener(new JsResultCancelListener(this,result));
        builder.setOnKeyListener(new ConsumeKeyListener(this));
        builder.create().show();
        return true;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // Example: progress 100 with the dialog showing dismisses it; any other value only updates
        // the bar.
        if (newProgress == 100 && loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if(progressBar!=null)
            progressBar.setProgress(newProgress);
    }

    @Override
    public final void onReceivedIcon(WebView view, Bitmap icon) {
        super.onReceivedIcon(view, icon);
    }

    @Override
    public final void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
    }

    @Override
    public final void onRequestFocus(WebView view) {
        super.onRequestFocus(view);
    }

}
