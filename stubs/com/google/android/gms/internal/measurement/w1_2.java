// Stand-in for an internal measurement task that hands two Strings and a Bundle to the service
// (h2_2). Without an analytics backend, running it records nothing.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public final class w1_2 implements Runnable {
    public final h2_2 service;
    public final String first;
    public final String second;
    public final Bundle params;

    public w1_2(h2_2 service, String first, String second, Bundle params) {
        this.service = service;
        this.first = first;
        this.second = second;
        this.params = params;
    }

    @Override
    public void run() {
    }
}
