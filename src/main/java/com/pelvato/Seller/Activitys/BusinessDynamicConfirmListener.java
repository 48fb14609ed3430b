/*
 * Builds a business dynamic post when the user confirms the send dialog, then hands it to
 * BusinessDynamicSubmitTask. The DTO is stored on the activity as businessArea rather than passed
 * along, so the task and the later upload both read it from there. The introduction, device model,
 * current time, optional link, store name and image path list are all copied from activity state.
 * Cancel only closes the dialog.
 */
package com.pelvato.Seller.Activitys;

import android.app.Dialog;
import android.os.Build;

import com.x.mymall.business.contract.dto.BusinessAreaDTO;

import java.sql.Date;

import com.pelvato.CustomUtil.views.DialogActionCallback;

final class BusinessDynamicConfirmListener implements DialogActionCallback {
    final ActivitySendBusinessDynamic activity;

    BusinessDynamicConfirmListener(ActivitySendBusinessDynamic activitySendBusinessDynamic) {
        this.activity = activitySendBusinessDynamic;
    }

    @Override // com.pelvato.CustomUtil.views.DialogActionCallback
    public final void onConfirm(Dialog dialog) {
        dialog.dismiss();
        // Each confirm makes a fresh DTO, so nothing from an earlier attempt carries over.
        this.activity.businessArea = new BusinessAreaDTO();
        this.activity.businessArea.setIntroduction(this.activity.content);
        this.activity.businessArea.setEquipmentName(Build.MODEL);
        // The creation time is a java.sql.Date built from the current milliseconds.
        this.activity.businessArea.setCreateTime(new Date(System.currentTimeMillis()));
        // parseUrl runs twice on the same content; the link is set only when it finds one.
        if (ActivitySendBusinessDynamic.parseUrl(this.activity.content) != null) {
            this.activity.businessArea.setLinkUrl(ActivitySendBusinessDynamic.parseUrl(this.activity.content).toString());
        }
        // The logo URL is set to null explicitly.
        this.activity.businessArea.setLogoImageUrl(null);
        this.activity.businessArea.setStoreName(this.activity.customer.getStore().getName());
        this.activity.businessArea.setImageUrlListCollection(this.activity.imagePaths);
        // The task reaches businessArea back through this listener's activity, so the DTO must be
        // filled in before execute.
        new BusinessDynamicSubmitTask(this).execute(new Void[0]);
    }

    @Override // com.pelvato.CustomUtil.views.DialogActionCallback
    public final void onCancel(Dialog dialog) {
        dialog.dismiss();
    }
}
