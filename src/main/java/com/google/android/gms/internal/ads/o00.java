/*
 * Declares an IInterface of seven callbacks, four without arguments and three taking a paid-event
 * object, an i00 error or an int.
 */
package com.google.android.gms.internal.ads;

import android.os.IInterface;
import y3.n2_2;

public interface o00 extends IInterface {

    void H3(n2_2 paidEventInterface);

    void b();

    void e();

    void i();

    void j();

    void l2(i00 adError);

    void y0(int progress);
}
