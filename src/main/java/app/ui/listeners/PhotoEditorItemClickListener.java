/*
 * Handles a tap on one item of the photo editor's frame list. Every position but the last applies
 * that frame resource through the panel's EditorCallback.
 */
package app.ui.listeners;

import android.view.View;

import com.elrotor.night.city.photo.frames.PhotoEditorPanel;
import com.elrotor.night.city.photo.frames.PhotoEditorActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PhotoEditorItemClickListener implements View.OnClickListener {
    public final int position;
    public final PhotoEditorPanel panel;

    public PhotoEditorItemClickListener(int position, PhotoEditorPanel panel) {
        this.position = position;
        this.panel = panel;
    }

    @Override
    public final void onClick(View it) {
        Intrinsics.checkNotNullParameter(panel, "this$0");
        Integer[] frameResIds = panel.frameResIds;
        // For example, with five ids length is 4: positions 0 to 3 apply frameResIds[position],
        // and position 4 or any higher one calls openBackgroundPicker.
        int length = frameResIds.length - 1;
        PhotoEditorActivity.EditorCallback listener = panel.listener;
        // The last item opens the picker instead of applying a frame
        if (position < length) {
            listener.setBackgroundResource(frameResIds[position]);
        } else {
            listener.openBackgroundPicker();
        }
    }
}
