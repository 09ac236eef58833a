package app.ui.listeners;

import android.view.View;

import com.elrotor.night.city.photo.frames.PhotoFramePanel;

import kotlin.jvm.internal.Intrinsics;

public final class FrameItemClickListener implements View.OnClickListener {
    public final int position;
    public final PhotoFramePanel adapter;

    /**
     * position indexes adapter.frameDrawables, where the last slot stands for a category link, not a
     * frame.
     */
    public FrameItemClickListener(int position, PhotoFramePanel adapter) {
        this.position = position;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Integer[] frameIds = adapter.frameDrawables;
        // The last item opens the frame category instead of a frame
        if (this.position < frameIds.length - 1) {
            // frameIds[position] is unboxed here, so a null entry would throw.
            adapter.navigator.setFrameBackground(frameIds[this.position]);
        } else {
            adapter.navigator.openFrameCategory();
        }
    }
}
