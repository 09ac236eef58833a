/*
 * Closes both editing panels and then starts saving the current image: caseIndex 0 calls
 * saveAndOpenSticker on a PhotoEditorActivity, any other value calls saveImage on a
 * PhotoMixerActivity. The save step runs only after both panels are hidden; if either panel field
 * is null, the thrown exception is caught and the save is skipped.
 */
package app.ui.listeners;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.elrotor.night.city.photo.frames.PhotoEditorActivity;
import com.elrotor.night.city.photo.frames.PhotoMixerActivity;

import kotlin.jvm.internal.Intrinsics;

/** Hides bgLayout and brightnessLayout, then runs the host's follow-up action. */
public final class HideLayoutsAndSaveClickListener implements View.OnClickListener {
    /**
     * Activity to act on; the cast happens before the try block, so a type that does not match
     * caseIndex throws ClassCastException to the caller.
     */
    public final AppCompatActivity host;
    /**
     * 0 selects the PhotoEditorActivity branch; every other value selects PhotoMixerActivity.
     */
    public final int caseIndex;

    public HideLayoutsAndSaveClickListener(AppCompatActivity host, int caseIndex) {
        this.caseIndex = caseIndex;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        switch (caseIndex) {
            case 0: { // PhotoEditorActivity -> saveAndOpenSticker
                PhotoEditorActivity pea = (PhotoEditorActivity) host;
                Intrinsics.checkNotNullParameter(pea, "this$0");
                try {
                    View view2 = pea.bgLayout;
                    if (view2 == null) { Intrinsics.throwUninitializedPropertyAccessException("bgLayout"); throw null; }
                    // Set to GONE regardless of its current state, unlike the listeners that flip
                    // bgLayout.
                    view2.setVisibility(View.GONE);
                    View view3 = pea.brightnessLayout;
                    if (view3 == null) { Intrinsics.throwUninitializedPropertyAccessException("brightnessLayout"); throw null; }
                    view3.setVisibility(View.GONE);
                    // saveAndOpenSticker catches its own failure and shows a message.
                    pea.saveAndOpenSticker();
                } catch (Exception ignored) { /* ignored */ }
                // Any exception the save still throws is dropped by the catch above, so a click
                // never crashes through here.
                return;
            }
            default: { // PhotoMixerActivity -> saveImage
                PhotoMixerActivity pma = (PhotoMixerActivity) host;
                Intrinsics.checkNotNullParameter(pma, "this$0");
                try {
                    // A null bgLayout throws here and skips both the brightness panel and
                    // saveImage.
                    View view4 = pma.bgLayout;
                    if (view4 == null) { Intrinsics.throwUninitializedPropertyAccessException("bgLayout"); throw null; }
                    view4.setVisibility(View.GONE);
                    View view5 = pma.brightnessLayout;
                    if (view5 == null) { Intrinsics.throwUninitializedPropertyAccessException("brightnessLayout"); throw null; }
                    view5.setVisibility(View.GONE);
                    // Same order as above: hide both panels, then save; saveImage shows its own
                    // failure.
                    pma.saveImage();
                } catch (Exception ignored) { /* ignored */ }
                return;
            }
        }
    }
}
