package app.ui.listeners;

import com.elrotor.night.city.photo.frames.PhotoActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Resets the hint count and shows the paste hint on the Photo screen.
 */
public final class StartPasteHintRunnable implements Runnable {
    public final PhotoActivity activity;

    public StartPasteHintRunnable(PhotoActivity photoActivity) {
        this.activity = photoActivity;
    }

    @Override
    public final void run() {
        // Unlike RepeatPasteHintRunnable, this runnable shows the hint every time.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Setting the count to 1 gives RepeatPasteHintRunnable a full set of repeats again.
        activity.pasteHintCount = 1;
        // No limit is checked here. Only RepeatPasteHintRunnable applies the count.
        activity.showPasteHint();
    }
}
