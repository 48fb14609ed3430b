package com.pelvato.CustomUtil.views;

/**
 * Notified by ScanFrameView after each draw of the frame and overlay.
 */
public interface ScanFrameListener
{
	void onFrameChanged();
}
