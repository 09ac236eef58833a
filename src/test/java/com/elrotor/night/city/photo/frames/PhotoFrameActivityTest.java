/*
 * Tests the framed-photo editor, started with fr_01 and a photo in temp.jpg. A gallery pick is
 * copied into temp.jpg, and a camera capture writes there through a FileProvider URI. Either
 * result is decoded into photoBitmap and shown with the sliders back at their defaults and the
 * image matrix cleared, while a cancel changes nothing. Drags on the frame move the photo under
 * it, frame tiles swap the frame or open the catalogue, and the sliders recolour from the
 * untouched photoBitmap each time. Next renders the framed layout into temp2.jpg before opening
 * the sticker screen.
 */
package com.elrotor.night.city.photo.frames;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoFrameActivityTest {

    /** Writes a 200 x 300 picture of one colour as a JPEG. */
    private static File picture(File file, int color) throws IOException {
        // The 200 x 300 size makes the centre (100, 150), the point the tests sample.
        Bitmap bitmap = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 keeps JPEG loss small, so colour checks can use tolerances of a few
            // units.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file;
    }

    private static File cached(String name) {
        return new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
    }

    /** The editor as SecondActivity opens it, with a photo left in temp.jpg by an earlier pick. */
    private static PhotoFrameActivity startWithPhoto() throws Exception {
        // A different colour from the rgb(30, 120, 200) picture used later, so a replacement is
        // visible.
        picture(cached("temp.jpg"), Color.rgb(90, 60, 30));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoFrameActivity.class)
                .putExtra("frameid", R.drawable.fr_01);
        PhotoFrameActivity activity = Robolectric.buildActivity(PhotoFrameActivity.class, intent).setup().get();
        // Runs work posted during setup before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Taps a source in the image-source dialog and returns the request it launched. */
    private static Intent choose(PhotoFrameActivity activity, int button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(button).performClick();
        // Choosing a source must dismiss the dialog.
        assertFalse(dialog.isShowing());
        // Returns the intent started for a result, so the test can answer it with receiveResult.
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    private static int shownCentre(PhotoFrameActivity activity) {
        // Reads the displayed bitmap, which differs from photoBitmap once the sliders act, so this
        // samples what the sliders produced.
        Bitmap shown = ((BitmapDrawable) activity.photoView.getDrawable()).getBitmap();
        return shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
    }

    /** One finger down, moved by (dx, dy) and lifted. */
    private static void drag(View frame, float dx, float dy) {
        // All events use time 0 and only positions matter; starting at (10, 10), the move and up
        // land at (10 + dx, 10 + dy).
        frame.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10 + dx, 10 + dy, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10 + dx, 10 + dy, 0));
    }

    private static void assertSlidersReset(PhotoFrameActivity activity) {
        // The positions a new photo must restore; the pick test's arithmetic treats them as
        // brightness +15 and saturation 0.75, with contrast leaving channels unscaled.
        assertEquals(15, activity.brightSeekbar.getProgress());
        assertEquals(25, activity.contrastSeekbar.getProgress());
        assertEquals(15, activity.saturationSeekbar.getProgress());
    }

    @Test
    public void aPickedPictureIsCopiedToTempJpgAndShownWithTheSlidersReset() throws Exception {
        PhotoFrameActivity activity = startWithPhoto();
        // The slider and a drag are changed first, so the pick below can be seen to reset them.
        activity.brightSeekbar.setProgress(100);
        drag(activity.frameView, 30, 40);
        // Written to the files folder, outside the cache, so the copy into temp.jpg is a separate
        // file.
        File source = picture(new File(activity.getFilesDir(), "picked.jpg"), Color.rgb(30, 120, 200));
        Intent pick = choose(activity, R.id.galleryBtn);
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(source)));

        // The picked file must be copied byte for byte into the cache's temp.jpg.
        assertArrayEquals(Files.readAllBytes(source.toPath()), Files.readAllBytes(cached("temp.jpg").toPath()));
        // The source's blue is 200; the tolerance of 3 covers JPEG loss.
        assertEquals(Color.blue(activity.photoBitmap.getPixel(100, 150)), 200, 3);
        // Shown through the reset sliders: brightness +15, then saturation 0.75 around the luminance.
        double luminance = 0.213 * 45 + 0.715 * 135 + 0.072 * 215;
        // Brightness +15 turns (30, 120, 200) into (45, 135, 215), giving a luminance of 9.6 +
        // 96.5 + 15.5 ≈ 121.6; saturation 0.75 then gives a blue of 0.75 × 215 + 0.25 × 121.6 ≈
        // 161.3 + 30.4 = 191.7.
        assertEquals(Color.blue(shownCentre(activity)), 0.75 * 215 + 0.25 * luminance, 3);
        assertSlidersReset(activity);
        // An identity matrix means the earlier drag's offset was cleared.
        assertTrue(activity.photoView.getImageMatrix().isIdentity());
    }

    @Test
    public void thePhotoTheCameraWritesIntoTempJpgIsShown() throws Exception {
        PhotoFrameActivity activity = startWithPhoto();
        activity.brightSeekbar.setProgress(100);
        drag(activity.frameView, 30, 40);
        Intent capture = choose(activity, R.id.cameraBtn);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The camera must write through a FileProvider URI that ends in temp.jpg, the same file
        // the editor reads back.
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals(activity.getString(R.string.file_provider_authorities), output.getAuthority());
        assertEquals("temp.jpg", output.getLastPathSegment());

        // The test writes the capture into temp.jpg itself, as the camera would, then reports
        // RESULT_OK with no data.
        picture(cached("temp.jpg"), Color.rgb(30, 120, 200));
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);

        assertEquals(Color.blue(activity.photoBitmap.getPixel(100, 150)), 200, 3);
        assertSlidersReset(activity);
        assertTrue(activity.photoView.getImageMatrix().isIdentity());
    }

    @Test
    public void aCancelledPickChangesNothing() throws Exception {
        PhotoFrameActivity activity = startWithPhoto();
        // File bytes, bitmap and drawable are kept, so after both cancels the test can prove none
        // was replaced.
        byte[] before = Files.readAllBytes(cached("temp.jpg").toPath());
        Bitmap photo = activity.photoBitmap;
        Drawable shown = activity.photoView.getDrawable();

        shadowOf(activity).receiveResult(choose(activity, R.id.galleryBtn), Activity.RESULT_CANCELED, null);
        // The photo button reopens the source dialog for the second cancel, the camera one.
        activity.photoButton.performClick();
        shadowOf(activity).receiveResult(choose(activity, R.id.cameraBtn), Activity.RESULT_CANCELED, null);

        assertArrayEquals(before, Files.readAllBytes(cached("temp.jpg").toPath()));
        // Checked as the same instances, not merely as equal contents.
        assertSame(photo, activity.photoBitmap);
        assertSame(shown, activity.photoView.getDrawable());
    }

    @Test
    public void aDragOnTheFrameMovesThePhotoUnderIt() throws Exception {
        PhotoFrameActivity activity = startWithPhoto();
        View frame = activity.frameView;
        frame.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 40, 50, 0));
        // While dragging, the frame is dimmed to 0.9 alpha; after the lift it must be back at 1.
        assertEquals(0.9f, frame.getAlpha(), 0.001);
        frame.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 40, 50, 0));

        float[] values = new float[9];
        activity.photoView.getImageMatrix().getValues(values);
        // The photo's translation equals the finger's movement: 40 − 10 = 30 in x and 50 − 10 = 40
        // in y.
        assertEquals(30f, values[Matrix.MTRANS_X], 0.01);
        assertEquals(40f, values[Matrix.MTRANS_Y], 0.01);
        assertEquals(1f, frame.getAlpha(), 0.001);
    }

    @Test
    public void aFrameTileReplacesTheFrameAndTheLastOneOpensTheFrameCatalogue() throws Exception {
        PhotoFrameActivity activity = startWithPhoto();
        activity.frameButton.performClick();
        // Lets the strip lay out its tiles so position 2 has a view holder.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView strip = activity.frameRecyclerView;

        // Tile 2, the third, must apply fr_03.
        strip.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertSame(activity.getDrawable(R.drawable.fr_03).getConstantState(),
                activity.frameView.getBackground().getConstantState());

        strip.scrollToPosition(20);
        shadowOf(Looper.getMainLooper()).idle();
        strip.findViewHolderForAdapterPosition(20).itemView.performClick();
        Intent catalogue = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(FrameCategoryActivity.class.getName(), catalogue.getComponent().getClassName());
        assertEquals("frame", catalogue.getStringExtra("type"));
        // Opening the catalogue must also hide the frame panel.
        assertEquals(View.GONE, activity.frameLayout.getVisibility());
    }

    @Test
    public void slidersRecolourFromTheOriginalPhotoWithoutCompounding() throws Exception {
        PhotoFrameActivity activity = startWithPhoto();
        activity.brightButton.performClick();
        assertEquals(View.VISIBLE, activity.brightnessLayout.getVisibility());
        // The untouched photo's centre, against which each slider result is measured.
        int original = activity.photoBitmap.getPixel(100, 150);

        // With these three settings each channel is expected to become 2 × original + 30; for the
        // rgb(90, 60, 30) photo that is about 210 red and 90 blue.
        activity.saturationSeekbar.setProgress(20);
        activity.contrastSeekbar.setProgress(50);
        activity.brightSeekbar.setProgress(30);
        int once = shownCentre(activity);
        assertEquals(Color.red(once), 2 * Color.red(original) + 30, 2);
        assertEquals(Color.blue(once), 2 * Color.blue(original) + 30, 2);
        // Moving brightness away and back must give the identical pixel, which shows that each
        // change starts again from photoBitmap rather than from the last shown result.
        activity.brightSeekbar.setProgress(60);
        assertNotEquals(once, shownCentre(activity));
        activity.brightSeekbar.setProgress(30);
        assertEquals(once, shownCentre(activity));

        // Saturation 0 must make the pixel grey, with red and blue within 1 of each other.
        activity.saturationSeekbar.setProgress(0);
        int grey = shownCentre(activity);
        assertEquals(Color.red(grey), Color.blue(grey), 1);
    }

    @Test
    public void nextSavesTheFramedPhotoToTemp2AndOpensTheStickerScreen() throws Exception {
        PhotoFrameActivity activity = startWithPhoto();
        // The frame panel is opened first, so the save can be seen to hide it.
        activity.frameButton.performClick();

        activity.nextButton.performClick();

        assertEquals(View.GONE, activity.frameLayout.getVisibility());
        Bitmap saved;
        // The saved file is decoded so its size can be compared with the layout it was drawn from.
        try (InputStream in = new FileInputStream(cached("temp2.jpg"))) {
            saved = BitmapFactory.decodeStream(in);
        }
        assertEquals(activity.layoutForSaving.getWidth(), saved.getWidth());
        assertEquals(activity.layoutForSaving.getHeight(), saved.getHeight());
        // The photo shows through the frame's clear middle, and the frame's red border is on top.
        int photo = shownCentre(activity);
        // The tolerance of 6 allows for JPEG loss in both the source and the saved file.
        int middle = saved.getPixel(100, 150);
        assertEquals(Color.blue(photo), Color.blue(middle), 6);
        assertEquals(Color.red(photo), Color.red(middle), 6);
        // x = 1 lies on fr_01's border, where red must exceed green by more than 100.
        int edge = saved.getPixel(1, 150);
        assertTrue(Color.red(edge) - Color.green(edge) > 100);
        assertEquals(StickerActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
