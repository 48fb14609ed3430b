package com.pelvato.Seller.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.pelvato.Seller.Activitys.ActivityContainerFragment;
import com.pelvato.Seller.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testutil.Await;

@RunWith(RobolectricTestRunner.class)
public class GiftGoodsHostTest {
    /** The gift goods picker as the cashier opens it: the store's gift goods load, and the bottom bar returns the choice. */
    @Test
    public void hostsTheGiftGoodsPicker() {
        AccountSession.login();
        ActivityContainerFragment host = AccountSession.start(ActivityContainerFragment.class,
                new Intent(AccountSession.app(), ActivityContainerFragment.class));
        ListView goods = (ListView) host.findViewById(R.id.lv_receipts_goods);
        Await.until(() -> goods.getAdapter() != null && goods.getAdapter().getCount() > 0);
        host.findViewById(R.id.extra_button).performClick();
        assertEquals("还没有选择任何商品券", ShadowToast.getTextOfLatestToast());
        host.findViewById(R.id.btn_add_barcode).performClick();
        assertTrue(host.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(host).getResultCode());
        assertTrue(shadowOf(host).getResultIntent().hasExtra("selected_goods"));
    }
}
