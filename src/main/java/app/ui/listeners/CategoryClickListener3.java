/*
 * Routes a click on one of two screens: caseIndex 0 reloads a FrameCategoryActivity's content
 * through its loadData, and any other value starts GreetingCategoryActivity from a MainActivity.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.elrotor.night.city.photo.frames.FrameCategoryActivity;
import com.elrotor.night.city.photo.frames.GreetingCategoryActivity;
import com.elrotor.night.city.photo.frames.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryClickListener3 implements View.OnClickListener {
    /**
     * Must be a FrameCategoryActivity when caseIndex is 0 and a MainActivity otherwise; the cast
     * sits outside the try block, so a mismatch throws to the caller.
     */
    public final AppCompatActivity host;
    public final int caseIndex;

    public CategoryClickListener3(AppCompatActivity host, int caseIndex) {
        this.caseIndex = caseIndex;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        switch (caseIndex) {
            case 0: {
                FrameCategoryActivity activity = (FrameCategoryActivity) host;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                try {
                    // Any exception from loadData is discarded, leaving the screen as it was.
                    activity.loadData();
                } catch (Exception ignored) {
                }
                return;
            }
            default: {
                MainActivity activity = (MainActivity) host;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                try {
                    // The new screen is started with host as its Context; a failure to start it is
                    // dropped by the catch.
                    activity.startActivity(new Intent(activity, GreetingCategoryActivity.class));
                } catch (Exception ignored) {
                }
                return;
            }
        }
    }
}
