// Stand-in for an internal Google Mobile Ads future type.
package com.google.android.gms.internal.ads;

import java.util.concurrent.CompletableFuture;

public class kw1 extends CompletableFuture<Object> {
}
