/*
 * Opens the image source dialog on the photo frame screen, then hides the frame and brightness
 * panels.
 */
package app.ui.listeners;

import android.view.View;

import com.elrotor.night.city.photo.frames.PhotoFrameActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PhotoFrameHideLayoutsClickListener implements View.OnClickListener {
    public final PhotoFrameActivity activity;
    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Every exception is swallowed without a trace. If showImageSourceDialog throws, or the
        // frame view is unset, the remaining hide steps are skipped and those panels keep their
        // visibility.
        try {
            activity.showImageSourceDialog();
            View frameLayout = activity.frameLayout;
            if (frameLayout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("frameLayout");
                throw null;
            }
            frameLayout.setVisibility(View.GONE);
            View brightnessLayout = activity.brightnessLayout;
            if (brightnessLayout != null) {
                brightnessLayout.setVisibility(View.GONE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("brightnessLayout");
                throw null;
            }
        } catch (Exception e) {
        }
    }
    public PhotoFrameHideLayoutsClickListener(PhotoFrameActivity activity) {
        this.activity = activity;
    }
}
