/*
 * Opens the code screen with an id and title and decodes what each pager page shows. Both pages
 * must read back as the id. Moving to the second page must swap which indicator dot uses which
 * drawable.
 */
package com.pelvato.Seller.account;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.pelvato.Seller.Activitys.CodeActivity;
import com.pelvato.Seller.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CodeTest {
    /** A gift card's id shown as a QR code and a barcode, as the card detail opens it; the dots follow the page. */
    @Test
    public void showsTheIdAsQrCodeAndBarcode() throws Exception {
        Intent intent = new Intent(AccountSession.app(), CodeActivity.class).putExtra("id", "1024").putExtra("title", "礼品卡");
        CodeActivity code = Robolectric.buildActivity(CodeActivity.class, intent).setup().get();
        ViewPager pager = (ViewPager) code.findViewById(R.id.pgCode);
        // The pager holds exactly two pages, one per code format.
        assertEquals(2, pager.getAdapter().getCount());
        for (int page = 0; page < 2; page++) {
            // Both pages are assumed to be instantiated as children, in page order, right after
            // setup.
            ImageView image = (ImageView) pager.getChildAt(page);
            assertEquals("1024", decode(((BitmapDrawable) image.getDrawable()).getBitmap()));
        }
        pager.setCurrentItem(1);
        LinearLayout dots = (LinearLayout) code.findViewById(R.id.codePointContainer);
        // After moving to page 1, dot 1 carries hom_points02 and dot 0 hom_points01.
        assertEquals(R.drawable.hom_points02, shadowOf(dots.getChildAt(1).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.hom_points01, shadowOf(dots.getChildAt(0).getBackground()).getCreatedFromResId());
    }

    /**
     * Turns the bitmap's ARGB pixels into luminance and binarizes them. MultiFormatReader tries
     * every supported format, so the same helper decodes both the QR code and the barcode.
     */
    private static String decode(Bitmap bitmap) throws Exception {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }
}
