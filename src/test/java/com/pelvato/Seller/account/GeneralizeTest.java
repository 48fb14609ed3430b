/*
 * Opens the promote-shop screen for a signed-in store. It checks that the share panel carries the
 * store name and copies a follow link with the store and source ids. It also checks that a long
 * press on the QR code, once confirmed, saves exactly one image under BitmapUtil.SAVE_DIR.
 */
package com.pelvato.Seller.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.pelvato.CustomUtil.util.BitmapUtil;
import com.pelvato.Seller.Activitys.ActivityGeneralize;
import com.pelvato.Seller.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import testutil.Await;
import testutil.Host;

@RunWith(RobolectricTestRunner.class)
public class GeneralizeTest {
    /** Promote the shop as the settings open it: share its follow link (copy-link entry) and save its QR code. */
    @Test
    public void sharesTheFollowLinkAndSavesTheQrCode() {
        Host.signIn();
        Intent intent = new Intent(AccountSession.app(), ActivityGeneralize.class).putExtra("store_name", "演示门店");
        ActivityGeneralize generalize = Robolectric.buildActivity(ActivityGeneralize.class, intent).setup().get();

        generalize.findViewById(R.id.buttonShare).performClick();
        // The share panel is the latest alert dialog; its title is the store name passed in the
        // intent.
        ShadowAlertDialog panel = org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("演示门店", panel.getTitle().toString());
        // Item 1 copies the follow link to the clipboard.
        panel.clickOnItem(1);
        ClipboardManager clipboard = (ClipboardManager) AccountSession.app().getSystemService(Context.CLIPBOARD_SERVICE);
        String link = clipboard.getText().toString();
        // The ids may appear URL-encoded or plain, depending on how the link was built; either
        // form passes.
        assertTrue(link, link.contains("storeid%3D1%26from%3D100001") || link.contains("storeid=1&from=100001"));

        File dir = new File(Environment.getExternalStorageDirectory(), BitmapUtil.SAVE_DIR);
        // A long press asks for confirmation before saving; the save is asynchronous, so the
        // directory is polled for one file.
        generalize.findViewById(R.id.qrLayout).performLongClick();
        AccountSession.clickInDialog(R.id.btn_confirm);
        Await.until(() -> dir.listFiles() != null && dir.listFiles().length == 1);
    }
}
