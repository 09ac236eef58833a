package app.ui.listeners;

import android.view.View;

import com.elrotor.night.city.photo.frames.StickerAdapter2;
import kotlin.jvm.internal.Intrinsics;

public final class ThumbnailClickListener implements View.OnClickListener {

    public final int position;

    public final StickerAdapter2 host;

    public ThumbnailClickListener(final StickerAdapter2 host, final int position) {
        this.host = host;
        this.position     = position;
    }

    @Override
    public void onClick(final View v) {
        Intrinsics.checkNotNullParameter(host, "this$0");


            final StickerAdapter2 adapter = host;
            // Maps the position to a resource id at click time; an out-of-range position throws.
            final int resId   = adapter.stickerDrawables[position];
            adapter.navigator.onStickerSelected(resId);

    }


}
