/*
 * Stand-in for ShareSDK, which no package registry serves; sharing to outside platforms is not rebuilt.
 */
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

public interface ShareContentCustomizeCallback {
    void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
