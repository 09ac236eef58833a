/*
 * Drives the photo mixer and its shape screen under Robolectric with native graphics. It covers a
 * gallery or camera pick, the shape cut written to the cache, one-finger drags, a two-finger scale
 * and turn, the contrast slider, background tiles, a failed and a good save, and a background
 * fetched through the catalogue screen. The static helpers hold the shared steps and depend on
 * order: chooseSource reads the latest dialog, and every read of getNextStartedActivityForResult
 * takes that intent off Robolectric's queue, so the next read sees the following one. The cache
 * files temp.jpg, mixertemp.png and temp2.jpg carry the picture from one screen to the next.
 */
package com.elrotor.night.city.photo.frames;

import static android.app.Activity.RESULT_OK;
import static android.graphics.Color.alpha;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;


@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoMixerActivityTest extends ServerTestBase {

    @Test
    public void aPickedPhotoIsCutToTheChosenShapeShownOverATappedBackgroundAndSaved() throws Exception {
        PhotoMixerActivity mixer = Robolectric.buildActivity(PhotoMixerActivity.class).setup().get();
        // A slider moved before any photo is there does nothing.
        mixer.contrastSeekbar.setProgress(50);
        // The gallery pick is expected to open the shape screen for a result; its intent is used
        // both to build that screen and to hand the result back to the mixer below.
        Intent crop = pickFromGallery(mixer, 0xFF2040E0);
        assertEquals(Crop2Activity.class.getName(), crop.getComponent().getClassName());

        Crop2Activity cropper = Robolectric.buildActivity(Crop2Activity.class, crop).setup().get();
        // Choosing tile 0 switches the shape away from the starting star before the drag and the
        // cut.
        tapTile(cropper.shapeRecyclerView, 0);
        assertDragMoves(cropper.dummySavingLayout, cropper.photoView);
        // Done is expected to write the cut to mixertemp.png in the cache and to finish with
        // RESULT_OK.
        cropper.doneButton.performClick();
        assertEquals(RESULT_OK, shadowOf(cropper).getResultCode());
        Bitmap cut = cached(mixer, "mixertemp.png");
        assertCutToTheCircle(cut);

        // The result comes back with no data, so the mixer must find the cut without the result
        // intent; the next check shows it is the circle cut.
        shadowOf(mixer).receiveResult(crop, RESULT_OK, null);
        assertCutToTheCircle(((BitmapDrawable) mixer.photo.getDrawable()).getBitmap());
        // The placed photo is shown at 60% opacity, so the background shows through it.
        assertEquals(0.6f, mixer.photo.getAlpha(), 0f);
        assertDragMoves(mixer.layoutSaving, mixer.photo);
        mixer.brightBtn.performClick();
        assertEquals(View.VISIBLE, mixer.brightnessLayout.getVisibility());
        // At contrast 0 the centre pixel is expected to be grey 15 whatever colour was picked.
        // Both coordinates use the width, which holds for the square cut.
        mixer.contrastSeekbar.setProgress(0);
        Bitmap shown = ((BitmapDrawable) mixer.photo.getDrawable()).getBitmap();
        assertEquals(Color.rgb(15, 15, 15), shown.getPixel(shown.getWidth() / 2, shown.getWidth() / 2));

        mixer.bgBtn.performClick();
        // Position 2 is the third tile, pm_03. Comparing constant states checks that the same
        // resource is shown, not just a picture that looks equal.
        tapTile(mixer.bgRecyclerView, 2);
        assertSame(mixer.getDrawable(R.drawable.pm_03).getConstantState(), mixer.bg.getBackground().getConstantState());

        assertFailedSaveIsShown(mixer, mixer.nextBtn);
        mixer.nextBtn.performClick();
        Bitmap saved = cached(mixer, "temp2.jpg");
        // The saved picture has the width of the layout that holds both photo and background, so
        // that whole layout is what gets saved.
        assertEquals(mixer.layoutSaving.getWidth(), saved.getWidth());
        assertEquals(StickerActivity.class.getName(), shadowOf(mixer).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCameraPhotoGoesToTheShapeScreen() throws Exception {
        PhotoMixerActivity mixer = Robolectric.buildActivity(PhotoMixerActivity.class).setup().get();
        assertCameraLeadsTo(mixer, mixer.photoBtn, Crop2Activity.class);
    }

    @Test
    public void twoFingersScaleThePhotoByTheirSpacingAndTurnItByTheirAngle() {
        Crop2Activity cropper = Robolectric.buildActivity(Crop2Activity.class).setup().get();
        cropper.photoView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 100, 0));
        // ACTION_POINTER_DOWN carries pointer index 1 in the bits from 8 up. The first finger
        // stays at (50,100) and the second joins at (150,100).
        cropper.photoView.dispatchTouchEvent(fingers(MotionEvent.ACTION_POINTER_DOWN | 1 << 8, 100, 0));
        // The fingers move to (100,0) and (100,200). Their spacing goes from 100 to 200 and their
        // direction from along x to along y.
        cropper.photoView.dispatchTouchEvent(fingers(MotionEvent.ACTION_MOVE, 0, 200));
        // From side by side 100 px apart to one above the other 200 px apart: twice the size, a
        // quarter turn clockwise.
        float[] unit = {1, 0};
        // mapVectors ignores translation, so (1,0) maps to (0,2) only when the matrix holds a
        // scale of 2 and a quarter turn.
        cropper.photoView.getImageMatrix().mapVectors(unit);
        assertEquals(0f, unit[0], 1e-4f);
        assertEquals(2f, unit[1], 1e-4f);
    }

    @Test
    public void aBackgroundThatCannotBeFetchedLeavesTheTransparentPlaceholder() throws Exception {
        PhotoMixerActivity mixer = Robolectric.buildActivity(PhotoMixerActivity.class).setup().get();
        // Tile 10 is the last tile and opens the catalogue. The answer's url points at a path on
        // the local server that cannot be fetched.
        Bitmap shown = chooseMore(mixer, mixer.bgBtn, mixer.bgRecyclerView, 10, "bg2",
                server.address() + "/catalogue/bg2/None/0.png", mixer.downLoadingDialog, mixer.bg);
        // Alpha 0 at the centre shows the transparent placeholder is still there after the failed
        // download has ended.
        assertEquals(0, alpha(shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2)));
    }

    /**
     * Builds a two-pointer event with the fingers placed symmetrically around (100,100), dx and dy
     * apart. For dx 100 and dy 0 they sit at (50,100) and (150,100). Ids 0 and 1 match the pointer
     * index used in the pointer-down action.
     */
    static MotionEvent fingers(int action, float dx, float dy) {
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        ids[1].id = 1;
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        at[0].x = 100 - dx / 2;
        at[0].y = 100 - dy / 2;
        at[1].x = 100 + dx / 2;
        at[1].y = 100 + dy / 2;
        return MotionEvent.obtain(0, 0, action, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /**
     * Taps the last background tile, hands the catalogue screen's answer back and waits for the
     * download; returns the background shown then.
     */
    static Bitmap chooseMore(Activity host, View bgBtn, RecyclerView tiles, int last, String type, String url,
            Dialog loading, ImageView bg) throws Exception {
        bgBtn.performClick();
        tapTile(tiles, last);
        // The catalogue is started for a result, so its intent comes from the for-result queue and
        // is reused as the request when answering.
        Intent more = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(FrameCategoryActivity.class.getName(), more.getComponent().getClassName());
        assertEquals(type, more.getStringExtra("type"));
        // The chosen url is passed as "path". It is expected to start the download and show the
        // loading dialog at once.
        shadowOf(host).receiveResult(more, RESULT_OK, new Intent().putExtra("path", url));
        assertTrue(loading.isShowing());
        // Polls for up to 100 rounds, each a 50 ms real sleep plus 100 ms of looper time. This
        // gives the download time to finish and lets its completion run on the main thread.
        for (int i = 0; i < 100 && loading.isShowing(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertFalse(loading.isShowing());
        return ((BitmapDrawable) bg.getBackground()).getBitmap();
    }

    /** Shape 0 is a circle; the screen starts with a star, which leaves out the bottom centre. */
    static void assertCutToTheCircle(Bitmap cut) {
        // With side 100, the point (92,92) is about 59 from the centre, outside the radius of 50,
        // so it is transparent. The point (50,87) is 37 from the centre, inside, so it is opaque.
        int side = cut.getWidth();
        assertEquals(0, alpha(cut.getPixel(side * 92 / 100, side * 92 / 100)));
        assertEquals(255, alpha(cut.getPixel(side / 2, side * 87 / 100)));
    }

    /** A one-finger drag of 30 px to the right, given to the views stacked at that point. */
    static void assertDragMoves(View stack, ImageView photo) {
        // Down at x 40, then move and up at x 70 on the same row. The events go to the container
        // so that they reach the photo through its parent.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            stack.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, action == MotionEvent.ACTION_DOWN ? 40 : 70, 40, 0));
        }
        float[] values = new float[9];
        photo.getImageMatrix().getValues(values);
        // The exact match with 30 needs the photo's matrix to start with no x translation.
        assertEquals(30f, values[Matrix.MTRANS_X], 0f);
    }

    /** With a folder in the way of temp2.jpg, next tells that the picture was not saved. */
    static void assertFailedSaveIsShown(Activity host, View nextBtn) {
        File blocked = new File(host.getCacheDir(), "temp2.jpg");
        // A folder under the name temp2.jpg cannot be opened as a file for writing, so the save
        // fails.
        blocked.mkdir();
        nextBtn.performClick();
        assertEquals("The image could not be saved.", ShadowToast.getTextOfLatestToast());
        // The folder is empty, so delete removes it and the next save of temp2.jpg can write.
        blocked.delete();
    }

    static void idle() {
        // Moves the main looper's clock on by 100 ms and runs everything that falls due in that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static void tapTile(RecyclerView list, int position) {
        // Scrolling and then running the looper lays the item out. Without it,
        // findViewHolderForAdapterPosition returns null for an off-screen position.
        list.scrollToPosition(position);
        idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    static Intent chooseSource(Activity host, int button) {
        // Clicks the button in the most recent dialog, so the source dialog must be the last one
        // shown.
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        return shadowOf(host).getNextStartedActivityForResult().intent;
    }

    static Bitmap cached(Activity host, String name) {
        // decodeFile returns null for a missing or unreadable file, so a missing cache file shows
        // up as a NullPointerException in the caller's checks.
        return BitmapFactory.decodeFile(new File(host.getCacheDir(), name).getPath());
    }

    static void writePhoto(File file, int color) throws Exception {
        // A 600 by 600 bitmap of a single colour, stored losslessly as PNG, so every picked pixel
        // has that colour.
        Bitmap photo = Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888);
        photo.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Picks a photo in the gallery and returns the shape screen's intent that follows. */
    static Intent pickFromGallery(Activity host, int color) throws Exception {
        Intent pick = chooseSource(host, R.id.galleryBtn);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picked = new File(host.getFilesDir(), "picked.png");
        writePhoto(picked, color);
        // The pick answers with a file Uri to the PNG. The mixer is expected to copy it into the
        // cache as temp.jpg with the colour kept at (0,0).
        shadowOf(host).receiveResult(pick, RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertEquals(color, cached(host, "temp.jpg").getPixel(0, 0));
        return shadowOf(host).getNextStartedActivityForResult().intent;
    }

    /** The photo button opens the source dialog again; its camera choice leads to the next screen. */
    static void assertCameraLeadsTo(Activity host, View photoBtn, Class<?> next) throws Exception {
        photoBtn.performClick();
        // Two dialogs: the one shown when the screen started, and the one this click opens.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        Intent capture = chooseSource(host, R.id.cameraBtn);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The camera result carries no data, and the next screen is still expected to start.
        shadowOf(host).receiveResult(capture, RESULT_OK, null);
        assertEquals(next.getName(), shadowOf(host).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
