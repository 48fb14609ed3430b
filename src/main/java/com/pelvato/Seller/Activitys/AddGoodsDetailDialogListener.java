/*
 * Handles the two buttons of the dialog shown once a GoodsSaveTask has saved goods, and reaches
 * the add-goods screen through that task's detail field. Confirm clears the photo and the form so
 * another item can be entered on the same screen. Cancel clears the photo and closes the screen.
 * Both report RESULT_OK (-1) to the caller.
 */
package com.pelvato.Seller.Activitys;

import android.app.Dialog;

import com.pelvato.CustomUtil.views.DialogActionCallback;
import com.pelvato.Seller.R;

final class AddGoodsDetailDialogListener implements DialogActionCallback {
    final GoodsSaveTask saveTask;

    AddGoodsDetailDialogListener(GoodsSaveTask goodsSaveTask) {
        this.saveTask = goodsSaveTask;
    }

    @Override // com.pelvato.CustomUtil.views.DialogActionCallback
    public final void onConfirm(Dialog dialog) {
        dialog.dismiss();
        // With imageBytes cleared, the next save on this screen starts with no photo data.
        this.saveTask.detail.imageBytes = null;
        this.saveTask.detail.photoView.setImageBitmap(null);
        this.saveTask.detail.photoView.setBackgroundResource(R.drawable.goods_add_image);
        ActivityAddGoodsDetail.clearForm(this.saveTask.detail);
        ActivityAddGoodsDetail.resetInput(this.saveTask.detail);
        // Focus goes back to the barcode field, so entry of the next item starts there.
        this.saveTask.detail.barcodeInput.requestFocus();
        this.saveTask.detail.setResult(-1);
    }

    @Override // com.pelvato.CustomUtil.views.DialogActionCallback
    public final void onCancel(Dialog dialog) {
        dialog.dismiss();
        this.saveTask.detail.imageBytes = null;
        this.saveTask.detail.clearPhoto();
        this.saveTask.detail.setResult(-1);
        this.saveTask.detail.finish();
    }
}
