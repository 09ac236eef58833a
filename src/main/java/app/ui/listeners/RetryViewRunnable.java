package app.ui.listeners;

import com.elrotor.night.city.photo.frames.PhotoActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Refreshes the Photo view again, up to a fixed number of attempts.
 */
public final class RetryViewRunnable implements Runnable {
    public final PhotoActivity activity;

    public RetryViewRunnable(PhotoActivity photoActivity) {
        this.activity = photoActivity;
    }

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The count rises on every run; starting from 1, refreshes happen at counts 2 to 4, then
        // stop.
        int attempts = activity.loadAttempts + 1;
        activity.loadAttempts = attempts;
        if (attempts < 5) {
            activity.refreshView();
        }
    }
}
