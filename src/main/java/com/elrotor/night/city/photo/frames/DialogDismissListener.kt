/*
 * Click listener that dismisses the dialog it was built with, whichever view is clicked.
 */
package com.elrotor.night.city.photo.frames

import android.app.Dialog
import android.view.View

class DialogDismissListener internal constructor(private val dialog: Dialog)
	:View.OnClickListener{
	override fun onClick(view: View?) {
		dialog.dismiss()
	}

}
