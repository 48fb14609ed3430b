/*
 * Stand-in for ShareSDK, which no package registry serves; sharing to outside platforms is not rebuilt.
 */
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
    /**
     * Does nothing, whereas ShareSDK's initSDK sets the SDK up for later shares.
     */
    public static void initSDK(Context context) {
    }
}
