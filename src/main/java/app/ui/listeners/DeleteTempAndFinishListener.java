/*
 * Handles a click in PhotoActivity by deleting the file or directory named in the launching
 * intent's "path" extra. It then finishes with RESULT_OK, returning that same intent with the path
 * put back in. Deletion is skipped if nothing exists at the path, and the activity finishes either
 * way.
 */
package app.ui.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.elrotor.night.city.photo.frames.PhotoActivity;

import java.io.File;
import java.util.Iterator;

import kotlin.io.FilesKt;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteTempAndFinishListener implements View.OnClickListener {
    public final PhotoActivity activity;

    public DeleteTempAndFinishListener(PhotoActivity photoActivity) {
        this.activity = photoActivity;
    }

    @Override
    public final void onClick(View it) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The "path" extra must be present, because a null string makes the File constructor
        // throw.
        File file = new File(activity.getIntent().getStringExtra("path"));
        if (file.exists()) {
            // Delete the file tree, tracking whether every entry went away
            Iterator<File> iterator = FilesKt.walkBottomUp(file).iterator();
            outer:
            while (true) {
                int allDeleted = 1;
                while (iterator.hasNext()) {
                    File file2 = iterator.next();
                    if ((file2.delete() || !file2.exists()) && allDeleted != 0) {
                        continue outer;
                    }
                    allDeleted = 0;
                }
                break;
            }
        }
        Intent intent = activity.getIntent();
        intent.putExtra("path", activity.getIntent().getStringExtra("path"));
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
