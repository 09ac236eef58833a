package app.ui.listeners;

import android.view.View;

import com.elrotor.night.city.photo.frames.ThumbnailAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class ThumbnailClickListener implements View.OnClickListener {

    public final int position;

    public final ThumbnailAdapter host;

    public ThumbnailClickListener(final ThumbnailAdapter host, final int position) {
        this.host = host;
        this.position     = position;
    }

    @Override
    public void onClick(final View v) {
        Intrinsics.checkNotNullParameter(host, "this$0");


            final ThumbnailAdapter adapter = host;
            // Maps the position to a resource id at click time; an out-of-range position throws.
            final int resId   = adapter.thumbnailResIds[position];
            adapter.listener.onThumbnailClick(resId);

    }


}
