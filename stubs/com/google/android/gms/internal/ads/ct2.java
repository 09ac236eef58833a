// Stand-in for an internal Google Mobile Ads (Tink) engine factory interface.
package com.google.android.gms.internal.ads;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;

public interface ct2 {
    Object c(String algorithm, Provider provider) throws NoSuchAlgorithmException;
}
