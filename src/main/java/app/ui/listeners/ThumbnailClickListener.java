/*
 * Click listener bound to one position in the adapter's stickerDrawables array; a click checks the
 * adapter is non-null and passes that element to onStickerSelected.
 */
package app.ui.listeners;

import android.view.View;

import com.elrotor.night.city.photo.frames.StickerAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class ThumbnailClickListener implements View.OnClickListener {

    public final int position;

    public final StickerAdapter host;

    public ThumbnailClickListener(final StickerAdapter host, final int position) {
        this.host = host;
        this.position     = position;
    }

    @Override
    public void onClick(final View v) {
        Intrinsics.checkNotNullParameter(host, "this$0");


        // A position outside the array throws ArrayIndexOutOfBoundsException.
        host.navigator.onStickerSelected(host.stickerDrawables[position]);

    }


}
