/*
 * Activity-result callback for PhotoFrameActivity: on RESULT_OK it reads an optional "path" extra,
 * shows the activity's loading dialog, and passes work built from that path to d.b_2. Failures
 * inside are printed, not rethrown.
 */
package app.ui.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.elrotor.night.city.photo.frames.PhotoFrameActivity;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Dispatchers;

/**
 * On a successful result, shows the loading dialog and loads the frame
 * from the result's "path" extra.
 */
public final class PhotoFrameResultCallback implements ActivityResultCallback<ActivityResult> {

    public final PhotoFrameActivity activity;

    public PhotoFrameResultCallback(final PhotoFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Any result other than RESULT_OK is ignored.
        if (result.getResultCode() == Activity.RESULT_OK) {
            try {
                final Intent data = result.getData();
                // Stays null when the result carries no Intent; null is then passed on to
                // RemoteFrameFetch as is.
                String path = null;
                if (data != null) {
                    path = data.getStringExtra("path");
                }

                final Dialog dlg = activity.downLoadingDialog;
                if (dlg != null) {
                    // Shown before the work is handed off.
                    dlg.show();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("downLoadingDialog");
                    throw null;
                }

                // The Deferred returned for the fetch is handed to FrameLoadTask, which is passed
                // with Dispatchers.getMain() to d.b_2.c.
                Deferred job = d.b_2.b(
                    new PhotoFrameActivity.RemoteFrameFetch(path, activity, null)
                );
                d.b_2.c(
                    Dispatchers.getMain(),
                    new PhotoFrameActivity.FrameLoadTask(
                        job,
                        activity,
                        null
                    )
                );
            } catch (Exception e) {
                // Any Exception, including the one thrown for a null downLoadingDialog, ends here
                // and is only printed.
                e.printStackTrace();
            }
        }
    }
}
