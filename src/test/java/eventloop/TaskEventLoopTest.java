/*
 * Exercises TaskEventLoop's task queue and its use count through a subclass whose dispatch does
 * nothing and whose shutdown only counts its calls.
 */
package eventloop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.CoroutineContext;

import org.junit.Test;

public class TaskEventLoopTest {
    static class Loop extends TaskEventLoop {
        int shutdowns;

        @Override
        public void dispatch(CoroutineContext context, Runnable block) {
        }

        @Override
        public void shutdown() {
            shutdowns++;
        }
    }

    @Test
    public void tasksRunOneAtATimeInOrder() {
        Loop loop = new Loop();
        List<String> ran = new ArrayList<>();
        // An empty queue gives false.
        assertFalse(loop.processNextTask());

        loop.enqueue(() -> ran.add("r1"));
        loop.enqueue(() -> ran.add("r2"));

        // One call runs only the first task queued and leaves r2 waiting.
        assertTrue(loop.processNextTask());
        assertEquals(List.of("r1"), ran);
    }

    @Test
    public void useCountPacksHighWordAndPlainUses() {
        Loop loop = new Loop();
        // A use marked true adds 1 << 32 and a use marked false adds 1, so the two counts sit in
        // the high and low 32 bits of one long.
        loop.incrementUseCount(true);
        assertEquals(1L << 32, loop.getUseCount());
        loop.incrementUseCount(false);
        assertEquals((1L << 32) + 1, loop.getUseCount());
        assertTrue(loop.getShutdownRequested());

        loop.decrementUseCount(true);
        assertEquals(1L, loop.getUseCount());
        assertEquals(0, loop.shutdowns);
        // shutdown runs only when the whole count reaches zero, not after the high-word decrement,
        // which left 1.
        loop.decrementUseCount(false);
        assertEquals(0L, loop.getUseCount());
        assertEquals(1, loop.shutdowns);
    }
}
