/*
 * Runs on the thread that created it and coordinates the camera preview with a separate
 * DecodeThread. It asks the camera for one preview frame at a time, keeps auto-focus cycling and
 * reacts to the decoder's success or failure messages. ScanState records whether a frame is out
 * for decoding (PREVIEW), a result was delivered (SUCCESS) or scanning has stopped (DONE). Decoded
 * results go to the ScanHost, and other messages either return a result intent to the caller or
 * open a URL. quitSynchronously stops the preview and the decode thread.
 */
package com.pelvato.CustomUtil.util.QRcode;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.pelvato.CustomUtil.R;
import com.pelvato.CustomUtil.util.QRcode.camera.CameraManager;

import java.util.Collection;

 public final class CaptureResultHandler extends Handler {

	private static final String TAG = CaptureResultHandler.class
			.getSimpleName(); 

	private final ScanHost activity;

	private final DecodeThread decodeThread;
	private ScanState state;
    private final CameraManager cameraManager;

    CaptureResultHandler(ScanHost activityP, Collection decodeFormats,
                         String characterSet, CameraManager cameraManagerP) {
      this.activity = activityP;
      // The decode thread gets a callback built on the host's viewfinder view. It is started
      // before any frame request is addressed to its handler.
      decodeThread = new DecodeThread(activityP, decodeFormats, characterSet,
          new ViewfinderResultCallback(activityP.getViewfinderView()));
      decodeThread.start();
      // The state starts as SUCCESS so that restartPreviewIfReady below passes its check and
      // issues the first frame request.
      state = ScanState.SUCCESS;

      // Start ourselves capturing previews and decoding.
      this.cameraManager = cameraManagerP;
      cameraManagerP.startPreview();
      restartPreviewIfReady();
    }

    private void restartPreviewIfReady() {
      // Only SUCCESS restarts, so a restart message during PREVIEW or after DONE does not issue a
      // second frame request.
      if (state == ScanState.SUCCESS) {
        state = ScanState.PREVIEW;
        // The camera delivers one frame to the decode thread's handler under R.id.decode. The
        // outcome comes back here as decode_succeeded or decode_failed.
        cameraManager.requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
        cameraManager.requestAutoFocus(this);
        activity.clearViewfinderResult();
      }
    }

 
    public final void quitSynchronously() {
      // DONE is set first so that auto-focus messages arriving later do not request focus again.
      state = ScanState.DONE;
      cameraManager.stopPreview();
      Message quit = Message.obtain(decodeThread.getHandler(), R.id.quit);
      quit.sendToTarget();
      try {
         // Waits at most 500 ms for the decode thread. An interruption is ignored and shutdown
         // continues.
         decodeThread.join(500L);
      } catch (InterruptedException e) {
    	  
      }
 
      // Drops decode results that are already queued so that none is delivered after quitting.
      removeMessages(R.id.decode_succeeded);
      removeMessages(R.id.decode_failed);
    }

    @Override
    public final void handleMessage(Message message) {
      // Auto-focus is requested again only while in PREVIEW, so the loop stops once a result
      // arrives or the handler quits.
      if (message.what == 1001) {
        // When one auto focus pass finishes, start another.
        if (state == ScanState.PREVIEW) {
          cameraManager.requestAutoFocus(this);
        }
      } else if (message.what == R.id.restart_preview) {
        Log.d(TAG, "Got restart preview message");
        restartPreviewIfReady();
      } else if (message.what == R.id.decode_succeeded) {
        Log.d(TAG, "Got decode succeeded message");
        // SUCCESS stops both the focus loop and frame requests until a restart_preview message
        // arrives.
        state = ScanState.SUCCESS;
        Bundle bundle = message.getData();
        // The bitmap is optional: null is passed when the message carries no bundle.
        Bitmap barcode = bundle == null ? null :
        		(Bitmap) bundle.getParcelable("barcode_bitmap");
        activity.handleResult((com.google.zxing.Result) message.obj, barcode);
      } else if (message.what == R.id.decode_failed) {
        // When one decode fails, start another.
        state = ScanState.PREVIEW;
        cameraManager.requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
      } else if (message.what == R.id.return_scan_result) {
        Log.d(TAG, "Got return scan result message");
        // obj must be the result Intent; the host activity finishes with RESULT_OK and that data.
        activity.getActivity().setResult(Activity.RESULT_OK, (Intent) message.obj);
        activity.getActivity().finish();
      } else if (message.what == R.id.launch_product_query) {
        Log.d(TAG, "Got product query message");
        String url = (String) message.obj;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        intent.setData(Uri.parse(url));
        ResolveInfo resolveInfo =
            activity.getActivity().getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        String browserPackageName = null;
        if (resolveInfo != null && resolveInfo.activityInfo != null) {
          browserPackageName = resolveInfo.activityInfo.packageName;
          Log.d(TAG, "Using browser in package " + browserPackageName);
        }

        // When the default handler for the URL is the stock browser, the intent targets that
        // package, adds FLAG_ACTIVITY_NEW_TASK and passes the package name as the application id
        // extra.
        if ("com.android.browser".equals(browserPackageName)) {
          intent.setPackage(browserPackageName);
          intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          intent.putExtra("com.android.browser.application_id", browserPackageName);
        }

        // If no app can view the URL, the failure is only logged and scanning state is left
        // unchanged.
        try {
          activity.getActivity().startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
          Log.w(TAG, "Can't find anything to handle VIEW of URI " + url);
        }
      }
    }

}
