/*
 * Handles the forward or confirm button of four screens, with action choosing the branch. 0 moves
 * to the next greeting, and 1 returns from the photo screen to the main screen. 2 closes the frame
 * and brightness panels and saves, and every other value toggles the sticker panel. Each branch
 * casts the stored activity to its own screen type before any try block, so a mismatched pair
 * throws ClassCastException. The greeting branch shares the static GreetingCatalog list and the
 * activity's index with SwitchClickListener, which walks the same list backwards.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.elrotor.night.city.photo.frames.GreetingActivity;
import com.elrotor.night.city.photo.frames.MainActivity;
import com.elrotor.night.city.photo.frames.PhotoActivity;
import com.elrotor.night.city.photo.frames.PhotoFrameActivity;
import com.elrotor.night.city.photo.frames.R;
import com.elrotor.night.city.photo.frames.StickerActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collections;
import androidx.appcompat.app.AppCompatActivity;

public final class NavigationClickListener implements View.OnClickListener {
    // selects which activity's handler runs
    public final int action;
    /**
     * Kept for the listener's lifetime and cast on each click, never at construction, so a wrong
     * type only fails when the button is pressed.
     */
    public final AppCompatActivity activity;
    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                GreetingActivity greetingActivity = (GreetingActivity) activity;
                Intrinsics.checkNotNullParameter(greetingActivity, "this$0");
                int index = greetingActivity.index;
                // Steps forward; past the last greeting it wraps to 0 and reshuffles the catalog for
                // a new order.
                if (index < GreetingCatalog.greetings.size() - 1) {
                    // With five greetings, index 3 becomes 4; a click at index 4 takes the else
                    // branch instead.
                    greetingActivity.index = index + 1;
                } else {
                    greetingActivity.index = 0;
                    // Shuffles the shared list in place, so the order SwitchClickListener walks
                    // changes too; index 0 then shows whichever greeting the shuffle put first.
                    Collections.shuffle(GreetingCatalog.greetings);
                }
                // The index is changed before the redraw so the new greeting animates.
                greetingActivity.showGreeting();
                // The animation is loaded anew on every click and started only after showGreeting
                // has run.
                Animation fromCenter = AnimationUtils.loadAnimation(greetingActivity, R.anim.from_center);
                Intrinsics.checkNotNullExpressionValue(fromCenter, "loadAnimation(this@Greet…vity, R.anim.from_center)");
                View greetingView = greetingActivity.greeting;
                if (greetingView != null) {
                    greetingView.startAnimation(fromCenter);
                    return;
                } else {
                    // An unset greeting view is not caught here and ends the click with
                    // UninitializedPropertyAccessException.
                    Intrinsics.throwUninitializedPropertyAccessException("greeting");
                    throw null;
                }
            case 1:
                PhotoActivity photoActivity = (PhotoActivity) activity;
                Intrinsics.checkNotNullParameter(photoActivity, "this$0");
                // Only exceptions from the navigation itself are caught and printed; the cast and
                // null check above stay outside.
                try {
                    // With an interstitial ready it is shown first, and its callbacks go home;
                    // without one it returns to the main screen at once.
                    if (photoActivity.getInterstitialAd() != null) {
                        photoActivity.showInterstitial();
                    } else {
                        Intent mainIntent = new Intent(photoActivity.getApplicationContext(), MainActivity.class);
                        // Activities above the existing main screen are cleared rather than
                        // stacked.
                        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        photoActivity.startActivity(mainIntent);
                    }
                } catch (Exception error) {
                    error.printStackTrace();
                }
                return;
            case 2:
                PhotoFrameActivity photoFrameActivity = (PhotoFrameActivity) activity;
                Intrinsics.checkNotNullParameter(photoFrameActivity, "this$0");
                try {
                    // Both panels are hidden before saveImage is called; an unset view throws into
                    // the catch below, so nothing is saved and the click ends quietly.
                    View frameLayout = photoFrameActivity.frameLayout;
                    if (frameLayout == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("frameLayout");
                        throw null;
                    }
                    frameLayout.setVisibility(View.GONE);
                    View brightnessLayout = photoFrameActivity.brightnessLayout;
                    if (brightnessLayout == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("brightnessLayout");
                        throw null;
                    }
                    brightnessLayout.setVisibility(View.GONE);
                    // Runs only once both panels are GONE; an exception from saveImage itself also
                    // lands in the catch below.
                    photoFrameActivity.saveImage();
                    return;
                } catch (Exception e) {
                    // An unset view is dropped; saveImage shows its own failure.
                    return;
                }
            default:
                // Every action other than 0, 1 and 2 comes here, so an unexpected value still
                // assumes a StickerActivity.
                StickerActivity stickerActivity = (StickerActivity) activity;
                Intrinsics.checkNotNullParameter(stickerActivity, "this$0");
                try {
                    View stickerLayout = stickerActivity.stickerLayout;
                    if (stickerLayout == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("stickerLayout");
                        throw null;
                    }
                    // Only VISIBLE counts as shown: a GONE or INVISIBLE panel becomes VISIBLE, and
                    // a VISIBLE one becomes GONE.
                    boolean show = stickerLayout.getVisibility() == View.VISIBLE;
                    if (!show) {
                        View stickerLayout2 = stickerActivity.stickerLayout;
                        if (stickerLayout2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("stickerLayout");
                            throw null;
                        }
                        stickerLayout2.setVisibility(View.VISIBLE);
                    } else {
                        View stickerLayout3 = stickerActivity.stickerLayout;
                        if (stickerLayout3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("stickerLayout");
                            throw null;
                        }
                        stickerLayout3.setVisibility(View.GONE);
                    }
                    // The alphabet panel is hidden on every toggle, so this button and the
                    // alphabet toggle in SwitchClickListener never leave both panels open
                    // together.
                    View alphabetLayout = stickerActivity.alphabetLayout;
                    if (alphabetLayout != null) {
                        alphabetLayout.setVisibility(View.GONE);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("alphabetLayout");
                        throw null;
                    }
                } catch (Exception e2) {
                    return;
                }
        }
    }
    /**
     * The activity must match the screen selected by action.
     */
    public NavigationClickListener(AppCompatActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
}
