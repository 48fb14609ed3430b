/*
 * Slides a given layout out of view when the dialog this listener is registered on closes.
 */
package com.pelvato.CustomUtil.views;

import android.content.DialogInterface;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.pelvato.CustomUtil.R;

final class SlideOutDismissListener implements DialogInterface.OnDismissListener {
    final DialogHelper outer;
    final LinearLayout layout;

    SlideOutDismissListener(final DialogHelper outer, final LinearLayout layout) {
        this.outer = outer;
        this.layout = layout;
    }

    /**
     * On dismiss, plays R.anim.bottom_pup_anim_out on layout; outer only supplies the context used
     * to load it.
     */
    @Override
    public final void onDismiss(DialogInterface dialog) {
        // A new Animation is loaded on every dismissal, so repeated dismissals never share one
        // animation object.
        Animation animation = AnimationUtils.loadAnimation(outer.context, R.anim.bottom_pup_anim_out);
        // This runs from the dismiss callback, so the animation starts only after the dialog is
        // already dismissed, and nothing here waits for it to end.
        layout.startAnimation(animation);

    }
}
