package stickers;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * A handle drawn at a corner of the current sticker. gravity: 0 left-top, 1 right-top,
 * 2 left-bottom, 3 right-bottom. A touch on it runs iconEvent.
 */
public class StickerIcon {
    public final Drawable drawable;
    public final int gravity;
    /**
     * This must be set before a touch reaches the icon, because StickerView calls it without a
     * null check.
     */
    public x7.StickerIconEvent iconEvent;

    public StickerIcon(Drawable drawable, int gravity) {
        this.drawable = drawable;
        this.gravity = gravity;
    }

    /** Draws the icon as a square of side 2 * radius centred on (x, y). */
    public void draw(Canvas canvas, float x, float y, float radius) {
        // The int casts drop the fraction. x 10.7 with radius 5 gives bounds 5 to 15.
        drawable.setBounds((int) (x - radius), (int) (y - radius), (int) (x + radius), (int) (y + radius));
        drawable.draw(canvas);
    }
}
