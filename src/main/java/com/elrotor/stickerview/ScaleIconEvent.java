/*
 * Drives a corner icon that resizes and turns the current sticker in one gesture. onDown records
 * the sticker's matrix and the finger's distance and angle from the sticker's mapped centre. Each
 * onMove then rebuilds the matrix from that record.
 */
package com.elrotor.stickerview;

import android.graphics.Matrix;
import android.view.MotionEvent;

/**
 * Scales and rotates the current sticker around its centre, following the finger's distance and
 * angle from that centre relative to where the drag began.
 */
public class ScaleIconEvent implements x7.StickerIconEvent {
    private final Matrix startMatrix = new Matrix();
    private float startDistance;
    private double startAngle;

    @Override
    public void onDown(StickerView view, MotionEvent event) {
        if (view.currentSticker == null) {
            return;
        }
        startMatrix.set(view.currentSticker.matrix);
        float[] centre = view.currentSticker.getMappedCenter();
        startDistance = (float) Math.hypot(event.getX() - centre[0], event.getY() - centre[1]);
        startAngle = Math.atan2(event.getY() - centre[1], event.getX() - centre[0]);
    }

    @Override
    public void onMove(StickerView view, MotionEvent event) {
        // A startDistance of zero, which comes from a down exactly on the centre, would make the
        // scale below a division by zero.
        if (view.currentSticker == null || startDistance == 0) {
            return;
        }
        float[] centre = view.currentSticker.getMappedCenter();
        float scale = (float) Math.hypot(event.getX() - centre[0], event.getY() - centre[1]) / startDistance;
        double angle = Math.atan2(event.getY() - centre[1], event.getX() - centre[0]);
        // Each move starts again from startMatrix and applies the whole change since the down, so
        // moves do not compound. For example, a finger 100 px from the centre at the down and 150
        // px now, a quarter turn further round, gives a scale of 1.5 and 90 degrees.
        view.currentSticker.matrix.set(startMatrix);
        view.currentSticker.matrix.postScale(scale, scale, centre[0], centre[1]);
        view.currentSticker.matrix.postRotate((float) Math.toDegrees(angle - startAngle), centre[0], centre[1]);
        view.invalidate();
    }

    @Override
    public void onRelease(StickerView view, MotionEvent event) {
    }
}
