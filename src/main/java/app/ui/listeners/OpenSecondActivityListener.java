package app.ui.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.elrotor.night.city.photo.frames.MainActivity;
import com.elrotor.night.city.photo.frames.SecondActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Starts SecondActivity from the main screen.
 */
public final class OpenSecondActivityListener implements View.OnClickListener {
    public final MainActivity activity;

    public OpenSecondActivityListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        Context this$0 = this.activity;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // A failure to start the screen is swallowed, so the click does nothing.
        try {
            this$0.startActivity(new Intent(this$0, (Class<?>) SecondActivity.class));
        } catch (Exception e) {
        }
    }
}
