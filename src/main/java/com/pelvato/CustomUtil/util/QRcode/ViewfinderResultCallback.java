/*
 * Passes each possible result point reported during decoding to the ViewfinderView, which keeps a
 * bounded list.
 */
package com.pelvato.CustomUtil.util.QRcode;

/**
 * Adds encountered possible result points to the ViewfinderView.
 */
final class ViewfinderResultCallback implements com.google.zxing.ResultPointCallback {

  private final ViewfinderView viewfinder;

  ViewfinderResultCallback(ViewfinderView viewfinder) {
    this.viewfinder = viewfinder;
  }

  @Override
  public final void foundPossibleResultPoint(com.google.zxing.ResultPoint point) {
    viewfinder.addPossibleResultPoint(point);
  }
}
