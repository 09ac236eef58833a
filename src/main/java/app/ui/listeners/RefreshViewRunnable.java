package app.ui.listeners;

import com.elrotor.night.city.photo.frames.PhotoActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Resets the attempt count and refreshes the Photo view.
 */
public final class RefreshViewRunnable implements Runnable {
    public final PhotoActivity activity;

    public RefreshViewRunnable(PhotoActivity photoActivity) {
        this.activity = photoActivity;
    }

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Setting the count to 1 gives RetryViewRunnable a full set of retries again.
        activity.loadAttempts = 1;
        activity.refreshView();
    }
}
