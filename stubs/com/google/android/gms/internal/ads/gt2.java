// Stand-in for an internal Google Mobile Ads extractor interface (used with asSubclass).
package com.google.android.gms.internal.ads;

public interface gt2 {
}
