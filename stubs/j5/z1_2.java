// Stand-in for an internal measurement flag interface: a_5 reads one flag.
package j5;

public interface z1_2 {
    Object a_5();
}
