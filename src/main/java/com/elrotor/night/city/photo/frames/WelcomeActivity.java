/*
 * Sets up the welcome screen. It sets the layout, starts the Mobile Ads SDK, stores the screen
 * width in pixels and in density-independent units on AppHelper, posts a delayed task and sends a
 * view event. Any exception in that setup is sent as an error report tagged with this method.
 * Afterwards, whether setup failed or not, it schedules the daily alarm and shows a notification
 * if the launching intent carries four long-enough extras.
 */
package com.elrotor.night.city.photo.frames;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Insets;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.WindowInsets;
import android.view.WindowMetrics;

import com.google.android.gms.ads.MobileAds;

import app.ui.listeners.AppHelper;
import app.ui.listeners.ErrorReportAwaiter;
import app.ui.listeners.ErrorReportSender;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.internal.Intrinsics;
import androidx.appcompat.app.AppCompatActivity;

public final class WelcomeActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        try {
            setContentView(R.layout.activity_welcome);
            MobileAds.initialize(this);
            SharedPreferences sharedPreferences = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
            Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(pac\u2026me, Context.MODE_PRIVATE)");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                WindowMetrics currentWindowMetrics = getWindowManager().getCurrentWindowMetrics();
                Intrinsics.checkNotNullExpressionValue(currentWindowMetrics, "getWindowManager().getCurrentWindowMetrics()");
                Insets insetsIgnoringVisibility = currentWindowMetrics.getWindowInsets().getInsetsIgnoringVisibility(WindowInsets.Type.systemBars());
                Intrinsics.checkNotNullExpressionValue(insetsIgnoringVisibility, "windowMetrics.windowInse\u2026Insets.Type.systemBars())");
                // On R and later the pixel width excludes the left and right system-bar insets, so
                // a 1080 px window with a 40 px left inset gives 1040.
                AppHelper.scaleWidth = (currentWindowMetrics.getBounds().width() - insetsIgnoringVisibility.left) - insetsIgnoringVisibility.right;
                // Uses the full bounds width, not the inset-reduced one, and the cast truncates:
                // 1080 / 2.75 = 392.7 gives 392.
                AppHelper.defaultScaleWidth = (int) (currentWindowMetrics.getBounds().width() / getResources().getDisplayMetrics().density);
            } else {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                // Older versions take widthPixels as is, with no inset subtraction.
                AppHelper.scaleWidth = displayMetrics.widthPixels;
                AppHelper.defaultScaleWidth = (int) (AppHelper.scaleWidth / getResources().getDisplayMetrics().density);
            }
            // The task runs on the main thread 4.5 seconds after onCreate.
            new Handler(Looper.getMainLooper()).postDelayed(new androidx.activity.k_2(1, this), 4500L);
            AppHelper.sendView(this);
        } catch (Exception e) {
            try {
                // String.valueOf turns a null message into "null". Any failure while reporting is
                // itself swallowed.
                Deferred deferred = d.b_2.b(new ErrorReportSender(this, "WelcomeActivity-onCreate()", String.valueOf(e.getMessage()), null));
                d.b_2.c(Dispatchers.getMain(), new ErrorReportAwaiter(deferred, null));
            } catch (Exception unused) {
            }
        } finally {
            // Running this in finally makes the alarm and the notification check happen on every
            // creation, even after a setup failure.
            AppHelper.scheduleDailyAlarm(this);
            try {
                if (getIntent() != null) {
                    // String.valueOf turns a missing extra into "null", which has four characters
                    // and so fails the length check below.
                    String title = String.valueOf(getIntent().getStringExtra("title"));
                    String description = String.valueOf(getIntent().getStringExtra("des"));
                    String iconUrl = String.valueOf(getIntent().getStringExtra("iconurl"));
                    String appUrl = String.valueOf(getIntent().getStringExtra("appurl"));
                    // All four values must have at least five characters, or no notification is
                    // shown.
                    if (title.length() >= 5 && description.length() >= 5 && iconUrl.length() >= 5 && appUrl.length() >= 5) {
                        new AppHelper().showNotification(getApplicationContext(), title, description, iconUrl, appUrl);
                    }
                }
            } catch (Exception unused2) {
            }
        }
    }
}
