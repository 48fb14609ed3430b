/*
 * Stand-in for the mobile analytics agent, which no package registry serves: it only logs, sending nothing.
 */
package com.analytics.agent;

import android.content.Context;
import android.util.Log;

public class AnalyticsAgent {
    private static final String TAG = "AnalyticsAgent";

    public static void register(Context context) {
        Log.d(TAG, "register " + context.getClass().getSimpleName());
    }

    public static void onResume(Context context) {
        Log.d(TAG, "resume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        Log.d(TAG, "pause " + context.getClass().getSimpleName());
    }

    public static void reportError(Context context, String error) {
        Log.w(TAG, error);
    }
}
