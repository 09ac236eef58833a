/*
 * Renders the activity's savingLayout view into a bitmap on click and writes it as a PNG into the
 * app cache directory. It then finishes CropActivity with RESULT_OK and an empty result intent.
 * The result carries no path, so the receiver has to know the fixed cache file name. Any failure
 * is printed and the activity stays open.
 */
package app.ui.listeners;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.elrotor.night.city.photo.frames.CropActivity;

import java.io.File;
import java.io.FileOutputStream;

import kotlin.jvm.internal.Intrinsics;

public final class SaveCropClickListener implements View.OnClickListener {
    public final CropActivity activity;

    public SaveCropClickListener(CropActivity cropActivity) {
        this.activity = cropActivity;
    }

    @Override
    public final void onClick(View it) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        try {
            View view = activity.savingLayout;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("layoutSaving");
                throw null;
            }
            int width = view.getWidth();
            View view2 = activity.savingLayout;
            if (view2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("layoutSaving");
                throw null;
            }
            // The view must already be laid out, because a zero width or height makes createBitmap
            // throw IllegalArgumentException, which the catch below only prints.
            Bitmap snapshot = Bitmap.createBitmap(width, view2.getHeight(), Bitmap.Config.ARGB_8888);
            View view3 = activity.savingLayout;
            if (view3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("layoutSaving");
                throw null;
            }
            view3.draw(new Canvas(snapshot));
            // The same file name is used on every save, so each save overwrites the previous one.
            File fileSaveTo = new File(activity.getCacheDir().getAbsolutePath() + "/editortemp.png");
            FileOutputStream out = new FileOutputStream(fileSaveTo);
            try {
                // PNG is lossless, so the quality value of 90 has no effect.
                snapshot.compress(Bitmap.CompressFormat.PNG, 90, out);
                out.flush();
            } finally {
                out.close();
            }
            // This is reached only after the file has been written and closed.
            activity.setResult(Activity.RESULT_OK, new Intent());
            activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
