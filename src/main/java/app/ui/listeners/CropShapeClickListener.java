package app.ui.listeners;

import android.view.View;

import com.elrotor.night.city.photo.frames.CropShapeAdapter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Passes the clicked shape's mask and outline drawables to the adapter's listener.
 */
public final class CropShapeClickListener implements View.OnClickListener  {
    /**
     * Both ids are fixed per listener and are not read again from the adapter at click time.
     */
    public final int maskResId;
    public final int  shapeResId;
    public final CropShapeAdapter host;


    /**
     * The two ids reach onMaskChanged in the order given here.
     */
    public CropShapeClickListener(final CropShapeAdapter host, final int maskResId, final int shapeResId) {
        this.host  = host;
        this.maskResId = maskResId;
        this.shapeResId = shapeResId;
    }

    @Override
    public void onClick(final View v) {
        // A null host fails here with a named message. Only host is checked, so a null navigator
        // fails in the call below.
        Intrinsics.checkNotNullParameter(host, "this$0");
        // Both ids are forwarded unchanged.
        host.navigator.onMaskChanged(maskResId, shapeResId);
    }


}
