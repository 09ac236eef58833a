// Stand-in for internal Google Mobile Ads future helpers: d logs a failure of the future under the
// given name.
package com.google.android.gms.internal.ads;

public final class jp1 {
    public static void d(kw1 future, String name) {
        future.whenComplete((value, error) -> {
            if (error != null) {
                t30.h(name, error);
            }
        });
    }
}
