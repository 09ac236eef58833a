/*
 * Handles the back or toggle button of three screens, with action picking the branch. 0 moves to
 * the previous greeting, 1 toggles the brightness panel on the photo frame screen, and any other
 * value toggles the alphabet panel on the sticker screen. Each branch casts the stored activity to
 * its own type before any try block, so a mismatched pair throws ClassCastException. The toggles
 * also hide the sibling panel, mirroring NavigationClickListener, whose branches hide the panels
 * this class shows.
 */
package app.ui.listeners;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.elrotor.night.city.photo.frames.GreetingActivity;
import com.elrotor.night.city.photo.frames.PhotoFrameActivity;
import com.elrotor.night.city.photo.frames.R;
import com.elrotor.night.city.photo.frames.StickerActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collections;
import androidx.appcompat.app.AppCompatActivity;

public final class SwitchClickListener implements View.OnClickListener {
    // selects which activity's handler runs
    public final int action;
    /**
     * Held for the listener's lifetime and cast on every click.
     */
    public final AppCompatActivity activity;
    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                GreetingActivity greetingActivity = (GreetingActivity) activity;
                Intrinsics.checkNotNullParameter(greetingActivity, "this$0");
                // Read from the activity, so this class and NavigationClickListener move the same
                // position.
                int previous = greetingActivity.index;
                // Steps back through the greetings; from index 0 it wraps to the last entry and
                // reshuffles, so the wrapped order differs from the one just walked.
                if (previous > 0) {
                    // With five greetings, index 3 steps to 2 here.
                    previous--;
                    greetingActivity.index = previous;
                } else {
                    // The index is set to the last slot before the shuffle, so the greeting shown
                    // is whichever one the shuffle puts last; with five entries that is index 4.
                    greetingActivity.index = GreetingCatalog.greetings.size() - 1;
                    // Shuffles the shared static list in place, reordering it for
                    // NavigationClickListener as well.
                    Collections.shuffle(GreetingCatalog.greetings);
                }
                // The index is updated before the greeting is redrawn, so the new greeting is what
                // animates in.
                greetingActivity.showGreeting();
                // Loaded anew on every click and started on the greeting view after showGreeting
                // has run.
                Animation fromCenter = AnimationUtils.loadAnimation(greetingActivity, R.anim.from_center);
                Intrinsics.checkNotNullExpressionValue(fromCenter, "loadAnimation(this@Greet…vity, R.anim.from_center)");
                View greetingView = greetingActivity.greeting;
                if (greetingView != null) {
                    greetingView.startAnimation(fromCenter);
                    return;
                } else {
                    // An unset greeting view is not caught and ends the click with
                    // UninitializedPropertyAccessException.
                    Intrinsics.throwUninitializedPropertyAccessException("greeting");
                    throw null;
                }
            case 1:
                PhotoFrameActivity photoFrameActivity = (PhotoFrameActivity) activity;
                Intrinsics.checkNotNullParameter(photoFrameActivity, "this$0");
                try {
                    View brightnessView = photoFrameActivity.brightnessLayout;
                    if (brightnessView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("brightnessLayout");
                        throw null;
                    }
                    // Only VISIBLE counts as shown, so an INVISIBLE panel is treated like GONE and
                    // made VISIBLE.
                    boolean visible = brightnessView.getVisibility() == View.VISIBLE;
                    if (!visible) {
                        View view_brightnessLayout = photoFrameActivity.brightnessLayout;
                        if (view_brightnessLayout == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("brightnessLayout");
                            throw null;
                        }
                        view_brightnessLayout.setVisibility(View.VISIBLE);
                    } else {
                        View view_brightnessLayout2 = photoFrameActivity.brightnessLayout;
                        if (view_brightnessLayout2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("brightnessLayout");
                            throw null;
                        }
                        view_brightnessLayout2.setVisibility(View.GONE);
                    }
                    // The frame panel is hidden on every toggle, so this button never leaves the
                    // frame and brightness panels open together.
                    View frameLayout = photoFrameActivity.frameLayout;
                    if (frameLayout != null) {
                        frameLayout.setVisibility(View.GONE);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("frameLayout");
                        throw null;
                    }
                } catch (Exception e) {
                    return;
                }
            default:
                // Reached for every action other than 0 and 1.
                StickerActivity stickerActivity = (StickerActivity) activity;
                Intrinsics.checkNotNullParameter(stickerActivity, "this$0");
                try {
                    View alphabetView = stickerActivity.alphabetLayout;
                    if (alphabetView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("alphabetLayout");
                        throw null;
                    }
                    // Same rule as the brightness toggle: VISIBLE becomes GONE, and anything else
                    // becomes VISIBLE.
                    boolean visible3 = alphabetView.getVisibility() == View.VISIBLE;
                    if (!visible3) {
                        View alphabetView2 = stickerActivity.alphabetLayout;
                        if (alphabetView2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("alphabetLayout");
                            throw null;
                        }
                        alphabetView2.setVisibility(View.VISIBLE);
                    } else {
                        View alphabetView3 = stickerActivity.alphabetLayout;
                        if (alphabetView3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("alphabetLayout");
                            throw null;
                        }
                        alphabetView3.setVisibility(View.GONE);
                    }
                    // Hiding the sticker panel here mirrors NavigationClickListener, which hides
                    // the alphabet panel when it toggles stickers, so these two buttons leave at
                    // most one of the panels open.
                    View stickerLayout = stickerActivity.stickerLayout;
                    if (stickerLayout != null) {
                        stickerLayout.setVisibility(View.GONE);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("stickerLayout");
                        throw null;
                    }
                } catch (Exception e) {
                    return;
                }
        }
    }
    /**
     * The activity must match the screen selected by action.
     */
    public SwitchClickListener(AppCompatActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
}
