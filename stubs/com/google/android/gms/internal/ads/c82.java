// Stand-in for an internal Google Mobile Ads (Tink) printer of an output-prefix code.
package com.google.android.gms.internal.ads;

public final class c82 {
    public static Object a(int outputPrefixType) {
        return String.valueOf(outputPrefixType);
    }
}
