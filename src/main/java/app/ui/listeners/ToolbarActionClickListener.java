/*
 * Handles three clicks chosen by caseIndex: 0 reloads a GreetingActivity, 1 flips a
 * PhotoFrameActivity's frame panel and hides its brightness panel, and any other value locks the
 * StickerActivity's StickerView and asks for a redraw. The first two branches drop any exception;
 * the third has no try block, so a null stickerview throws to the caller.
 */
package app.ui.listeners;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.elrotor.night.city.photo.frames.GreetingActivity;
import com.elrotor.night.city.photo.frames.PhotoFrameActivity;
import com.elrotor.night.city.photo.frames.StickerActivity;
import com.elrotor.stickerview.StickerView;

import kotlin.jvm.internal.Intrinsics;

/** GreetingActivity.loadData, toggling PhotoFrameActivity's frameLayout, and setting a StickerView flag before a redraw in StickerActivity. */
public final class ToolbarActionClickListener implements View.OnClickListener {
    /**
     * Activity to act on; the cast in onClick throws ClassCastException if its type does not match
     * caseIndex.
     */
    public final AppCompatActivity host;
    /**
     * 0 and 1 each have a branch; every other value goes to StickerActivity.
     */
    public final int caseIndex;

    public ToolbarActionClickListener(AppCompatActivity host, int caseIndex) {
        this.caseIndex = caseIndex;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        switch (caseIndex) {
            case 0: { // GreetingActivity
                GreetingActivity ga = (GreetingActivity) host;
                Intrinsics.checkNotNullParameter(ga, "this$0");
                // Any exception from loadData is discarded.
                try { ga.loadData(); } catch (Exception ignored) { /* ignored */ }
                return;
            }
            case 1: { // PhotoFrameActivity
                PhotoFrameActivity pfa = (PhotoFrameActivity) host;
                Intrinsics.checkNotNullParameter(pfa, "this$0");
                try {
                    View view2 = pfa.frameLayout;
                    if (view2 == null) { Intrinsics.throwUninitializedPropertyAccessException("frameLayout"); throw null; }
                    // 1 when frameLayout is visible; the branch then switches between VISIBLE
                    // and GONE.
                    int visibility = 0;
                    // Only VISIBLE counts as shown; an INVISIBLE frameLayout takes the else branch
                    // and becomes VISIBLE.
                    if (view2.getVisibility() == View.VISIBLE) visibility = 1;
                    if (visibility != 0) {
                        View view3 = pfa.frameLayout;
                        if (view3 == null) { Intrinsics.throwUninitializedPropertyAccessException("frameLayout"); throw null; }
                        view3.setVisibility(View.GONE);
                    } else {
                        View view4 = pfa.frameLayout;
                        if (view4 == null) { Intrinsics.throwUninitializedPropertyAccessException("frameLayout"); throw null; }
                        view4.setVisibility(View.VISIBLE);
                    }
                    // Hidden after the frame flip, so brightnessLayout ends GONE whichever way
                    // frameLayout went; a null frameLayout skips this step.
                    View view5 = pfa.brightnessLayout;
                    if (view5 == null) { Intrinsics.throwUninitializedPropertyAccessException("brightnessLayout"); throw null; }
                    view5.setVisibility(View.GONE);
                } catch (Exception ignored) { /* ignored */ }
                return;
            }
            default: { // StickerActivity
                StickerActivity sa = (StickerActivity) host;
                Intrinsics.checkNotNullParameter(sa, "this$0");
                StickerView sv = sa.stickerview;
                if (sv == null) { Intrinsics.throwUninitializedPropertyAccessException("stickerview"); throw null; }
                // Writes the view's public locked field directly rather than through a method, so
                // the redraw below is requested here.
                sv.locked = true;
                // postInvalidate schedules the redraw on the view's UI thread instead of drawing
                // during this call.
                sv.postInvalidate();
                return;
            }
        }
    }
}
