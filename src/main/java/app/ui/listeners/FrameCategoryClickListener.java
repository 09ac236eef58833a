/*
 * Forwards a click on one category item to the panel's navigator, passing the FrameCategory
 * captured when the listener was built.
 */
package app.ui.listeners;

import android.view.View;

import com.elrotor.night.city.photo.frames.FrameCategoryPanel;

import kotlin.jvm.internal.Intrinsics;

public final class FrameCategoryClickListener implements View.OnClickListener {
    public final FrameCategoryPanel host;
    public final FrameCategory category;

    public FrameCategoryClickListener(FrameCategoryPanel frameCategoryPanel, FrameCategory frameCategory) {
        this.host = frameCategoryPanel;
        this.category = frameCategory;
    }

    @Override
    public final void onClick(View it) {
        // These checks throw NullPointerException if the panel or the category given to the
        // constructor was null.
        Intrinsics.checkNotNullParameter(host, "this$0");
        FrameCategory category = this.category;
        Intrinsics.checkNotNullParameter(category, "$category");
        host.navigator.onCategoryClick(category);
    }
}
