// Stand-in for an internal Google Mobile Ads (protobuf) exception: a malformed record.
package com.google.android.gms.internal.ads;

public final class eb2 extends Exception {
    public eb2(String message) {
        super(message);
    }
}
