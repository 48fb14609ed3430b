package com.pelvato.Seller.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.pelvato.Seller.Activitys.ActivityConfirmLogin;
import com.pelvato.Seller.Activitys.ActivityViewer;
import com.pelvato.Seller.Activitys.PolicyHolder;
import com.pelvato.Seller.Activitys.YiDianWebView;
import com.pelvato.Seller.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testutil.Await;
import testutil.Host;

@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {
    /** The analysis launch action opens its page for the operator's store; a store link in it is the app's own; its pictures open in the viewer; the header's back leaves it. */
    @Test
    public void launchActionOpensItsPage() {
        Host.signIn();
        String url = "http://127.0.0.1:8380/web/analysis";
        Intent intent = new Intent("android.intent.action.ANALYSIS").putExtra("url", url).putExtra("title", "数据分析");
        YiDianWebView page = AccountSession.start(YiDianWebView.class, intent);
        WebView web = (WebView) page.findViewById(R.id.webview);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "yd://store?id=7"));
        assertEquals(View.GONE, page.findViewById(R.id.progressBar4).getVisibility());
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // a picture tapped in the page opens the viewer on it
        ((PolicyHolder) shadowOf(web).getJavascriptInterface("imagelistner")).openImage(new String[] {"a.png", "b.png"}, "b.png");
        assertEquals(ActivityViewer.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        page.findViewById(R.id.header_back).performClick();
        assertTrue(page.isFinishing());
    }

    /** A web login code scanned at home is confirmed for the store shown; the server takes it. */
    @Test
    public void confirmsAWebLogin() {
        Host.signIn();
        Intent intent = new Intent(AccountSession.app(), ActivityConfirmLogin.class).putExtra("code", "web-2001");
        ActivityConfirmLogin confirm = AccountSession.start(ActivityConfirmLogin.class, intent);
        assertEquals("演示门店", ((android.widget.TextView) confirm.findViewById(R.id.company_name)).getText().toString());
        confirm.findViewById(R.id.confirm_login).performClick();
        Await.until(confirm::isFinishing);
        assertEquals("操作成功!", ShadowToast.getTextOfLatestToast());
    }
}
