/*
 * Click listener bound to one image path; onClick checks that both the adapter and the path are
 * non-null, then hands the path to the adapter's listener.
 */
package app.ui.listeners;

import android.view.View;

import com.elrotor.night.city.photo.frames.AlbumAdapter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Passes the clicked image's path to the adapter's listener.
 */
public final class AlbumItemClickListener implements View.OnClickListener {

    public final AlbumAdapter host;
    public final String path;

    public AlbumItemClickListener(final AlbumAdapter host, final String path) {
        this.host = host;
        this.path     = path;
    }

    @Override
    public void onClick(final View v) {
        Intrinsics.checkNotNullParameter(host, "this$0");
        Intrinsics.checkNotNullParameter(path, "$path");

        // The path reaches onImageClick unchanged.
        host.listener.onImageClick(path);
    }
}
