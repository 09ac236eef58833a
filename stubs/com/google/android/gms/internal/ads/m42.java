// Stand-in for an internal Google Mobile Ads (Tink) AES-GCM primitive.
package com.google.android.gms.internal.ads;

public final class m42 {
}
