/*
 * Click listener bound to a single mask resource id; a click checks the adapter is non-null and
 * passes that id to the adapter navigator's onMaskChanged.
 */
package app.ui.listeners;

import android.view.View;

import com.elrotor.night.city.photo.frames.CropSpotAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class CropSpotClickListener implements View.OnClickListener {

    /**
     * Fixed per listener at construction.
     */
    public final int maskResId;

    public final CropSpotAdapter host;

    public CropSpotClickListener(final CropSpotAdapter host, final int maskResId) {
        this.host = host;
        this.maskResId     = maskResId;
    }

    @Override
    public void onClick(final View v) {
        Intrinsics.checkNotNullParameter(host, "this$0");
        // The maskResId is forwarded as is, with no bounds check.
        host.navigator.onMaskChanged(maskResId);
    }


}
