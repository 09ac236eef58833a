// Stand-in for the Firebase components factory interface: d builds a component from the container.
package a7;

public interface e_2 {
    Object d(w_2 container);
}
