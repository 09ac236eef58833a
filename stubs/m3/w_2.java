// Stand-in for the internal datatransport event store that FrameResultHandler reads rows for: a
// records a dropped event; a_2 is a function over a cursor.
package m3;

public interface w_2 {
    void a(int id, i3.c_2.a_2 reason, String name);

    interface a_2<T, U> {
        U apply(T input);
    }
}
