/*
 * Turns a tap into a PNG file in the app cache, then ends its activity with a success result so
 * the caller can read the file. Any other caseIndex is ignored.
 */
package app.ui.actions;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.content.Intent;
import android.view.View;

import com.elrotor.night.city.photo.frames.Crop2Activity;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Done on the shape-crop screen (case 1, a Crop2Activity host): the clipped photo in savingLayout
 * is saved as cache/mixertemp.png and the screen returns RESULT_OK, as SaveCropClickListener does
 * for CropActivity.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final Object host;

    public ActionClickListener(int caseIndex, Object host) {
        this.caseIndex = caseIndex;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        if (caseIndex != 1) {
            return;
        }
        Crop2Activity activity = (Crop2Activity) host;
        try {
            View layout = activity.savingLayout;
            // The bitmap takes the layout's current size. If the layout has not been laid out yet,
            // width or height is 0, createBitmap throws, and the catch below keeps the screen
            // open.
            Bitmap snapshot = Bitmap.createBitmap(layout.getWidth(), layout.getHeight(), Bitmap.Config.ARGB_8888);
            layout.draw(new Canvas(snapshot));
            FileOutputStream out = new FileOutputStream(new File(activity.getCacheDir().getAbsolutePath() + "/mixertemp.png"));
            try {
                // PNG is lossless, so the quality value 90 has no effect on the output.
                snapshot.compress(Bitmap.CompressFormat.PNG, 90, out);
                out.flush();
            } finally {
                out.close();
            }
            // The result is set only after the file has been written and closed. Any exception
            // before this skips setResult and finish, leaving the screen open.
            activity.setResult(Activity.RESULT_OK, new Intent());
            activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
