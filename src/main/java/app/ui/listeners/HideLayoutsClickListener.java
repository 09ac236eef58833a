/*
 * Opens the image source dialog of a photo editing screen and then hides its background and
 * brightness panels: caseIndex 0 calls showImageSourceDialog on a PhotoEditorActivity, any other
 * value calls showSourceDialog on a PhotoMixerActivity. The dialog is requested first, so if it
 * throws, both panels keep their current visibility; any exception in the sequence is caught and
 * dropped.
 */
package app.ui.listeners;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.elrotor.night.city.photo.frames.PhotoEditorActivity;
import com.elrotor.night.city.photo.frames.PhotoMixerActivity;

import kotlin.jvm.internal.Intrinsics;

/** Opens the host's image source dialog, then hides bgLayout and brightnessLayout. */
public final class HideLayoutsClickListener implements View.OnClickListener {
    /**
     * Activity to act on; it is cast outside the try block, so a type that does not match
     * caseIndex throws ClassCastException to the caller.
     */
    public final AppCompatActivity host;
    /**
     * 0 selects PhotoEditorActivity; every other value selects PhotoMixerActivity.
     */
    public final int caseIndex;

    public HideLayoutsClickListener(AppCompatActivity host, int caseIndex) {
        this.caseIndex = caseIndex;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        switch (caseIndex) {
            case 0: { // PhotoEditorActivity
                PhotoEditorActivity pea = (PhotoEditorActivity) host;
                Intrinsics.checkNotNullParameter(pea, "this$0");
                try {
                    // If this call throws, the catch skips both panel changes below.
                    pea.showImageSourceDialog();
                    View view2 = pea.bgLayout;
                    if (view2 == null) { Intrinsics.throwUninitializedPropertyAccessException("bgLayout"); throw null; }
                    // Both panels end GONE whatever their state, unlike the toggle listeners.
                    view2.setVisibility(View.GONE);
                    View view3 = pea.brightnessLayout;
                    if (view3 == null) { Intrinsics.throwUninitializedPropertyAccessException("brightnessLayout"); throw null; }
                    view3.setVisibility(View.GONE);
                } catch (Exception ignored) { /* ignored */ }
                return;
            }
            default: { // PhotoMixerActivity
                PhotoMixerActivity pma = (PhotoMixerActivity) host;
                Intrinsics.checkNotNullParameter(pma, "this$0");
                try {
                    // PhotoMixerActivity names this step showSourceDialog; the order matches the
                    // branch above.
                    pma.showSourceDialog();
                    View view4 = pma.bgLayout;
                    if (view4 == null) { Intrinsics.throwUninitializedPropertyAccessException("bgLayout"); throw null; }
                    view4.setVisibility(View.GONE);
                    View view5 = pma.brightnessLayout;
                    if (view5 == null) { Intrinsics.throwUninitializedPropertyAccessException("brightnessLayout"); throw null; }
                    view5.setVisibility(View.GONE);
                } catch (Exception ignored) { /* ignored */ }
                return;
            }
        }
    }
}
