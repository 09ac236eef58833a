// Stand-in for the internal Google Mobile Ads (Open Measurement) impression type.
package com.google.android.gms.internal.ads;

public enum pl1 {
    DEFINED_BY_JAVASCRIPT,
    BEGIN_TO_RENDER
}
