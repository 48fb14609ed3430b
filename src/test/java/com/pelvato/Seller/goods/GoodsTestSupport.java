/*
 * Takes the goods tests offline by clearing the active network and pointing both the stored server
 * URL and ServiceFactory's base URL at a local address that no server answers.
 */
package com.pelvato.Seller.goods;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import com.pelvato.CustomUtil.util.PreferenceUtil;
import com.x.mymall.andrclient.ServiceFactory;

import org.robolectric.RuntimeEnvironment;

/** The host's part for the goods tests that the other areas don't share. */
final class GoodsTestSupport {
    private GoodsTestSupport() {
    }

    /** The device loses its network: no active connection, and the server can't be reached. */
    static void cutNetwork() {
        Application app = RuntimeEnvironment.getApplication();
        // Clearing the active network makes the app see no connection.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        String unreachable = "http://127.0.0.1:9/mymall/services/";
        // The preference and the static base URL are both set, so the address holds whether a
        // request reads the stored value or the factory's field.
        PreferenceUtil.getInstance(app).put("SERVER_URL", unreachable);
        ServiceFactory.SERVICE_BASE_URL = unreachable;
    }
}
