/*
 * Handles the two buttons of the gift-token dialog on the gift generation screen: confirm starts
 * the save request, and cancel only closes the dialog.
 */
package com.pelvato.Seller.Activitys;

import android.app.Dialog;

import com.pelvato.CustomUtil.util.StringUtil;
import com.pelvato.CustomUtil.views.DialogActionCallback;

final class GenerateQrListener implements DialogActionCallback {
    final ActivityGenerationGift owner;

    GenerateQrListener(ActivityGenerationGift gift) {
        this.owner = gift;
    }

    @Override
    public void onConfirm(Dialog dialog) {
        dialog.dismiss();
        owner.saveProgressDialog.show();
        // With no local image path, the token's image URL is cleared before the request is sent.
        if (StringUtil.isEmpty(owner.imagePath)) {
            owner.giftToken.setImageUrl(null);
        }
        // The reply arrives on the owner's handler as message code 31.
        owner.dataService.loadByGiftTokenDef(owner.messageHandler.obtainMessage(31),
                owner.giftToken, owner.imagePath);
    }

    @Override
    public void onCancel(Dialog dialog) {
        dialog.dismiss();
    }
}
