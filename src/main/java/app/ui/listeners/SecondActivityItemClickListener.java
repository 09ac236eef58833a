package app.ui.listeners;

import android.view.View;

import com.elrotor.night.city.photo.frames.SecondActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards clicks on any item but an ad slot (id 0) to the adapter's listener.
 */
public final class SecondActivityItemClickListener implements View.OnClickListener
{
    public final int             frameResourceId;
    public final SecondActivity.FrameAdapter      host;

    public SecondActivityItemClickListener(final int frameResourceId, final SecondActivity.FrameAdapter host)
    {
        this.frameResourceId = frameResourceId;
        this.host     = host;
    }

    @Override
    public void onClick(final View v)
    {
        // Fails at once if the adapter reference is null.
        Intrinsics.checkNotNullParameter(host, "this$0");

        // Ad slots (id 0) are never forwarded, so tapping one does nothing.
        if (frameResourceId != SecondActivity.AD_SLOT)
            host.getNavigateToNextScreen().onFrameSelected(frameResourceId);
    }
}
