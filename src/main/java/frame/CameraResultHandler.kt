package frame

import android.app.Activity
import android.graphics.BitmapFactory
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.ui.listeners.AppHelper
import com.elrotor.night.city.photo.frames.ImageMatrixTouchListener
import com.elrotor.night.city.photo.frames.PhotoFrameActivity

/**
 * The camera's result: the photo it wrote into temp.jpg is shown under the frame, with the
 * transform and sliders reset, as FrameResultHandler does for a picked photo.
 */
class CameraResultHandler(val activity: PhotoFrameActivity) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        // Any other result code leaves the current photo and transform as they are.
        if (result.resultCode == Activity.RESULT_OK) {
            // An exception stops at the failing step. Assignments made before it stay.
            try {
                val bitmap = BitmapFactory.decodeFile(activity.cacheDir.absolutePath + "/temp.jpg")
                activity.photoBitmap = AppHelper.makeSoftRoundedBitmap(bitmap)
                activity.photoView.setImageBitmap(activity.photoBitmap)
                // The reset must come before the next line, which reads savedMatrix, so the new
                // photo starts untransformed.
                ImageMatrixTouchListener.resetMatrices()
                activity.photoView.imageMatrix = ImageMatrixTouchListener.savedMatrix
                activity.resetSeekBars()
            } catch (e: Exception) {
            }
        }
    }
}
