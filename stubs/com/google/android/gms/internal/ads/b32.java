// Stand-in for an internal Google Mobile Ads (Tink) serialization base type.
package com.google.android.gms.internal.ads;

public class b32 {
}
