/*
 * Stand-in for ShareSDK, which no package registry serves; sharing to outside platforms is not rebuilt.
 * The share panel lists the app's own entries (setCustomerLogo) and runs the one that is tapped.
 */
package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import java.util.ArrayList;
import java.util.List;

public class OnekeyShare {
    private final List<String> labels = new ArrayList<>();
    private final List<View.OnClickListener> actions = new ArrayList<>();
    private String title;

    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSilent(boolean silent) {
    }

    public void setTitleUrl(String titleUrl) {
    }

    /**
     * Dropped like the other content setters here; in ShareSDK they fill in what is shared.
     */
    public void setText(String text) {
    }

    public void setImageUrl(String imageUrl) {
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
    }

    public void setUrl(String url) {
    }

    public void setSite(String site) {
    }

    public void setSiteUrl(String siteUrl) {
    }

    /**
     * Both bitmaps are ignored, and the panel lists only the name.
     */
    public void setCustomerLogo(Bitmap logo, Bitmap label, String name, View.OnClickListener listener) {
        labels.add(name);
        actions.add(listener);
    }

    public void show(Context context) {
        new AlertDialog.Builder(context).setTitle(title)
                .setItems(labels.toArray(new String[0]), (dialog, which) -> actions.get(which).onClick(null))
                .show();
    }
}
