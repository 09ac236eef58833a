/*
 * Checks StickerView's touch handling by dispatching synthetic touch events to a laid-out view,
 * then reading the sticker's mapped corners or centre. Each test starts from a fresh view built by
 * setUp, so changes made by one test never reach another.
 */
package com.elrotor.stickerview;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;

import com.google.android.gms.internal.ads.zl0;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import stickers.DrawableSticker;
import stickers.StickerIcon;

@RunWith(RobolectricTestRunner.class)
public class StickerViewTest {
    private StickerView view;
    private DrawableSticker sticker;

    /** A 400 x 400 view with a 100 x 100 sticker centred at twice its size: corners (100,100) to (300,300). */
    @Before
    public void setUp() {
        view = new StickerView(RuntimeEnvironment.getApplication(), null);
        view.layout(0, 0, 400, 400);
        // The icon with event zl0 is the one the flip test touches at the top-right corner
        // (300,100); the ScaleIconEvent icon is touched at the bottom-right corner (300,300).
        StickerIcon flip = new StickerIcon(new ColorDrawable(), 1);
        flip.iconEvent = new zl0();
        StickerIcon scale = new StickerIcon(new ColorDrawable(), 3);
        scale.iconEvent = new ScaleIconEvent();
        view.setIcons(Arrays.asList(flip, scale));
        GradientDrawable drawable = new GradientDrawable();
        drawable.setSize(100, 100);
        sticker = new DrawableSticker(drawable);
        view.addStickerImmediately(sticker, 1);
    }

    /**
     * Each event has down time 0, event time 0 and no meta state. The result tells whether the
     * view consumed the event.
     */
    private boolean touch(int action, float x, float y) {
        return view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    private static void assertCorners(float[] expected, float[] actual) {
        assertArrayEquals(expected, actual, 0.5f);
    }

    @Test
    public void scaleIconScalesAndRotatesAboutTheCentreRelativeToWhereTheDragBegan() {
        // The press lands on the scale icon, 100√2 from the centre (200,200). Moving to (400,400),
        // 200√2 away, doubles the scale, so the sticker grows from 200 to 400 wide.
        touch(MotionEvent.ACTION_DOWN, 300, 300);
        touch(MotionEvent.ACTION_MOVE, 400, 400);
        assertCorners(new float[]{0, 0, 400, 0, 0, 400, 400, 400}, sticker.getMappedCorners());
        // (0,400) is the same distance from the centre but 90 degrees round from where the drag
        // began. The sticker turns a quarter clockwise and keeps its size.
        touch(MotionEvent.ACTION_MOVE, 0, 400);
        assertCorners(new float[]{400, 0, 400, 400, 0, 0, 0, 400}, sticker.getMappedCorners());
        touch(MotionEvent.ACTION_UP, 0, 400);
    }

    @Test
    public void flipIconMirrorsTheStickerOnRelease() {
        touch(MotionEvent.ACTION_DOWN, 300, 100);
        assertCorners(new float[]{100, 100, 300, 100, 100, 300, 300, 300}, sticker.getMappedCorners());
        // Pressing alone changes nothing. On release the x coordinates swap, which mirrors the
        // sticker about its vertical centre line.
        touch(MotionEvent.ACTION_UP, 300, 100);
        assertCorners(new float[]{300, 100, 100, 100, 300, 300, 100, 300}, sticker.getMappedCorners());
    }

    @Test
    public void dragMovesTheTouchedStickerKeepsItsCentreInsideWhenConstrainedAndLockedIgnoresTouches() {
        view.currentSticker = null;
        // A press at (10,10) lies outside the sticker, so the view does not consume it and no
        // sticker is selected.
        assertFalse(touch(MotionEvent.ACTION_DOWN, 10, 10));
        assertNull(view.currentSticker);
        touch(MotionEvent.ACTION_DOWN, 200, 200);
        assertSame(sticker, view.currentSticker);
        touch(MotionEvent.ACTION_MOVE, 250, 220);
        assertCorners(new float[]{250, 220}, sticker.getMappedCenter());
        view.constrained = true;
        // With constrained set, the centre stops at the view's right edge, 400, instead of
        // following the finger to 900.
        touch(MotionEvent.ACTION_MOVE, 900, 220);
        assertEquals(400, sticker.getMappedCenter()[0], 0.5f);
        view.locked = true;
        assertFalse(touch(MotionEvent.ACTION_DOWN, 400, 220));
    }
}
