// Stand-in for the internal Google Mobile Ads debug-logging updater. It would ask the ad server
// whether debug logging is on; nothing goes to the network here, so b() returns a finished future
// holding false.
package a4;

import android.content.Context;

import com.google.android.gms.internal.ads.kw1;

public final class q0_2 {
    public q0_2(Context context) {
    }

    public kw1 b() {
        kw1 future = new kw1();
        future.complete(Boolean.FALSE);
        return future;
    }
}
