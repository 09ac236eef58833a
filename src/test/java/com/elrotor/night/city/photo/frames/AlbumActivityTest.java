/*
 * Drives the album screen over pictures written by PhotoActivityTest.savePicture. The tests check
 * the list of saved paths kept on AppHelper's companion, the adapter size, and that a tap opens
 * PhotoActivity with the picture's path. They also check that a delete, reported back as that
 * activity's result, removes the entry. The list outlives any one activity, so each test reads it
 * only after the album has rebuilt it.
 */
package com.elrotor.night.city.photo.frames;

import static com.elrotor.night.city.photo.frames.PhotoActivityTest.savePicture;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.ui.listeners.AppHelper;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AlbumActivityTest {
    /**
     * Returns the paths the album last listed, as held on AppHelper's companion.
     */
    private static List<String> listed() {
        return AppHelper.Companion.getSavedPhotoPaths();
    }

    @Test
    public void listsTheSavedPicturesNewestFirst() throws Exception {
        File older = savePicture("1700000000000.jpg");
        File newer = savePicture("1700000005000.jpg");
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class).setup().get();
        // The file with the larger numeric name, held as newer, must come first.
        assertEquals(Arrays.asList(newer.getAbsolutePath(), older.getAbsolutePath()), listed());
        assertEquals(2, album.albumRecyclerView.getAdapter().getItemCount());
    }

    @Test
    public void aTapOpensThePictureAndADeleteThereDropsItFromTheList() throws Exception {
        File older = savePicture("1700000000000.jpg");
        File newer = savePicture("1700000005000.jpg");
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class).setup().get();
        // Runs pending main-looper work so the recycler view lays out its rows before
        // getChildAt(0) is read.
        shadowOf(Looper.getMainLooper()).idle();
        album.albumRecyclerView.getChildAt(0).performClick();
        Intent open = shadowOf(album).getNextStartedActivityForResult().intent;
        assertEquals(PhotoActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(newer.getAbsolutePath(), open.getStringExtra("path"));

        PhotoActivity photo = Robolectric.buildActivity(PhotoActivity.class, open).setup().get();
        photo.deleteBtn.performClick();
        // PhotoActivity's result is handed to the album by hand, since Robolectric does not
        // deliver results between activities itself; the album must then drop the deleted path.
        shadowOf(album).receiveResult(open, shadowOf(photo).getResultCode(), shadowOf(photo).getResultIntent());
        assertEquals(Collections.singletonList(older.getAbsolutePath()), listed());
        assertEquals(1, album.albumRecyclerView.getAdapter().getItemCount());
    }

    @Test
    public void anEmptyFolderListsNothing() {
        // A stale path is planted before the activity starts; no picture is saved in this test, so
        // setup must clear it.
        listed().add("/left/from/an/earlier/album.jpg");
        Robolectric.buildActivity(AlbumActivity.class).setup();
        assertTrue(listed().isEmpty());
    }
}
