// Stand-in for an internal Google Mobile Ads callback type handed to p11.
package com.google.android.gms.internal.ads;

public class x30 {
}
