/*
 * Walks the online frame catalogue from end to end against the test server from ServerTestBase.
 * The photo editor's last frame tile opens the category list, a category opens its frames, and a
 * picked frame's URL travels back as a result through both screens. The editor then downloads that
 * frame and shows it. A second test cuts the network, checks the retry control, restores the
 * network and asks for a category the catalogue lacks. Results are passed between activities by
 * hand, in the order the real stack returns them.
 */
package com.elrotor.night.city.photo.frames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.listeners.AppHelper;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FrameCatalogueTest extends ServerTestBase {

    @Test
    public void aFramePickedFromTheCatalogueIsDownloadedOntoThePhoto() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The editor reads its photo from temp.jpg in the cache folder, so one is written before
        // the editor starts.
        try (FileOutputStream out = new FileOutputStream(context.getCacheDir() + "/temp.jpg")) {
            Bitmap.createBitmap(60, 90, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        PhotoFrameActivity photo = Robolectric.buildActivity(PhotoFrameActivity.class,
                new Intent(context, PhotoFrameActivity.class).putExtra("frameid", R.drawable.fr_01)).setup().get();
        // The frame panel's last tile, "more frames".
        photo.findViewById(R.id.frmBtn).performClick();
        RecyclerView strip = photo.frameRecyclerView;
        // Position 20 is the "more frames" tile; it is scrolled into view so that its view holder
        // exists.
        strip.scrollToPosition(20);
        // Waits until the holder at 20 is bound before it is tapped.
        await(() -> strip.findViewHolderForAdapterPosition(20) != null);
        strip.findViewHolderForAdapterPosition(20).itemView.performClick();
        Intent toCategories = shadowOf(photo).getNextStartedActivityForResult().intent;
        assertEquals("frame", toCategories.getStringExtra("type"));

        FrameCategoryActivity categories = Robolectric.buildActivity(FrameCategoryActivity.class, toCategories).setup().get();
        // The server lists two categories; the first row must read Warm.
        await(() -> categories.categoryRecyclerView.getChildCount() == 2);
        View warm = categories.categoryRecyclerView.getChildAt(0);
        assertEquals("Warm", ((TextView) warm.findViewById(R.id.cat_name)).getText().toString());
        warm.performClick();
        ShadowActivity.IntentForResult toImages = shadowOf(categories).getNextStartedActivityForResult();

        FrameActivity images = Robolectric.buildActivity(FrameActivity.class, toImages.intent).setup().get();
        // Warm holds three frames; the tap on the second, index 1, must finish the screen with
        // that frame's URL.
        await(() -> images.frameRecyclerView.getChildCount() == 3);
        images.frameRecyclerView.getChildAt(1).performClick();
        assertTrue(images.isFinishing());
        Intent picked = shadowOf(images).getResultIntent();
        // The URL is built from server address, type, category and index, here
        // /catalogue/frame/Warm/1.png.
        assertEquals(server.address() + "/catalogue/frame/Warm/1.png", picked.getStringExtra("path"));

        // The category screen gets the frame screen's result and must pass it on, finishing with
        // RESULT_OK.
        shadowOf(categories).receiveResult(toImages.intent, shadowOf(images).getResultCode(), picked);
        assertTrue(categories.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(categories).getResultCode());
        // The current background is kept so the wait below can tell when the downloaded frame
        // replaces it.
        Drawable before = photo.frameView.getBackground();
        shadowOf(photo).receiveResult(toCategories, Activity.RESULT_OK, shadowOf(categories).getResultIntent());
        await(() -> photo.frameView.getBackground() != before);
        // The stand-in's Warm/1 frame: an orange border around a clear inside.
        Bitmap frame = ((BitmapDrawable) photo.frameView.getBackground()).getBitmap();
        // Point (10, 10) lies in the border and (150, 225) inside it.
        assertEquals(Color.rgb(255, 200, 0), frame.getPixel(10, 10));
        assertEquals(Color.TRANSPARENT, frame.getPixel(150, 225));
    }

    @Test
    public void withoutNetworkOrCatalogueFileTheRetryControlShowsAndNothingIsListed() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the same network can be restored later.
        android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network the category screen must show retry and list nothing.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        FrameCategoryActivity categories = Robolectric.buildActivity(FrameCategoryActivity.class,
                new Intent().putExtra("type", "bg")).setup().get();
        assertEquals(View.VISIBLE, categories.retryBtn.getVisibility());
        assertEquals(0, categories.categoryRecyclerView.getAdapter().getItemCount());

        // Retry once the network is back.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        // Retry with the network back must load both categories into AppHelper's entries and hide
        // the control.
        categories.retryBtn.performClick();
        await(() -> AppHelper.Companion.getEntries().size() == 2);
        assertEquals(View.GONE, categories.retryBtn.getVisibility());

        // A category the catalogue doesn't hold.
        FrameActivity images = Robolectric.buildActivity(FrameActivity.class,
                new Intent().putExtra("type", "bg").putExtra("category", "None")).setup().get();
        // For the unknown category "None" the frame screen must end with retry shown and an empty
        // list.
        await(() -> images.retryBtn.getVisibility() == View.VISIBLE);
        assertEquals(0, images.frameRecyclerView.getAdapter().getItemCount());
    }
}
