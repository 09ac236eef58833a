// Stand-in for internal Google Mobile Ads (Tink) AES-GCM parameters: key size and variant (the IV
// is 12 bytes and the tag 16).
package com.google.android.gms.internal.ads;

public final class gz1 {
    public final int keySizeBytes;
    public final fz1 variant;

    public gz1(int keySizeBytes, fz1 variant) {
        this.keySizeBytes = keySizeBytes;
        this.variant = variant;
    }
}
