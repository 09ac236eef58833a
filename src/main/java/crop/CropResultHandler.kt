/*
 * Handles the result of an image pick for a PhotoMixerActivity owner. On success it copies the
 * chosen content into temp.jpg in the cache directory and then starts Crop2Activity through the
 * owner's cropLauncher. The owner is cast on each call, so it must be a PhotoMixerActivity for
 * results and an m3.c_2 for b(), which only returns the owner's own b().
 */
package crop

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.ui.listeners.AppHelper
import android.os.FileUtils
import com.elrotor.night.city.photo.frames.Crop2Activity
import com.elrotor.night.city.photo.frames.PhotoMixerActivity
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

class CropResultHandler(val owner : Any) : n3.b_2.a_2<Any?>, ActivityResultCallback<ActivityResult> {


    override fun onActivityResult(result: ActivityResult) {
        val activity = owner as PhotoMixerActivity
        // A cancelled pick does nothing.
        if (result.resultCode == Activity.RESULT_OK){
            try {

                // FrameResultHandler uses the same temp.jpg path, so each pick overwrites the
                // previous copy.
                val cache = File(activity.cacheDir.absolutePath + "/temp.jpg")

                if (!cache.exists()) {
                    cache.createNewFile()
                }
                // A missing result Intent or Uri makes this cast throw, and the outer catch then
                // skips the crop screen.
                val imageSelected = result.data?.data as Uri
                val input = activity.contentResolver.openInputStream(imageSelected) as InputStream
                val out = FileOutputStream(cache)

                // Above API 29 the copy goes through FileUtils.copy, otherwise through
                // AppHelper.copyStream.
                try {
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                        FileUtils.copy(input, out)
                    } else {
                        AppHelper.copyStream(input, out)
                    }
                } finally {
                    // Closing flushes the file before the next screen reads it; a failed copy
                    // closes both too.
                    out.close()
                    input.close()
                }

                // Reached only when the copy finished without an exception; any failure above
                // skips the crop screen.
                activity.cropLauncher.launch(Intent(activity, Crop2Activity::class.java))

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun b(): Any? {
        return (owner as m3.c_2).b()
    }
}
