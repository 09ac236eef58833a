/*
 * Turns one- and two-finger touches on an ImageView into a transform matrix. One finger drags the
 * image, and two fingers scale it about their midpoint and rotate it about the view's centre. At
 * each gesture start the current savedMatrix is copied into startMatrix, and every move rebuilds
 * savedMatrix from that copy plus the total change since the start, so changes never compound
 * across events. After each event the matrix is set on the view and passed to the callback, and
 * fadeFrame gets 0.9 during a gesture and 1.0 when a finger lifts.
 */
package com.elrotor.night.city.photo.frames;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import kotlin.jvm.internal.Intrinsics;

public final class ImageMatrixTouchListener implements View.OnTouchListener {
    public static final int DRAG_MODE = 1;
    public static final int ZOOM_MODE = 2;

    /**
     * Static, so every listener instance shares this current transform until resetMatrices
     * replaces it.
     */
    public static Matrix savedMatrix = new Matrix();
    /**
     * Snapshot of savedMatrix taken when a drag or zoom begins.
     */
    public static Matrix startMatrix = new Matrix();

    public final PointF midPoint;
    public final PhotoFrameActivity.PhotoFrameCallbacks callback;
    /**
     * Holds the two pointers' start coordinates as x0, x1, y0, y1 after a second finger goes down,
     * and is zeroed on release; before that it is null.
     */
    public float[] lastEvent;
    /**
     * Holds 0, DRAG_MODE or ZOOM_MODE, and ACTION_MOVE uses it to choose between translating and
     * scaling.
     */
    public int mode;
    public float startAngle;
    /**
     * Finger spacing when the second pointer went down, used as the denominator of the zoom scale.
     */
    public float startDistance;
    public final PointF startPoint;

    public ImageMatrixTouchListener(final Context context, final PhotoFrameActivity.PhotoFrameCallbacks navigateToNextScreen) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(navigateToNextScreen, "navigateToNextScreen");
        this.callback = navigateToNextScreen;
        // 0: no gesture in progress
        this.mode = 0;
        this.startPoint = new PointF();
        this.midPoint = new PointF();
        this.startDistance = 1.0f;
    }

    /**
     * Throws an uninitialized-property exception while lastEvent is null; onTouch catches it and
     * still returns true.
     */
    public final float[] getLastEvent() {
        float[] lastEvent = this.lastEvent;
        if (lastEvent != null) {
            return lastEvent;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("lastEvent");
            throw null;
        }
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        Intrinsics.checkNotNullParameter(v, "v");
        Intrinsics.checkNotNullParameter(event, "event");
        try {
            // A view that is not an ImageView throws here, and the catch consumes the event
            // without changing anything.
            ImageView view = (ImageView) v;

            logMotionEvent(event);

            // Masks off the pointer index bits so that secondary pointer events match POINTER_DOWN and
            // POINTER_UP.
            int actionCode = event.getAction() & MotionEvent.ACTION_MASK;
            switch (actionCode) {
                case MotionEvent.ACTION_DOWN:
                    startMatrix.set(savedMatrix);
                    startPoint.set(event.getX(), event.getY());
                    this.mode = DRAG_MODE;
                    callback.fadeFrame(0.9f);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP:
                    this.lastEvent = new float[4];
                    this.mode = 0;
                    callback.fadeFrame(1.0f);
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (this.mode == DRAG_MODE) {
                        savedMatrix.set(startMatrix);
                        // Translates by the full offset since the finger went down; a finger
                        // moving from (100,100) to (130,80) translates by (30,-20).
                        savedMatrix.postTranslate(event.getX() - startPoint.x, event.getY() - startPoint.y);
                        callback.fadeFrame(0.9f);
                    } else if (this.mode == ZOOM_MODE) {
                        float newDistance = spacing(event);
                        // Moves with distances of 10 pixels or less are ignored whole so that
                        // near-coincident fingers do not give wild scales.
                        if (newDistance > 10.0f) {
                            savedMatrix.set(startMatrix);
                            // Fingers 100 px apart at the start and 150 px apart now give a scale
                            // of 1.5.
                            float scale = newDistance / this.startDistance;
                            savedMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
                            if (getLastEvent() != null) {
                                float newAngle = rotationAngle(event);
                                // Rotates by the change in angle of the line between the fingers,
                                // pivoting on the view's centre rather than the finger midpoint.
                                savedMatrix.postRotate(newAngle - this.startAngle, v.getMeasuredWidth() / 2, v.getMeasuredHeight() / 2);
                            }
                        }
                        callback.fadeFrame(0.9f);
                    }
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    this.startDistance = spacing(event);
                    // A spacing of 10 px or less leaves the mode unchanged, so no zoom starts.
                    if (this.startDistance > 10.0f) {
                        startMatrix.set(savedMatrix);
                        midPoint.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                        this.mode = ZOOM_MODE;
                        callback.fadeFrame(0.9f);
                    }

                    // The start positions and angle are recorded even when zoom did not start.
                    this.lastEvent = new float[4];
                    getLastEvent()[0] = event.getX(0);
                    getLastEvent()[1] = event.getX(1);
                    getLastEvent()[2] = event.getY(0);
                    getLastEvent()[3] = event.getY(1);
                    this.startAngle = rotationAngle(event);
                    callback.fadeFrame(0.9f);
                    break;
            }

            // Runs for every action, including ones the switch ignores.
            view.setImageMatrix(savedMatrix);
            callback.applyMatrix(savedMatrix);
            return true;
        } catch (Exception ignored) {
            return true;
        }
    }

    // Reads the action name and the pointer data of the event; the values are not used.
    public static void logMotionEvent(MotionEvent event) {
        try {
            String[] MOTION_EVENT_NAMES = new String[]{"DOWN", "UP", "MOVE", "CANCEL", "OUTSIDE", "POINTER_DOWN", "POINTER_UP", "7?", "8?", "9?"};
            int actionMasked = event.getAction() & MotionEvent.ACTION_MASK;
            // The array has ten names, so action codes of 10 or more index past it, and that
            // exception is caught and ignored.
            String eventName = MOTION_EVENT_NAMES[actionMasked];
            int pointerCount = event.getPointerCount();

            for (int i = 0; i < pointerCount; ++i) {
                int id = event.getPointerId(i);
                float x = event.getX(i);
                float y = event.getY(i);

                event.getPointerCount();
            }
        } catch (Exception ignored) {
        }
    }

    public static void resetMatrices() {
        savedMatrix = new Matrix();
        startMatrix = new Matrix();
    }

    /**
     * Gives the angle in degrees, from -180 to 180, of pointer 0 relative to pointer 1; pointer 0
     * at (10,10) and pointer 1 at (0,0) gives 45.
     */
    public static float rotationAngle(MotionEvent event) {
        double deltaX = (event.getX(0) - event.getX(1));
        double deltaY = (event.getY(0) - event.getY(1));
        double radians = Math.atan2(deltaY, deltaX);
        return (float) Math.toDegrees(radians);
    }

    /**
     * Gives the straight-line distance between the first two pointers; pointers 3 px apart in x
     * and 4 px apart in y give 5.
     */
    public static float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }
}
