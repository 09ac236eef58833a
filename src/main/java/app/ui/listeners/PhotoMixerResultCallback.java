/*
 * Activity-result callback for PhotoMixerActivity: on RESULT_OK it decodes mixertemp.png from the
 * cache directory, stores and shows the bitmap, then resets the shared touch matrices and the
 * activity's sliders. Any Exception in that sequence is printed and swallowed.
 */
package app.ui.listeners;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.widget.ImageView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.elrotor.night.city.photo.frames.PhotoMixerActivity;
import com.elrotor.night.city.photo.frames.PhotoMixerTouchHandler;
import kotlin.jvm.internal.Intrinsics;

/**
 * On a successful result, reloads the photo from the cached mixer image
 * and resets the touch matrices.
 */
public final class PhotoMixerResultCallback implements ActivityResultCallback<ActivityResult> {

    public final PhotoMixerActivity activity;

    public PhotoMixerResultCallback(final PhotoMixerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(final ActivityResult result) {

        Intrinsics.checkNotNullParameter(activity, "this$0");

        if (result.getResultCode() == Activity.RESULT_OK) {
            try {
                Bitmap bitmap = BitmapFactory.decodeFile(
                    activity.getCacheDir().getAbsolutePath() + "/mixertemp.png"
                );
                // decodeFile returns null for a missing or undecodable file; this check then
                // throws, and the catch below prints it, leaving photoBitmap unchanged.
                Intrinsics.checkNotNullExpressionValue(bitmap, "decodeFile(cacheDir.abso\u2026ePath + \"/mixertemp.png\")");
                // Stored before the view checks, so it is kept even if they throw.
                activity.photoBitmap = bitmap;

                ImageView imageView = activity.photo;
                if (imageView != null) {
                    imageView.setImageBitmap(activity.photoBitmap);
                    if (activity.touchListener != null) {
                        // The matrices are static on PhotoMixerTouchHandler and shared; fresh
                        // identity matrices make the new photo start untransformed.
                        PhotoMixerTouchHandler.matrix      = new Matrix();
                        PhotoMixerTouchHandler.savedMatrix = new Matrix();
                        imageView.setImageMatrix(PhotoMixerTouchHandler.matrix);
                        activity.resetSliders();
                    } else {
                        // The resulting exception is a RuntimeException, so the catch below prints
                        // it and throw null is not reached.
                        Intrinsics.throwUninitializedPropertyAccessException("touch3");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("photo");
                    throw null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
