// Stand-in for an internal Google Mobile Ads error type passed over a binder callback.
package com.google.android.gms.internal.ads;

public class i00 {
}
