package com.pelvato.Seller.account;

import static org.junit.Assert.assertEquals;

import com.pelvato.CustomUtil.util.PreferenceUtil;
import com.pelvato.Seller.Activitys.ActivityAbout;
import com.pelvato.Seller.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testutil.Await;
import testutil.Host;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {
    @Test
    public void updateCheckFindsThisVersionCurrent() {
        Host.resetServer();
        ActivityAbout about = Robolectric.buildActivity(ActivityAbout.class).setup().get();
        about.findViewById(R.id.check_update_button).performClick();
        Await.until(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("http://127.0.0.1:8380/download/", PreferenceUtil.getInstance(about).getString("share_address", null));
    }
}
