/*
 * Stores a view, a visibility flag and a position, and on run calls d on the owner's k with these,
 * three values from the owner's t and the owner's k().
 */
package com.google.android.gms.internal.ads;

import android.view.View;
import android.widget.FrameLayout;

public final class oo0 implements Runnable {
    public final to0 o;
    public final View p;
    public final boolean q;
    public final int r;

    public oo0(
            to0 owner, FrameLayout frameLayout, boolean visible, int position) {
        this.o = owner;
        this.p = frameLayout;
        this.q = visible;
        this.r = position;
    }

    @Override
    public final void run() {
        to0 owner = this.o;
        // The values from t and k() are read when the task runs, not when it is built.
        owner.k.d(this.p, owner.t.e(), owner.t.m(), owner.t.o(), this.q, owner.k(), this.r);
    }
}
