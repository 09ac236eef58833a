/*
 * Tests the splash, the main menu and the alarm receiver against the local server that
 * ServerTestBase starts, which records each POST as a map that includes its "path". The splash is
 * expected to store the display width, arm an alarm for AlarmReceiver one day ahead, send a view
 * count and start MainActivity after 4.5 s. With valid promo extras it also posts notification
 * 1234. The menu tests map each button to the screen it starts and check the store route, the
 * browser fallback and the exit dialog.
 */
package com.elrotor.night.city.photo.frames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import java.time.Duration;
import java.util.Calendar;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import app.ui.listeners.AppHelper;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends ServerTestBase {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void splashMeasuresTheWidthSetsTheAlarmAndHandsOverToTheMenuAfterFourAndAHalfSeconds() {
        // A known value is stored first, and the splash is expected to replace it with the display
        // width.
        AppHelper.scaleWidth = 480;
        // Wall-clock and uptime are read before and after setup, which brackets the moment the
        // splash armed the alarm and posted its delayed start.
        long before = Calendar.getInstance().getTimeInMillis(), startedUp = SystemClock.uptimeMillis();
        WelcomeActivity splash = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        long after = Calendar.getInstance().getTimeInMillis(), setUp = SystemClock.uptimeMillis();
        assertEquals(splash.getResources().getDisplayMetrics().widthPixels, AppHelper.scaleWidth);

        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        // The trigger must lie exactly one day after some moment inside that before/after window.
        assertTrue(alarm.getTriggerAtMs() >= before + AlarmManager.INTERVAL_DAY && alarm.getTriggerAtMs() <= after + AlarmManager.INTERVAL_DAY);
        assertEquals(AlarmReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        // Setting up moves the looper's clock on a little, so the 4.5 s are counted from both ends.
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // If setup moved uptime on by 30 ms, this idles to startedUp+4499, still short of 4.5 s
        // from any posting time. The next call idles to setUp+4500, that is startedUp+4530, which
        // is past it whenever the start was posted.
        looper.idleFor(Duration.ofMillis(startedUp + 4499 - SystemClock.uptimeMillis()));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
        looper.idleFor(Duration.ofMillis(setUp + 4500 - SystemClock.uptimeMillis()));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void promoNotificationIsPostedOnlyWhenAllFourExtrasHaveFiveCharacters() {
        Intent promo = new Intent(context, WelcomeActivity.class).putExtra("title", "New app")
                .putExtra("des", "Try it").putExtra("iconurl", server.address() + "/icon.png")
                .putExtra("appurl", "https://play.google.com/store/apps/details?id=example.app");
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // "Try!" has four characters, so with this one extra too short no notification is posted.
        Robolectric.buildActivity(WelcomeActivity.class, new Intent(promo).putExtra("des", "Try!")).setup();
        assertEquals(0, shadowOf(manager).size());

        Robolectric.buildActivity(WelcomeActivity.class, promo).setup();
        // Both the promo and the alarm's reminder use id 1234.
        Notification notification = shadowOf(manager).getNotification(1234);
        assertEquals("i.apps.notifications", notification.getChannelId());
        assertEquals("New app", text(notification, R.id.title));
    }

    @Test
    public void eachMenuButtonStartsItsScreen() {
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] buttons = {R.id.framesBtn, R.id.mixerBtn, R.id.editorBtn, R.id.albumBtn, R.id.greetingsBtn};
        Class<?>[] screens = {SecondActivity.class, PhotoMixerActivity.class, PhotoEditorActivity.class,
                AlbumActivity.class, GreetingCategoryActivity.class};
        // buttons and screens are parallel arrays. Each click's started intent is taken off the
        // queue before the next click.
        for (int i = 0; i < buttons.length; i++) {
            menu.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        }
        menu.findViewById(R.id.moreBtn).performClick();
        Intent store = shadowOf(menu).getNextStartedActivity();
        // The more button targets the store app's package directly with a developer page.
        assertEquals("com.android.vending", store.getPackage());
        assertTrue(store.getDataString().startsWith("https://play.google.com/store/apps/developer"));
    }

    @Test
    public void moreAppsFallsBackToTheBrowserWithoutTheStore() {
        // With checkActivities on, Robolectric refuses to start an intent that no activity
        // resolves. That holds for the store intent here, since only the browser is registered.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent site = new Intent(Intent.ACTION_VIEW, Uri.parse("https://examplestudio.example"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(site, browser);
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        menu.findViewById(R.id.moreBtn).performClick();
        // filterEquals compares action, data, type, package, component and categories, but not
        // extras.
        assertTrue(site.filterEquals(shadowOf(menu).getNextStartedActivity()));
    }

    @Test
    public void backShowsTheExitDialogWhoseNoDismissesAndYesFinishes() {
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        menu.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // No must close the dialog and leave the menu running. Yes must close it and finish the
        // menu.
        dialog.findViewById(R.id.noBtn).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(menu.isFinishing());

        menu.onBackPressed();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(R.id.yesBtn).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(menu.isFinishing());
    }

    @Test
    public void viewCounterAndAScreensErrorReportReachTheStandInServer() throws Exception {
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        // The splash is expected to post to /view.php with the app's name, package and device
        // fields.
        Map<String, String> view = nextPost();
        assertEquals("/view.php", view.get("path"));
        assertEquals(context.getString(R.string.app_name), view.get("AppName"));
        assertEquals(context.getPackageName(), view.get("PackageName"));
        assertTrue(view.containsKey("Brand") && view.containsKey("Model"));
        assertEquals("35", view.get("ApiLevel"));

        // Started without the "frameid" extras, the frame editor's onCreate fails and reports it.
        Robolectric.buildActivity(PhotoFrameActivity.class).setup();
        // The failure is expected to reach the server as a post to /rkr/error.php naming the
        // screen and the step.
        Map<String, String> report = nextPost();
        assertEquals("/rkr/error.php", report.get("path"));
        assertEquals("PhotoFrameActivity-OnCreate", report.get("ClassName"));
        assertEquals(context.getString(R.string.app_name), report.get("AppName"));
        assertTrue(report.containsKey("Error") && report.containsKey("Brand") && report.containsKey("Model"));
        assertEquals("35", report.get("ApiLevel"));
    }

    @Test
    public void alarmPostsTheReminderAndRearms() {
        // Called directly, with no alarm having fired.
        new AlarmReceiver().onReceive(context, new Intent(context, AlarmReceiver.class));
        Notification notification = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1234);
        assertEquals(context.getString(R.string.reminder_text), text(notification, R.id.desc));
        // No other code that arms an alarm runs in this test, so the alarm found here was
        // scheduled by the receiver, which keeps the reminder repeating.
        assertNotNull(shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());
    }

    private String text(Notification notification, int id) {
        // apply inflates the RemoteViews into real views so a TextView's text can be read.
        return ((TextView) notification.contentView.apply(context, null).findViewById(id)).getText().toString();
    }

    private Map<String, String> nextPost() throws InterruptedException {
        // Waits up to 100 rounds of 50 ms for a post, only sleeping and never running the main
        // looper, then takes the entry at index 0.
        for (int i = 0; i < 100 && server.posts.isEmpty(); i++) {
            Thread.sleep(50);
        }
        return server.posts.remove(0);
    }
}
