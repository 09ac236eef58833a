/*
 * Gives the sticker base its size from the drawable and draws the drawable in sticker coordinates,
 * leaving placement to the base's matrix.
 */
package stickers;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/** A sticker that shows a drawable at its intrinsic size. */
public class DrawableSticker extends x7.Sticker {
    public final Drawable drawable;

    public DrawableSticker(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public int getWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getHeight() {
        return drawable.getIntrinsicHeight();
    }

    @Override
    protected void drawContent(Canvas canvas) {
        // The bounds start at 0,0 on every draw because the canvas already carries the matrix. A
        // drawable with no intrinsic size reports -1 for both sides.
        drawable.setBounds(0, 0, getWidth(), getHeight());
        drawable.draw(canvas);
    }
}
