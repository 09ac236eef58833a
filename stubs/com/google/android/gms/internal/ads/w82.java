// Stand-in for an internal Google Mobile Ads (Tink) key parser interface.
package com.google.android.gms.internal.ads;

import java.security.GeneralSecurityException;

public interface w82 {
    s20 h(b32 serialization) throws GeneralSecurityException;
}
