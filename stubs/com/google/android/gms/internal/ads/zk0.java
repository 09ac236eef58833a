// Stand-in for an internal Google Mobile Ads callback interface.
package com.google.android.gms.internal.ads;

public interface zk0 {
    void e(Object arg);
}
