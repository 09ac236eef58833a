// Stand-in for the internal Google Mobile Ads (Open Measurement) creative type.
package com.google.android.gms.internal.ads;

public enum rl1 {
    DEFINED_BY_JAVASCRIPT,
    HTML_DISPLAY
}
