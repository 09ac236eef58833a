// Stand-in for an internal Google Mobile Ads (Tink) holder of the AES-GCM key parser.
package com.google.android.gms.internal.ads;

public final class iz1 {
    public static final o22 a = new o22();
}
