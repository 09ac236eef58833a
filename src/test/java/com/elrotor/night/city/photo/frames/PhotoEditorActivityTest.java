/*
 * Tests the photo editor with helpers from PhotoMixerActivityTest. A gallery pick leads to
 * CropActivity, the circle shape cuts the photo, and the result lands in editortemp.png and is
 * shown. A tapped background tile replaces the backdrop, the contrast slider recolours the cut
 * photo, and next opens StickerActivity after a failed save is reported. Other tests pick a
 * background from the server catalogue and take a camera photo.
 */
package com.elrotor.night.city.photo.frames;

import static android.app.Activity.RESULT_OK;
import static com.elrotor.night.city.photo.frames.PhotoMixerActivityTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import app.ui.listeners.AppHelper;

import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;


@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoEditorActivityTest extends ServerTestBase {

    @Test
    public void aPickedPhotoIsCutWithItsOutlineShownOverATappedBackgroundAndSaved() throws Exception {
        PhotoEditorActivity editor = Robolectric.buildActivity(PhotoEditorActivity.class).setup().get();
        // A slider moved before any photo is there does nothing.
        editor.contrastSeekbar.setProgress(50);
        // The preceding slider move, with no photo yet, must not fail; the picked photo is one
        // solid colour, 0xFF2040E0.
        Intent crop = pickFromGallery(editor, 0xFF2040E0);
        assertEquals(CropActivity.class.getName(), crop.getComponent().getClassName());

        CropActivity cropper = Robolectric.buildActivity(CropActivity.class, crop).setup().get();
        // Tile 0 is the circle shape.
        tapTile(cropper.shapeRecyclerView, 0);
        assertDragMoves(cropper.dummySavingLayout, cropper.photoView);
        cropper.doneButton.performClick();
        assertEquals(RESULT_OK, shadowOf(cropper).getResultCode());
        Bitmap cut = cached(editor, "editortemp.png");
        // The outline check below samples x = width × 967 / 1000, 3.3 % in from the right edge and
        // so inside that ring, on the row y = width / 2, which takes the cut to be square.
        assertCutToTheCircle(cut);
        // sb_01, the circle's outline, is a red ring 2 to 4.7 % of the side in from the edge,
        // here over the blue photo.
        assertEquals(0xFFE62222, cut.getPixel(cut.getWidth() * 967 / 1000, cut.getWidth() / 2));

        editor.bgBtn.performClick();
        tapTile(editor.bgRecyclerView, 1);
        // Tile 1 is bg_02; comparing constant states checks for the same resource without needing
        // the same drawable instance.
        assertSame(editor.getDrawable(R.drawable.bg_02).getConstantState(), editor.bg.getBackground().getConstantState());
        // The crop result arrives only now, so the background was chosen before any photo was set.
        shadowOf(editor).receiveResult(crop, RESULT_OK, null);
        assertCutToTheCircle(((BitmapDrawable) editor.photo.getDrawable()).getBitmap());
        assertDragMoves(editor.layoutSaving, editor.photo);
        editor.brightBtn.performClick();
        assertEquals(View.VISIBLE, editor.brightnessLayout.getVisibility());
        // At contrast 0 the centre pixel is expected to become rgb(15, 15, 15).
        editor.contrastSeekbar.setProgress(0);
        Bitmap shown = ((BitmapDrawable) editor.photo.getDrawable()).getBitmap();
        assertEquals(Color.rgb(15, 15, 15), shown.getPixel(shown.getWidth() / 2, shown.getWidth() / 2));

        // assertFailedSaveIsShown covers a save that fails; the tap that follows must open
        // StickerActivity.
        assertFailedSaveIsShown(editor, editor.nextBtn);
        editor.nextBtn.performClick();
        assertEquals(StickerActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void moreBackgroundsShowTheOneChosenInTheCatalogue() throws Exception {
        // The first line of bg/categories.txt is split on '|' and field 1 names the category; the
        // first URL in that category's list is the one to choose.
        String category = AppHelper.Companion.catalogue("bg/categories.txt").get(0).split("\\|")[1];
        String url = AppHelper.Companion.catalogue("bg/" + category + ".txt").get(0);
        PhotoEditorActivity editor = Robolectric.buildActivity(PhotoEditorActivity.class).setup().get();
        Bitmap shown = chooseMore(editor, editor.bgBtn, editor.bgRecyclerView, 20, "bg", url,
                editor.downLoadingDialog, editor.bg);
        Bitmap served = BitmapFactory.decodeStream(new URL(url).openStream());
        // The shown bitmap must be pixel-identical to a direct decode of the served file.
        assertTrue(shown.sameAs(served));
    }

    @Test
    public void aCameraPhotoGoesToTheCropScreen() throws Exception {
        PhotoEditorActivity editor = Robolectric.buildActivity(PhotoEditorActivity.class).setup().get();
        assertCameraLeadsTo(editor, editor.photoBtn, CropActivity.class);
    }
}
