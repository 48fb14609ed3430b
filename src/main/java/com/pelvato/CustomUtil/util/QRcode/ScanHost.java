/*
 * Lets the decode thread and the result code run against either kind of scan screen. DecodeHandler
 * reads the camera manager to crop frames and posts its replies to getHandler, whose result it
 * allows to be null.
 */
package com.pelvato.CustomUtil.util.QRcode;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;

import com.google.zxing.Result;
import com.pelvato.CustomUtil.util.QRcode.camera.CameraManager;

/**
 * The screen a scan runs in, the scanner activity or the cashier's scan tab: its camera, its
 * viewfinder and the handler that hears from the decode thread.
 */
interface ScanHost {
	CameraManager getCameraManager();

	Handler getHandler();

	ViewfinderView getViewfinderView();

	void handleResult(Result result, Bitmap barcode);

	void clearViewfinderResult();

	Activity getActivity();
}
