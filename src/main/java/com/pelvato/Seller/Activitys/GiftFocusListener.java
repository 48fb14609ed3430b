/*
 * Focus listener for a price field on the gift generation screen; when focus leaves the field, it
 * rewrites the text through StringUtil.formatPrice.
 */
package com.pelvato.Seller.Activitys;

import android.view.View;
import android.widget.EditText;

import com.pelvato.CustomUtil.util.StringUtil;

final class GiftFocusListener implements View.OnFocusChangeListener {
    final ActivityGenerationGift owner;
    final EditText input;

    GiftFocusListener(ActivityGenerationGift gift, EditText input) {
        this.owner = gift;
        this.input = input;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        // reformat the price once the field loses focus
        if (!hasFocus) {
            String price = GiftFocusListener.this.input.getText()
                    .toString().trim();
            // Empty text is skipped; only text that Double.valueOf accepts, such as "12" or "3.5",
            // is reformatted.
            if (!StringUtil.isEmpty(price)) {
                try {
                    double d = Double.valueOf(price);
                    price = StringUtil.formatPrice(d);
                    GiftFocusListener.this.input.setText(price);
                } catch (NumberFormatException e) {
                    // leave text that is not a number as typed
                }
            }
        }
    }
}
