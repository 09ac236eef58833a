package x7;

import android.view.MotionEvent;

import com.elrotor.stickerview.StickerView;

/** What a sticker icon does: b on the down that hits the icon, f on each move, g on release. */
public interface d_2 {
    void f(StickerView view, MotionEvent event);

    void b(StickerView view, MotionEvent event);

    void g(StickerView view, MotionEvent event);
}
