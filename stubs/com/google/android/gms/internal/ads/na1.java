// Stand-in for an internal Google Mobile Ads byte reader (i0_2 reads FLAC frame headers with it).
// a holds the data and b is the read position; every read advances b.
package com.google.android.gms.internal.ads;

public final class na1 {
    public byte[] a;
    public int b;

    public na1(byte[] data) {
        this.a = data;
    }

    /** One unsigned byte. */
    public int m() {
        return a[b++] & 0xFF;
    }

    /** Two bytes, big-endian, unsigned. */
    public int p() {
        return m() << 8 | m();
    }

    /** Four bytes, big-endian, unsigned. */
    public long t() {
        return (long) p() << 16 | p();
    }

    /**
     * A number coded as in UTF-8, up to seven bytes: the count of leading one bits in the first
     * byte gives the length, and each following byte must be 10xxxxxx.
     */
    public long v() {
        int first = a[b] & 0xFF;
        int length = Integer.numberOfLeadingZeros(~first << 24);
        if (length == 1 || length > 7) {
            throw new NumberFormatException("Invalid first byte of a coded number: " + first);
        }
        if (length == 0) {
            b++;
            return first;
        }
        long value = first & (0x7F >> length);
        for (int i = 1; i < length; i++) {
            int next = a[b + i] & 0xFF;
            if ((next & 0xC0) != 0x80) {
                throw new NumberFormatException("Invalid continuation byte of a coded number: " + next);
            }
            value = value << 6 | (next & 0x3F);
        }
        b += length;
        return value;
    }
}
