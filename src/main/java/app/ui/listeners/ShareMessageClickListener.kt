/*
 * Handles a second share button for the same two screens, and again mode picks both the branch and
 * the cast of target. Mode 0 checks that a fixed package is installed and schedules a delayed
 * runnable. It then renders the greeting view to greeting.jpg in the cache directory, copies a
 * caption with a store link to the clipboard and sends shareUri to that package. Any other mode
 * offers the photo from shareUri to any app through a system chooser.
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

class ShareMessageClickListener(val target: AppCompatActivity, val mode: Int) : View.OnClickListener {


    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                // The cast is outside the try, so mode 0 needs a GreetingActivity target or
                // onClick throws.
                val activity = target as GreetingActivity


                var isFacebookAppInstalled = true
                try {
                    activity.packageManager.getPackageInfo("com.facebook.katana", 0)
                } catch (e: PackageManager.NameNotFoundException) {
                    isFacebookAppInstalled = false
                }

                if (isFacebookAppInstalled) {

                    try {

                        // Posted before the bitmap is built, so the runnable still fires after
                        // 3500 ms even when a later step throws and the share never starts.
                        Handler().postDelayed(GreetingDelayRunnable(activity), 3500)
                        val facebookAppPackageName = "com.facebook.katana"

                        val bitmap = Bitmap.createBitmap(
                                activity.greeting.width,
                                activity.greeting.height,
                                Bitmap.Config.ARGB_8888
                        )
                        activity.greeting.draw(Canvas(bitmap))

                        // ShareClickListener writes the same cache path, so whichever listener
                        // runs last decides the file's content.
                        val cache = File(activity.cacheDir.absolutePath + "/greeting.jpg")

                        if (!cache.exists()) {
                            cache.createNewFile()
                        }
                        // FileOutputStream truncates an existing file, so a larger earlier
                        // greeting leaves no trailing bytes behind.
                        val out = FileOutputStream(cache)
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 75, out)
                        out.flush()
                        out.close()

                        // The same caption goes to the clipboard and into EXTRA_TEXT.
                        val captionMessage = "For more... \n https://play.google.com/store/apps/details?id=" + activity.getPackageName() + " #exampleframes"

                        (activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).let { it.setPrimaryClip(ClipData.newPlainText("label", captionMessage)) }

                        val share = Intent(Intent.ACTION_SEND)
                        share.putExtra(Intent.EXTRA_STREAM, activity.shareUri())
                        share.type = "image/*"
                        share.setPackage(facebookAppPackageName)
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
            else -> {
                val activity = target as PhotoActivity

                try {
                    val intent = Intent()
                    intent.action = Intent.ACTION_SEND
                    intent.putExtra(Intent.EXTRA_STREAM, activity.shareUri())
                    intent.putExtra(Intent.EXTRA_TEXT, "\n This Photo Created by using \nhttps://play.google.com/store/apps/details?id=" + activity.getPackageName() + "\n\n")
                    intent.type = "image/png"
                    // With no package set, the chooser lists every app that accepts ACTION_SEND
                    // for image/png, and the user picks one.
                    activity.startActivity(Intent.createChooser(intent, "Send to..."))
                }catch (e : Exception){
                }

            }
        }
    }

}
