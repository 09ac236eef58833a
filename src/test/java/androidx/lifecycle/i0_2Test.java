/*
 * Robolectric tests for i0_2: the block-size codes read by k, the frame-header check in l that
 * fills a d_2, and the release action in i0_2.q that deletes the current sticker from a
 * StickerView. bytes builds an na1 over the given values, and format fills an f_2.
 */
package androidx.lifecycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;

import com.elrotor.stickerview.StickerView;
import com.google.android.gms.internal.ads.d_2;
import com.google.android.gms.internal.ads.f_2;
import com.google.android.gms.internal.ads.na1;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import stickers.DrawableSticker;

@RunWith(RobolectricTestRunner.class)
public class i0_2Test {
    /**
     * Each int is cast to byte, so values up to 0xFF keep only their low eight bits.
     */
    private static na1 bytes(int... values) {
        byte[] data = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            data[i] = (byte) values[i];
        }
        return new na1(data);
    }

    private static f_2 format(int channels, int bitsCode, int maxBlock, int rateCode, int rate) {
        f_2 fmt = new f_2();
        fmt.g = channels;
        fmt.i = bitsCode;
        fmt.b = maxBlock;
        fmt.f = rateCode;
        fmt.e = rate;
        return fmt;
    }

    @Test
    public void blockSizeCodesGiveSampleCounts() {
        // Fixed codes map straight to sample counts, and code 0 gives -1. Codes 6 and 7 read one
        // and two bytes and add one: 0x0F gives 16 and 0x0100 gives 257. b ends at the number of
        // bytes each case supplies.
        assertEquals(192, i0_2.k(1, null));
        assertEquals(1152, i0_2.k(3, null));
        assertEquals(32768, i0_2.k(15, null));
        assertEquals(-1, i0_2.k(0, null));
        na1 oneByte = bytes(0x0F);
        assertEquals(16, i0_2.k(6, oneByte));
        assertEquals(1, oneByte.b);
        na1 twoBytes = bytes(0x01, 0x00);
        assertEquals(257, i0_2.k(7, twoBytes));
        assertEquals(2, twoBytes.b);
    }

    @Test
    public void frameHeaderIsCheckedAgainstTheFormatAndItsCrc() {
        f_2 fmt = format(1, 4, 4096, 9, 44100);
        d_2 dest = new d_2();
        na1 good = bytes(0xFF, 0xF8, 0xC9, 0x08, 0x03, 0x9C);
        // When the header passes, dest.a is expected to hold 3 * 4096 and b to reach 6, past all
        // six bytes.
        assertTrue(i0_2.l(good, fmt, 0xFFF8, dest));
        assertEquals(3 * 4096, dest.a);
        assertEquals(6, good.b);
        // The same header with only its last byte changed is rejected.
        assertFalse(i0_2.l(bytes(0xFF, 0xF8, 0xC9, 0x08, 0x03, 0x9D), fmt, 0xFFF8, new d_2()));

        // Variable block size: the number is the sample itself, block code 6 and rate code 12 read
        // their values from the following bytes.
        na1 coded = bytes(0xFF, 0xF9, 0x6C, 0x18, 0x05, 0x0F, 0x2C, 0x37);
        assertTrue(i0_2.l(coded, format(2, 4, 4096, 0, 44000), 0xFFF9, dest));
        assertEquals(5, dest.a);
        assertEquals(8, coded.b);
    }

    @Test
    public void releaseDeletesTheCurrentStickerOnlyWhenTheViewHoldsIt() {
        StickerView view = new StickerView(RuntimeEnvironment.getApplication(), null);
        DrawableSticker s1 = new DrawableSticker(new ColorDrawable());
        DrawableSticker s2 = new DrawableSticker(new ColorDrawable());
        view.stickers.add(s1);
        view.stickers.add(s2);
        view.currentSticker = s1;
        // This is cleared first so that wasInvalidated reflects only the onRelease call.
        shadowOf(view).clearWasInvalidated();

        // The event passed here is null; the release is expected to work from the view alone.
        i0_2.q.onRelease(view, null);

        assertEquals(List.of(s2), view.stickers);
        assertNull(view.currentSticker);
        assertTrue(shadowOf(view).wasInvalidated());

        DrawableSticker s3 = new DrawableSticker(new ColorDrawable());
        // s3 is current but not in stickers. The list must therefore stay as it is, s3 stays
        // current, nothing is invalidated, and one message is logged under the StickerView tag.
        view.currentSticker = s3;
        shadowOf(view).clearWasInvalidated();
        i0_2.q.onRelease(view, null);

        assertEquals(List.of(s2), view.stickers);
        assertSame(s3, view.currentSticker);
        assertFalse(shadowOf(view).wasInvalidated());
        assertEquals("remove: the sticker is not in this StickerView",
                ShadowLog.getLogsForTag("StickerView").get(0).msg);
    }
}
