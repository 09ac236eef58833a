// Stand-in for an internal Google Mobile Ads holder of one long (a FLAC frame's first sample).
package com.google.android.gms.internal.ads;

public final class d_2 {
    public long a;
}
