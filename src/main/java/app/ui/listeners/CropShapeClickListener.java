package app.ui.listeners;

import android.view.View;

import com.elrotor.night.city.photo.frames.CropShapeAdapter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Passes the clicked item's two indices to the adapter's listener.
 */
public final class CropShapeClickListener implements View.OnClickListener  {
    public final int first;
    public final int  second;
    public final CropShapeAdapter host;


    /**
     * The two indices reach onFrameClick in the order given here.
     */
    public CropShapeClickListener(final CropShapeAdapter host, final int first, final int second) {
        this.host  = host;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onClick(final View v) {
        Intrinsics.checkNotNullParameter(host, "this$0");
        // Both indices are forwarded unchanged; no range check happens here.
        host.navigator.onMaskChanged(first, second);
    }


}
