/*
 * Dispatches one click handler over four kinds of target chosen by caseIndex: 0 reloads a
 * FrameActivity's content, 1 dismisses an AlertDialog, 2 flips a PhotoEditorActivity's brightness
 * panel, and any other value does the same for a PhotoMixerActivity. In both brightness branches
 * the background panel is forced hidden afterwards, the reverse of what the background toggle
 * listener does.
 */
package app.ui.listeners;

import android.app.AlertDialog;
import android.view.View;

import com.elrotor.night.city.photo.frames.FrameActivity;
import com.elrotor.night.city.photo.frames.PhotoEditorActivity;
import com.elrotor.night.city.photo.frames.PhotoMixerActivity;

import kotlin.jvm.internal.Intrinsics;

/** Click listener shared by FrameActivity, a MainActivity dialog and the brightness toggle of PhotoEditorActivity/PhotoMixerActivity. */
public final class LayoutToggleClickListener implements View.OnClickListener {
    /**
     * Typed as Object because case 1 holds a dialog rather than an activity; every branch casts
     * it, and a wrong type throws ClassCastException outside any try block.
     */
    public final Object target;
    /**
     * Values 0, 1 and 2 each have a branch; every other value, negative ones included, goes to the
     * PhotoMixerActivity branch.
     */
    public final int caseIndex;

    public LayoutToggleClickListener(int caseIndex, Object target) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (caseIndex) {
            case 0: {
                FrameActivity fa = (FrameActivity) target;
                Intrinsics.checkNotNullParameter(fa, "this$0");
                try {
                    // Failures in loadData are ignored and the screen stays as it was.
                    fa.loadData();
                } catch (Exception ignored) {
                }
                return;
            }
            case 1: {
                ((AlertDialog) target).dismiss();
                return;
            }
            case 2: {
                PhotoEditorActivity pea = (PhotoEditorActivity) target;
                Intrinsics.checkNotNullParameter(pea, "this$0");
                try {
                    View view2 = pea.brightnessLayout;
                    // 1 means brightnessLayout is visible now; the branch below then flips it
                    // between VISIBLE and GONE.
                    int visibility = 0;
                    // A null brightnessLayout throws before any visibility changes; the catch then
                    // drops it and bgLayout is left untouched too.
                    if (view2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("brightnessLayout");
                        throw null;
                    }
                    // Only VISIBLE counts as shown; an INVISIBLE panel is treated as hidden and
                    // made VISIBLE.
                    if (view2.getVisibility() == View.VISIBLE) {
                        visibility = 1;
                    }
                    if (visibility != 0) {
                        View view3 = pea.brightnessLayout;
                        if (view3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("brightnessLayout");
                            throw null;
                        }
                        view3.setVisibility(View.GONE);
                    } else {
                        View view4 = pea.brightnessLayout;
                        if (view4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("brightnessLayout");
                            throw null;
                        }
                        view4.setVisibility(View.VISIBLE);
                    }
                    // Runs after the flip, so bgLayout ends GONE whichever way brightnessLayout
                    // went.
                    View view5 = pea.bgLayout;
                    if (view5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("bgLayout");
                        throw null;
                    }
                    view5.setVisibility(View.GONE);
                } catch (Exception ignored) {
                }
                return;
            }
            // Example: caseIndex 3 with a PhotoMixerActivity whose brightnessLayout and bgLayout
            // are both VISIBLE leaves both GONE after one click; a second click shows
            // brightnessLayout and keeps bgLayout GONE.
            default: {
                PhotoMixerActivity pma = (PhotoMixerActivity) target;
                Intrinsics.checkNotNullParameter(pma, "this$0");
                try {
                    View view6 = pma.brightnessLayout;
                    int visibility2 = 0;
                    if (view6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("brightnessLayout");
                        throw null;
                    }
                    if (view6.getVisibility() == View.VISIBLE) {
                        visibility2 = 1;
                    }
                    if (visibility2 != 0) {
                        View view7 = pma.brightnessLayout;
                        if (view7 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("brightnessLayout");
                            throw null;
                        }
                        view7.setVisibility(View.GONE);
                    } else {
                        View view8 = pma.brightnessLayout;
                        if (view8 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("brightnessLayout");
                            throw null;
                        }
                        view8.setVisibility(View.VISIBLE);
                    }
                    View view9 = pma.bgLayout;
                    if (view9 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("bgLayout");
                        throw null;
                    }
                    // Hidden last, after the brightness flip, just as in the PhotoEditorActivity
                    // branch.
                    view9.setVisibility(View.GONE);
                } catch (Exception ignored) {
                }
                return;
            }
        }
    }
}
