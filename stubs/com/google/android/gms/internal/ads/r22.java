// Stand-in for an internal Google Mobile Ads (Tink) primitive constructor interface.
package com.google.android.gms.internal.ads;

import java.security.GeneralSecurityException;

public interface r22 {
    Object f(s20 key) throws GeneralSecurityException;
}
