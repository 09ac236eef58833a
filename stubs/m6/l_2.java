// Stand-in for an internal listener type named by i0_2's unused method j.
package m6;

public class l_2 {
}
