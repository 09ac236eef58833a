/*
 * Acts only on RESULT_OK; any other result leaves the editor's photo, matrices and sliders as they
 * were.
 */
package results

import android.app.Activity
import android.graphics.BitmapFactory
import android.graphics.Matrix
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.elrotor.night.city.photo.frames.PhotoEditorActivity
import com.elrotor.night.city.photo.frames.PhotoEditorTouchHandler

/**
 * CropActivity's result: the cut-out it saved as editortemp.png is shown over the background,
 * with the transform and sliders reset.
 */
class EditorResultCallback(val activity: PhotoEditorActivity) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            try {
                // decodeFile returns null rather than throwing when the file is missing or cannot
                // be decoded.
                activity.photoBitmap = BitmapFactory.decodeFile(activity.cacheDir.absolutePath + "/editortemp.png")
                activity.photo.setImageBitmap(activity.photoBitmap)
                // Both shared matrices are replaced before the view takes matrix, so the previous
                // pan and zoom are not applied to the new picture.
                PhotoEditorTouchHandler.matrix = Matrix()
                PhotoEditorTouchHandler.savedMatrix = Matrix()
                activity.photo.imageMatrix = PhotoEditorTouchHandler.matrix
                activity.resetSeekBars()
            } catch (e: Exception) {
            }
        }
    }
}
