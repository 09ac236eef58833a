// Stand-in for an internal measurement (Firebase Analytics) supplier interface.
package com.google.android.gms.internal.measurement;

public interface r5_2<T> {
    T a();
}
