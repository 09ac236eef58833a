/*
 * Handles the result of picking a photo for the editor. On RESULT_OK it copies the chosen content
 * into temp.jpg in the cache directory, then starts CropActivity through the activity's
 * cropLauncher. Other result codes are ignored, and any failure is only printed, in which case
 * cropping does not start.
 */
package app.ui.listeners

import android.app.Activity
import android.content.Intent
import android.os.Build
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import android.os.FileUtils
import com.elrotor.night.city.photo.frames.CropActivity
import com.elrotor.night.city.photo.frames.PhotoEditorActivity
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

class PhotoResultListener(private val activity: PhotoEditorActivity) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {

        if (result.resultCode == Activity.RESULT_OK) {

            try {
                // The same path is used every time, and FileOutputStream truncates the file, so
                // the previous image is overwritten.
                val destinationPath = activity.cacheDir.absolutePath +  "/temp.jpg"
                val file = File(destinationPath)
                if (!file.exists()) {
                    file.createNewFile()
                }

                // A result without an intent or URI throws here, which the catch below turns into
                // a printed trace with no crop.
                val selectedImage = result.data!!.data
                val input = activity.contentResolver.openInputStream(selectedImage!!) as InputStream
                val fos = FileOutputStream(file)
                // Releases above Q (API 30 and later) copy with FileUtils.copy. Older ones use
                // AppHelper.copyStream.
                try {
                    if(Build.VERSION.SDK_INT > Build.VERSION_CODES.Q){
                        FileUtils.copy(input, fos);
                    } else {
                        AppHelper.copyStream(input, fos);
                    }
                } finally {
                    // Both streams are closed, even when the copy fails, before cropping starts,
                    // so temp.jpg is fully flushed by then.
                    fos.close()
                    input.close()
                }
                // The intent carries no extras; the copied image is left at the fixed cache path.
                activity.cropLauncher.launch(Intent(activity, CropActivity::class.java))

            } catch (e: Exception) {
                e.printStackTrace()

            }
        }

    }
}
