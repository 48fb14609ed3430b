package com.pelvato.Seller.Activitys;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Holds the policy screen (null on the web page screen) and a Context, both given at
 * construction. The page's script reaches it as "imagelistner".
 */
public final class PolicyHolder {
    final ActivityClauseOrPolicy policy;
    private Context context;

    public PolicyHolder(ActivityClauseOrPolicy policy, Context context) {
        this.policy = policy;
        this.context = context;
    }

    /**
     * A tapped picture of the page: the viewer opens on src, paging through all of srcList.
     */
    @JavascriptInterface
    public void openImage(String[] srcList, String src) {
        Intent intent = new Intent(context, ActivityViewer.class);
        intent.putStringArrayListExtra("urls", new ArrayList<String>(Arrays.asList(srcList)));
        intent.putExtra("position", src);
        context.startActivity(intent);
    }
}
