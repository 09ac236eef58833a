package com.elrotor.framedesign;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

/**
 * A FrameLayout whose children show only where the mask drawable, stretched over the layout, is
 * opaque; elsewhere the layout stays transparent.
 */
public class MaskableFrameLayout extends FrameLayout {
    private final Paint maskPaint = new Paint();
    private Drawable mask;

    public MaskableFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // DST_IN keeps the children's pixels only where the mask is opaque, scaling their alpha by
        // the mask's alpha, and draws none of the mask's own colour.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    public void setMask(@DrawableRes int resId) {
        mask = ContextCompat.getDrawable(getContext(), resId);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // With no mask the children draw straight onto the canvas, with no offscreen layer.
        if (mask == null) {
            super.dispatchDraw(canvas);
            return;
        }
        // The children go into an offscreen layer first, so DST_IN cuts only them and not whatever
        // the canvas already holds under this layout.
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        super.dispatchDraw(canvas);
        // The mask goes into its own layer, which is then merged into the children's with DST_IN.
        canvas.saveLayer(0, 0, getWidth(), getHeight(), maskPaint);
        // The bounds are set on every draw so the mask follows the layout's current size.
        mask.setBounds(0, 0, getWidth(), getHeight());
        mask.draw(canvas);
        // Restoring to the first save pops both layers: the mask layer merges into the children's,
        // then that result onto the canvas.
        canvas.restoreToCount(layer);
    }
}
