/*
 * Records the item tapped in a single-choice dialog so a confirm handler can read it later.
 */
package com.pelvato.Seller.Activitys;

import android.content.DialogInterface;

final class GenderChoiceListener implements DialogInterface.OnClickListener {

  /**
   * -1 means nothing has been picked yet, and the confirm handler then does nothing.
   */
  private int selectedIndex;
  final ActivityMyInfo activity;

  GenderChoiceListener(ActivityMyInfo activity_) {
    activity = activity_;
    selectedIndex = -1;
  }

  public final int getSelectedIndex() {
    return selectedIndex;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    selectedIndex = which;
  }
}
