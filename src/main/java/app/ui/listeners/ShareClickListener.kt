/*
 * Handles a share button for two screens. The value of mode picks the branch and also the type
 * that target is cast to. Mode 0 draws the greeting view into a bitmap, saves it as greeting.jpg
 * in the cache directory and sends shareUri plus a store link to one fixed app package. Any other
 * mode checks that a second fixed package is installed, copies a caption to the clipboard,
 * schedules a delayed runnable and sends the photo to that package, or shows a toast when the
 * package is missing.
 */
package app.ui.listeners

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Handler
import android.view.View
import android.widget.Toast
import com.elrotor.night.city.photo.frames.GreetingActivity
import com.elrotor.night.city.photo.frames.PhotoActivity
import androidx.appcompat.app.AppCompatActivity
import java.io.File
import java.io.FileOutputStream

class ShareClickListener(val target: AppCompatActivity, val mode: Int) : View.OnClickListener {


    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                // The cast sits outside the try, so mode 0 with a target that is not a
                // GreetingActivity throws a ClassCastException out of onClick.
                val activity = target as GreetingActivity
                try {
                    // Bitmap.createBitmap throws for a zero width or height, for example before
                    // the view is laid out, and the catch below then ends the share.
                    val bitmap: Bitmap = Bitmap.createBitmap(
                            activity.greeting.width,
                            activity.greeting.height,
                            Bitmap.Config.ARGB_8888
                    )
                    val canvas = Canvas(bitmap)
                    activity.greeting.draw(canvas)


                    val cache = File(activity.cacheDir.absolutePath + "/greeting.jpg")

                    if (!cache.exists()) {
                        cache.createNewFile()
                    }
                    val out = FileOutputStream(cache)
                    // JPEG has no alpha, so transparent pixels of the ARGB_8888 bitmap are not
                    // kept; 75 is the quality on a 0 to 100 scale.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 75, out)
                    out.flush()
                    out.close()

                    val share = Intent(Intent.ACTION_SEND)
                    // With a package set, a missing app makes startActivity throw
                    // ActivityNotFoundException, which the catch below absorbs.
                    share.setPackage("com.whatsapp")
                    share.putExtra(Intent.EXTRA_STREAM, activity.shareUri())
                    share.type = "image/*"
                    share.putExtra(Intent.EXTRA_TEXT, "For more... \n https://play.google.com/store/apps/details?id=" + activity.getPackageName())
                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    activity.startActivity(share)

                } catch (e: Exception) {
                }

            }
            else -> {
                // As in mode 0, this cast is outside every try, so the target must be a
                // PhotoActivity.
                val activity = target as PhotoActivity

                // Starts true and is cleared only when getPackageInfo throws NameNotFoundException
                // for the package.
                var isFacebookAppInstalled = true
                try {
                    activity.packageManager.getPackageInfo("com.facebook.katana", 0)
                } catch (e: PackageManager.NameNotFoundException) {
                    isFacebookAppInstalled = false
                }

                if (isFacebookAppInstalled) {
                    try {

                        // Handler() binds to the calling thread's looper, so the runnable runs
                        // there 3500 ms later, after startActivity has already been called.
                        Handler().postDelayed(StartPasteHintRunnable(activity), 3500)
                        val captionMessage = "\n This Photo Created by using \nhttps://play.google.com/store/apps/details?id=" + activity.getPackageName() + "\n #exampleframes"

                        (activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).let { it.setPrimaryClip(ClipData.newPlainText("label", captionMessage)) }

                        val share = Intent(Intent.ACTION_SEND)
                        share.putExtra(Intent.EXTRA_STREAM, activity.shareUri())
                        share.type = "image/png"
                        share.setPackage("com.facebook.katana")
                        share.putExtra(Intent.EXTRA_TEXT, captionMessage)
                        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        activity.startActivity(share);
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                } else {
                    Toast.makeText(activity, "Facebook is not installed in your mobile.", Toast.LENGTH_SHORT).show()
                }
            }

        }
    }
}
