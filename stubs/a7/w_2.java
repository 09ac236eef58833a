// Stand-in for the Firebase component container interface.
package a7;

public interface w_2 {
}
