package app.ui.listeners;

import android.view.View;

import com.elrotor.night.city.photo.frames.AlbumAdapter;

/**
 * Passes the clicked image's path to the adapter's listener.
 */
public final class ImagePathClickListener implements View.OnClickListener {

    public final AlbumAdapter host;
    /**
     * Captured when the listener is built, so it stays fixed even if the item is later rebound.
     */
    public final String path;

    public ImagePathClickListener(final AlbumAdapter host, final String path) {
        this.host = host;
        this.path     = path;
    }

    @Override
    public void onClick(final View v) {
        j8.e_2.e(host, "this$0");
        // A null path fails here, before the listener is called.
        j8.e_2.e(path, "$path");

        host.listener.onImageClick(path);
    }
}
