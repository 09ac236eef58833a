/*
 * Sets the image named in the launching intent's "path" extra as the system wallpaper on click,
 * and confirms with a short toast.
 */
package app.ui.listeners;

import android.app.WallpaperManager;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Toast;

import com.elrotor.night.city.photo.frames.PhotoActivity;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

public final class SetWallpaperClickListener implements View.OnClickListener {
    public final PhotoActivity activity;

    public SetWallpaperClickListener(PhotoActivity photoActivity) {
        this.activity = photoActivity;
    }

    @Override
    public final void onClick(View it) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(activity.getApplicationContext());
        try {
            // The file is decoded at full size into memory. The toast shows only if setBitmap
            // returns normally; failures are printed and the user gets no message.
            wallpaperManager.setBitmap(BitmapFactory.decodeFile(activity.getIntent().getStringExtra("path")));
            Toast.makeText(activity, "Set image as wallpaper.", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
}
