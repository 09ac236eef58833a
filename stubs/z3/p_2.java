// Stand-in for an internal Google Mobile Ads loader interface.
package z3;

public interface p_2 {
    void q();

    void b();
}
