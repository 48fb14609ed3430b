/*
 * Checks the scanner end to end in Robolectric by feeding a synthetic NV21 preview frame straight
 * into the shadow camera. startScanner builds the activity and fires the surface callbacks so the
 * camera opens. showCode then reads the camera's preview size and draws the code where the
 * viewfinder expects it. Each test then waits on the asynchronous decode before asserting on the
 * activity result, the batch cart, the add-goods dialog or the fragment callback. The intent
 * action picks the mode: "doNothing" returns the raw text, while "batch_scann" collects goods into
 * a cart.
 */
package com.pelvato.CustomUtil.util.QRcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.support.v4.app.FragmentActivity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.EditText;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.EAN13Writer;
import com.google.zxing.qrcode.QRCodeWriter;
import com.pelvato.CustomUtil.R;
import com.pelvato.CustomUtil.util.QRcode.camera.CameraManager;
import com.pelvato.CustomUtil.util.PreferenceUtil;
import com.pelvato.CustomUtil.util.db.LocalDataStore;
import com.x.mymall.receipts.contract.dto.ReceiptsOrderGoodsDTO;
import com.x.mymall.store.contract.dto.GoodsDTO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;

import testutil.Await;
import testutil.Host;

/** The scanner: a preview frame holding a QR code is decoded and handed back to the caller. */
@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {

    /** Starts the scanner with the caller's action and lets its surface appear; the camera opens. */
    static CaptureActivity startScanner(Intent intent) {
        // The beep is a device: its shadow plays a 200 ms sound.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        // setup() runs create, start and resume, but the fake surface never reports itself, so
        // showSurface is still needed before any frame can reach a decoder.
        CaptureActivity activity = Robolectric.buildActivity(CaptureActivity.class, intent).setup().get();
        showSurface((SurfaceView) activity.findViewById(R.id.preview_view));
        return activity;
    }

    /**
     * Robolectric's fake holder only records callbacks. Calling surfaceCreated on every registered
     * one is what opens the camera and starts preview.
     */
    static void showSurface(SurfaceView view) {
        for (SurfaceHolder.Callback callback : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(view.getHolder());
        }
    }

    /**
     * Feeds the camera one NV21 frame of its preview size with the code in the middle of the
     * viewfinder, upright on the portrait screen: the sensor sees it turned by 90 degrees.
     */
    static void showCode(CameraManager cameraManager, BitMatrix code) throws Exception {
        // CameraManager keeps its Camera in a private field named "camera"; renaming that field
        // breaks every test here at this lookup.
        Field field = CameraManager.class.getDeclaredField("camera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(cameraManager);
        Camera.Size size = camera.getParameters().getPreviewSize();
        // NV21 holds a full-size luminance plane followed by interleaved chroma at quarter
        // resolution, so a 640x480 preview needs 640*480*3/2 = 460800 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // Starting all white leaves the code's dark modules as the only dark pixels the decoder
        // sees.
        Arrays.fill(frame, (byte) 255);
        Rect aim = cameraManager.getFramingRectInPreview();
        // Centres the code on the viewfinder: a 200-wide code in a rectangle centred at x=320
        // starts at left=220.
        int left = aim.centerX() - code.getWidth() / 2;
        int top = aim.centerY() - code.getHeight() / 2;
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                if (code.get(x, y)) {
                    // Rotates each module into sensor layout. Screen column left+x becomes sensor
                    // row height-1-left-x, counted up from the bottom, and screen row top+y
                    // becomes sensor column top+y. A module drawn past the preview bounds would
                    // index out of the array or wrap into the chroma bytes.
                    frame[(size.height - 1 - left - x) * size.width + top + y] = 0;
                }
            }
        }
        ShadowCamera shadow = shadowOf(camera);
        // Delivers the frame synchronously to whatever preview callback the scanner registered;
        // decoding then continues off this call.
        shadow.invokePreviewCallback(frame);
    }

    static long storeWater() {
        GoodsDTO water = new GoodsDTO();
        water.setName("矿泉水");
        water.setBarcode("6901234567892");
        water.setPrice(2.0);
        water.setCreatedTime(new Date());
        // Returns the local row id, which the batch results use as the key for this goods.
        return new LocalDataStore(RuntimeEnvironment.getApplication()).insertOnlineGoods(water);
    }

    @Test
    public void scannedCodeIsReturnedToTheCaller() throws Exception {
        final CaptureActivity activity = startScanner(new Intent("doNothing"));
        showCode(activity.cameraManager, new QRCodeWriter().encode("6901234567892", BarcodeFormat.QR_CODE, 200, 200));
        // Decoding and the finish happen asynchronously, so the result is read only after the
        // activity is finishing.
        Await.until(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("6901234567892", shadowOf(activity).getResultIntent().getStringExtra("data"));
    }

    @Test
    public void batchScanPutsTheStoredGoodsInTheCart() throws Exception {
        // The scanned EAN-13 below carries this stored barcode, so the scan resolves to this local
        // row.
        long localId = storeWater();

        CaptureActivity activity = startScanner(new Intent("batch_scann"));
        showCode(activity.cameraManager, new EAN13Writer().encode("6901234567892", BarcodeFormat.EAN_13, 300, 100));
        // One adapter row means the barcode matched the stored goods; the cart button is only
        // pressed after that.
        Await.until(() -> activity.batchAdapter.getCount() == 1);
        activity.findViewById(R.id.scann_over).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertTrue(((HashSet) result.getSerializableExtra("selected_goods")).contains(localId));
        // The count map is keyed by local id; one scan of one code gives a count of 1.
        assertEquals(1, ((HashMap) result.getSerializableExtra("selected_count")).get(localId));
    }

    @Test
    public void unknownCodeOfflineIsAddedLocallyOnceNameAndPriceAreGiven() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The "add_goods" preference lets an unknown barcode open the add-goods form instead of
        // being ignored.
        PreferenceUtil.getInstance(app).put("add_goods", Boolean.TRUE);
        // With no active network the unknown code is handled offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        CaptureActivity activity = startScanner(new Intent("batch_scann"));
        showCode(activity.cameraManager, new EAN13Writer().encode("6909876543212", BarcodeFormat.EAN_13, 300, 100));
        Await.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog form = ShadowDialog.getLatestDialog();

        // Confirming with empty name and price must keep the form open and add nothing to the
        // cart.
        form.findViewById(R.id.btn_confirm).performClick();
        assertTrue(form.isShowing());
        assertEquals(0, activity.batchAdapter.getCount());

        ((EditText) form.findViewById(R.id.input_goods_name)).setText("薯片");
        ((EditText) form.findViewById(R.id.input_goods_price)).setText("6.5");
        form.findViewById(R.id.btn_confirm).performClick();
        Await.until(() -> activity.batchAdapter.getCount() == 1);
        ReceiptsOrderGoodsDTO saved = new LocalDataStore(app).findGoodsByBarcode("6909876543212");
        assertEquals("薯片", saved.getName());
        // A goods id of -1 marks goods saved only locally; the online test waits for this id to
        // change.
        assertEquals(-1L, (long) saved.getGoodsId());
    }

    @Test
    public void unknownCodeOnlineIsPrefilledFromTheCatalogueAndUploaded() throws Exception {
        Host.signIn();
        Application app = RuntimeEnvironment.getApplication();
        PreferenceUtil.getInstance(app).put("add_goods", Boolean.TRUE);

        CaptureActivity activity = startScanner(new Intent("batch_scann"));
        showCode(activity.cameraManager, new EAN13Writer().encode("6901234567892", BarcodeFormat.EAN_13, 300, 100));
        // The latest dialog must also hold the name field, so an earlier dialog without the form
        // does not end the wait.
        Await.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.input_goods_name) != null);
        Dialog form = ShadowDialog.getLatestDialog();
        assertEquals("矿泉水", ((EditText) form.findViewById(R.id.input_goods_name)).getText().toString());
        form.findViewById(R.id.btn_confirm).performClick();

        // The stored goods id leaves -1 only after the upload, which runs asynchronously after
        // confirm.
        Await.until(() -> new LocalDataStore(app).findGoodsByBarcode("6901234567892").getGoodsId() != -1L);
        assertEquals(1, activity.batchAdapter.getCount());
    }

    @Test
    public void cashierScanTabPutsScannedGoodsInTheCart() throws Exception {
        long localId = storeWater();
        // Set again because this test bypasses startScanner but still plays the beep.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        FragmentActivity cashier = Robolectric.buildActivity(FragmentActivity.class, new Intent("batch_scann")).setup().get();
        CaptureFragment tab = new CaptureFragment();
        // A one-slot array lets the anonymous listener hand the cart map back out of its callback.
        HashMap[] cart = new HashMap[1];
        tab.setCallback(new CartChangeListener() {
            @Override
            public void onCodesAdded(HashSet codes, HashMap codeMap) {
                cart[0] = codeMap;
            }

            @Override
            public void onCodesRemoved(HashSet codes, HashMap codeMap) {
            }
        });
        // commitNow attaches the fragment synchronously, so rootView exists for showSurface below.
        cashier.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();

        // Scanning is resumed before the surface appears; the frame is fed only once the handler
        // exists, otherwise no decoder would receive it.
        tab.resumeScanning();
        showSurface((SurfaceView) tab.rootView.findViewById(R.id.preview_view));
        Await.until(() -> tab.handler != null);
        showCode(tab.cameraManager, new EAN13Writer().encode("6901234567892", BarcodeFormat.EAN_13, 300, 100));
        Await.until(() -> cart[0] != null);
        assertEquals(1, cart[0].get(localId));
    }
}
