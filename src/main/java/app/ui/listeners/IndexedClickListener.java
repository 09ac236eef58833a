/*
 * Click listener bound to a position in the adapter's stickerResIds array; a click forwards the
 * entry at that position to onStickerSelected.
 */
package app.ui.listeners;

import android.view.View;

import com.elrotor.night.city.photo.frames.AlphabetAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class IndexedClickListener implements View.OnClickListener {

    public final int index;

    public final AlphabetAdapter host;

    public IndexedClickListener(final AlphabetAdapter host, final int index) {
        this.host = host;
        this.index     = index;
    }

    @Override
    public void onClick(final View v) {
        Intrinsics.checkNotNullParameter(host, "this$0");
        // An index outside the array throws ArrayIndexOutOfBoundsException.
        host.listener.onStickerSelected(host.stickerResIds[index]);

    }


}
