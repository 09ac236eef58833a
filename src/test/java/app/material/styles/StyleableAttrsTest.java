/*
 * Tests two StyleableAttrs helpers. wrapForSerialization is expected to wrap an r5_2 supplier in
 * t5_2, or in s5_2 if the supplier is Serializable, and to return already-wrapped suppliers as
 * they are. transcode is expected to turn a GifDrawable resource into a fresh copy of its full
 * data.
 */
package app.material.styles;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.bumptech.glide.gifdecoder.GifHeader;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.UnitTransformation;
import com.bumptech.glide.load.resource.gif.GifBitmapProvider;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.google.android.gms.internal.measurement.r5_2;
import com.google.android.gms.internal.measurement.s5_2;
import com.google.android.gms.internal.measurement.t5_2;

import java.io.Serializable;
import java.nio.ByteBuffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StyleableAttrsTest {
    /**
     * A lambda targeting an interface that extends Serializable is itself serializable, which
     * gives the second kind of supplier.
     */
    interface SerializableSupplier extends r5_2<Object>, Serializable {
    }

    @Test
    public void wrapForSerializationWrapsOnlyUnwrappedSuppliers() {
        r5_2<Object> plain = () -> "value";
        SerializableSupplier serializable = () -> "value";
        t5_2<Object> wrapped = new t5_2<>(plain);
        s5_2<Object> wrappedSerializable = new s5_2<>(serializable);

        assertSame(wrapped, StyleableAttrs.wrapForSerialization(wrapped));
        assertSame(wrappedSerializable, StyleableAttrs.wrapForSerialization(wrappedSerializable));
        assertTrue(StyleableAttrs.wrapForSerialization(plain) instanceof t5_2);
        assertTrue(StyleableAttrs.wrapForSerialization(serializable) instanceof s5_2);
    }

    @Test
    public void transcodeCopiesTheWholeGifDataIntoANewArray() {
        byte[] data = {1, 2, 3, 4};
        ByteBuffer buffer = ByteBuffer.wrap(data);
        // Moving the position to 2 checks that transcode copies from the start of the data, not
        // from the current position.
        buffer.position(2);
        StandardGifDecoder decoder = new StandardGifDecoder(new GifBitmapProvider(new BitmapPoolAdapter()));
        decoder.setData(new GifHeader(), buffer);
        // The decoder holds the buffer, the target frame size is 1 by 1, and a 1x1 bitmap is
        // passed as the first frame.
        GifDrawable gif = new GifDrawable(RuntimeEnvironment.getApplication(), decoder,
                UnitTransformation.get(), 1, 1, Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));

        byte[] bytes = StyleableAttrs.INSTANCE.transcode(new SimpleResource<>(gif), null).get();

        assertArrayEquals(data, bytes);
        // A distinct array shows that the bytes were copied, rather than the buffer's backing
        // array being returned.
        assertNotSame(data, bytes);
    }
}
