// Stand-in for an internal Google Mobile Ads (Tink) AesGcmKey record, parsed from protobuf wire
// format: field 1 is the version (varint) and field 3 the key bytes; other fields are skipped.
package com.google.android.gms.internal.ads;

import java.util.Arrays;

public final class r52 {
    private int version;
    private byte[] key = new byte[0];

    public static r52 B(byte[] record, fa2 registry) throws eb2 {
        r52 parsed = new r52();
        int[] at = {0};
        while (at[0] < record.length) {
            long tag = varint(record, at);
            int wireType = (int) (tag & 7);
            if (wireType == 0) {
                long value = varint(record, at);
                if (tag >>> 3 == 1) {
                    parsed.version = (int) value;
                }
            } else if (wireType == 2) {
                long length = varint(record, at);
                if (length > record.length - at[0]) {
                    throw new eb2("Truncated field");
                }
                if (tag >>> 3 == 3) {
                    parsed.key = Arrays.copyOfRange(record, at[0], at[0] + (int) length);
                }
                at[0] += (int) length;
            } else {
                // Protobuf's parser skips unknown fields of every wire type, but this stub throws
                // for any wire type other than varint (0) and length-delimited (2). Fixed32 or
                // fixed64 fields therefore make the parse fail.
                throw new eb2("Unsupported wire type " + wireType);
            }
        }
        return parsed;
    }

    private static long varint(byte[] record, int[] at) throws eb2 {
        long value = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            if (at[0] >= record.length) {
                throw new eb2("Truncated varint");
            }
            int next = record[at[0]++];
            value |= (long) (next & 0x7F) << shift;
            if (next >= 0) {
                return value;
            }
        }
        throw new eb2("Malformed varint");
    }

    public int y() {
        return version;
    }

    public KeyBytes C() {
        return new KeyBytes(key);
    }

    /** The key bytes: l() is the size and h() a copy. */
    public static final class KeyBytes {
        private final byte[] bytes;

        KeyBytes(byte[] bytes) {
            this.bytes = bytes;
        }

        public int l() {
            return bytes.length;
        }

        public byte[] h() {
            return bytes.clone();
        }
    }
}
