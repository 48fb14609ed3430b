/*
 * Stand-in for the Baidu map SDK, which no package registry serves. Only the members the app calls.
 * With no map data here, the geocoder learns places from its own requests: an address it has not seen gets
 * the next free point of a grid, and a reverse lookup answers the nearest address it knows. Results come
 * back on the main thread, as the SDK delivers them.
 */
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import java.util.LinkedHashMap;
import java.util.Map;

public class GeoCoder {
    /**
     * Static, and nothing in this stub clears it, so all GeoCoder instances share what one has
     * learnt.
     */
    private static final Map<String, LatLng> PLACES = new LinkedHashMap<>();
    private static final Map<String, String> CITIES = new LinkedHashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean geocode(GeoCodeOption option) {
        final GeoCodeResult result = new GeoCodeResult();
        synchronized (PLACES) {
            String address = option.address;
            if (address == null || address.isEmpty()) {
                result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
            } else {
                LatLng place = PLACES.get(address);
                if (place == null) {
                    int n = PLACES.size();
                    place = new LatLng(39.915 + 0.01 * (n / 10), 116.404 + 0.01 * (n % 10));
                    PLACES.put(address, place);
                    CITIES.put(address, option.city == null ? "" : option.city);
                }
                result.location = place;
            }
        }
        handler.post(() -> listener.onGetGeoCodeResult(result));
        return true;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        result.location = option.location;
        String nearest = null;
        double best = Double.MAX_VALUE;
        synchronized (PLACES) {
            for (Map.Entry<String, LatLng> e : PLACES.entrySet()) {
                double dLat = e.getValue().latitude - option.location.latitude;
                double dLng = e.getValue().longitude - option.location.longitude;
                if (dLat * dLat + dLng * dLng < best) {
                    best = dLat * dLat + dLng * dLng;
                    nearest = e.getKey();
                }
            }
            if (nearest == null) {
                result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
            } else {
                result.address = new ReverseGeoCodeResult.AddressComponent();
                // The city given to geocode lands in province and the whole address in street,
                // with the other parts left empty; the SDK fills each part from its map data.
                result.address.province = CITIES.get(nearest);
                result.address.street = nearest;
            }
        }
        handler.post(() -> listener.onGetReverseGeoCodeResult(result));
        return true;
    }
}
