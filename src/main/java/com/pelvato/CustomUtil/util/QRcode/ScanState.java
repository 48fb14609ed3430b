/*
 * The states of CaptureResultHandler: PREVIEW while a frame is out for decoding, SUCCESS after a
 * result is delivered, and DONE after quitting.
 */
package com.pelvato.CustomUtil.util.QRcode;

/**
 *解码状态
 * 
 */

enum ScanState {
	PREVIEW, SUCCESS, DONE;
}
