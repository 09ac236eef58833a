/*
 * Lets one or two fingers move, scale and rotate an image by writing a shared Matrix that the
 * ImageView draws with and that applyMatrix receives after each event. A down records a snapshot
 * and a start point, and each move rebuilds the matrix from that snapshot using the total offset.
 * A second finger records the spacing, midpoint and angle, and later moves scale by the spacing
 * ratio and rotate by the angle change. The mode field decides which of these a move does.
 */
package com.elrotor.night.city.photo.frames;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import kotlin.jvm.internal.Intrinsics;

public final class PhotoEditorTouchHandler implements View.OnTouchListener {
    /**
     * Static: shared by all instances, and never reset here, so the image keeps its last
     * transform.
     */
    public static Matrix matrix = new Matrix();
    /**
     * The state at the gesture's start; moves restore it before applying their change.
     */
    public static Matrix savedMatrix = new Matrix();
    public static final int MODE_DRAG = 1;
    public static final int MODE_ZOOM = 2;
    public float[] lastEvent;
    public final PhotoEditorActivity.EditorCallback matrixListener;
    /**
     * Holds 0 for idle, MODE_DRAG or MODE_ZOOM; it is set on down and pointer down and cleared on
     * up.
     */
    public int mode;
    public final PointF startPoint;
    public final PointF midPoint;
    /**
     * Initial 1 keeps newDistance / startDistance defined.
     */
    public float startDistance;
    public float startAngle;

    // One finger drags the image, two fingers scale and rotate it.
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        Intrinsics.checkNotNullParameter(v, "v");
        Intrinsics.checkNotNullParameter(event, "event");

        try {
            // A cast failure is caught below, so a non-ImageView view just has its events
            // consumed.
            ImageView imageView = (ImageView)v;

            logTouchEvent(event);

            // The mask drops the pointer index bits and leaves the action code.
            switch(event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    savedMatrix.set(matrix);
                    this.startPoint.set(event.getX(), event.getY());
                    this.mode = MODE_DRAG;
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP:
                    this.lastEvent = new float[4];
                    // Mode 0 makes later moves do nothing until a new down. UP and POINTER_UP
                    // fall through to break.
                    this.mode = 0;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_OUTSIDE:
                default:
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (this.mode == MODE_DRAG) {
                        matrix.set(savedMatrix);
                        // Example: a start at (10, 10) and a finger at (40, 60) translate the
                        // snapshot by (30, 50).
                        matrix.postTranslate(event.getX() - this.startPoint.x, event.getY() - this.startPoint.y);
                    } else if (this.mode == MODE_ZOOM) {
                        float newDistance = getSpacing(event);
                        // A move with a spacing of 10 pixels or less is skipped whole, which keeps
                        // the scale ratio from jumping when the fingers nearly meet.
                        if (newDistance > 10.0F) {
                            matrix.set(savedMatrix);
                            // Example: 150 pixels at pointer down and 225 now give a scale of 1.5.
                            float scale = newDistance / this.startDistance;
                            matrix.postScale(scale, scale, this.midPoint.x, this.midPoint.y);
                            this.getLastEvent();
                            // The pivot is the view's centre from its measured size, not the
                            // finger midpoint used for scaling.
                            matrix.postRotate(getRotationDegrees(event) - this.startAngle, imageView.getMeasuredWidth() / 2, imageView.getMeasuredHeight() / 2);
                        }
                    }
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    // At 10 pixels or less, only this value and the angle change; the mode stays,
                    // so dragging goes on.
                    this.startDistance = getSpacing(event);
                    if (this.startDistance > 10.0F) {
                        // Snapshot again so the zoom starts from the already dragged matrix.
                        savedMatrix.set(matrix);
                        this.midPoint.set((event.getX(0) + event.getX(1)) / 2.0F, (event.getY(0) + event.getY(1)) / 2.0F);
                        this.mode = MODE_ZOOM;
                    }

                    this.lastEvent = new float[4];
                    this.getLastEvent()[0] = event.getX(0);
                    this.getLastEvent()[1] = event.getX(1);
                    this.getLastEvent()[2] = event.getY(0);
                    this.getLastEvent()[3] = event.getY(1);
                    this.startAngle = getRotationDegrees(event);
            }

            imageView.setImageMatrix(matrix);

            this.matrixListener.applyMatrix(matrix);
        } catch (Exception ignored) {
        }

        // Returning true consumes the event, so later events of the gesture still arrive.
        return true;
    }

    // Reads the action name and every pointer of the event without using them.
    public static void logTouchEvent(MotionEvent event) {
        try {
            // Indexed by the masked action code; codes above 9 throw, and the catch swallows that.
            String[] actionToStringMap = new String[]{"DOWN", "UP", "MOVE", "CANCEL", "OUTSIDE", "POINTER_DOWN", "POINTER_UP", "7?", "8?", "9?"};
            String actionName = actionToStringMap[event.getAction() & MotionEvent.ACTION_MASK];
            int index = 0;

            for(int pointerCount = event.getPointerCount(); index < pointerCount; ++index) {
                int id = event.getPointerId(index);
                float x = event.getX(index);
                float y = event.getY(index);
            }
        } catch (Exception ignored) {
        }

    }

    /**
     * Angle of pointer 0 relative to pointer 1 in degrees, from -180 to 180; equal y values with
     * pointer 0 on the right give 0.
     */
    public static float getRotationDegrees(MotionEvent event) {
        double deltaX = event.getX(0) - event.getX(1);
        double deltaY = event.getY(0) - event.getY(1);
        return (float)Math.toDegrees(Math.atan2(deltaY, deltaX));
    }

    /**
     * Distance between the first two pointers; a 30 by 40 offset gives 50.
     */
    public static float getSpacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float)Math.sqrt(x * x + y * y);
    }

    /**
     * Throws Kotlin's UninitializedPropertyAccessException when lastEvent was never set.
     */
    public final float[] getLastEvent() {
        float[] lastEvent = this.lastEvent;
        if (lastEvent == null) {
            Intrinsics.throwUninitializedPropertyAccessException("lastEvent");
            throw null;
        }

        return lastEvent;
    }

    public PhotoEditorTouchHandler(Context context, PhotoEditorActivity.EditorCallback navigateToNextScreen) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(navigateToNextScreen, "navigateToNextScreen");
        this.matrixListener = navigateToNextScreen;

        this.mode = 0;
        this.startPoint = new PointF();
        this.midPoint = new PointF();
        this.startDistance = 1.0F;
    }
}
