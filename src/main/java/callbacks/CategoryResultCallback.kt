package callbacks

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.elrotor.night.city.photo.frames.PhotoMixerActivity

/**
 * The background picked in FrameCategoryActivity ("bg2"): its "path" URL is downloaded and shown
 * behind the photo, with the loading dialog up meanwhile.
 */
class CategoryResultCallback(val activity: PhotoMixerActivity) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        // Only RESULT_OK loads a background. A cancel keeps the current one.
        if (result.resultCode == Activity.RESULT_OK) {
            try {
                // path is null when the result carries no Intent or no "path" extra.
                val path = result.data?.getStringExtra("path")
                // The dialog is shown before getNewFrame starts the load.
                activity.downLoadingDialog.show()
                activity.getNewFrame(path.toString())
            } catch (e: Exception) {
            }
        }
    }
}
