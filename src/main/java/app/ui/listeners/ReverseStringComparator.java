/*
 * Raw Comparator that reverses String natural order; non-String arguments throw
 * ClassCastException.
 */
package app.ui.listeners;

import java.util.Comparator;
import kotlin.jvm.internal.Intrinsics;

/**
 * Orders strings in descending order.
 */
public final class ReverseStringComparator implements Comparator {

    public ReverseStringComparator() {}

    @Override
    public int compare(Object o1, Object o2) {

        final String s1 = (String) o1;
        final String s2 = (String) o2;

        Intrinsics.checkNotNullExpressionValue(s1, "s");

        // Swapped operands: compare("a", "b") returns "b".compareTo("a"), a positive value, so "b"
        // sorts first.
        return s2.compareTo(s1);
    }
}
