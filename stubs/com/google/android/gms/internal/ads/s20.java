// Stand-in for an internal Google Mobile Ads (Tink) key base type.
package com.google.android.gms.internal.ads;

public class s20 {
}
