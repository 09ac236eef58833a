// Stand-in for an internal Google Mobile Ads (Tink) key serialization: o the type URL, q the
// serialized key record, s the output-prefix code and t the key id.
package com.google.android.gms.internal.ads;

public final class y22 extends b32 {
    public String o;
    public byte[] q;
    public int s;
    public Integer t;
}
