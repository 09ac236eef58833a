// Stand-in for the internal Google Mobile Ads logger: h logs an error, f an info line.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class t30 {
    private static final String TAG = "Ads";

    public static void h(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    public static void f(String message) {
        Log.i(TAG, message);
    }
}
