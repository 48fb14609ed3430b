package com.pelvato.Seller.Activitys;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.pelvato.CustomUtil.util.StringUtil;

import java.net.URI;

final class PolicyWebViewClient extends WebViewClient {
    final ActivityClauseOrPolicy owner;

    PolicyWebViewClient(ActivityClauseOrPolicy policy) {
        this.owner = policy;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        owner.progressBar2.setVisibility(View.GONE);
        super.onPageFinished(view, url);
        // Called after the page has finished, so the handling is added to the loaded document.
        ActivityClauseOrPolicy.addImageClickListener(view);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description,
                                String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        owner.progressBar2.setVisibility(View.GONE);
        owner.webView.setVisibility(View.GONE);
        owner.bottomLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        owner.progressBar2.setVisibility(View.VISIBLE);
        // Stored before parsing, so even a consumed yd link becomes the activity's current url.
        owner.url = url;
        if (!StringUtil.isEmpty(url)) {
            URI uri = null;
            try {
                uri = URI.create(url);
            } catch (IllegalArgumentException ex) {
                // Not a valid URI; the URL goes to the default handling.
            }
            if (uri != null) {
                String scheme = uri.getScheme();
                String query = uri.getQuery();
                String host = uri.getHost();
                // links of the form yd://store?id=<number> are handled here
                if (!StringUtil.isEmpty(scheme) && scheme.equals("yd")) {
                    if (!StringUtil.isEmpty(host) && host.equals("store")) {
                        if (!StringUtil.isEmpty(query)) {
                            String[] parts = query.split("=");
                            if (parts.length == 2) {
                                String flag = parts[0];
                                if (flag.equals("id")) {
                                    try {
                                        Long.valueOf(parts[1]);
                                        owner.progressBar2.setVisibility(View.GONE);
                                        return true;
                                    } catch (NumberFormatException ex) {
                                        // A non-numeric id only shows a toast, then falls through
                                        // to the default handling with the progress bar still
                                        // showing.
                                        Toast.makeText(owner, "页面出错，请重新加载", Toast.LENGTH_SHORT)
                                                .show();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return super.shouldOverrideUrlLoading(view, url);
    }
}
