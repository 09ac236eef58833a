// Stand-in for an internal Google Mobile Ads binder type.
package y3;

public class d2_2 {
}
