// Stand-in for an internal Google Mobile Ads (Tink) key parser type.
package com.google.android.gms.internal.ads;

public final class o22 {
}
