// Stand-in for an internal Google Mobile Ads table: l is the CRC-8 table of polynomial
// x^8+x^2+x+1 (0x07), most significant bit first, so l[i] is the CRC-8 of the byte i.
package com.google.android.gms.internal.ads;

public final class kg1 {
    public static final int[] l = new int[256];

    static {
        for (int i = 0; i < 256; i++) {
            int crc = i;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 0x80) != 0 ? (crc << 1 ^ 0x07) & 0xFF : crc << 1;
            }
            l[i] = crc;
        }
    }
}
