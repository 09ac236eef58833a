package com.google.android.gms.internal.ads;

import android.view.MotionEvent;

import com.elrotor.stickerview.StickerView;

/** The sticker view's flip icon: on release, mirrors the current sticker left to right about its centre. */
public class zl0 implements x7.StickerIconEvent {
    /**
     * Only the release acts. Down and move do nothing.
     */
    @Override
    public void onMove(StickerView view, MotionEvent event) {
    }

    @Override
    public void onDown(StickerView view, MotionEvent event) {
    }

    @Override
    public void onRelease(StickerView view, MotionEvent event) {
        if (view.currentSticker == null) {
            return;
        }
        // preScale works in the sticker's own coordinates, so the pivot (width / 2, height / 2) is
        // its centre and that point stays in place on screen.
        view.currentSticker.matrix.preScale(-1, 1, view.currentSticker.getWidth() / 2f, view.currentSticker.getHeight() / 2f);
        view.invalidate();
    }
}
