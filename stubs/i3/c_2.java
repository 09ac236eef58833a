// Stand-in for the internal datatransport dropped-event record; a_2 is the reason it was dropped.
package i3;

public final class c_2 {
    public enum a_2 {
        MESSAGE_TOO_OLD
    }
}
