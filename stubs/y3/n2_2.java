// Stand-in for an internal Google Mobile Ads paid-event binder type.
package y3;

public class n2_2 {
}
