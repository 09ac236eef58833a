/*
 * Checks that j0_2.a() clears each ViewModel held in the map a. Closeable tags and added
 * closeables must be closed, onCleared must run once, and the map must end empty.
 */
package androidx.lifecycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.Closeable;

import org.junit.Test;

public class j0_2Test {
    /**
     * Records whether close was called.
     */
    static class Flag implements Closeable {
        boolean closed;

        @Override
        public void close() {
            closed = true;
        }
    }

    @Test
    public void clearClosesWhatEachEntryHoldsAndEmptiesTheMap() {
        Flag tagged = new Flag();
        Flag added = new Flag();
        int[] cleared = {0};
        ViewModel entry = new ViewModel() {
            @Override
            protected void onCleared() {
                cleared[0]++;
            }
        };
        entry.setTagIfAbsent("closeable", tagged);
        // A tag that is not Closeable is stored as well, and it must not stop the clear.
        entry.setTagIfAbsent("text", "kept");
        entry.addCloseable(added);
        j0_2 store = new j0_2();
        store.a.put("key", entry);

        store.a();

        assertTrue(tagged.closed);
        assertTrue(added.closed);
        assertEquals(1, cleared[0]);
        assertTrue(store.a.isEmpty());
    }
}
