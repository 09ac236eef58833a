/*
 * Click handler that closes an alert dialog and then ends MainActivity; only the activity
 * reference is null-checked.
 */
package app.ui.listeners;

import android.app.AlertDialog;
import android.view.View;

import com.elrotor.night.city.photo.frames.MainActivity;
import kotlin.jvm.internal.Intrinsics;

public final class DismissAndFinishClickListener implements View.OnClickListener {

    public final AlertDialog dialog;

    public final MainActivity activity;

    public DismissAndFinishClickListener(final AlertDialog dialog, final MainActivity activity) {
        this.dialog      = dialog;
        this.activity    = activity;
    }

    @Override
    public void onClick(final View v) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Closed before finish() so the dialog is not left showing as the activity goes away.
        dialog.dismiss();
        activity.finish();
    }


}
