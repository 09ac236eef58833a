// Stand-in for an internal Google Mobile Ads (Tink) mapping of an output-prefix code to its index;
// the codes are the indices here.
package p;

public final class g_2 {
    public static int b(int outputPrefixType) {
        return outputPrefixType;
    }
}
