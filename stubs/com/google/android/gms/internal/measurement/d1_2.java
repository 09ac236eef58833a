// Stand-in for an internal measurement task that hands a Bundle to the service (h2_2). Without an
// analytics backend, running it records nothing.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public final class d1_2 implements Runnable {
    public final h2_2 service;
    public final Bundle params;

    public d1_2(h2_2 service, Bundle params) {
        this.service = service;
        this.params = params;
    }

    @Override
    public void run() {
    }
}
