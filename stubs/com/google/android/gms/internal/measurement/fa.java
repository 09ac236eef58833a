// Stand-in for an internal measurement flag set: p supplies the flags, and each getter returns a
// flag's value. No flag service exists here, so every flag is off.
package com.google.android.gms.internal.measurement;

public final class fa {
    public static final r5_2<fa> p = fa::new;

    public Object m() {
        return Boolean.FALSE;
    }

    public Object t() {
        return Boolean.FALSE;
    }

    public Object u() {
        return Boolean.FALSE;
    }
}
