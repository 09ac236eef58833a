/*
 * Loads a picked image into a PhotoFrameActivity owner. On success it copies the content to
 * temp.jpg in the cache directory, decodes it and passes it through
 * AppHelper.makeSoftRoundedBitmap. It then stores and shows the result and resets the touch
 * matrices and seek bars. apply walks a cursor and forwards each row to the owner, cast as m3.w_2.
 */
package frame

import android.app.Activity
import android.database.Cursor
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.ui.listeners.AppHelper
import android.os.FileUtils
import com.elrotor.night.city.photo.frames.ImageMatrixTouchListener
import com.elrotor.night.city.photo.frames.PhotoFrameActivity
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

class FrameResultHandler(val owner : Any) : m3.w_2.a_2<Any?, Any?>, ActivityResultCallback<ActivityResult> {


    override fun onActivityResult(result: ActivityResult) {
        val activity = owner as PhotoFrameActivity
        if (result.resultCode == Activity.RESULT_OK){
            try {

                val cache = File(activity.cacheDir.absolutePath + "/temp.jpg")

                if (!cache.exists()) {
                    cache.createNewFile()
                }
                // A null Intent or Uri makes the cast throw, and the catch only prints the trace,
                // so the current photo stays unchanged.
                val imageSelected = result.data?.data as Uri
                val input = activity.contentResolver.openInputStream(imageSelected) as InputStream
                val out = FileOutputStream(cache)

                try {
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                        FileUtils.copy(input, out)
                    } else {
                        AppHelper.copyStream(input, out)
                    }
                } finally {
                    out.close()
                    input.close()
                }

                // Decodes from the file path because the input stream has already been read to the
                // end and closed.
                val bitmap = BitmapFactory
                                 .decodeFile(activity.cacheDir.absolutePath + "/temp.jpg")
                val bitmapSoftRounded = AppHelper.makeSoftRoundedBitmap(bitmap)

                activity.photoBitmap = bitmapSoftRounded
                activity.photoView.setImageBitmap(bitmapSoftRounded)

                // touchListener has to be initialized before the matrices are reset
                activity.touchListener
                // Resetting first and then assigning savedMatrix gives the view the post-reset
                // matrix, rather than the one left from the previous photo.
                ImageMatrixTouchListener.resetMatrices()
                activity.photoView.imageMatrix = ImageMatrixTouchListener.savedMatrix
                activity.resetSeekBars()

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun apply(input: Any?): Any? {
        val source = owner as m3.w_2
        val cursor = input as Cursor
        // moveToNext starts before the first row and returns false past the last, so each row is
        // visited once and an empty cursor makes no calls.
        while (cursor.moveToNext()) {
            // Column 0 is read as an int and column 1 as a string, so the query must return them
            // in that order.
            val id = cursor.getInt(0)
            val name = cursor.getString(1)
            source.a(id, i3.c_2.a_2.MESSAGE_TOO_OLD, name)
        }
        return null
    }
}
