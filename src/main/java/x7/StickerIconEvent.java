package x7;

import android.view.MotionEvent;

import com.elrotor.stickerview.StickerView;

/** What a sticker icon does: onDown on the down that hits the icon, onMove on each move, then onRelease. */
public interface StickerIconEvent {
    void onMove(StickerView view, MotionEvent event);

    void onDown(StickerView view, MotionEvent event);

    /**
     * Called only on ACTION_UP. A cancel skips it.
     */
    void onRelease(StickerView view, MotionEvent event);
}
