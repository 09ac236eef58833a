// Stand-in for an internal Google Mobile Ads (Tink) AES-GCM key builder: a parameters, b key bytes,
// c key id.
package com.google.android.gms.internal.ads;

public final class az1 {
    public gz1 a;
    public i61 b;
    public Integer c;

    public s20 a() {
        return new w32(a, b, c);
    }
}
