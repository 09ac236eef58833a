/*
 * Builds a crop screen with a banner ad container, square saving layouts, a photo view moved by
 * touch, and a horizontal list of shapes fed by CropShapeAdapter. CropTouchHandler and the adapter
 * are given the same CropCallback. Matrix updates go to the photo view, and a shape choice carries
 * separate mask and preview ids. The mask id is applied both as the mask of the frame layout and
 * as the photo view's background. Views must be bound in onCreate before callbacks run, since the
 * callback asserts them non-null and ignores failures.
 */
package com.elrotor.night.city.photo.frames

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.listeners.AppHelper
import app.ui.listeners.CropBannerLayoutListener
import app.ui.listeners.SaveCropClickListener
import com.elrotor.framedesign.MaskableFrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdView
import java.io.File

class CropActivity : AppCompatActivity() {

    /**
     * Separate ids let the preview drawable differ from the shape used as the mask.
     */
    interface CropCallback {
        fun onMatrixChanged(matrix: Matrix)
        fun onMaskChanged(maskResId: Int, shapeResId: Int)
    }

    @JvmField
    var adLoaded: Boolean = false
    /**
     * lateinit: reading adContainer or adView before the first block of onCreate assigns them
     * throws.
     */
    lateinit var adContainer: FrameLayout
    lateinit var adView: AdView
    @JvmField
    var doneButton: ImageView? = null
    @JvmField
    var dummySavingLayout: FrameLayout? = null
    @JvmField
    var maskLayout: MaskableFrameLayout? = null
    @JvmField
    var photoView: ImageView? = null
    @JvmField
    var savingLayout: FrameLayout? = null
    @JvmField
    var shapeRecyclerView: RecyclerView? = null
    @JvmField
    var shapeView: ImageView? = null
    @JvmField
    var touchHandler: CropTouchHandler? = null


    @JvmField
    val listener: CropCallback = object : CropCallback {
        override fun onMatrixChanged(matrix: Matrix) {
            try {
                photoView!!.imageMatrix = matrix
            } catch (e: Exception) {
            }
        }

        // Updates run in order: mask, then preview, then background. If one view is still null,
        // the exception skips the remaining updates and is ignored.
        override fun onMaskChanged(maskResId: Int, shapeResId: Int) {
            try {
                maskLayout!!.setMask(maskResId)
                shapeView!!.setImageResource(shapeResId)
                photoView!!.setBackgroundResource(maskResId)
            } catch (e: Exception) {
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If the layout or the ad container cannot be set up, onCreate returns here, so no views,
        // adapter, touch handler or click listener get wired.
        try {
            setContentView(R.layout.activity_crop)
            adContainer = findViewById<View>(R.id.ad_view_container) as FrameLayout
            this.adView = AdView(this)
            adContainer.addView(this.adView)
            adContainer.viewTreeObserver.addOnGlobalLayoutListener(CropBannerLayoutListener(this))
        } catch (e: Exception) {
            return
        }

        try {
            this.touchHandler = CropTouchHandler(this, listener)
            this.savingLayout = findViewById<View>(R.id.layoutforsaving) as FrameLayout
            this.dummySavingLayout = findViewById<View>(R.id.dummylayoutforsaving) as FrameLayout
            this.photoView = findViewById<View>(R.id.photo) as ImageView
            this.shapeView = findViewById<View>(R.id.shape) as ImageView
            this.doneButton = findViewById<View>(R.id.doneBtn) as ImageView
            this.maskLayout = findViewById<View>(R.id.mask) as MaskableFrameLayout

            // Both saving layouts are squares with sides of AppHelper.scaleWidth.
            this.savingLayout!!.layoutParams.width = AppHelper.scaleWidth
            this.savingLayout!!.layoutParams.height = AppHelper.scaleWidth

            this.dummySavingLayout!!.layoutParams.width = AppHelper.scaleWidth
            this.dummySavingLayout!!.layoutParams.height = AppHelper.scaleWidth

            // Integer division: a scaleWidth of 720 gives a 90 px button, and 727 still gives 90.
            val doneButtonSize: Int = AppHelper.scaleWidth / 8
            this.doneButton!!.layoutParams.width = doneButtonSize
            this.doneButton!!.layoutParams.height = doneButtonSize

            this.shapeRecyclerView = findViewById<View>(R.id.shapeRecyclerview) as RecyclerView
            this.shapeRecyclerView!!.layoutManager =
                LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

            this.shapeRecyclerView!!.adapter = CropShapeAdapter(this.listener)

            // The starting state matches onMaskChanged(shape_03, sb_03): mask and photo background
            // use shape_03, and the preview uses sb_03.
            this.maskLayout!!.setMask(R.drawable.shape_03)
            this.shapeView!!.setImageResource(R.drawable.sb_03)
            this.photoView!!.setBackgroundResource(R.drawable.shape_03)

            val tempFile = File(this.cacheDir.absolutePath + "/temp.jpg")

            // Uses the cached temp.jpg when it exists, otherwise a transparent placeholder
            // resource; either bitmap is passed through makeGlowRoundedBitmap before display.
            val bitmap: Bitmap = if (!tempFile.exists()) {
                BitmapFactory.decodeResource(
                    resources,
                    R.drawable.transparent_300x450
                )
            } else {
                BitmapFactory.decodeFile(
                    this.cacheDir.absolutePath + "/temp.jpg"
                )
            }
            this.photoView!!.setImageBitmap(AppHelper.makeGlowRoundedBitmap(bitmap))

            // Fresh static matrices are set before the touch listener is attached, so each new
            // screen starts from an identity transform rather than one left by an earlier
            // instance.
            CropTouchHandler.matrix = Matrix()
            CropTouchHandler.savedMatrix = Matrix()

            this.photoView!!.setOnTouchListener(this.touchHandler)
            // The whole activity is passed to SaveCropClickListener, since its fields are public.
            this.doneButton!!.setOnClickListener(SaveCropClickListener(this))
        } catch (e: Exception) {
        }
    }
}
