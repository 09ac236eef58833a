// Stand-in for an internal measurement supplier wrapper that is not Serializable.
package com.google.android.gms.internal.measurement;

public final class t5_2<T> implements r5_2<T> {
    private final r5_2<T> delegate;

    public t5_2(r5_2<T> delegate) {
        this.delegate = delegate;
    }

    @Override
    public T a() {
        return delegate.a();
    }
}
