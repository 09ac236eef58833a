// Stand-in for an internal Google Mobile Ads view owner that oo0 reads: k receives a frame with t's
// three values and k()'s value.
package com.google.android.gms.internal.ads;

import android.view.View;

public abstract class to0 {
    public Sink k;
    public Source t;

    public abstract Object k();

    public interface Sink {
        void d(View view, Object first, Object second, Object third, boolean visible, Object fourth, int position);
    }

    public interface Source {
        Object e();

        Object m();

        Object o();
    }
}
