/*
 * Confirm handler of the gender dialog: takes the index GenderChoiceListener recorded, shows its
 * label and passes a customer DTO to modifyCustomer behind the loading dialog.
 */
package com.pelvato.Seller.Activitys;

import android.content.DialogInterface;

import com.x.mymall.account.contract.dto.CustomerDTO;
import com.pelvato.CustomUtil.util.StringUtil;
import com.pelvato.Seller.R;

final class MyInfoGenderClickListener implements DialogInterface.OnClickListener {

  final ActivityMyInfo activity;
  final GenderChoiceListener choice;

  MyInfoGenderClickListener(ActivityMyInfo activity_, GenderChoiceListener choice_) {
    activity = activity_;
    choice = choice_;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    int selected = choice.getSelectedIndex();
    // -1 means nothing was tapped, so nothing changes.
    if (selected != -1) {
      String[] genders = activity.getResources()
          .getStringArray(R.array.sex);
      String gender = genders[selected];
      activity.genderText.setText(gender);
      // A fresh DTO carries only the gender: labels "男" and "女" map to 1 and 2, and any other
      // label leaves the gender unset.
      CustomerDTO customer = new CustomerDTO();
      if (!StringUtil.isEmpty(gender)) {
        if (gender.equals("男")) {
          customer.setGender((byte) 1);
        } else if (gender.equals("女")) {
          customer.setGender((byte) 2);
        }
      }
      activity.loadingDialog.show();
      activity.modifyCustomer(customer);
    }
  }
}
