// Stand-in for an internal Google Mobile Ads marker interface.
package com.google.android.gms.internal.ads;

public interface ya2 {
}
