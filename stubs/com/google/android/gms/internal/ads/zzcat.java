// Stand-in for the Mobile Ads SDK, which no registry here serves: the SDK's log.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class zzcat {
    private static final String TAG = "Ads";

    public static void b(String message) {
        Log.i(TAG, message);
    }

    public static void e(String message, Throwable error) {
        Log.w(TAG, message, error);
    }

    public static void h(String message, Throwable error) {
        Log.e(TAG, message, error);
    }
}
