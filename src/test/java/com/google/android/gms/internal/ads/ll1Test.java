/*
 * Checks which owner and type combinations ll1.a refuses, using the message of the
 * IllegalArgumentException it throws. It also checks that an accepted call keeps both owners.
 */
package com.google.android.gms.internal.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class ll1Test {
    /**
     * Passes sl1.NONE as the fourth argument and returns the refusal's message. If the call does
     * not throw, the test fails.
     */
    private static String refusal(pl1 impression, rl1 creative, sl1 owner) {
        return assertThrows(IllegalArgumentException.class,
                () -> ll1.a(impression, creative, owner, sl1.NONE)).getMessage();
    }

    @Test
    public void refusesNoOwnerAndJavascriptTypesForANativeOwner() {
        String javascriptOnly = "ImpressionType/CreativeType can only be defined as DEFINED_BY_JAVASCRIPT"
                + " if Impression Owner is JavaScript";
        assertEquals("Impression owner is none", refusal(pl1.DEFINED_BY_JAVASCRIPT, rl1.DEFINED_BY_JAVASCRIPT, sl1.NONE));
        assertEquals(javascriptOnly, refusal(pl1.DEFINED_BY_JAVASCRIPT, rl1.HTML_DISPLAY, sl1.NATIVE));
        assertEquals(javascriptOnly, refusal(pl1.BEGIN_TO_RENDER, rl1.DEFINED_BY_JAVASCRIPT, sl1.NATIVE));

        // With a JavaScript owner, both types may be DEFINED_BY_JAVASCRIPT. Field a keeps the
        // third argument and field b the fourth.
        ll1 accepted = ll1.a(pl1.DEFINED_BY_JAVASCRIPT, rl1.DEFINED_BY_JAVASCRIPT, sl1.JAVASCRIPT, sl1.NONE);
        assertSame(sl1.JAVASCRIPT, accepted.a);
        assertSame(sl1.NONE, accepted.b);
    }
}
