/*
 * Keeps the feedback screen's submit button in step with the text. After each edit the button is
 * enabled when StringUtil.isEmpty reports the text as non-empty and disabled otherwise, so
 * clearing the field disables submitting again.
 */
package com.pelvato.Seller.Activitys;

import android.text.Editable;
import android.text.TextWatcher;

import com.pelvato.CustomUtil.util.StringUtil;

final class FeedBackTextWatcher implements TextWatcher {
    final ActivityFeedBack owner;

    FeedBackTextWatcher(ActivityFeedBack back) {
        this.owner = back;
    }

    @Override
    public void afterTextChanged(Editable text) {
        if (!StringUtil.isEmpty(text.toString())) {
            owner.submitButton.setEnabled(true);
        } else {
            owner.submitButton.setEnabled(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
    }
}
