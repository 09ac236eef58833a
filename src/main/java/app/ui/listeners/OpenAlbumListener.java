package app.ui.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.elrotor.night.city.photo.frames.AlbumActivity;
import com.elrotor.night.city.photo.frames.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class OpenAlbumListener implements View.OnClickListener {
    public final MainActivity activity;

    public OpenAlbumListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        Context this$0 = this.activity;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        try {
            this$0.startActivity(new Intent(this$0, (Class<?>) AlbumActivity.class));
        } catch (Exception e) {
        }
    }
}
