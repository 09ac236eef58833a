// Stand-in for an internal Google Mobile Ads (Tink) AES-GCM key: its parameters, key bytes and id.
package com.google.android.gms.internal.ads;

public final class w32 extends s20 {
    public final gz1 parameters;
    public final i61 keyBytes;
    public final Integer id;

    public w32(gz1 parameters, i61 keyBytes, Integer id) {
        this.parameters = parameters;
        this.keyBytes = keyBytes;
        this.id = id;
    }
}
