package stickers;

import com.elrotor.stickerview.StickerView;

/** Adds a sticker at the centre once the view has been laid out (posted to the view). */
public final class AddStickerRunnable implements Runnable {
    public final StickerView view;
    public final DrawableSticker sticker;

    public AddStickerRunnable(StickerView view, DrawableSticker sticker) {
        this.view = view;
        this.sticker = sticker;
    }

    @Override
    public void run() {
        // Position 1 takes the centring branch. That branch needs the view's size, which is only
        // set after layout.
        view.addStickerImmediately(sticker, 1);
    }
}
