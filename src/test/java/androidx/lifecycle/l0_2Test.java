/*
 * Tests l0_2.c, which reads a long system property with a default and an inclusive range. On bad
 * input it throws IllegalStateException with a fixed message format.
 */
package androidx.lifecycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.After;
import org.junit.Test;

public class l0_2Test {
    private static final String NAME = "p.x";

    /**
     * System properties are global to the JVM, so this one is removed after each test.
     */
    @After
    public void clearProperty() {
        System.clearProperty(NAME);
    }

    private static String failure(String value, long min, long max) {
        System.setProperty(NAME, value);
        try {
            l0_2.c(NAME, 7, min, max);
            // fail throws AssertionError, which this catch does not take, so an accepted value
            // fails the test; the return is never reached.
            fail("accepted " + value);
            return null;
        } catch (IllegalStateException e) {
            return e.getMessage();
        }
    }

    @Test
    public void systemPropertyIsParsedAndRangeChecked() {
        // Unset gives the default, even outside the range.
        assertEquals(7, l0_2.c(NAME, 7, 1, 5));
        System.setProperty(NAME, "42");
        assertEquals(42, l0_2.c(NAME, 7, 1, 100));
        System.setProperty(NAME, "-9223372036854775808");
        assertEquals(Long.MIN_VALUE, l0_2.c(NAME, 7, Long.MIN_VALUE, 0));

        // One more than Long.MAX_VALUE counts as unrecognized rather than out of range.
        for (String malformed : new String[] {"abc", "", "+", "9223372036854775808"}) {
            assertEquals("System property 'p.x' has unrecognized value '" + malformed + "'",
                    failure(malformed, Long.MIN_VALUE, Long.MAX_VALUE));
        }
        assertEquals("System property 'p.x' should be in range 1..100, but is '200'", failure("200", 1, 100));
    }
}
