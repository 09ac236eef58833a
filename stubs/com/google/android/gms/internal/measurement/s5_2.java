// Stand-in for an internal measurement supplier wrapper that is Serializable.
package com.google.android.gms.internal.measurement;

import java.io.Serializable;

public final class s5_2<T> implements r5_2<T>, Serializable {
    private final r5_2<T> delegate;

    public s5_2(r5_2<T> delegate) {
        this.delegate = delegate;
    }

    @Override
    public T a() {
        return delegate.a();
    }
}
