/*
 * Holds one list item's path and its adapter and, on click, hands the path to the adapter's
 * navigator through onPathSelected.
 */
package app.ui.listeners;

import android.view.View;

import com.elrotor.night.city.photo.frames.ImagePickerAdapter;

import kotlin.jvm.internal.Intrinsics;

/** Passes the clicked path to the adapter's listener when it has at least five characters. */
public final class ImagePickerItemClickListener implements View.OnClickListener {
    /**
     * Fixed at construction, so each item view needs its own listener instance.
     */
    public final String path;
    public final ImagePickerAdapter owner;

    public ImagePickerItemClickListener(String path, ImagePickerAdapter owner) {
        this.path = path;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        String str = this.path;
        // A null path or adapter fails here, before the length check.
        Intrinsics.checkNotNullParameter(str, "$path");
        ImagePickerAdapter adapter = this.owner;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        // Example: "a.jp" has 4 characters and is ignored, while "a.jpg" has 5 and is passed on.
        if (str.length() < 5) return;
        adapter.navigator.onPathSelected(str);
    }
}
