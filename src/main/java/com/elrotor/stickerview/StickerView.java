package com.elrotor.stickerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import stickers.StickerIcon;

/**
 * Draws stickers over whatever lies below it. A touch on a sticker makes it currentSticker and
 * drags it; a touch on an icon at currentSticker's corners runs the icon's event (onDown, onMove
 * and onRelease). A touch on neither is left to the parent.
 */
public class StickerView extends View {
    /** Hides the border and icons and ignores touches. */
    public boolean locked;
    /** Keeps a dragged sticker's centre inside the view. */
    public boolean constrained;
    /** The stickers, drawn in order; the last one is on top. */
    public final List<x7.Sticker> stickers = new ArrayList<>();
    /** The current sticker, or null. */
    public x7.Sticker currentSticker;

    private final List<StickerIcon> icons = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float iconRadius;
    private StickerIcon activeIcon;
    private float lastX;
    private float lastY;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // The same radius sets the drawn icon's half-side and the touch radius. At density 2 it is
        // 32 px.
        iconRadius = 16 * density;
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2 * density);
    }

    public void setIcons(List<StickerIcon> icons) {
        this.icons.clear();
        this.icons.addAll(icons);
        invalidate();
    }

    /** Adds the sticker on top and makes it current; position 1 centres it at half the view's size. */
    public void addStickerImmediately(x7.Sticker sticker, int position) {
        if (position == 1) {
            // Fits the sticker into half the view and keeps its aspect. A 400x200 sticker in a
            // 1000x800 view gives min(2.5, 4) / 2 = 1.25, so it shows at 500x250 from (250, 275).
            // Before layout the view's size is 0, and so is the scale.
            float scale = Math.min((float) getWidth() / sticker.getWidth(), (float) getHeight() / sticker.getHeight()) / 2;
            // setScale drops any earlier transform. Other positions keep the sticker's matrix as
            // it was given.
            sticker.matrix.setScale(scale, scale);
            sticker.matrix.postTranslate((getWidth() - sticker.getWidth() * scale) / 2, (getHeight() - sticker.getHeight() * scale) / 2);
        }
        stickers.add(sticker);
        currentSticker = sticker;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (x7.Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        if (locked || currentSticker == null) {
            return;
        }
        float[] c = currentSticker.getMappedCorners();
        // drawLines takes one x, y, x, y group per segment. The corners come as left-top,
        // right-top, left-bottom, right-bottom, so the outline visits pairs 0, 2, 6, 4 to avoid
        // drawing a diagonal.
        canvas.drawLines(new float[]{c[0], c[1], c[2], c[3], c[2], c[3], c[6], c[7],
                c[6], c[7], c[4], c[5], c[4], c[5], c[0], c[1]}, borderPaint);
        for (StickerIcon icon : icons) {
            int i = corner(icon);
            icon.draw(canvas, c[i], c[i + 1], iconRadius);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                activeIcon = findIcon(x, y);
                if (activeIcon != null) {
                    activeIcon.iconEvent.onDown(this, event);
                } else {
                    x7.Sticker sticker = findSticker(x, y);
                    if (sticker == null) {
                        // Returning false on the down leaves the gesture to the parent, and this
                        // view gets no further events from it.
                        return false;
                    }
                    currentSticker = sticker;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (activeIcon != null) {
                    activeIcon.iconEvent.onMove(this, event);
                } else if (currentSticker != null) {
                    // postTranslate works in view coordinates, so the sticker follows the finger
                    // whatever its scale or rotation.
                    currentSticker.matrix.postTranslate(x - lastX, y - lastY);
                    if (constrained) {
                        float[] centre = currentSticker.getMappedCenter();
                        // Moves the centre back into 0..width and 0..height. A centre x of -30
                        // shifts by +30.
                        currentSticker.matrix.postTranslate(clamp(centre[0], getWidth()) - centre[0], clamp(centre[1], getHeight()) - centre[1]);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (activeIcon != null) {
                    activeIcon.iconEvent.onRelease(this, event);
                }
                activeIcon = null;
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancel drops the icon without calling onRelease.
                activeIcon = null;
                break;
            default:
                break;
        }
        // These update on every handled event, the down included, so the first move measures from
        // the touch point.
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }

    private StickerIcon findIcon(float x, float y) {
        if (currentSticker == null) {
            return null;
        }
        float[] c = currentSticker.getMappedCorners();
        for (StickerIcon icon : icons) {
            int i = corner(icon);
            // Where icons overlap, the first one in list order wins.
            if (Math.hypot(x - c[i], y - c[i + 1]) <= iconRadius) {
                return icon;
            }
        }
        return null;
    }

    /** The icon's index in currentSticker's mapped corners; on a mirrored sticker the left and right corners swap places. */
    private int corner(StickerIcon icon) {
        float[] m = new float[9];
        currentSticker.matrix.getValues(m);
        // A negative determinant of the linear part means the matrix mirrors. gravity ^ 1 swaps 0
        // with 1 and 2 with 3. Doubling gives the x index, so gravity 3 gives 6.
        boolean mirrored = m[Matrix.MSCALE_X] * m[Matrix.MSCALE_Y] - m[Matrix.MSKEW_X] * m[Matrix.MSKEW_Y] < 0;
        return 2 * (mirrored ? icon.gravity ^ 1 : icon.gravity);
    }

    private x7.Sticker findSticker(float x, float y) {
        // The search runs from the end so the topmost sticker, drawn last, is hit first.
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    private static float clamp(float value, float max) {
        return Math.max(0, Math.min(value, max));
    }
}
