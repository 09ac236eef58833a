/*
 * Tests the sticker screen. It shows the cache's temp2.jpg under a sticker view, offers sticker
 * and alphabet panels, and saves the composed picture through the media store. Each test starts
 * the screen through a controller kept in a field, so lifecycle steps such as pause and resume can
 * follow. The main looper is run after setup so posted layout work is done. Stickers are
 * identified by the resource their bitmap was decoded from, read through Robolectric's bitmap
 * shadow.
 */
package com.elrotor.night.city.photo.frames;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stickers.DrawableSticker;

@RunWith(RobolectricTestRunner.class)
public class StickerActivityTest {
    private ActivityController<StickerActivity> controller;

    private StickerActivity start() {
        controller = Robolectric.buildActivity(StickerActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /**
     * A down and an up at the same point with no move, then the looper runs so anything the tap
     * posts has happened.
     */
    private static void tap(View view, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int resIdOf(Object sticker) {
        // getCreatedFromResId is the id Robolectric records when a bitmap is decoded from a
        // resource. The casts need a DrawableSticker that holds a BitmapDrawable.
        return shadowOf(((BitmapDrawable) ((DrawableSticker) sticker).drawable).getBitmap()).getCreatedFromResId();
    }

    @Test
    public void showsTemp2UnderTheStickerView() throws Exception {
        Bitmap source = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        // Written before the screen starts so the file is there when the screen loads it.
        try (FileOutputStream out = new FileOutputStream(new File(RuntimeEnvironment.getApplication().getCacheDir(), "temp2.jpg"))) {
            source.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Bitmap shown = ((BitmapDrawable) start().photo.getDrawable()).getBitmap();
        // The shown bitmap keeps the 60 by 40 size, so the picture is neither scaled nor cropped
        // into a new bitmap.
        assertEquals(60, shown.getWidth());
        assertEquals(40, shown.getHeight());
    }

    @Test
    public void panelButtonsToggleTheirPanelAndCloseTheOther() {
        StickerActivity activity = start();
        activity.stickerBtn.performClick();
        assertEquals(View.VISIBLE, activity.stickerLayout.getVisibility());
        // Opening one panel is expected to close the other, and a second click on the same button
        // closes its own panel.
        activity.alphabetBtn.performClick();
        assertEquals(View.VISIBLE, activity.alphabetLayout.getVisibility());
        assertEquals(View.GONE, activity.stickerLayout.getVisibility());
        activity.alphabetBtn.performClick();
        assertEquals(View.GONE, activity.alphabetLayout.getVisibility());
    }

    @Test
    public void tappedTilesAddTheirDrawableCentredAndClosePanels() {
        StickerActivity activity = start();
        activity.stickerBtn.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Child 1 of the sticker list is st_02 and child 2 of the alphabet list is alphabet_c1.
        // getChildAt counts laid-out children, so both lists must be scrolled to the top.
        activity.stickerRecyclerView.getChildAt(1).performClick();
        activity.alphabetBtn.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.alphabetRecyclerView.getChildAt(2).performClick();

        // The list keeps stickers in the order they were added, and currentSticker is the last one
        // added.
        assertEquals(2, activity.stickerview.stickers.size());
        assertEquals(R.drawable.st_02, resIdOf(activity.stickerview.stickers.get(0)));
        assertEquals(R.drawable.alphabet_c1, resIdOf(activity.stickerview.currentSticker));
        float[] centre = activity.stickerview.currentSticker.getMappedCenter();
        assertArrayEquals(new float[]{activity.stickerview.getWidth() / 2f, activity.stickerview.getHeight() / 2f}, centre, 0.5f);
        assertEquals(View.GONE, activity.stickerLayout.getVisibility());
        assertEquals(View.GONE, activity.alphabetLayout.getVisibility());
    }

    @Test
    public void aStickerPickedBeforeLayoutIsAddedOnceTheViewIsLaidOut() {
        // Only create runs, so the view has no size yet to centre a sticker in.
        controller = Robolectric.buildActivity(StickerActivity.class).create();
        StickerActivity activity = controller.get();
        activity.getStickerListener().onStickerSelected(R.drawable.st_05);
        // A pick before layout adds nothing at once. It is expected to be held until the view has
        // a size.
        assertTrue(activity.stickerview.stickers.isEmpty());
        controller.start().resume().visible();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.st_05, resIdOf(activity.stickerview.currentSticker));
        assertArrayEquals(new float[]{activity.stickerview.getWidth() / 2f, activity.stickerview.getHeight() / 2f},
                activity.stickerview.currentSticker.getMappedCenter(), 0.5f);
    }

    @Test
    public void cornerIconsFlipScaleAndDeleteTheSticker() {
        StickerActivity activity = start();
        activity.getStickerListener().onStickerSelected(R.drawable.st_01);
        View picture = activity.layoutforsaving;
        // c holds four corners as x,y pairs. The flip check swaps pairs 0 and 1 and pairs 2 and 3,
        // so mirroring exchanges each left corner with its right one.
        float[] c = activity.stickerview.currentSticker.getMappedCorners();

        // The flip icon stays at the right-top corner of the mirrored sticker, so a second tap flips it back.
        tap(picture, c[2], c[3]);
        assertArrayEquals(new float[]{c[2], c[3], c[0], c[1], c[6], c[7], c[4], c[5]}, activity.stickerview.currentSticker.getMappedCorners(), 0.5f);
        tap(picture, c[2], c[3]);
        assertArrayEquals(c, activity.stickerview.currentSticker.getMappedCorners(), 0.5f);

        float[] centre = activity.stickerview.currentSticker.getMappedCenter();
        // The target lies on the line from the centre through corner 3, 1.5 times as far out. With
        // the centre at (100,100) and the corner at (150,130), the finger goes to (175,145).
        float x = centre[0] + 1.5f * (c[6] - centre[0]);
        float y = centre[1] + 1.5f * (c[7] - centre[1]);
        picture.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, c[6], c[7], 0));
        picture.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, y, 0));
        picture.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        float[] scaled = activity.stickerview.currentSticker.getMappedCorners();
        // The dragged corner ends under the finger, so the scale follows the finger's distance
        // from the centre.
        assertArrayEquals(new float[]{x, y}, new float[]{scaled[6], scaled[7]}, 0.5f);

        // Corner 0 of the scaled sticker holds the delete icon.
        tap(picture, scaled[0], scaled[1]);
        assertTrue(activity.stickerview.stickers.isEmpty());
        assertNull(activity.stickerview.currentSticker);
        // Deleting the last sticker also leaves the view unlocked.
        assertFalse(activity.stickerview.locked);
    }

    @Test
    public void aTapOnThePictureLocksTheViewAndResumeUnlocksIt() {
        StickerActivity activity = start();
        // (5,5) lands on the picture with no sticker under it.
        tap(activity.layoutforsaving, 5, 5);
        assertTrue(activity.stickerview.locked);
        // Pausing and resuming runs onResume, which is expected to unlock the view.
        controller.pause().resume();
        assertFalse(activity.stickerview.locked);
    }

    /** Stands in for the media provider: each insert names a file from RELATIVE_PATH and DISPLAY_NAME. */
    public static class MediaProvider extends ContentProvider {
        /**
         * The file named by the last insert. It is null until insert runs, so open and query need
         * an insert first.
         */
        File file;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Builds the path under external storage from the two columns. RELATIVE_PATH
            // Pictures/FrameStudio and DISPLAY_NAME x.jpg give storage/Pictures/FrameStudio/x.jpg.
            file = new File(Environment.getExternalStorageDirectory(),
                    values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH) + "/" + values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
            // Id 1 matches the uri the test registers its output stream for.
            return ContentUris.withAppendedId(uri, 1);
        }

        /** The new entry's stream (Robolectric can't close a provider's file descriptor). */
        OutputStream open() {
            // mkdirs makes the folder chain so the stream can be opened.
            file.getParentFile().mkdirs();
            try {
                return new FileOutputStream(file);
            } catch (IOException e) {
                // open declares no checked exception, so the IOException is wrapped in an
                // unchecked one.
                throw new IllegalStateException(e);
            }
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            // The row holds one value, so the projection must ask for exactly one column. Whatever
            // that column is, it answers with the file path.
            cursor.addRow(new Object[]{file.getPath()});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Not needed for saving: it reports no type, and delete and update change no rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void saveWritesAJpegIntoPicturesFrameStudioAndOpensPhotoActivityWithItsPath() throws Exception {
        // setupContentProvider creates the provider and registers it under the media store
        // authority, so the app's insert and query reach it.
        MediaProvider media = Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        // Robolectric hands out this stream when the app opens the inserted uri, so the saved
        // bytes land in the provider's file.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerOutputStreamSupplier(
                ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), media::open);
        StickerActivity activity = start();
        activity.stickerBtn.performClick();
        // The sticker panel is opened first so the check below shows that saving closes it.
        activity.saveBtn.performClick();

        // Saving is expected to lock the view, so selection handles are not drawn into the saved
        // picture.
        assertTrue(activity.stickerview.locked);
        assertEquals(View.GONE, activity.stickerLayout.getVisibility());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoActivity.class.getName(), next.getComponent().getClassName());
        File saved = new File(next.getStringExtra("path"));
        // The path passed on must lie in Pictures/FrameStudio under external storage, as named by
        // the provider's insert.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Pictures/FrameStudio"),
                saved.getParentFile());
        assertTrue(saved.getName().endsWith(".jpg"));
        try (FileInputStream in = new FileInputStream(saved)) {
            // Bytes 0xFF 0xD8 are the start-of-image marker that every JPEG file opens with.
            assertEquals(0xFF, in.read());
            assertEquals(0xD8, in.read());
        }
    }
}
