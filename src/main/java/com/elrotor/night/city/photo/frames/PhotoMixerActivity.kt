/*
 * Lets the user lay a photo over a background, tune its brightness, contrast and saturation, and
 * flatten the result into an image. onCreate binds the views, decodes the photo from the cache,
 * wires the three sliders and then shows the camera/gallery chooser, whose choices come back
 * through the activity-result launchers and the callback classes that receive this activity. Every
 * slider change goes through applyColorMatrix, which does a contrast-and-brightness pass and then
 * hands the result to applySaturation. frameListener is given to both the background panel and the
 * touch handler, so they can set the photo's matrix, swap the background or open the background
 * picker. saveImage draws layoutSaving into a JPEG in the cache and then opens StickerActivity.
 */
package com.elrotor.night.city.photo.frames

import androidx.appcompat.app.AppCompatActivity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callbacks.CameraResultCallback
import callbacks.CategoryResultCallback
import crop.CropResultHandler
import app.ui.listeners.PhotoEditorMixerBannerLayoutListener
import app.ui.listeners.AppHelper
import app.ui.listeners.BackgroundToggleClickListener
import listeners.sendErrorReport
import app.ui.listeners.HideLayoutsClickListener
import app.ui.listeners.HideLayoutsAndSaveClickListener
import app.ui.listeners.LayoutToggleClickListener
import app.ui.listeners.PhotoMixerResultCallback
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import com.google.android.gms.ads.AdView

/**
 * The lateinit view fields are public and only bound in onCreate, so any code that reads them
 * before that, or after onCreate failed partway, gets UninitializedPropertyAccessException.
 */
class PhotoMixerActivity : AppCompatActivity() {

    @JvmField var adLoaded = false

    lateinit var adContainerView: FrameLayout
    lateinit var adView: AdView
    lateinit var photoBtn: LinearLayout
    lateinit var bgBtn: LinearLayout
    lateinit var brightBtn: LinearLayout
    lateinit var nextBtn: LinearLayout

    lateinit var photoIcon: ImageView
    lateinit var bgIcon: ImageView
    lateinit var brightIcon: ImageView
    lateinit var nextIcon: ImageView

    lateinit var photo: ImageView

    lateinit var bg: ImageView
    lateinit var bgLayout: LinearLayout
    lateinit var brightnessLayout: LinearLayout

    lateinit var layoutSaving: FrameLayout
    lateinit var bgRecyclerView: RecyclerView
    lateinit var touchListener: PhotoMixerTouchHandler

    /**
     * Unfiltered base image that every slider change starts from; it is only assigned if decoding
     * and rounding in onCreate succeed, which is why the slider listeners check isInitialized.
     */
    lateinit var photoBitmap: Bitmap
    lateinit var brightSeekbar: SeekBar
    lateinit var contrastSeekbar: SeekBar
    lateinit var saturationSeekbar: SeekBar
    /**
     * Built once in onCreate; getNewFrame dismisses it when its download finishes, whether or not
     * a bitmap arrived.
     */
    lateinit var downLoadingDialog: AlertDialog

    /**
     * Each callback wraps its work in try so that an error, such as a view not yet bound, is
     * swallowed rather than thrown to the caller.
     */
    val frameListener = object : FrameSelectionListener {
        // Setting the matrix also closes both tool panels, so a change to the photo's position
        // hides the background and brightness panels.
        override fun applyPhotoMatrix(matrix: Matrix) {
            try {
                photo.setImageMatrix(matrix)
                bgLayout.visibility = View.GONE
                brightnessLayout.visibility = View.GONE
            } catch (e: Exception) {
            }
        }

        override fun applyBackground(resId: Int) {
            try {
                bg.setBackgroundResource(resId)
            } catch (e: Exception) {
            }
        }

        // The chosen background comes back through categoryLauncher to CategoryResultCallback; the
        // "bg2" extra is passed to FrameCategoryActivity unchanged.
        override fun openBackgroundPicker() {
            try {
                bgLayout.visibility = View.GONE
                val intent = Intent(this@PhotoMixerActivity, FrameCategoryActivity::class.java)
                intent.putExtra("type", "bg2")
                categoryLauncher.launch(intent)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * These launchers are property initialisers, so they are registered while the activity is
     * constructed; registerForActivityResult must run before the activity is STARTED and throws
     * IllegalStateException if called later, for example from a click handler.
     */
    val categoryLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        CategoryResultCallback(this)
    )

    val pickImageLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        CropResultHandler(this)
    )

    val cameraLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        CameraResultCallback(this)
    )

    /**
     * Results of this launcher go to PhotoMixerResultCallback with this activity.
     */
    val cropLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            PhotoMixerResultCallback(this)
        )


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {

            setContentView(R.layout.activity_photomixer)

            adContainerView = findViewById(R.id.ad_view_container)
            // The AdView is created in code and placed in the container; its further setup is left
            // to the global layout listener, which is called on layout passes of the container,
            // once its size is known.
            adView = AdView(this)
            adContainerView.addView(adView)
            adContainerView.viewTreeObserver.addOnGlobalLayoutListener(
                PhotoEditorMixerBannerLayoutListener(
                    this,
                    1
                )
            )

            photoBtn = findViewById(R.id.photoBtn)
            bgBtn = findViewById(R.id.bgBtn)
            brightBtn = findViewById(R.id.brightBtn)
            nextBtn = findViewById(R.id.nextBtn)

            photoIcon = findViewById(R.id.photoicon)
            bgIcon = findViewById(R.id.bgicon)
            brightIcon = findViewById(R.id.brighticon)
            nextIcon = findViewById(R.id.nexticon)

            photo = findViewById(R.id.photo)

            bg = findViewById(R.id.bg)
            brightSeekbar = findViewById(R.id.brightseekbar)
            contrastSeekbar = findViewById(R.id.contrastseekbar)
            saturationSeekbar = findViewById(R.id.saturationseekbar)

            bgLayout = findViewById(R.id.bg_Layout)
            brightnessLayout = findViewById(R.id.brightness_Layout)
            bgRecyclerView = findViewById(R.id.bgRecyclerview)

            layoutSaving = findViewById(R.id.layoutforsaving)

            bgRecyclerView.layoutManager = LinearLayoutManager(
                this,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            bgRecyclerView.adapter = PhotoMixerPanel(frameListener)
            // The touch handler gets the same frameListener as the panel, so both report through
            // the callbacks above.
            touchListener = PhotoMixerTouchHandler(this, frameListener)

            try {
                val originalBitmap =
                    BitmapFactory.decodeFile("${cacheDir.absolutePath}/mixertemp.png")
                // The picked or captured photo is expected in the cache as mixertemp.png. If that
                // file is missing, decodeFile returns null, and photoBitmap stays uninitialised
                // only if this call throws; the sliders then do nothing until a photo is set.
                photoBitmap = AppHelper.makeGlowRoundedBitmap(originalBitmap)
                photo.setImageBitmap(photoBitmap)
            } catch (e: Exception) {
            }


            // The photo is drawn at 60% opacity, so whatever is under it shows through.
            photo.alpha = 0.6f

            // These matrices are reached through the class, not an instance, so they are reset
            // here so that a new screen starts from identity transforms rather than those left by
            // an earlier one.
            PhotoMixerTouchHandler.matrix = Matrix()
            PhotoMixerTouchHandler.savedMatrix = Matrix()
            // The listener sits on bg, not on photo, so gestures anywhere on the background view
            // drive it.
            bg.setOnTouchListener(touchListener)

            bgLayout.visibility = View.GONE
            brightnessLayout.visibility = View.GONE

            // Icons are square at one seventh of AppHelper.defaultScaleWidth; a value of 1080
            // gives 154 px per side.
            val buttonSize = AppHelper.defaultScaleWidth / 7
            photoIcon.layoutParams.width = buttonSize
            photoIcon.layoutParams.height = buttonSize
            bgIcon.layoutParams.width = buttonSize
            bgIcon.layoutParams.height = buttonSize
            brightIcon.layoutParams.width = buttonSize
            brightIcon.layoutParams.height = buttonSize
            nextIcon.layoutParams.width = buttonSize
            nextIcon.layoutParams.height = buttonSize

            // pm_01 is the background until the picker or getNewFrame replaces it.
            bg.setBackgroundResource(R.drawable.pm_01)

            photoBtn.setOnClickListener(HideLayoutsClickListener(this, 1))
            bgBtn.setOnClickListener(BackgroundToggleClickListener(this, 1))
            brightBtn.setOnClickListener(LayoutToggleClickListener(3, this))
            nextBtn.setOnClickListener(HideLayoutsAndSaveClickListener(this, 1))
            // Ranges: brightness 0..150 adds up to 150 per channel, contrast 0..100 gives factors
            // 0 to 4.0, saturation 0..100 gives 0 to 5.0.
            brightSeekbar.setMax(150)
            brightSeekbar.setOnSeekBarChangeListener(object :SeekBar.OnSeekBarChangeListener{
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    // Every slider rebuilds the image from photoBitmap, never from the previous
                    // result, so the effects don't stack. Contrast is progress/25 (25 gives 1.0,
                    // i.e. unchanged), brightness is progress added per channel, and saturation is
                    // progress/20. If photoBitmap was never decoded, the sliders do nothing.
                    if (!::photoBitmap.isInitialized) return
                    val newBitmap = applyColorMatrix(this@PhotoMixerActivity, photoBitmap, contrastSeekbar.progress / 25f, brightSeekbar.progress/1f, saturationSeekbar.progress / 20f)
                    photo.setImageBitmap(newBitmap)
                }
                override fun onStartTrackingTouch(seekBar: SeekBar) {}
                override fun onStopTrackingTouch(seekBar: SeekBar) {}
            })
            // All three listeners read all three sliders, so moving one keeps the current values
            // of the other two.
            contrastSeekbar.setMax(100)
            contrastSeekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    if (!::photoBitmap.isInitialized) return
                    val newBitmap = applyColorMatrix(this@PhotoMixerActivity, photoBitmap, contrastSeekbar.progress / 25f, brightSeekbar.progress/1f, saturationSeekbar.progress / 20f)
                    photo.setImageBitmap(newBitmap)
                }
                override fun onStartTrackingTouch(seekBar: SeekBar) {}
                override fun onStopTrackingTouch(seekBar: SeekBar) {}
            })
            saturationSeekbar.setMax(100)
            saturationSeekbar.setOnSeekBarChangeListener(object :SeekBar.OnSeekBarChangeListener{
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    if (!::photoBitmap.isInitialized) return
                    val newBitmap = applyColorMatrix(this@PhotoMixerActivity, photoBitmap, contrastSeekbar.progress / 25f, brightSeekbar.progress/1f, saturationSeekbar.progress / 20f)
                    photo.setImageBitmap(newBitmap)
                }
                override fun onStartTrackingTouch(seekBar: SeekBar) {}
                override fun onStopTrackingTouch(seekBar: SeekBar) {}
            })


            // The loading dialog is only created here, not shown.
            val builder = AlertDialog.Builder(this)
            builder.setView(layoutInflater.inflate(R.layout.loadingdialoglayout, null))
            downLoadingDialog = builder.create()

            // resetSliders runs after the listeners are attached; moving each slider off 0 fires
            // its listener, so the photo is filtered with the default values straight away, and
            // the last callback uses all three defaults.
            showSourceDialog()
            resetSliders()
        } catch (e: Exception) {
            try {
                // The report is sent in the background, and its result is awaited on the main
                // thread.
                val deferredErr: Deferred<Boolean> = GlobalScope.async {
                    sendErrorReport(
                        this@PhotoMixerActivity, "PhotoMixerActivity-onCreate()",
                        e.message.toString()
                    )
                }
                GlobalScope.launch(Dispatchers.Main) {
                    deferredErr.await()
                }
            } catch (e: Exception) {
            }
        }
    }

    companion object {
        /**
         * Scales R, G and B by contrast and adds brightness to each, leaving alpha as is; results
         * are clamped to 0..255. With contrast 2.0 (progress 50) and brightness 15, a channel of
         * 100 becomes 215 and one of 200 becomes 415, clamped to 255. If this first pass throws,
         * saturation is applied to src itself; the result is null when applySaturation also fails.
         */
        fun applyColorMatrix(
            act: PhotoMixerActivity,
            src: Bitmap,
            contrast: Float,
            brightness: Float,
            saturation: Float
        ): Bitmap? {
            return try {
                val contrastMatrix = ColorMatrix(
                    floatArrayOf(
                        contrast, 0f, 0f, 0f, brightness,
                        0f, contrast, 0f, 0f, brightness,
                        0f, 0f, contrast, 0f, brightness,
                        0f, 0f, 0f, 1f, 0f
                    )
                )

                // Drawing into a new bitmap leaves src untouched, which keeps photoBitmap usable
                // as the base for later changes.
                val newBitmap = Bitmap.createBitmap(src.width, src.height, src.config)
                val canvas = Canvas(newBitmap)
                val paint = Paint()
                paint.colorFilter = ColorMatrixColorFilter(contrastMatrix)
                canvas.drawBitmap(src, 0f, 0f, paint)

                // The saturation pass allocates a second full-size bitmap, so each slider step
                // creates two.
                act.applySaturation(newBitmap, saturation)
            } catch (e: Exception) {
                act.applySaturation(src, saturation)
            }
        }

    }

    interface FrameSelectionListener {
        fun applyPhotoMatrix(matrix: Matrix)
        fun applyBackground(resId: Int)
        fun openBackgroundPicker()
    }


    // Downloads the frame image and shows it as background; falls back to a transparent placeholder
    fun getNewFrame(url: String) {
        // Network and decoding run on the IO dispatcher; the async block inherits it.
        GlobalScope.launch(Dispatchers.IO) {
            val result = async {
                try {
                    val connection = URL(url).openConnection() as HttpURLConnection
                    connection.doInput = true
                    connection.connect()
                    connection.inputStream.use { BitmapFactory.decodeStream(it) }
                } catch (e: Exception) {
                    // Any failure, such as a malformed URL or a connection error, yields the
                    // transparent placeholder instead of an error.
                    BitmapFactory.decodeResource(resources, R.drawable.transparent_300x450)
                }
            }
            // The switch to Main is needed because the dialog and the background view may only be
            // touched on the main thread.
            withContext(Dispatchers.Main) {
                val bitmap = result.await()
                downLoadingDialog.dismiss()
                // decodeStream returns null when the data is not a decodable image; the background
                // then stays as it was.
                if (bitmap != null) {
                    bg.background = BitmapDrawable(resources, bitmap)
                }
            }
        }
    }


    /**
     * Renders layoutSaving exactly as it is on screen, photo and background together, into cache
     * temp2.jpg, overwriting any earlier save.
     */
    fun saveImage() {
        try {
            // Before layoutSaving has been laid out its width or height is 0, createBitmap throws,
            // and the user gets the toast below.
            val bitmap: Bitmap = Bitmap.createBitmap(
                layoutSaving.getWidth(),
                layoutSaving.getHeight(),
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            layoutSaving.draw(canvas)

            val file = File("${cacheDir.absolutePath}/temp2.jpg")
            val fos = FileOutputStream(file)

            // The finally closes the stream even when compress throws; the outer catch still
            // reports that error.
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos)

                fos.flush()
            } finally {
                fos.close()
            }
            // StickerActivity is started only after the file is written and closed.
            startActivity(
                Intent(
                    this,
                    StickerActivity::class.java
                )
            )
        } catch (e: Exception) {
            Toast.makeText(this, "The image could not be saved.", Toast.LENGTH_SHORT).show()
            try {
                val deferredErr: Deferred<Boolean> = GlobalScope.async {
                    sendErrorReport(
                        this@PhotoMixerActivity, "PhotoMixerActivity-save()",
                        e.message.toString()
                    )
                }
                GlobalScope.launch(Dispatchers.Main) {
                    deferredErr.await()
                }
            } catch (e: Exception) {
            }
        }
    }


    /**
     * Dismisses the dialog it was built with, whichever view was clicked.
     */
    class CloseDialogListener(val dialog: Dialog) : View.OnClickListener{
        override fun onClick(view: View) {
            dialog.dismiss()
        }
    }


    /**
     * Builds the camera/gallery chooser; each choice launches its intent through the matching
     * launcher and dismisses the dialog only after a launch succeeded.
     */
    fun showSourceDialog() {
        try {
            val dialog = Dialog(this, android.R.style.Theme_Dialog)

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.dialog_photo_layout)


            dialog.setCanceledOnTouchOutside(true)

            dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

            // A missing id makes !! throw, the outer catch swallows it and the dialog is never
            // shown.
            val dialogClose = dialog.findViewById<ImageView>(R.id.dialog_close)!!

            val cameraIcon = dialog.findViewById<ImageView>(R.id.cameraicon)!!
            val galleryIcon = dialog.findViewById<ImageView>(R.id.galleryicon)!!

            val camera = dialog.findViewById<LinearLayout>(R.id.cameraBtn)!!
            val gallery = dialog.findViewById<LinearLayout>(R.id.galleryBtn)!!

            // With defaultScaleWidth at 1080, the close icon gets 72 px and the source icons 154
            // px per side.
            val smallerSize = AppHelper.defaultScaleWidth / 15
            val biggerSize = AppHelper.defaultScaleWidth / 7

            dialogClose.layoutParams.width = smallerSize
            dialogClose.layoutParams.height = smallerSize

            cameraIcon.layoutParams.width = biggerSize
            cameraIcon.layoutParams.height = biggerSize
            galleryIcon.layoutParams.width = biggerSize
            galleryIcon.layoutParams.height = biggerSize

            dialogClose.setOnClickListener(CloseDialogListener(dialog))

            camera.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    try {
                        // The camera writes into cache temp.jpg; createNewFile only runs when it
                        // is missing, so an existing file is reused.
                        val scratchFile = File(
                            this@PhotoMixerActivity.cacheDir.absolutePath + "/temp.jpg"
                        )
                        if (!scratchFile.exists()) scratchFile.createNewFile()

                        // getUriForFile throws IllegalArgumentException if the cache path is not
                        // covered by the provider's configured paths; the catch then leaves the
                        // dialog open.
                        val imageUri: Uri = FileProvider.getUriForFile(
                            this@PhotoMixerActivity,
                            getString(R.string.file_provider_authorities),
                            scratchFile
                        )

                        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                        // With EXTRA_OUTPUT the camera stores the full image at that URI instead
                        // of returning a thumbnail; CameraResultCallback handles the result.
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
                        this@PhotoMixerActivity.cameraLauncher.launch(intent)
                        dialog.dismiss()

                    } catch (e: Exception) {
                    }
                }
            })

            gallery.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    try {
                        // The picked image comes back to CropResultHandler through
                        // pickImageLauncher.
                        val pickIntent = Intent(Intent.ACTION_PICK)
                        pickIntent.setType("image/*")
                        pickIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or
                                Intent.FLAG_GRANT_WRITE_URI_PERMISSION)

                        this@PhotoMixerActivity.pickImageLauncher.launch(pickIntent)

                        dialog.dismiss()
                    } catch (e: Exception) {
                    }
                }
            })

            // This overrides the earlier true, so a tap outside no longer closes the dialog.
            dialog.setCanceledOnTouchOutside(false)
            dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
            dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)


            dialog.show()
        } catch (e: Exception) {
        }
    }

    /**
     * Returns a new bitmap with the saturation filter applied; a null input makes bitmap!! throw,
     * which is caught, so null is returned, as it is when bitmap creation fails.
     */
    fun applySaturation(bitmap: Bitmap?, saturation: Float): Bitmap? {
        var saturatedBitmap: Bitmap? = null
        try {
            // Create a new Bitmap to hold the saturated result
            saturatedBitmap = Bitmap.createBitmap(
                bitmap!!.width,
                bitmap.height,
                bitmap.config
            )

            // Create a Canvas to draw on the new Bitmap
            val canvas = Canvas(saturatedBitmap)
            val paint = Paint()

            // Create a ColorMatrix to adjust the saturation
            val colorMatrix = ColorMatrix()
            // 0 gives greyscale, 1 leaves colours as they are, values above 1 boost them; the
            // default slider value 15 gives 0.75.
            colorMatrix.setSaturation(saturation)

            // Apply the ColorMatrix to the Paint
            paint.colorFilter = ColorMatrixColorFilter(colorMatrix)

            // Draw the original Bitmap onto the new Bitmap with the saturation effect
            canvas.drawBitmap(bitmap, 0f, 0f, paint)
        } catch (e: Exception) {
        }
        return saturatedBitmap
    }


    /**
     * Defaults: brightness adds 15 per channel, contrast 25/25 = 1.0 (no change), saturation 15/20
     * = 0.75. setProgress only fires the listener when the value actually changes, so calling this
     * again with unchanged sliders redraws nothing.
     */
    fun resetSliders() {
        try {
            brightSeekbar.setProgress(15)
            contrastSeekbar.setProgress(25)
            saturationSeekbar.setProgress(15)
        } catch (e:Exception) {}
    }


}
