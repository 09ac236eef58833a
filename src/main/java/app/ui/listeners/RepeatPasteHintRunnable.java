package app.ui.listeners;

import com.elrotor.night.city.photo.frames.PhotoActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shows the paste hint on the Photo screen again, up to a fixed number of times.
 */
public final class RepeatPasteHintRunnable implements Runnable {
    public final PhotoActivity activity;

    public RepeatPasteHintRunnable(PhotoActivity photoActivity) {
        this.activity = photoActivity;
    }

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The count rises on every run; starting from 1, the hint repeats at counts 2 to 4, then it
        // stops.
        int count = activity.pasteHintCount + 1;
        // The count is stored even when no hint is shown, so later runs stay at or above the
        // limit.
        activity.pasteHintCount = count;
        // Once the count reaches 5, no hint is shown, but each run still raises the count.
        if (count < 5) {
            activity.showPasteHint();
        }
    }
}
