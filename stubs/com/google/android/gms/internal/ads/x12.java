// Stand-in for an internal Google Mobile Ads interface that finds an extractor's constructor.
package com.google.android.gms.internal.ads;

import java.lang.reflect.Constructor;

public interface x12 {
    Constructor a() throws ClassNotFoundException, NoSuchMethodException;
}
