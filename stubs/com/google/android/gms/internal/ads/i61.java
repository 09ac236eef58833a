// Stand-in for an internal Google Mobile Ads (Tink) holder of secret key bytes.
package com.google.android.gms.internal.ads;

public final class i61 {
    public final byte[] bytes;

    private i61(byte[] bytes) {
        this.bytes = bytes;
    }

    public static i61 b(byte[] bytes) {
        return new i61(bytes.clone());
    }
}
