/*
 * Tests the single-picture screen, opened on a JPEG saved in the public Pictures/FrameStudio
 * folder. The tests cover sharing to named apps only once they are installed, the chooser, and the
 * FileProvider URI that resolves back to the file. They also cover the wallpaper, delete with its
 * result, home and back. setUp writes the picture and starts the activity before each test, and
 * AlbumActivityTest reuses savePicture to seed the same folder.
 */
package com.elrotor.night.city.photo.frames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.OpenableColumns;


import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PhotoActivityTest {
    private File picture;
    private PhotoActivity activity;

    /**
     * A device's public Pictures folder lies under its external storage root; Robolectric's two
     * differ, so the root is set to the public folders' parent.
     */
    static File savePicture(String name) throws Exception {
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath());
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES + "/FrameStudio");
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 6 x 9 picture; the wallpaper test checks these dimensions.
            Bitmap.createBitmap(6, 9, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file;
    }

    @Before
    public void setUp() throws Exception {
        // Each test starts on a freshly saved picture, named like the album's files.
        picture = savePicture("1700000000000.jpg");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoActivity.class).putExtra("path", picture.getAbsolutePath());
        activity = Robolectric.buildActivity(PhotoActivity.class, intent).setup().get();
    }

    /**
     * Registers the package with the shadow package manager, so the activity's installed check
     * finds it.
     */
    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(activity.getPackageManager()).installPackage(info);
    }

    /** The intent's stream is the FileProvider URI of the picture: the provider resolves it to the file. */
    private void assertSharesPicture(Intent share) {
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The authority must match the provider's declared authority string.
        assertEquals(activity.getString(R.string.file_provider_authorities), uri.getAuthority());
        // The cursor closes through try-with-resources; moveToFirst fails the test if the provider
        // returns no row.
        try (Cursor file = activity.getContentResolver().query(uri, null, null, null, null)) {
            assertTrue(file.moveToFirst());
            assertEquals(picture.getName(), file.getString(file.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(picture.length(), file.getLong(file.getColumnIndex(OpenableColumns.SIZE)));
        }
    }

    @Test
    public void whatsAppSharesThePictureOnlyWhenInstalled() {
        activity.whatsappBtn.performClick();
        // Without WhatsApp installed, nothing starts and a toast explains why.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Whatsapp is not installed in your mobile.", ShadowToast.getTextOfLatestToast());

        install("com.whatsapp");
        activity.whatsappBtn.performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.whatsapp", share.getPackage());
        assertSharesPicture(share);
    }

    @Test
    public void facebookSharesThePictureWithTheCaptionOnlyWhenInstalled() {
        activity.fbBtn.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Facebook is not installed in your mobile.", ShadowToast.getTextOfLatestToast());

        install("com.facebook.katana");
        activity.fbBtn.performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.facebook.katana", share.getPackage());
        assertSharesPicture(share);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The caption sent as EXTRA_TEXT must also be on the clipboard, word for word.
        assertEquals(share.getStringExtra(Intent.EXTRA_TEXT), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void facebookPasteHintShowsFourTimesThenStops() {
        install("com.facebook.katana");
        activity.fbBtn.performClick();
        int before = ShadowToast.shownToastCount();
        // A minute of looper time lets every delayed hint run; four toasts must show after the
        // click, with pasteHintCount ending at 5.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(4, ShadowToast.shownToastCount() - before);
        assertEquals(5, activity.pasteHintCount);
    }

    @Test
    public void shareButtonOpensAChooserForThePicture() {
        activity.shareBtn.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the share intent in EXTRA_INTENT, and that inner intent is the one
        // checked.
        assertSharesPicture(chooser.getParcelableExtra(Intent.EXTRA_INTENT));
    }

    @Test
    public void setAsWallpaperSetsThePicture() {
        activity.setasBtn.performClick();
        // The shadow WallpaperManager records the bitmap set as the system wallpaper; its 6 x 9
        // size matches savePicture.
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertNotNull(wallpaper);
        assertEquals(6, wallpaper.getWidth());
        assertEquals(9, wallpaper.getHeight());
        assertEquals("Set image as wallpaper.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteRemovesThePictureAndReturnsItsPath() {
        // Delete must remove the file, then finish with RESULT_OK and the deleted path, which the
        // album uses to drop the entry.
        activity.deleteBtn.performClick();
        assertFalse(picture.exists());
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(picture.getAbsolutePath(), shadowOf(activity).getResultIntent().getStringExtra("path"));
    }

    @Test
    public void homeOpensTheMainScreenOnTop() {
        activity.homeBtn.performClick();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // Masking the flags checks that CLEAR_TOP is set, whatever other flags are present.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    @Test
    public void backWithoutAnInterstitialFinishes() {
        // With no interstitial, back finishes at once and starts nothing.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
