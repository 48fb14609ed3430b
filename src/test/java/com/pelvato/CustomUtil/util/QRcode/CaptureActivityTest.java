package com.pelvato.CustomUtil.util.QRcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.pelvato.CustomUtil.R;
import com.pelvato.CustomUtil.util.QRcode.camera.CameraManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;

import testutil.Await;

/** The scanner: a preview frame holding a QR code is decoded and handed back to the caller. */
@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {

    /** Starts the scanner with the caller's action and lets its surface appear; the camera opens. */
    static CaptureActivity startScanner(Intent intent) {
        // The beep is a device: its shadow plays a 200 ms sound.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        CaptureActivity activity = Robolectric.buildActivity(CaptureActivity.class, intent).setup().get();
        SurfaceView view = (SurfaceView) activity.findViewById(R.id.preview_view);
        SurfaceHolder holder = view.getHolder();
        for (SurfaceHolder.Callback callback : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        return activity;
    }

    /** Feeds the camera one NV21 frame of its preview size with the code drawn in its middle. */
    static void showCode(CaptureActivity activity, String text) throws Exception {
        Field field = CameraManager.class.getDeclaredField("camera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(activity.cameraManager);
        Camera.Size size = camera.getParameters().getPreviewSize();
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        java.util.Arrays.fill(frame, (byte) 255);
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        int left = (size.width - code.getWidth()) / 2;
        int top = (size.height - code.getHeight()) / 2;
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                if (code.get(x, y)) {
                    frame[(top + y) * size.width + left + x] = 0;
                }
            }
        }
        ShadowCamera shadow = shadowOf(camera);
        shadow.invokePreviewCallback(frame);
    }

    @Test
    public void scannedCodeIsReturnedToTheCaller() throws Exception {
        final CaptureActivity activity = startScanner(new Intent("doNothing"));
        showCode(activity, "6901234567892");
        Await.until(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("6901234567892", shadowOf(activity).getResultIntent().getStringExtra("data"));
    }
}
