// Stand-in for an internal measurement reply receiver: a task delivers one String, and p0 waits for
// it up to the given milliseconds, giving null if none arrives in time.
package com.google.android.gms.internal.measurement;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class p0_2 {
    private final CountDownLatch delivered = new CountDownLatch(1);
    private volatile String reply;

    public void deliver(String value) {
        reply = value;
        delivered.countDown();
    }

    public String p0(long timeoutMs) {
        try {
            delivered.await(timeoutMs, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return reply;
    }
}
