package androidx.lifecycle;

import java.io.Closeable;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashSet;

public final class j0_2 {
    public final HashMap<String, e0> a = new HashMap<>();

    /**
     * Closes every Closeable held by each entry, under the lock of the collection holding it, then
     * calls entry.a() and empties the map.
     */
    public final void a() {
        for (e0 entry : this.a.values()) {
            HashMap map = entry.a;
            if (map != null) {
                synchronized (map) {
                    for (Object o : entry.a.values()) {
                        if (o instanceof Closeable) {
                            try {
                                ((Closeable) o).close();
                            } catch (IOException exception) {
                                // The first IOException is rethrown unchecked and ends the pass,
                                // so later entries are not closed and the map is not cleared.
                                throw new RuntimeException(exception);
                            }
                        }
                    }
                }
            }

            LinkedHashSet set = entry.b;
            if (set != null) {
                synchronized (set) {
                    for (Closeable closeable : (LinkedHashSet<Closeable>) entry.b) {
                        if (closeable instanceof Closeable) {
                            try {
                                closeable.close();
                            } catch (IOException exception) {
                                throw new RuntimeException(exception);
                            }
                        }
                    }
                }
            }

            entry.a();
        }

        this.a.clear();
    }
}
