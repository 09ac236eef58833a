/*
 * Checks the frame grid. The ad slot at position 5 starts nothing and keeps a single banner when
 * bound again. The frame tile at position 4 opens PhotoFrameActivity with its frame resource in
 * "frameid". The editor is then built from that very intent and is expected to show the frame as
 * its background.
 */
package com.elrotor.night.city.photo.frames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SecondActivityTest {

    @Test
    public void aFrameTileOpensTheEditorWithItsFrameAndAnAdSlotOpensNothing() {
        SecondActivity activity = Robolectric.buildActivity(SecondActivity.class).setup().get();
        RecyclerView grid = activity.framesRecyclerView;
        ShadowActivity shadow = shadowOf(activity);

        // Scrolling to 5 and running the looper lays out both holders used here, 4 and 5.
        grid.scrollToPosition(5);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder ad = grid.findViewHolderForAdapterPosition(5);
        ad.itemView.performClick();
        assertNull(shadow.getNextStartedActivity());
        // Bound again, as after a scroll, the slot still holds one banner.
        ((RecyclerView.Adapter) grid.getAdapter()).bindViewHolder(ad, 5);
        // Exactly one child shows that binding again does not stack a new banner on the old one.
        assertEquals(1, ((ViewGroup) ad.itemView.findViewById(R.id.ad_view_container)).getChildCount());

        grid.findViewHolderForAdapterPosition(4).itemView.performClick();
        Intent started = shadow.getNextStartedActivity();
        assertEquals(PhotoFrameActivity.class.getName(), started.getComponent().getClassName());
        // The default 0 differs from any resource id, so a missing extra fails this check.
        assertEquals(R.drawable.fr_05, started.getIntExtra("frameid", 0));
        PhotoFrameActivity editor = Robolectric.buildActivity(PhotoFrameActivity.class, started).setup().get();
        // No photo is there yet, so a slider does nothing.
        editor.brightSeekbar.setProgress(100);
        assertSame(editor.getDrawable(R.drawable.fr_05).getConstantState(),
                editor.frameView.getBackground().getConstantState());
    }
}
