/*
 * Holds an impression type, a creative type and two owner values, built through a factory that
 * validates them. The factory rejects an owner of NONE. It also rejects a DEFINED_BY_JAVASCRIPT
 * impression or creative type when the owner is NATIVE.
 */
package com.google.android.gms.internal.ads;

public final class ll1 {
    public final pl1 c;
    public final rl1 d;
    public final sl1 a;
    public final sl1 b;

    public ll1(pl1 impressionType, rl1 creativeType, sl1 owner, sl1 mediaEventsOwner) {
        this.c = impressionType;
        this.d = creativeType;
        this.a = owner;
        this.b = mediaEventsOwner;
    }

    /**
     * The checks run in order, so a NONE owner is reported first. The fourth argument is stored
     * with no check, and calling the constructor directly skips all checks.
     */
    public static ll1 a(pl1 impressionType, rl1 creativeType, sl1 owner, sl1 owner2) {
        if (owner == sl1.NONE) {
            throw new IllegalArgumentException("Impression owner is none");
        }
        if (impressionType == pl1.DEFINED_BY_JAVASCRIPT && owner == sl1.NATIVE) {
            throw new IllegalArgumentException("ImpressionType/CreativeType can only be defined as DEFINED_BY_JAVASCRIPT if Impression Owner is JavaScript");
        }
        if (creativeType == rl1.DEFINED_BY_JAVASCRIPT && owner == sl1.NATIVE) {
            throw new IllegalArgumentException("ImpressionType/CreativeType can only be defined as DEFINED_BY_JAVASCRIPT if Impression Owner is JavaScript");
        }
        return new ll1(impressionType, creativeType, owner, owner2);
    }
}
