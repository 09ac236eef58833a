package androidx.activity;

import android.app.Activity;
import android.content.Intent;

import com.elrotor.night.city.photo.frames.MainActivity;

/**
 * The splash's delayed step, posted by WelcomeActivity with selector 1: opens the main menu and
 * closes the splash.
 */
public final class k_2 implements Runnable {
    public final int selector;
    public final Object target;

    public k_2(int selector, Object target) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void run() {
        // Any selector other than 1 does nothing, so target is only cast when selector is 1.
        if (selector == 1) {
            Activity splash = (Activity) target;
            splash.startActivity(new Intent(splash, MainActivity.class));
            // The finish call comes after startActivity, so the splash does not stay on the back
            // stack under the main menu.
            splash.finish();
        }
    }
}
