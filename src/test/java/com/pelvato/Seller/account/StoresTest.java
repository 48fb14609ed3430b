/*
 * Robolectric tests of a signed-in seller's stores. The first test adds a second shop through the
 * shop form in its non-register mode, with the goods sync service bound in-process. It then
 * switches back to the first shop from the settings, and checks the cached current store and the
 * broadcast the switch sends. The second test opens the shops list and decodes, with ZXing, the QR
 * code its popup shows for a store.
 */
package com.pelvato.Seller.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.pelvato.Seller.Activitys.ActivityCheckOutShop;
import com.pelvato.Seller.Activitys.ActivityMyShop;
import com.pelvato.Seller.Activitys.ActivityRegistSuccess;
import com.pelvato.Seller.Activitys.ActivityRegisterShop;
import com.pelvato.Seller.Activitys.ActivitySetting;
import com.pelvato.Seller.R;
import com.pelvato.Seller.YidianService.GoodsSynchronizationService;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testutil.Await;
import testutil.Host;

@RunWith(RobolectricTestRunner.class)
public class StoresTest {
    /** A logged-in seller opens a second shop (as the settings open the shop form), then switches back to the first. */
    @Test
    public void opensASecondShopAndSwitchesStore() {
        Host.signIn();
        // Creates the real sync service and makes any bindService to its component in this test
        // receive that service's binder.
        GoodsSynchronizationService sync = Robolectric.setupService(GoodsSynchronizationService.class);
        shadowOf(AccountSession.app()).setComponentNameAndServiceForBindService(
                new ComponentName(AccountSession.app(), GoodsSynchronizationService.class), sync.onBind(null));

        // isRegister false runs the form to add a shop for a seller already logged in, as the
        // settings open it.
        Intent open = new Intent(AccountSession.app(), ActivityRegisterShop.class).putExtra("isRegister", false);
        ActivityRegisterShop shop = AccountSession.start(ActivityRegisterShop.class, open);
        ((EditText) shop.findViewById(R.id.et_shop_name)).setText("二号店");
        RegisterTest.pickRegion(shop, R.id.btn_register_province, "北京市");
        RegisterTest.pickRegion(shop, R.id.btn_register_city, "北京市");
        RegisterTest.pickRegion(shop, R.id.btn_register_county, "东城区");
        ((EditText) shop.findViewById(R.id.address_other)).setText("王府井1号");
        shop.findViewById(R.id.btn_register).performClick();
        Await.until(() -> shadowOf(shop).peekNextStartedActivity() != null);
        assertEquals(ActivityRegistSuccess.class.getName(), shadowOf(shop).getNextStartedActivity().getComponent().getClassName());
        // After the add, the cache holds the new shop as the current store.
        assertEquals("二号店", AccountSession.cached().getStore().getName());

        ActivitySetting setting = AccountSession.start(ActivitySetting.class);
        View switchRow = setting.findViewById(R.id.rl_check_out_shop);
        // The switch row turns visible only after the screen's own request returns, so clicking it
        // sooner would hit a hidden view.
        Await.until(() -> switchRow.getVisibility() == View.VISIBLE);
        switchRow.performClick();
        ActivityCheckOutShop checkOut = AccountSession.next(setting, ActivityCheckOutShop.class);
        ListView stores = (ListView) checkOut.findViewById(R.id.lv_checkout_shop);
        // Two rows, the seed shop and the new one; row 0 is the seed shop, as the name check after
        // switching confirms.
        Await.until(() -> stores.getAdapter() != null && stores.getAdapter().getCount() == 2);
        stores.performItemClick(null, 0, stores.getAdapter().getItemId(0));
        Await.until(checkOut::isFinishing);
        assertEquals("演示门店", AccountSession.cached().getStore().getName());
        // The switch must send "fresh_auth", expected as the first broadcast recorded in this
        // test.
        Intent broadcast = shadowOf(AccountSession.app()).getBroadcastIntents().get(0);
        assertEquals("fresh_auth", broadcast.getAction());
    }

    /** My shops, run by its intent: the list loads at start and a row shows the store id's QR code. */
    @Test
    public void myShopsShowAStoreQrCode() throws Exception {
        Host.signIn();
        ActivityMyShop myShop = AccountSession.start(ActivityMyShop.class);
        // The pull-to-refresh widget wraps a plain ListView whose adapter also counts header and
        // footer rows, so the wait needs a count above those.
        ListView list = ((PullToRefreshListView) myShop.findViewById(R.id.lv_myshop_list)).getRefreshableView();
        Await.until(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        // The first data row sits right after the header rows.
        int row = list.getHeaderViewsCount();
        // A real row view is passed so the click listener gets a view, as a tap would give.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, list.getAdapter().getItemId(row));
        PopupWindow popup = shadowOf(AccountSession.app()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        Bitmap qr = ((BitmapDrawable) ((ImageView) popup.getContentView().findViewById(R.id.iv_qrcode_image)).getDrawable()).getBitmap();
        // The bitmap's ARGB pixels feed a luminance source and hybrid binarizer for ZXing; the
        // decoded text must be "1", the id of the store in the row tapped.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String text = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        assertEquals("1", text);
    }
}
