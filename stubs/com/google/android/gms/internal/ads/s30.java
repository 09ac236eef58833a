// Stand-in for internal Google Mobile Ads debug-logging state: b is its lock and c tells whether
// debug logging is already on.
package com.google.android.gms.internal.ads;

public final class s30 {
    public static final Object b = new Object();
    public static boolean c;
}
