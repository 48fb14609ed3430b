/*
 * Checks the crop screen: a 400x300 red PNG is written to the cache, opened through the
 * "intent_path" extra, and confirmed. The screen must finish with RESULT_OK and a non-empty file
 * under "result_path".
 */
package com.pelvato.Seller.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.pelvato.Seller.R;
import com.pelvato.Seller.Util.ClipPictureActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClipPictureTest {
    /** A picture framed square and confirmed: the crop comes back as a file under "result_path". */
    @Test
    public void confirmReturnsTheCroppedFile() throws Exception {
        File picture = new File(AccountSession.app().getCacheDir(), "shop.png");
        // A 400x300 picture is not square, so a square crop has to cut part of it away.
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(AccountSession.app(), ClipPictureActivity.class).putExtra("intent_path", picture.getPath());
        // visible() attaches the window so the crop view is laid out, which setup() alone does not
        // do.
        ClipPictureActivity clip = Robolectric.buildActivity(ClipPictureActivity.class, intent).setup().visible().get();

        clip.findViewById(R.id.button_confirm).performClick();
        assertTrue(clip.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(clip).getResultCode());
        // A non-empty file at the returned path shows the crop was actually written.
        assertTrue(new File(shadowOf(clip).getResultIntent().getStringExtra("result_path")).length() > 0);
    }
}
