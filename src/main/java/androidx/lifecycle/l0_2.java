/*
 * Groups static helpers with small interface callbacks in a class that holds no instance state, so
 * its static instances o, q, t and x differ only by identity. b routes a coroutine exception to
 * the context's handler or to the global fallback. c reads a system property as a decimal long and
 * rejects malformed or out-of-range values; d narrows that result to int after choosing its bounds
 * from a bit mask. h starts an ad debug logging update only when a flag and the developer settings
 * allow it and logging is not already on, and g maps codes 0 to 13 onto 1 to 14.
 */
package androidx.lifecycle;

import a4.q0_2;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;

import com.google.android.gms.internal.ads.jp1;
import com.google.android.gms.internal.ads.kw1;
import com.google.android.gms.internal.ads.m42;
import com.google.android.gms.internal.ads.r22;
import com.google.android.gms.internal.ads.rd0;
import com.google.android.gms.internal.ads.rl;
import com.google.android.gms.internal.ads.s20;
import com.google.android.gms.internal.ads.s30;
import com.google.android.gms.internal.ads.sf0;
import com.google.android.gms.internal.ads.t30;
import com.google.android.gms.internal.ads.w32;
import com.google.android.gms.internal.ads.x90;
import com.google.android.gms.internal.ads.ya2;
import com.google.android.gms.internal.ads.zk0;
import com.google.android.gms.internal.measurement.fa;

import j5.b2_2;
import j5.z1_2;

import java.security.GeneralSecurityException;
import java.util.List;

import y3.d2_2;

public class l0_2 implements ya2, zk0, sf0, r22, z1_2 {
    public static final l0_2 o = new l0_2();
    public static final rd0 p = new rd0(1);
    public static final l0_2 q = new l0_2();
    public static final x90 r = new x90(3);
    public static final byte[] s = new byte[]{};
    public static final l0_2 t = new l0_2();
    public static final int[] u = new int[]{1, 2, 2, 2, 2, 3, 3, 4, 4, 5, 6, 6, 6, 7, 8, 8};
    public static final int[] v_2 = new int[]{-1, 8000, 16000, 32000, -1, -1, 11025, 22050, 44100, -1, -1, 12000, 24000, 48000, -1, -1};
    public static final int[] w = new int[]{64, 112, 128, 192, 224, 256, 384, 448, 512, 640, 768, 896, 1024, 1152, 1280, 1536, 1920, 2048, 2304, 2560, 2688, 2816, 2823, 2944, 3072, 3840, 4096, 6144, 7680};

    public static final l0_2 x = new l0_2();

    /**
     * Each path ends in either the context's handler or handleUncaughtCoroutineException, so the
     * exception is never dropped, and the fallback runs at most once.
     */
    public static final void b(kotlin.coroutines.CoroutineContext context, Throwable exception) {
        try {
            // Uses the context's own handler when one is present, with
            // handleUncaughtCoroutineException as the fallback when none is set.
            kotlinx.coroutines.CoroutineExceptionHandler handler = context.get(kotlinx.coroutines.CoroutineExceptionHandler.Key);
            if (handler != null) {
                handler.handleException(context, exception);
                return;
            }
        } catch (Throwable handlerException) {
            // A failure inside the handler is wrapped and joined with the original through
            // addSuppressed. If the handler rethrew the original itself, that exception is passed
            // on unchanged.
            if (exception != handlerException) {
                RuntimeException wrapped = new RuntimeException("Exception while trying to handle coroutine exception", handlerException);
                kotlin.ExceptionsKt.addSuppressed(wrapped, exception);
                exception = wrapped;
            }

            // The possibly wrapped exception goes to the global fallback, and the return skips the
            // second fallback call after the try block.
            kotlinx.coroutines.internal.CoroutineExceptionHandlerImpl_commonKt.handleUncaughtCoroutineException(context, exception);
            return;
        }

        kotlinx.coroutines.internal.CoroutineExceptionHandlerImpl_commonKt.handleUncaughtCoroutineException(context, exception);
    }

    /**
     * Returns defaultValue without a range check when the property is absent or unreadable; a set
     * value must parse as a decimal long and lie within minValue..maxValue inclusive, or
     * IllegalStateException is thrown.
     */
    public static final long c(String propertyName, long defaultValue, long minValue, long maxValue) {
        int initialized = kotlinx.coroutines.internal.SystemPropsKt.getAVAILABLE_PROCESSORS();
        String value = null;

        try {
            value = System.getProperty(propertyName);
        } catch (SecurityException exception) {
            // A security manager that refuses access is treated like an unset property.
            value = null;
        }

        if (value != null) {
            if (10 > new kotlin.ranges.IntRange(2, 36).getLast()) {
                throw new IllegalArgumentException("radix 10 was not in valid range " + new kotlin.ranges.IntRange(2, 36));
            }

            // Parses a decimal long, accumulating negatively so that Long.MIN_VALUE fits.
            Long parsed = null;
            int length = value.length();
            parse:
            if (length != 0) {
                char first = value.charAt(0);
                long limit = -9223372036854775807L;
                int index;
                boolean negative;
                // A lone sign, or any first character below '0' other than '+' or '-', leaves
                // parsed null.
                if (first < '0') {
                    if (length == 1) {
                        break parse;
                    }
                    if (first == '-') {
                        negative = true;
                        limit = Long.MIN_VALUE;
                    } else if (first == '+') {
                        negative = false;
                    } else {
                        break parse;
                    }
                    index = 1;
                } else {
                    index = 0;
                    negative = false;
                }

                long result = 0L;
                // multiplyLimit starts at limit divided by 36 (-9223372036854775807 / 36); the
                // first time result drops below it, it is recomputed as limit / 10 and checked
                // again, and a second drop means result * 10 would overflow.
                long multiplyLimit = -256204778801521550L;
                for (; index < length; index++) {
                    // Character.digit also accepts non-ASCII decimal digits; anything else, such
                    // as a letter or a space, ends parsing with null.
                    int digit = Character.digit((int) value.charAt(index), 10);
                    if (digit < 0) {
                        break parse;
                    }
                    if (result < multiplyLimit) {
                        if (multiplyLimit != -256204778801521550L) {
                            break parse;
                        }
                        multiplyLimit = limit / 10;
                        if (result < multiplyLimit) {
                            break parse;
                        }
                    }
                    result *= 10;
                    // Checks result * 10 - digit against limit before subtracting; for
                    // "9223372036854775808" the last step gives -9223372036854775800, which is
                    // below -9223372036854775807 + 8, so parsing fails instead of wrapping.
                    if (result < limit + digit) {
                        break parse;
                    }
                    result -= digit;
                }
                // Digits accumulate as a negative number, e.g. "123" runs 0, -1, -12, -123, and
                // the sign is flipped unless the text began with '-'.
                parsed = negative ? result : -result;
            }

            // Empty text, a bad character and overflow all reach this branch.
            if (parsed == null) {
                StringBuilder message = new StringBuilder();
                message.append("System property '");
                message.append(propertyName);
                message.append("' has unrecognized value '");
                message.append(value);
                message.append('\'');
                throw new IllegalStateException(message.toString().toString());
            }

            defaultValue = parsed.longValue();
            // Example: with bounds 1..128, "64" is returned, while "200" throws below.
            if (minValue <= defaultValue && defaultValue <= maxValue) {
                return defaultValue;
            }

            StringBuilder message = new StringBuilder();
            message.append("System property '");
            message.append(propertyName);
            message.append("' should be in range ");
            message.append(minValue);
            message.append("..");
            message.append(maxValue);
            message.append(", but is '");
            message.append(defaultValue);
            message.append('\'');
            throw new IllegalStateException(message.toString().toString());
        }

        return defaultValue;
    }

    /**
     * Proceeds only when rl.a.d() is true and the global developer-settings value is nonzero; a
     * failure while reading that setting is logged and treated as disabled.
     */
    public static void h(Context context) {
        Object lockObject = s30.b;
        boolean developerSettingsEnabled = false;
        if (((Boolean) rl.a.d()).booleanValue()) {
            ContentResolver resolver = context.getContentResolver();
            try {
                if (Settings.Global.getInt(resolver, "development_settings_enabled", 0) != 0) {
                    developerSettingsEnabled = true;
                }
            } catch (Exception exception) {
                t30.h("Fail to determine debug setting.", exception);
            }
        }

        if (!developerSettingsEnabled) {
            return;
        }

        boolean enabled;
        // s30.c is read while holding s30.b, so the read sees updates made by any code that holds
        // the same lock.
        synchronized (s30.b) {
            enabled = s30.c;
        }

        if (!enabled) {
            // When the flag is still false, the future from q0_2.b is handed to jp1.d together
            // with a label naming the task.
            kw1 future = new q0_2(context).b();
            t30.f("Updating ad debug logging enablement.");
            jp1.d(future, "AdDebugLogUpdater.updateEnablement");
        }

    }

    /**
     * Mask bit 4 replaces minValue with 1 and bit 8 replaces maxValue with Integer.MAX_VALUE, e.g.
     * mask 12 gives 1..2147483647 whatever bounds are passed; because both bounds and the default
     * fit in an int, the final cast cannot truncate.
     */
    public static int d(String propertyName, int defaultValue, int minValue, int maxValue, int mask) {
        boolean useDefaultMin = ((mask & 4) != 0);
        boolean useDefaultMax = ((mask & 8) != 0);
        long defaultMin = 1L;
        long min;
        if (!useDefaultMin) {
            min = (long) minValue;
        } else {
            min = defaultMin;
        }

        long max;
        if (useDefaultMax) {
            max = (long) Integer.MAX_VALUE;
        } else {
            max = (long) maxValue;
        }

        long result = c(propertyName, (long) defaultValue, min, max);
        return (int) result;
    }

    @Override
    public Object a_5() {
        List emitters = b2_2.a;
        return fa.p.a().u();
    }

    /**
     * Returns index + 1 for 0 to 13, e.g. 5 gives 6, and 0 for every other value, including
     * negatives and 14.
     */
    public static int g(int index) {
        switch (index) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 3;
            case 3:
                return 4;
            case 4:
                return 5;
            case 5:
                return 6;
            case 6:
                return 7;
            case 7:
                return 8;
            case 8:
                return 9;
            case 9:
                return 10;
            case 10:
                return 11;
            case 11:
                return 12;
            case 12:
                return 13;
            case 13:
                return 14;
            default:
                return 0;
        }
    }

    @Override
    public void e(Object arg) {
        // Any argument that is not a z3.p_2 throws ClassCastException before b() runs.
        z3.p_2 loader = (z3.p_2) arg;
        loader.b();
    }

    @Override
    public d2_2 a() {
        return null;
    }

    @Override
    public Object f(s20 primitive) throws GeneralSecurityException {
        // Only a w32 primitive is accepted; any other s20 throws ClassCastException before the m42
        // is created.
        w32 key = (w32) primitive;
        return new m42();
    }
}
