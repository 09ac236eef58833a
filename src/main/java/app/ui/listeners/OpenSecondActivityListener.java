/*
 * Starts SecondActivity from MainActivity on click.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.elrotor.night.city.photo.frames.MainActivity;
import com.elrotor.night.city.photo.frames.SecondActivity;

import kotlin.jvm.internal.Intrinsics;

public final class OpenSecondActivityListener implements View.OnClickListener {
    public final MainActivity activity;

    public OpenSecondActivityListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        try {
            // Any exception from starting the activity is caught and dropped, so a failed launch
            // leaves the user on the current screen with no message.
            activity.startActivity(new Intent(activity, SecondActivity.class));
        } catch (Exception e) {
        }
    }
}
