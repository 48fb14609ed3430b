package com.pelvato.CustomUtil.util.QRcode;

/**
 * Adds encountered possible result points to the ViewfinderView.
 */
final class ViewfinderResultCallback implements com.b.b.t {

  private final ViewfinderView viewfinder;

  ViewfinderResultCallback(ViewfinderView viewfinder) {
    this.viewfinder = viewfinder;
  }

  /**
   * Trimming to recent points is left to ViewfinderView.
   */
  @Override
  public final void a(com.b.b.s point) {
    viewfinder.addPossibleResultPoint(point);
  }
}
