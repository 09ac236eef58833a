package callbacks

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.elrotor.night.city.photo.frames.Crop2Activity
import com.elrotor.night.city.photo.frames.PhotoMixerActivity

/**
 * The camera's result for the mixer: the photo it wrote into temp.jpg goes on to Crop2Activity,
 * as a picked one does through CropResultHandler.
 */
class CameraResultCallback(val activity: PhotoMixerActivity) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        // A cancelled camera result starts no crop step.
        if (result.resultCode == Activity.RESULT_OK) {
            try {
                // The intent carries no extras, so Crop2Activity works from the temp file the
                // camera wrote. A failed launch is swallowed without a message.
                activity.cropLauncher.launch(Intent(activity, Crop2Activity::class.java))
            } catch (e: Exception) {
            }
        }
    }
}
