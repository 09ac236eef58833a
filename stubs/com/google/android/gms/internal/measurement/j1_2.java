// Stand-in for an internal measurement task that hands one String to the service (h2_2). Without an
// analytics backend, running it records nothing.
package com.google.android.gms.internal.measurement;

public final class j1_2 implements Runnable {
    public final h2_2 service;
    public final String value;

    public j1_2(h2_2 service, String value) {
        this.service = service;
        this.value = value;
    }

    @Override
    public void run() {
    }
}
