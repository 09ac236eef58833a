/*
 * Waits for the deferred bitmap, closes the activity's loading dialog whatever the outcome, and
 * sets a non-null bitmap as the background view's drawable.
 */
package com.elrotor.night.city.photo.frames

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import kotlinx.coroutines.Deferred

class BackgroundFrameLoader internal constructor(private val result: Deferred<Bitmap?>,
														 private val activity :PhotoEditorActivity){
	suspend operator fun invoke() {

		var bitmap: Bitmap? = result.await();
		activity.downLoadingDialog.dismiss();
		if(bitmap!= null){
			activity.bg.background = BitmapDrawable(activity.resources,bitmap);
		}
	}
}
