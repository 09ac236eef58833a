// Stand-in for an internal Google Mobile Ads (Tink) AES-GCM variant: b, c and d are the three
// output-prefix variants.
package com.google.android.gms.internal.ads;

public final class fz1 {
    public static final fz1 b = new fz1();
    public static final fz1 c = new fz1();
    public static final fz1 d = new fz1();
}
