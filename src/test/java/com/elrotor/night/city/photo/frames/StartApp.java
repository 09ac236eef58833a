/*
 * Follows the app's own chain of screens. The manifest's launch intent gives the first screen, and
 * each screen's next started intent gives the one after, until a screen starts none. Each step
 * builds the screen fully, draws its window's decor view into an ARGB bitmap of the decor's size
 * and writes it as a PNG named after the class. The server address is set before any screen
 * starts. The finally block clears it and stops the server even if a step throws.
 */
package com.elrotor.night.city.photo.frames;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import standin.StandInServer;

/**
 * The start command (README, "Start"), not a test: runs the app in Robolectric from the
 * manifest's launcher entry with the stand-in server, follows each screen it opens, and prints
 * each screen's name and saves a PNG of it under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        StandInServer server = StandInServer.start(0);
        System.setProperty("photoframes.server", server.address());
        Context context = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage resolves the manifest's launcher activity. It gives null when
        // there is none, which skips the loop.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        try {
            while (intent != null) {
                // The class is loaded by name, and asSubclass throws ClassCastException if it is
                // not an Activity.
                Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                Activity screen = Robolectric.buildActivity(type, intent).setup().get();
                View decor = screen.getWindow().getDecorView();
                Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
                decor.draw(new Canvas(bitmap));
                // The path is relative, so the PNG goes to target/ under the working directory.
                // That folder must already exist, or the stream cannot be opened.
                String png = "target/" + type.getSimpleName() + ".png";
                try (FileOutputStream out = new FileOutputStream(png)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("Screen: " + type.getName() + " -> " + png);
                // 4.5 s of looper time covers the splash's delayed hand-over, so timed starts fire
                // before the next screen is looked up.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4500));
                // Only the first screen started is followed, and null ends the loop.
                intent = shadowOf(screen).getNextStartedActivity();
            }
        } finally {
            System.clearProperty("photoframes.server");
            server.stop();
        }
    }
}
