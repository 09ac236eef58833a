// Stand-in for an internal measurement task that asks the service (h2_2) for a String and delivers
// it to the waiting p0_2. Without an analytics backend there is no value, so it delivers null.
package com.google.android.gms.internal.measurement;

public final class q1_2 implements Runnable {
    public final h2_2 service;
    public final p0_2 response;

    public q1_2(h2_2 service, p0_2 response) {
        this.service = service;
        this.response = response;
    }

    @Override
    public void run() {
        response.deliver(null);
    }
}
