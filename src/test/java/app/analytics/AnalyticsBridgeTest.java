/*
 * Drives AnalyticsBridge over a fake h2_2 service. Direct queries must pass straight through
 * without queuing anything. Each setter must queue exactly one task of its own type that carries
 * its arguments. Each getter must queue a task and return the reply that task receives, or null
 * once a wait of at least 50 ms runs out.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.d1_2;
import com.google.android.gms.internal.measurement.e1_2;
import com.google.android.gms.internal.measurement.h2_2;
import com.google.android.gms.internal.measurement.j1_2;
import com.google.android.gms.internal.measurement.k1_2;
import com.google.android.gms.internal.measurement.m1_2;
import com.google.android.gms.internal.measurement.p1_2;
import com.google.android.gms.internal.measurement.q1_2;
import com.google.android.gms.internal.measurement.w1_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsBridgeTest {
    /** Records each queued task instead of running it, and answers the direct calls itself. */
    static class Service extends h2_2 {
        final List<Runnable> queued = new ArrayList<>();

        @Override
        public void b(Runnable task) {
            queued.add(task);
            // q1_2, p1_2 and m1_2 get their reply at once, inside b, so the reply is already
            // present when b returns; other task types never get one.
            if (task instanceof q1_2) {
                ((q1_2) task).response.deliver("screen");
            } else if (task instanceof p1_2) {
                ((p1_2) task).response.deliver("class");
            } else if (task instanceof m1_2) {
                ((m1_2) task).response.deliver("id");
            }
        }

        @Override
        public long d() {
            return 7L;
        }

        @Override
        public int c(String origin) {
            // Returning the origin's length shows that the argument reaches the service: "abc"
            // gives 3.
            return origin.length();
        }

        @Override
        public List f(String origin, String prefix) {
            return List.of(origin, prefix);
        }

        @Override
        public Map g(String origin, String prefix, boolean internal) {
            // This answers only when internal is true, so the expected map shows that the flag is
            // passed on unchanged.
            return internal ? Map.of(origin, prefix) : Map.of();
        }
    }

    private final Service service = new Service();
    /**
     * JUnit creates a new instance for each test method, so every test starts with a fresh service
     * and bridge.
     */
    private final AnalyticsBridge bridge = new AnalyticsBridge(service);

    @Test
    public void directCallsReturnTheServiceAnswers() {
        assertEquals(7L, bridge.c());
        assertEquals(3, bridge.d("abc"));
        assertEquals(List.of("a", "b"), bridge.o0("a", "b"));
        assertEquals(Map.of("a", "b"), bridge.p0("a", "b", true));
        assertTrue(service.queued.isEmpty());
    }

    @Test
    public void eachSetterQueuesOneTaskWithItsArguments() {
        Bundle params = new Bundle();
        bridge.a("exposure");
        bridge.m0("end");
        bridge.q0(params);
        bridge.r0("origin", "name", params);
        bridge.n0("first", "second", params);

        assertEquals(5, service.queued.size());
        // Tasks arrive in call order, and each holds the same service the bridge was given.
        assertSame(service, ((j1_2) service.queued.get(0)).service);
        assertEquals("exposure", ((j1_2) service.queued.get(0)).value);
        assertEquals("end", ((k1_2) service.queued.get(1)).value);
        assertSame(params, ((d1_2) service.queued.get(2)).params);
        w1_2 event = (w1_2) service.queued.get(3);
        assertEquals("origin/name", event.first + "/" + event.second);
        assertSame(params, event.params);
        e1_2 cleared = (e1_2) service.queued.get(4);
        assertEquals("first/second", cleared.first + "/" + cleared.second);
    }

    @Test
    public void gettersReturnTheDeliveredReplyOrNullOnceTheWaitEnds() {
        assertEquals("screen", bridge.g());
        assertEquals("class", bridge.j());
        assertEquals("id", bridge.k());

        long start = System.nanoTime();
        // f's task type gets no reply from b, so null comes back only after the wait, which takes
        // at least 50 ms here.
        assertNull(bridge.f());
        assertTrue(System.nanoTime() - start >= 50_000_000L);
        // Four tasks in all: one for each getter and none for the direct calls.
        assertEquals(4, service.queued.size());
    }
}
