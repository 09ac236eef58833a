/*
 * Turns raw touch events on a view into left and right swipe callbacks. onTouch passes each event
 * to a GestureDetector, whose SwipeGestureListener classifies a fling by its dominant axis and
 * calls swipeLeft or swipeRight. Subclasses must override both methods, because the base versions
 * throw NullPointerException.
 */
package app.ui.listeners;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class SwipeTouchListener implements View.OnTouchListener {
    public final GestureDetector gestureDetector;

    // Subclasses override the swipe callbacks
    public void swipeLeft() {
        throw null;
    }

    public void swipeRight() {
        throw null;
    }

    public final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {

        public SwipeGestureListener() {
        }

        @Override
        public final boolean onDown(MotionEvent e) {
            // Returning true from onDown is what lets the detector follow the rest of the gesture
            // and report the fling.
            return true;
        }

        @Override
        public final boolean onFling(MotionEvent startEvent, MotionEvent endEvent, float velocityX, float velocityY) {

            boolean result = false;
            try {
                float diffY = endEvent.getY() - startEvent.getY();
                float diffX = endEvent.getX() - startEvent.getX();

                if (Math.abs(diffX) > Math.abs(diffY)) {
                    // Both distance and speed must exceed 100, in pixels and pixels per second.
                    // For example, diffX -150, diffY 40 and velocityX -800 calls swipeLeft and
                    // returns true.
                    if (Math.abs(diffX) > 100 && Math.abs(velocityX) > 100) {
                        if (diffX > 0) swipeRight();
                        else swipeLeft();
                        result = true;
                    }
                } else if (Math.abs(diffY) > 100 && Math.abs(velocityY) > 100) {
                    // Vertical swipes are consumed without a callback
                    result = true;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            return result;
        }
    }

    public SwipeTouchListener(Context context) {
        gestureDetector = new GestureDetector(context, new SwipeGestureListener());
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // The detector's result becomes the touch result, so the view consumes an event only when
        // the detector handles it.
        return gestureDetector.onTouchEvent(event);
    }
}
