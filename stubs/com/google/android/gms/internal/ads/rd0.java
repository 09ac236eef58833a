// Stand-in for an internal Google Mobile Ads type that i0_2 and l0_2 only construct.
package com.google.android.gms.internal.ads;

public final class rd0 {
    public rd0(int kind) {
    }
}
