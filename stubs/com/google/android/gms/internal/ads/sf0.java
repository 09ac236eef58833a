// Stand-in for an internal Google Mobile Ads supplier interface.
package com.google.android.gms.internal.ads;

public interface sf0 {
    y3.d2_2 a();
}
