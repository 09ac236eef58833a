package app.ui.listeners;

import android.view.View;

import com.elrotor.night.city.photo.frames.SecondActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards clicks on any item but the first to the adapter's listener.
 */
public final class SecondActivityItemClickListener implements View.OnClickListener
{
    public final int             position;
    public final SecondActivity.FrameAdapter      host;

    public SecondActivityItemClickListener(final int position, final SecondActivity.FrameAdapter host)
    {
        this.position = position;
        this.host     = host;
    }

    @Override
    public void onClick(final View v)
    {
        // Fails at once if the adapter reference is null.
        Intrinsics.checkNotNullParameter(host, "this$0");

        // Position 0 is never forwarded, so that item does nothing when tapped.
        if (position != 0)
            host.getNavigateToNextScreen().onFrameSelected(position);
    }
}
