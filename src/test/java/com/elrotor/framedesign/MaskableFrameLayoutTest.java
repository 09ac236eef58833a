/*
 * Checks that the layout clips its child to the mask: a red child at 100 x 100 is drawn into a
 * bitmap, and then a corner pixel must be fully transparent while the centre pixel stays pure red.
 */
package com.elrotor.framedesign;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode makes Robolectric really rasterise, so pixels read back from the bitmap
 * reflect what was drawn.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MaskableFrameLayoutTest {

    @Test
    public void drawnIntoABitmapTheChildShowsOnlyWhereTheMaskIsOpaque() {
        MaskableFrameLayout layout = new MaskableFrameLayout(RuntimeEnvironment.getApplication(), null);
        View child = new View(RuntimeEnvironment.getApplication());
        child.setBackgroundColor(Color.RED);
        layout.addView(child);
        // A round dot whose corners are transparent.
        layout.setMask(android.R.drawable.presence_online);
        // Measure and layout must run before draw, or the layout and its child keep zero size and
        // nothing is drawn.
        layout.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 100, 100);
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        layout.draw(new Canvas(bitmap));
        assertEquals(0, Color.alpha(bitmap.getPixel(2, 2)));
        assertEquals(Color.RED, bitmap.getPixel(50, 50));
    }
}
