// Stand-in for SafeDK's com.safedk.android.utils.Logger (SafeDK is code injected by a build plugin,
// served by no registry). Only the member the app calls: d(String), logged through android.util.Log.
package com.safedk.android.utils;

import android.util.Log;

public class Logger {
    private static final String TAG = "SafeDK";

    public static void d(String message) {
        Log.d(TAG, message);
    }
}
