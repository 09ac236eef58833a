/*
 * Handles a tap on one item of the photo mixer's frame list. Every position but the last passes
 * that drawable id to the panel's FrameSelectionListener through applyBackground.
 */
package app.ui.listeners;

import android.view.View;

import com.elrotor.night.city.photo.frames.PhotoMixerActivity;
import com.elrotor.night.city.photo.frames.PhotoMixerPanel;

import kotlin.jvm.internal.Intrinsics;

public final class PhotoMixerItemClickListener implements View.OnClickListener {
    public final int position;
    public final PhotoMixerPanel panel;

    public PhotoMixerItemClickListener(int position, PhotoMixerPanel panel) {
        this.position = position;
        this.panel = panel;
    }

    @Override
    public final void onClick(View it) {
        PhotoMixerPanel panel = this.panel;
        Intrinsics.checkNotNullParameter(panel, "this$0");
        Integer[] frameResIds = panel.frameDrawables;
        // For example, with five drawables length is 4: positions 0 to 3 apply
        // frameResIds[position], and position 4 or any higher one calls openBackgroundPicker.
        int length = frameResIds.length - 1;
        int position = this.position;
        PhotoMixerActivity.FrameSelectionListener listener = panel.navigator;
        // The last item opens the picker instead of applying a frame
        if (position < length) {
            listener.applyBackground(frameResIds[position]);
        } else {
            listener.openBackgroundPicker();
        }
    }
}
