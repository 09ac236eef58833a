/*
 * Runnable that acts on one GreetingActivity when run, after a non-null check on it.
 */
package app.ui.listeners;

import com.elrotor.night.city.photo.frames.GreetingActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * Sets the activity's count to 1 and shows the paste hint.
 */
public final class GreetingDelayRunnable implements Runnable
{
    public final GreetingActivity activity;

    public GreetingDelayRunnable(final GreetingActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        Intrinsics.checkNotNullParameter(activity, "this$0");

        // Set before showPasteHint is called, so that method already sees count as 1.
        activity.count = 1;
        activity.showPasteHint();
    }
}
