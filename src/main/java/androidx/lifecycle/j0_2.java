package androidx.lifecycle;

import java.util.HashMap;

public final class j0_2 {
    public final HashMap<String, ViewModel> a = new HashMap<>();

    /**
     * Clears each entry (ViewModel.clear closes every Closeable it holds, under the lock of the
     * collection holding it, then calls onCleared) and empties the map.
     */
    public final void a() {
        for (ViewModel entry : this.a.values()) {
            entry.clear();
        }

        this.a.clear();
    }
}
