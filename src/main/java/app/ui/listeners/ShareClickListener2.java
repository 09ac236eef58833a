/*
 * Handles the share or save button of three screens, with action picking the branch. 0 renders the
 * greeting view to a JPEG in the cache directory and sends an ACTION_SEND intent. 1 sends the
 * photo to one fixed messaging package, or shows a toast when that package is missing. Any other
 * value saves the sticker image and closes both sticker panels. The activity is cast per click
 * outside any try block, so a mismatched pair throws ClassCastException. In the share branches the
 * stream Uri comes from the activity's getShareUri, not from values built here.
 */
package app.ui.listeners;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Toast;

import com.elrotor.night.city.photo.frames.GreetingActivity;
import com.elrotor.night.city.photo.frames.PhotoActivity;
import com.elrotor.night.city.photo.frames.StickerActivity;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.FileOutputStream;
import androidx.appcompat.app.AppCompatActivity;

public final class ShareClickListener2 implements View.OnClickListener {
    // selects which activity's handler runs
    public final int action;
    /**
     * Cast on each click according to action; any action other than 0 and 1 treats it as a
     * StickerActivity.
     */
    public final AppCompatActivity activity;
    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                GreetingActivity greetingActivity = (GreetingActivity) activity;
                Intrinsics.checkNotNullParameter(greetingActivity, "this$0");
                try {
                    View greetingView = greetingActivity.greeting;
                    if (greetingView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("greeting");
                        throw null;
                    }
                    // A view not yet laid out has width or height 0; createBitmap then throws
                    // IllegalArgumentException, which the empty catch below swallows, so nothing
                    // is shared.
                    int width = greetingView.getWidth();
                    View greetingView2 = greetingActivity.greeting;
                    if (greetingView2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("greeting");
                        throw null;
                    }
                    Bitmap bitmap = Bitmap.createBitmap(width, greetingView2.getHeight(), Bitmap.Config.ARGB_8888);
                    View greetingView3 = greetingActivity.greeting;
                    if (greetingView3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("greeting");
                        throw null;
                    }
                    // Drawing onto a Canvas backed by the bitmap copies the view's current content
                    // into it.
                    greetingView3.draw(new Canvas(bitmap));
                    // The same cache file name is reused, so each share overwrites the previous
                    // image, since FileOutputStream truncates an existing file.
                    File file = new File(greetingActivity.getCacheDir().getAbsolutePath() + "/greeting.jpg");
                    if (!file.exists()) {
                        file.createNewFile();
                    }
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    // Quality runs from 0 to 100; 75 trades some detail for a smaller file.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 75, fileOutputStream);
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, greetingActivity.getShareUri());
                    shareIntent.setType("image/*");
                    // The caption carries a store listing link built from this app's package name.
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "For more... \n https://play.google.com/store/apps/details?id=" + greetingActivity.getPackageName());
                    // Lets the receiving app read the shared Uri.
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    greetingActivity.startActivity(shareIntent);
                    return;
                } catch (Exception error) {
                }
                return;
            case 1:
                PhotoActivity photoActivity = (PhotoActivity) activity;
                Intrinsics.checkNotNullParameter(photoActivity, "this$0");
                // Starts false, so only a successful getPackageInfo lookup marks the package as
                // installed; NameNotFoundException leaves it false and leads to the toast.
                boolean whatsappInstalled = false;
                try {
                    photoActivity.getPackageManager().getPackageInfo("com.whatsapp", 0);
                    whatsappInstalled = true;
                } catch (PackageManager.NameNotFoundException e) {
                }
                if (whatsappInstalled) {
                    try {
                        Intent sendIntent = new Intent(Intent.ACTION_SEND);
                        // Setting the package sends the intent straight to that app rather than
                        // offering a chooser.
                        sendIntent.setPackage("com.whatsapp");
                        sendIntent.putExtra(Intent.EXTRA_STREAM, photoActivity.getShareUri());
                        sendIntent.setType("image/png");
                        sendIntent.putExtra(Intent.EXTRA_TEXT, "\n This Photo Created by using \nhttps://play.google.com/store/apps/details?id=" + photoActivity.getPackageName() + "\n\n");
                        // Grants the receiving app read access to the stream Uri for this send.
                        sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        photoActivity.startActivity(sendIntent);
                    } catch (Exception error2) {
                        error2.printStackTrace();
                    }
                } else {
                    Toast.makeText(photoActivity, "Whatsapp is not installed in your mobile.", Toast.LENGTH_SHORT).show();
                }
                return;
            default:
                StickerActivity stickerActivity = (StickerActivity) activity;
                Intrinsics.checkNotNullParameter(stickerActivity, "this$0");
                try {
                    // The save runs before the panels are hidden; if it throws, the catch returns
                    // and both panels stay as they were.
                    stickerActivity.saveImage();
                    View stickerView = stickerActivity.stickerLayout;
                    if (stickerView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("stickerLayout");
                        throw null;
                    }
                    stickerView.setVisibility(View.GONE);
                    View alphabetView = stickerActivity.alphabetLayout;
                    if (alphabetView != null) {
                        alphabetView.setVisibility(View.GONE);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("alphabetLayout");
                        throw null;
                    }
                } catch (Exception e) {
                    return;
                }
        }
    }
    public ShareClickListener2(AppCompatActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
}
