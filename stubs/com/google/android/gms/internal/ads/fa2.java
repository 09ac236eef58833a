// Stand-in for an internal Google Mobile Ads (protobuf) extension registry, passed through as is.
package com.google.android.gms.internal.ads;

public final class fa2 {
    public static final fa2 c = new fa2();
}
