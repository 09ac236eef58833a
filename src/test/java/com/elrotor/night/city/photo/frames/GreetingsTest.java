/*
 * Tests the greeting screens against the catalogue server. A category opens GreetingActivity,
 * which loads that category's greeting URLs into the static GreetingCatalog.greetings list and
 * steps through them with buttons and swipes, wrapping at both ends. Each share writes the shown
 * greeting to greeting.jpg in the cache and sends its content URI, to a named app once that app is
 * installed. Without network the lists stay empty and stepping must not throw. The static list
 * outlives each activity, so one test seeds it to check that a load replaces it.
 */
package com.elrotor.night.city.photo.frames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import app.ui.listeners.GreetingCatalog;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GreetingsTest extends ServerTestBase {

    @Test
    public void aGreetingCategoryFromTheCatalogueOpensItsGreetingsToStepThrough() throws Exception {
        GreetingCategoryActivity categories = Robolectric.setupActivity(GreetingCategoryActivity.class);
        // The server lists two categories; the second one, Cool, is tapped.
        await(() -> categories.categoryRecyclerView.getChildCount() == 2);
        View cool = categories.categoryRecyclerView.getChildAt(1);
        assertEquals("Cool", ((TextView) cool.findViewById(R.id.cat_name)).getText().toString());
        cool.performClick();
        Intent opened = shadowOf(categories).getNextStartedActivity();
        assertEquals(GreetingActivity.class.getName(), opened.getComponent().getClassName());

        GreetingActivity greetings = Robolectric.buildActivity(GreetingActivity.class, opened).setup().get();
        // Cool holds three greetings, whose URLs follow catalogue/greeting/<category>/<index>.png.
        await(() -> GreetingCatalog.greetings.size() == 3);
        assertEquals(server.address() + "/catalogue/greeting/Cool/0.png", GreetingCatalog.greetings.get(0));
        View next = greetings.findViewById(R.id.nextBtn);
        View previous = greetings.findViewById(R.id.previousBtn);
        // Two steps from index 0 reach 2, the last of three; one step back gives 1.
        next.performClick();
        next.performClick();
        assertEquals(2, greetings.index);
        previous.performClick();
        assertEquals(1, greetings.index);
        // A leftward swipe, negative dx, moves forward from 1 to 2.
        swipe(greetings.greeting, -300);
        assertEquals(2, greetings.index);
        // Past the end: back to the first, in a new order.
        next.performClick();
        // From index 2, the last, next wrapped to 0; the list still holds three entries.
        assertEquals(0, greetings.index);
        assertEquals(3, GreetingCatalog.greetings.size());
        // Before the first: the last.
        swipe(greetings.greeting, 300);
        // A rightward swipe from index 0 wraps back to 2.
        assertEquals(2, greetings.index);
    }

    @Test
    public void eachShareWritesTheGreetingAndSendsItsFileProviderUri() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        GreetingActivity greetings = Robolectric.buildActivity(GreetingActivity.class,
                new Intent().putExtra("category", "Warm")).setup().get();
        // Each share is expected to write the greeting here; the loop deletes the file first, so a
        // non-empty file proves that this share wrote it.
        File written = new File(greetings.getCacheDir(), "greeting.jpg");
        // The content scheme shows the URI comes from a provider rather than a raw file path.
        Uri uri = greetings.getShareUri();
        assertEquals("content", uri.getScheme());

        // Before Facebook is installed, the tap only shows a toast and starts nothing.
        greetings.findViewById(R.id.fbBtn).performClick();
        assertEquals("Facebook is not installed in your mobile.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(greetings).getNextStartedActivity());
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        shadowOf(context.getPackageManager()).installPackage(facebook);

        // Buttons and expected target packages pair up by index; the general share button sets no
        // package, hence null.
        int[] buttons = {R.id.whatsappBtn, R.id.fbBtn, R.id.shareBtn};
        String[] packages = {"com.whatsapp", "com.facebook.katana", null};
        for (int i = 0; i < buttons.length; i++) {
            written.delete();
            greetings.findViewById(buttons[i]).performClick();
            Intent sent = shadowOf(greetings).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, sent.getAction());
            assertEquals(packages[i], sent.getPackage());
            assertEquals(uri, sent.getParcelableExtra(Intent.EXTRA_STREAM));
            assertTrue(written.length() > 0);
        }
        // The Facebook share leaves its caption on the clipboard, and a hint how to paste it.
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard caption must contain the app's package name.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains(context.getPackageName()));
        // The paste hint is posted with a delay, so the looper is advanced 3.5 s for it to show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("paste"));
    }

    @Test
    public void withoutNetworkTheGreetingsStayEmptyAndSteppingDoesNotCrash() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Clearing the active network leaves both screens unable to load.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        GreetingCategoryActivity categories = Robolectric.setupActivity(GreetingCategoryActivity.class);
        assertEquals(0, categories.categoryRecyclerView.getAdapter().getItemCount());
        // A stale entry is planted so that the retry below can be seen to clear the list.
        GreetingCatalog.greetings.add("left over");
        GreetingActivity greetings = Robolectric.buildActivity(GreetingActivity.class,
                new Intent().putExtra("category", "Warm")).setup().get();
        // Retry without network must empty the list and leave the retry control showing.
        greetings.findViewById(R.id.retryBtn).performClick();
        assertEquals(0, GreetingCatalog.greetings.size());
        assertEquals(View.VISIBLE, greetings.retryBtn.getVisibility());
        // With an empty list, previous leaves index at -1 and next then gives 0, with no
        // exception.
        greetings.findViewById(R.id.previousBtn).performClick();
        assertEquals(-1, greetings.index);
        greetings.findViewById(R.id.nextBtn).performClick();
        assertEquals(0, greetings.index);
    }

    /** A quick horizontal fling across the view, dx pixels long. */
    private static void swipe(View view, float dx) {
        // All three events share the down time; the move and up come 20 ms apart at the same y, so
        // the gesture is short and horizontal, e.g. from x 400 with dx -300 it ends at 100.
        long start = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, 400, 200, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(start, start + 20, MotionEvent.ACTION_MOVE, 400 + dx / 2, 200, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(start, start + 40, MotionEvent.ACTION_UP, 400 + dx, 200, 0));
    }
}
