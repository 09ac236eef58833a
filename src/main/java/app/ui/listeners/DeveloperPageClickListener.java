/*
 * Opens the developer's page in the store app on click. Naming the store package makes this intent
 * go to that app alone. If no activity handles it, a generic view intent opens the developer
 * website instead; any other exception is swallowed.
 */
package app.ui.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.elrotor.night.city.photo.frames.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DeveloperPageClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public DeveloperPageClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=ExampleStudio"));
            // With the package set, the start fails with ActivityNotFoundException when that app
            // is absent, which routes to the fallback below.
            intent.setPackage("com.android.vending");
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Play Store missing: open the developer site in a browser instead
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://examplestudio.example")));
        } catch (Exception e2) {
        }
    }
}
