// Stand-in for the internal datatransport synchronization guard; a_2 is its critical section.
package n3;

public interface b_2 {
    interface a_2<T> {
        T b();
    }
}
