/*
 * Stand-in for the Baidu map SDK, which no package registry serves. Only the members the app calls.
 * Nothing needs initialising: the map and geocoder stand-ins keep their state in memory.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static void initialize(Context context) {
    }
}
