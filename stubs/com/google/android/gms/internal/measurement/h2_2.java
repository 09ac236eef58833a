// Stand-in for the internal measurement (Firebase Analytics) service. No analytics backend exists
// here: b queues each task on one background thread and returns before it runs, nothing leaves the
// app, and the service holds no user properties.
package com.google.android.gms.internal.measurement;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

public class h2_2 {
    private final ExecutorService queue = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "measurement");
        thread.setDaemon(true);
        return thread;
    });
    private final AtomicLong eventIds = new AtomicLong(System.currentTimeMillis());

    public void b(Runnable task) {
        queue.execute(task);
    }

    /** A new event id. */
    public long d() {
        return eventIds.incrementAndGet();
    }

    /** The most user properties an origin may set. */
    public int c(String origin) {
        return 25;
    }

    /** Conditional user properties, of which there are none. */
    public List f(String origin, String namePrefix) {
        return Collections.emptyList();
    }

    /** User properties, of which there are none. */
    public Map g(String origin, String namePrefix, boolean includeInternal) {
        return Collections.emptyMap();
    }
}
