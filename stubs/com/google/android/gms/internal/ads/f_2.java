// Stand-in for an internal Google Mobile Ads FLAC stream format: g channels, i bits-per-sample
// code, b max block size in samples, f sample-rate code and e sample rate in Hz.
package com.google.android.gms.internal.ads;

public final class f_2 {
    public int g;
    public int i;
    public int b;
    public int f;
    public int e;
}
