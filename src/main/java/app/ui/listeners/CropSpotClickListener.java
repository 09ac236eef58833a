package app.ui.listeners;

import android.view.View;

import com.elrotor.night.city.photo.frames.CropSpotAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class CropSpotClickListener implements View.OnClickListener {

    public final int position;

    public final CropSpotAdapter host;

    public CropSpotClickListener(final CropSpotAdapter host, final int position) {
        this.host = host;
        this.position     = position;
    }

    @Override
    public void onClick(final View v) {
        Intrinsics.checkNotNullParameter(host, "this$0");
        // The position is forwarded as is, with no bounds check.
        host.navigator.onMaskChanged(position);
    }


}
