/*
 * Sets up a crop screen with a banner ad container, square saving layouts, a photo view moved by
 * touch, and a horizontal list of shapes. The touch handler and the shape adapter are both given
 * the same Crop2Callback. Through it, a new matrix reaches the photo view, and one resource id
 * reaches both the mask layout and the shape preview. onCreate must bind the views before any
 * callback runs, because the callback reads them with non-null assertions and ignores any
 * exception.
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
import app.ui.actions.ActionClickListener
import app.ui.listeners.AppHelper
import app.ui.listeners.Crop2BannerLayoutListener
import com.elrotor.framedesign.MaskableFrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdView
import java.io.File

class Crop2Activity : AppCompatActivity() {

    /**
     * Callback handed to Crop2TouchHandler and CropSpotAdapter; onMaskChanged uses a single
     * resource id for both the mask and the preview image.
     */
    interface Crop2Callback {
        fun onMatrixChanged(matrix: Matrix)
        fun onMaskChanged(resId: Int)
    }

    /**
     * Starts false; nothing in this class changes it.
     */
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
    var touchHandler: Crop2TouchHandler? = null


    @JvmField
    val listener: Crop2Callback = object : Crop2Callback {
        override fun onMatrixChanged(matrix: Matrix) {
            try {
                photoView!!.imageMatrix = matrix
            } catch (e: Exception) {
            }
        }

        override fun onMaskChanged(resId: Int) {
            try {
                maskLayout!!.setMask(resId)
                shapeView!!.setImageResource(resId)
            } catch (e: Exception) {
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If the layout or the ad container cannot be set up, onCreate returns here and none of
        // the views, listeners or matrices below are set.
        try {
            setContentView(R.layout.activity_crop2)
            adContainer = findViewById<View>(R.id.ad_view_container) as FrameLayout
            this.adView = AdView(this)
            adContainer.addView(this.adView)
            adContainer.viewTreeObserver.addOnGlobalLayoutListener(Crop2BannerLayoutListener(this))
        } catch (e: Exception) {
            return
        }

        try {
            this.touchHandler = Crop2TouchHandler(this, listener)
            this.savingLayout = findViewById<View>(R.id.layoutforsaving) as FrameLayout
            this.dummySavingLayout = findViewById<View>(R.id.dummylayoutforsaving) as FrameLayout
            this.photoView = findViewById<View>(R.id.photo) as ImageView
            this.shapeView = findViewById<View>(R.id.shape) as ImageView
            this.doneButton = findViewById<View>(R.id.doneBtn) as ImageView
            this.maskLayout = findViewById<View>(R.id.mask) as MaskableFrameLayout

            // Both saving layouts become squares with sides of AppHelper.scaleWidth.
            this.savingLayout!!.layoutParams.width = AppHelper.scaleWidth
            this.savingLayout!!.layoutParams.height = AppHelper.scaleWidth

            this.dummySavingLayout!!.layoutParams.width = AppHelper.scaleWidth
            this.dummySavingLayout!!.layoutParams.height = AppHelper.scaleWidth

            // Integer division: a scaleWidth of 1080 gives a 135 px button, and 1085 also gives
            // 135.
            val doneButtonSize: Int = AppHelper.scaleWidth / 8
            this.doneButton!!.layoutParams.width = doneButtonSize
            this.doneButton!!.layoutParams.height = doneButtonSize

            this.shapeRecyclerView = findViewById<View>(R.id.shapeRecyclerview) as RecyclerView
            this.shapeRecyclerView!!.layoutManager =
                LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

            this.shapeRecyclerView!!.adapter = CropSpotAdapter(this.listener)

            // The starting shape is shape_03 on both mask and preview, the same state
            // onMaskChanged(R.drawable.shape_03) would produce.
            this.maskLayout!!.setMask(R.drawable.shape_03)
            this.shapeView!!.setImageResource(R.drawable.shape_03)

            val tempFile = File(this.cacheDir.absolutePath + "/temp.jpg")

            // Uses the cached temp.jpg when it exists, otherwise a transparent placeholder
            // resource; either bitmap then goes through makeGlowRoundedBitmap.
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

            // The static matrices are replaced before the touch listener is attached, so a new
            // screen starts from an identity transform rather than one left by an earlier
            // instance.
            Crop2TouchHandler.matrix = Matrix()
            Crop2TouchHandler.savedMatrix = Matrix()

            this.photoView!!.setOnTouchListener(this.touchHandler)
            this.doneButton!!.setOnClickListener(ActionClickListener(1, this))
        } catch (e: Exception) {
        }
    }
}
