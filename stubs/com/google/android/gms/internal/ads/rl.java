// Stand-in for an internal Google Mobile Ads flag: a is the ad-debug-logging flag, off by default;
// d() reads its value.
package com.google.android.gms.internal.ads;

public final class rl {
    public static final rl a = new rl();
    public volatile Object value = Boolean.FALSE;

    public Object d() {
        return value;
    }
}
