package background

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.elrotor.night.city.photo.frames.BackgroundFrameLoader
import com.elrotor.night.city.photo.frames.PhotoEditorActivity
import com.elrotor.night.city.photo.frames.RemoteBitmapFetcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * The background picked in FrameCategoryActivity ("bg"): its "path" URL is downloaded off the
 * main thread and shown as the editor's background, with the loading dialog up meanwhile.
 */
class BackgroundResultListener(val activity: PhotoEditorActivity) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        // Any other result code, such as a cancel, leaves the editor's background as it was.
        if (result.resultCode == Activity.RESULT_OK) {
            try {
                val path = result.data?.getStringExtra("path")
                activity.downLoadingDialog.show()
                // The download runs on the IO dispatcher. The main-thread loader receives its
                // Deferred and waits for it.
                val download = GlobalScope.async(Dispatchers.IO) { RemoteBitmapFetcher(path.toString(), activity)() }
                // Both coroutines run in GlobalScope, so finishing the activity does not cancel
                // them.
                GlobalScope.launch(Dispatchers.Main) { BackgroundFrameLoader(download, activity)() }
            } catch (e: Exception) {
            }
        }
    }
}
