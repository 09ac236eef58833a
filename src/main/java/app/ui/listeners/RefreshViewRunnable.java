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
        PhotoActivity this$0 = this.activity;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Setting the count to 1 gives RetryViewRunnable a full set of retries again.
        this$0.loadAttempts = 1;
        this$0.refreshView();
    }
}
