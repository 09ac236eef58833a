/*
 * Flips the background panel of a photo editing screen between shown and hidden on each click,
 * then hides the brightness panel, so after any click the brightness panel is closed whatever the
 * background panel's new state. The constructor fixes the screen once: caseIndex 0 treats host as
 * a PhotoEditorActivity and any other value as a PhotoMixerActivity. Both branches run the same
 * steps on that activity's bgLayout and brightnessLayout fields.
 */
package app.ui.listeners;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.elrotor.night.city.photo.frames.PhotoEditorActivity;
import com.elrotor.night.city.photo.frames.PhotoMixerActivity;

import kotlin.jvm.internal.Intrinsics;

/** Toggles bgLayout visibility and hides brightnessLayout. */
public final class BackgroundToggleClickListener implements View.OnClickListener {
    /**
     * Activity whose panels change; its runtime type must match caseIndex, because onClick casts
     * it before the try block and a mismatch throws ClassCastException to the caller.
     */
    public final AppCompatActivity host;
    /**
     * 0 selects the PhotoEditorActivity branch; every other value, negative ones included, falls
     * to the PhotoMixerActivity branch.
     */
    public final int caseIndex;

    public BackgroundToggleClickListener(AppCompatActivity host, int caseIndex) {
        this.caseIndex = caseIndex;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        switch (caseIndex) {
            case 0: { // PhotoEditorActivity
                PhotoEditorActivity pea = (PhotoEditorActivity) host;
                // Fails at once if host is null, before any panel is touched.
                Intrinsics.checkNotNullParameter(pea, "this$0");
                try {
                    // Every panel read is null-checked; a null field throws
                    // UninitializedPropertyAccessException, which the catch below absorbs, so the
                    // rest of the click is skipped.
                    View view2 = pea.bgLayout;
                    if (view2 == null) { Intrinsics.throwUninitializedPropertyAccessException("bgLayout"); throw null; }
                    // 1 means bgLayout is visible now, so the branch below hides it with GONE;
                    // otherwise it is shown.
                    int visibility = 0;
                    // Only VISIBLE counts as shown: a panel that is INVISIBLE rather than GONE
                    // takes the else branch and is made VISIBLE.
                    if (view2.getVisibility() == View.VISIBLE) visibility = 1;
                    if (visibility != 0) {
                        View view3 = pea.bgLayout;
                        if (view3 == null) { Intrinsics.throwUninitializedPropertyAccessException("bgLayout"); throw null; }
                        view3.setVisibility(View.GONE);
                    } else {
                        View view4 = pea.bgLayout;
                        if (view4 == null) { Intrinsics.throwUninitializedPropertyAccessException("bgLayout"); throw null; }
                        view4.setVisibility(View.VISIBLE);
                    }
                    // Runs after the flip, so brightnessLayout ends GONE whichever way bgLayout
                    // went; if bgLayout was null this step never runs.
                    View view5 = pea.brightnessLayout;
                    if (view5 == null) { Intrinsics.throwUninitializedPropertyAccessException("brightnessLayout"); throw null; }
                    view5.setVisibility(View.GONE);
                } catch (Exception ignored) { /* ignored */ }
                return;
            }
            // Example: caseIndex 1 with a PhotoMixerActivity whose bgLayout is GONE and
            // brightnessLayout VISIBLE ends with bgLayout VISIBLE and brightnessLayout GONE.
            default: { // PhotoMixerActivity
                PhotoMixerActivity pma = (PhotoMixerActivity) host;
                Intrinsics.checkNotNullParameter(pma, "this$0");
                try {
                    View view2 = pma.bgLayout;
                    if (view2 == null) { Intrinsics.throwUninitializedPropertyAccessException("bgLayout"); throw null; }
                    int visibility = 0;
                    if (view2.getVisibility() == View.VISIBLE) visibility = 1;
                    if (visibility != 0) {
                        View view3 = pma.bgLayout;
                        if (view3 == null) { Intrinsics.throwUninitializedPropertyAccessException("bgLayout"); throw null; }
                        view3.setVisibility(View.GONE);
                    } else {
                        View view4 = pma.bgLayout;
                        if (view4 == null) { Intrinsics.throwUninitializedPropertyAccessException("bgLayout"); throw null; }
                        view4.setVisibility(View.VISIBLE);
                    }
                    View view5 = pma.brightnessLayout;
                    if (view5 == null) { Intrinsics.throwUninitializedPropertyAccessException("brightnessLayout"); throw null; }
                    view5.setVisibility(View.GONE);
                } catch (Exception ignored) { /* ignored */ }
                return;
            }
        }
    }
}
