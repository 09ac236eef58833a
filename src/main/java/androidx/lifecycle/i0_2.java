/*
 * Collects static helpers and single-method interface callbacks in a class with no instance
 * fields, so the static instances q, t, u, v and w differ only by identity. The cursor helper
 * finds a column by its plain name or its back-quoted name. The frame checker l reads a header
 * word and then, in order, the coded frame number, the block size through k and an optional sample
 * rate. It compares each of these with a stream format and finally matches a table-driven checksum
 * over every byte read. The other callbacks parse serialized AES-GCM key data, build a Mac, load a
 * class reflectively and remove a sticker on release.
 */
package androidx.lifecycle;

import android.database.Cursor;
import android.util.Log;
import android.view.MotionEvent;

import com.google.android.gms.internal.ads.az1;
import com.google.android.gms.internal.ads.b32;
import com.google.android.gms.internal.ads.c82;
import com.google.android.gms.internal.ads.ct2;
import com.google.android.gms.internal.ads.eb2;
import com.google.android.gms.internal.ads.fa2;
import com.google.android.gms.internal.ads.fz1;
import com.google.android.gms.internal.ads.gt2;
import com.google.android.gms.internal.ads.gz1;
import com.google.android.gms.internal.ads.i61;
import com.google.android.gms.internal.ads.iz1;
import com.google.android.gms.internal.ads.kg1;
import com.google.android.gms.internal.ads.l01;
import com.google.android.gms.internal.ads.na1;
import com.google.android.gms.internal.ads.o22;
import com.google.android.gms.internal.ads.qd0;
import com.google.android.gms.internal.ads.r52;
import com.google.android.gms.internal.ads.s20;
import com.google.android.gms.internal.ads.sb0;
import com.google.android.gms.internal.ads.w82;
import com.google.android.gms.internal.ads.x12;
import com.google.android.gms.internal.ads.xe0;
import com.google.android.gms.internal.ads.y22;
import com.google.android.gms.internal.ads.zk0;
import com.google.android.gms.internal.measurement.fa;
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;
import com.elrotor.stickerview.StickerView;

import j5.b2_2;
import j5.z1_2;

import java.lang.reflect.Constructor;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.List;

import javax.crypto.Mac;

public class i0_2 implements w82, zk0, x12, ct2, z1_2, x7.StickerIconEvent, a7.e_2 {
    public static final sb0 o = new sb0(0);
    public static final xe0 p_3 = new xe0(0);
    public static final i0_2 q = new i0_2();
    public static final qd0 r = new qd0(1);
    public static final l01 s = new l01(0);
    public static final i0_2 t = new i0_2();
    public static final i0_2 u = new i0_2();
    public static final i0_2 v = new i0_2();
    public static final i0_2 w = new i0_2();

    // Falls back to the back-quoted column name when the plain one is not found.
    public static int i(Cursor cur, String col) {
        int index = cur.getColumnIndex(col);
        if (index >= 0) {
            return index;
        }
        // getColumnIndexOrThrow raises IllegalArgumentException when neither form exists, so a
        // missing column fails here rather than returning -1; for example "name" is retried as
        // "`name`".
        return cur.getColumnIndexOrThrow("`" + col + "`");
    }

    // Checks the frame header at the buffer's position against the stream format and the header checksum.
    public static boolean l(na1 buffer, com.google.android.gms.internal.ads.f_2 fmt, int constantBits, com.google.android.gms.internal.ads.d_2 dest) {
        // start marks the first header byte, and the checksum loop later runs from here, so it
        // must be taken before t() advances the position.
        int start = buffer.b;
        long header = buffer.t();
        // Every bit above the low 16 must equal constantBits exactly, otherwise this position is
        // not treated as a frame start.
        if (header >>> 16 != constantBits) {
            return false;
        }

        boolean variableBlockSize = ((header >>> 16) & 1L) == 1L;
        int blockSizeBits = (int) ((header >> 12) & 15);
        int channelAssignment = (int) ((header >> 4) & 15);
        int sampleSizeIndex = (int) ((header >> 1) & 7);
        boolean reservedBit = (header & 1) == 1;

        int frameSize = -1;

        boolean hasFrameSize;

        // Channel codes up to 7 must equal fmt.g minus one (fmt.g 2 requires 1); codes 8 to 10 are
        // accepted only when fmt.g is 2, and codes 11 to 15 never match.
        if (channelAssignment <= 7) {
            hasFrameSize = channelAssignment == fmt.g - 1;
        } else {
            hasFrameSize = false;
            if (channelAssignment <= 10) {
                hasFrameSize = fmt.g == 2;
            }
        }

        if (hasFrameSize) {
            // Sample-size code 0 defers to the stream format; any other code must equal fmt.i, and
            // the reserved low bit must be clear.
            if (sampleSizeIndex != 0 && sampleSizeIndex != fmt.i) {
                return false;
            } else if (reservedBit) {
                return false;
            } else {
                long number;
                try {
                    // v() decodes a variable-length number; a malformed one surfaces as
                    // NumberFormatException and rejects the frame instead of propagating.
                    number = buffer.v();
                } catch (NumberFormatException exception) {
                    return false;
                }
                // With bit 16 set the decoded number is stored as is; otherwise it is multiplied
                // by fmt.b, e.g. 5 with fmt.b 4096 gives 20480.
                dest.a = variableBlockSize ? number : number * fmt.b;

                // k reads a further value from the buffer for codes 6 and 7, so it must run after
                // the frame number is read; -1 or a size above fmt.b rejects the frame.
                frameSize = k(blockSizeBits, buffer);
                if (frameSize != -1 && frameSize <= fmt.b) {
                    int samplingRateIndex = (int) ((header >> 8) & 15);
                    // Rate code 0 defers to the stream format, codes 1 to 11 must equal fmt.f,
                    // codes 12 to 14 read an explicit rate from the buffer and compare it with
                    // fmt.e, and code 15 is rejected.
                    if (samplingRateIndex != 0) {
                        if (samplingRateIndex <= 11) {
                            if (samplingRateIndex != fmt.f) {
                                return false;
                            }
                        } else {
                            int expectedSampleRate = fmt.e;

                            int sampleRate;

                            if (samplingRateIndex == 12) {
                                // Code 12 stores the rate in thousands, e.g. 48 becomes 48000.
                                sampleRate = buffer.m() * 1000;
                            } else if (samplingRateIndex > 14) {
                                return false;
                            } else {
                                sampleRate = buffer.p();
                                if (samplingRateIndex == 14) {
                                    // Code 14 stores tenths of the final rate, e.g. 4410 becomes
                                    // 44100, while code 13 is taken unscaled.
                                    sampleRate *= 10;
                                }
                            }

                            if (sampleRate != expectedSampleRate) {
                                return false;
                            }
                        }
                    }

                    // The checksum is read last, so end lies past it and the loop below stops one
                    // index short of end, leaving out the last byte read.
                    int checksum = buffer.m();
                    int end = buffer.b;
                    byte[] data = buffer.a;
                    int value = 0;

                    for (int i = start; i < end - 1; i++) {
                        // Each byte is XORed with the running value and looked up in kg1.l,
                        // folding every byte from start into a single value.
                        value = kg1.l[data[i] & 255 ^ value];
                    }

                    if (checksum == value) {
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            }
        } else {
            return false;
        }
    }

    /**
     * Maps a 4-bit block-size code to a sample count: 1 gives 192; 2 to 5 give 576 doubled per
     * step (3 gives 1152); 8 to 15 give 256 doubled per step (10 gives 1024); 6 and 7 read the
     * size minus one from the buffer; 0 or any other value returns -1, which l treats as invalid.
     */
    public static int k(int frameSizeBits, na1 buffer) {
        switch (frameSizeBits) {
            case 1:
                return 192;
            case 2:
            case 3:
            case 4:
            case 5:
                return 576 << frameSizeBits - 2;
            case 6:
                return buffer.m() + 1;
            case 7:
                return buffer.p() + 1;
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
                return 256 << frameSizeBits - 8;
            default:
                return -1;
        }
    }

    /**
     * Turns serialized key data into a key object: the type URL must match, the embedded key must
     * parse, be version 0 and hold 16, 24 or 32 bytes, and the output prefix type picks the
     * variant, while the IV and tag sizes are fixed at 12 and 16.
     */
    @Override
    public s20 h(b32 parameters) throws GeneralSecurityException {
        o22 parser = iz1.a;
        y22 serialization = (y22) parameters;
        if (!serialization.o.equals("type.googleapis.com/google.crypto.tink.AesGcmKey")) {
            // A wrong type URL throws IllegalArgumentException, unlike the other failures here,
            // which throw GeneralSecurityException.
            throw new IllegalArgumentException("Wrong type URL in call to AesGcmParameters.parseParameters");
        }
        r52 key;
        try {
            // A parse error in the key bytes is rethrown as GeneralSecurityException without its
            // cause attached.
            key = r52.B(serialization.q, fa2.c);
        } catch (eb2 exception) {
            throw new GeneralSecurityException("Parsing AesGcmKey failed");
        }
        if (key.y() != 0) {
            throw new GeneralSecurityException("Only version 0 keys are accepted");
        }
        fz1 variant = fz1.d;
        int keySize = key.C().l();
        if (keySize != 16 && keySize != 24 && keySize != 32) {
            String message = String.format("Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported",
                    Integer.valueOf(keySize));
            throw new InvalidAlgorithmParameterException(message);
        }
        Integer keySizeBytes = keySize;
        Integer ivSizeBytes = 12;
        Integer tagSizeBytes = 16;
        int outputPrefixType = serialization.s;
        // The prefix type is mapped to an index: 1 selects fz1.b, 2 or 4 select fz1.c, 3 keeps the
        // fz1.d set above, and any other index throws.
        int prefixIndex = p.g_2.b(outputPrefixType);
        if (prefixIndex == 1) {
            variant = fz1.b;
        } else if (prefixIndex == 2 || prefixIndex == 4) {
            variant = fz1.c;
        } else if (prefixIndex != 3) {
            throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + c82.a(outputPrefixType));
        }
        if (keySizeBytes == null) {
            throw new GeneralSecurityException("Key size is not set");
        }
        if (ivSizeBytes == null) {
            throw new GeneralSecurityException("IV size is not set");
        }
        if (tagSizeBytes == null) {
            throw new GeneralSecurityException("Tag size is not set");
        }
        int keySizeValue = keySizeBytes;
        ivSizeBytes.intValue();
        tagSizeBytes.intValue();
        gz1 aesParameters = new gz1(keySizeValue, variant);
        az1 builder = new az1();
        builder.a = aesParameters;
        // The raw key bytes pass through i61.b, and builder.c takes serialization.t before a()
        // builds the result.
        builder.b = i61.b(key.C().h());
        builder.c = serialization.t;
        return builder.a();
    }

    @Override
    public Constructor a() throws ClassNotFoundException, NoSuchMethodException {
        // The class is looked up by name at call time, so a missing class surfaces as
        // ClassNotFoundException, one that is not a gt2 as ClassCastException, and one without a
        // public no-argument constructor as NoSuchMethodException.
        return Class.forName("androidx.media3.decoder.midi.MidiExtractor").asSubclass(
                        gt2.class)
                .getConstructor();
    }

    @Override
    public Object c(String algorithm, Provider provider) throws NoSuchAlgorithmException {
        // A null provider uses the platform's preference-ordered provider lookup; otherwise the
        // given provider must offer the algorithm or NoSuchAlgorithmException is thrown.
        if (provider == null) {
            return Mac.getInstance(algorithm);
        } else {
            Mac result = Mac.getInstance(algorithm, provider);
            return result;
        }
    }

    public void j(float x, float y, m6.l_2 listener) {
        throw null;
    }

    @Override
    public Object a_5() {
        List emitters = b2_2.a;
        return fa.p.a().m();
    }

    @Override
    public void e(Object arg) {
        // Any argument that is not a z3.p_2 throws ClassCastException before q() runs.
        z3.p_2 loader = (z3.p_2) arg;
        loader.q();
    }

    /**
     * Touch-down and move events are ignored; only a release changes the view.
     */
    @Override
    public void onMove(StickerView view, MotionEvent event) {
    }

    @Override
    public Object d(a7.w_2 container) {
        // Delegates to the registrar's component factory, passing the container through unchanged.
        return AnalyticsConnectorRegistrar._lambda$getComponents$0(container);
    }

    @Override
    public void onDown(StickerView view, MotionEvent event) {
    }

    @Override
    public void onRelease(StickerView view, MotionEvent event) {

        // Only the current sticker is removed. When it is not in view.stickers, the list and the view
        // stay unchanged and a debug line is logged.
        x7.Sticker currentSticker = view.currentSticker;

        // removed holds the result of the presence check made before anything is removed.
        boolean removed = view.stickers.contains(currentSticker);

        if (removed) {
            view.stickers.remove(currentSticker);
            // The current-sticker field is cleared only while it still refers to the sticker just
            // removed.
            if (view.currentSticker == currentSticker) {
                view.currentSticker = null;
            }

            // invalidate schedules a redraw so the removed sticker no longer appears.
            view.invalidate();
            return;
        } else {
            Log.d("StickerView", "remove: the sticker is not in this StickerView");
            return;
        }

    }
}
