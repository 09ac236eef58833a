// Stand-in for the internal Google Mobile Ads (Open Measurement) event owner.
package com.google.android.gms.internal.ads;

public enum sl1 {
    NATIVE,
    JAVASCRIPT,
    NONE
}
