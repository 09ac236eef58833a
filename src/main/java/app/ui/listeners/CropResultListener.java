/*
 * Starts the crop screen after another activity returns. On an OK result the editor's cropLauncher
 * launches CropActivity, any other result code does nothing, and a failed launch is only printed.
 */
package app.ui.listeners;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.elrotor.night.city.photo.frames.CropActivity;
import com.elrotor.night.city.photo.frames.PhotoEditorActivity;

import kotlin.jvm.internal.Intrinsics;

public final class CropResultListener implements ActivityResultCallback<ActivityResult> {
    public final PhotoEditorActivity activity;
    @Override
    public final void onActivityResult(ActivityResult result) {
        // Throws at once if the editor reference is null.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // A cancelled result is ignored.
        if (result.getResultCode() == Activity.RESULT_OK) {
            try {
                activity.cropLauncher.launch(new Intent(activity, CropActivity.class));
            } catch (Exception error) {
                error.printStackTrace();
            }
        }
    }
    public CropResultListener(PhotoEditorActivity activity) {
        this.activity = activity;
    }
}
