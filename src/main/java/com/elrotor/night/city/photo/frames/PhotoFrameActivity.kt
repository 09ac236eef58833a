/*
 * Lets the user place a photo under a frame, tune its brightness, contrast and saturation, move it
 * by touch, then render the composed layout to a JPEG and open StickerActivity. The photo is read
 * from cacheDir/temp.jpg in onCreate, and that same file is where the camera button asks the
 * camera to write. frameCallbacks is handed to both PhotoFramePanel and ImageMatrixTouchListener,
 * which use it to change the photo matrix, the frame background and the panels' visibility. Every
 * seek bar change re-renders from photoBitmap, so adjustments replace each other rather than pile
 * up. A remote frame goes through remoteFrameFetch, wrapped by RemoteFrameFetch, and then
 * loadFrame, wrapped by FrameLoadTask.
 */
package com.elrotor.night.city.photo.frames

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

import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL

import androidx.activity.result.contract.ActivityResultContracts
import d.b_2
import androidx.appcompat.app.AppCompatActivity

import kotlinx.coroutines.Dispatchers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlin.coroutines.Continuation

import frame.CameraResultHandler
import frame.FrameResultHandler

import app.ui.listeners.PhotoFrameBannerLayoutListener
import app.ui.listeners.AppHelper
import app.ui.listeners.ErrorReportAwaiter
import app.ui.listeners.ErrorReportSender
import app.ui.listeners.PhotoFrameHideLayoutsClickListener
import app.ui.listeners.NavigationClickListener
import app.ui.listeners.PhotoFrameResultCallback
import app.ui.listeners.SwitchClickListener
import app.ui.listeners.ToolbarActionClickListener

import com.google.android.gms.ads.AdView

class PhotoFrameActivity : AppCompatActivity() {

  lateinit var photoButton: LinearLayout
  lateinit var frameButton: LinearLayout
  lateinit var brightButton: LinearLayout
  lateinit var nextButton: LinearLayout
  lateinit var photoIcon: ImageView
  lateinit var frameIcon: ImageView
  lateinit var brightIcon: ImageView
  lateinit var nextIcon: ImageView

  lateinit var photoView:ImageView
  lateinit var frameView: ImageView
  lateinit var frameLayout: LinearLayout
  lateinit var brightnessLayout: LinearLayout
  lateinit var layoutForSaving: FrameLayout
  lateinit var frameRecyclerView: RecyclerView
  lateinit var touchListener: ImageMatrixTouchListener
  /**
   * The rounded source photo. Each filter render starts from this bitmap, not from what photoView
   * shows, so moving a bar back to a value restores the same look.
   */
  lateinit var photoBitmap: Bitmap

  lateinit var brightSeekbar: SeekBar
  lateinit var contrastSeekbar: SeekBar
  lateinit var saturationSeekbar: SeekBar

  lateinit var downLoadingDialog: AlertDialog

  /**
   * These launchers are property initializers, so they are registered while the activity is
   * constructed, before it starts, as registerForActivityResult requires.
   */
  private val frameCategoryLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), PhotoFrameResultCallback(this))
  private val galleryLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), FrameResultHandler(this))
  private val cameraLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CameraResultHandler(this))

  lateinit var adContainerView: FrameLayout
  lateinit var adView: AdView
  @JvmField var adLoaded = false

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Every setup step shares this try, so a failure part-way leaves the later views and listeners
    // unset and only sends a report.
    try {
      setContentView(R.layout.activity_photoframe)

      //---------------- TO ADD BANNER AD ON THE ACTIVITY --------------------------------

      adContainerView = findViewById(R.id.ad_view_container)
      adView = AdView(this)
      adContainerView.addView(adView)
      // The listener is given the whole activity and runs on each global layout pass of the ad
      // container.
      adContainerView.getViewTreeObserver().addOnGlobalLayoutListener(
        PhotoFrameBannerLayoutListener(
          this
        )
      )

      photoButton = findViewById(R.id.photoBtn)
      frameButton = findViewById(R.id.frmBtn)
      brightButton = findViewById(R.id.brightBtn)
      nextButton = findViewById(R.id.nextBtn)
      photoIcon = findViewById(R.id.photoicon)
      frameIcon = findViewById(R.id.frmicon)
      brightIcon = findViewById(R.id.brighticon)
      nextIcon = findViewById(R.id.nexticon)
      photoView = findViewById(R.id.photo)

      frameView = findViewById(R.id.frame)
      brightSeekbar = findViewById(R.id.brightseekbar)
      contrastSeekbar = findViewById(R.id.contrastseekbar)
      saturationSeekbar = findViewById(R.id.saturationseekbar)

      frameLayout = findViewById(R.id.frame_Layout)
      brightnessLayout = findViewById(R.id.brightness_Layout)
      frameRecyclerView = findViewById(R.id.frameRecyclerview)
      layoutForSaving = findViewById(R.id.layoutforsaving)

      frameRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
      frameRecyclerView.adapter = PhotoFramePanel(frameCallbacks)
      // frameCallbacks is declared below onCreate but is a property, so it already holds its
      // object by the time these constructors receive it.
      touchListener = ImageMatrixTouchListener(this, frameCallbacks)

      try {
        // If temp.jpg is missing or unreadable, decodeFile yields null; any exception from there
        // on is swallowed and leaves photoBitmap uninitialized, which the seek bar guards check.
        val bitmap = BitmapFactory.decodeFile(cacheDir.absolutePath + "/temp.jpg")
        photoBitmap = AppHelper.makeSoftRoundedBitmap(bitmap)
        photoView.setImageBitmap(photoBitmap)
      } catch (e: Exception) {
      }

      // Called on the class, not on touchListener, so the reset happens before the listener is
      // attached and the first touch starts from fresh matrices.
      ImageMatrixTouchListener.resetMatrices()
      frameView.setOnTouchListener(touchListener)
      // The frame starts partly see-through; fadeFrame can later set a different alpha.
      frameView.alpha = 0.8f
      frameLayout.visibility = View.GONE
      brightnessLayout.visibility = View.GONE

      // Icons are square and a seventh of the common width, e.g. 1050 px gives 150 px per icon.
      val size = AppHelper.getCommonScaleWidthWithMargin() / 7
      photoIcon.layoutParams.width = size
      photoIcon.layoutParams.height = size
      frameIcon.layoutParams.width = size
      frameIcon.layoutParams.height = size
      brightIcon.layoutParams.width = size
      brightIcon.layoutParams.height = size
      nextIcon.layoutParams.width = size
      nextIcon.layoutParams.height = size

      // The activity needs launch extras; without them the !! throws, the outer catch reports it,
      // and the rest of setup is skipped.
      val bundle: Bundle = intent.extras!!
      // A missing "frameid" falls back to fr_01.
      frameView.setBackgroundResource(bundle.getInt("frameid", R.drawable.fr_01))

      photoButton.setOnClickListener(PhotoFrameHideLayoutsClickListener(this))
      frameButton.setOnClickListener(ToolbarActionClickListener(this, 1))
      brightButton.setOnClickListener(SwitchClickListener(this, 1))
      nextButton.setOnClickListener(NavigationClickListener(this, 2))

      // Brightness is an offset from 0 to 150 that is added to each color channel.
      brightSeekbar.max = 150
      brightSeekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
          if (!::photoBitmap.isInitialized) return
          // Each bar's listener reads all three bars. For example, contrast 50, brightness 30 and
          // saturation 20 give a scale of 2.0, an offset of 30 and saturation 1.0.
          photoView.setImageBitmap(
            applyColorFilter(
              photoBitmap,
              contrastSeekbar.progress / 25f,
              brightSeekbar.progress.toFloat(),
              saturationSeekbar.progress / 20f
            )
          )
        }
        override fun onStartTrackingTouch(seekBar: SeekBar) {}
        override fun onStopTrackingTouch(seekBar: SeekBar){}
      })

      // Contrast progress is divided by 25, so the scale runs from 0 to 4, and 25 leaves colors as
      // they are.
      contrastSeekbar.max = 100
      contrastSeekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
          if (!::photoBitmap.isInitialized) return
          photoView.setImageBitmap(
            applyColorFilter(
              photoBitmap,
              contrastSeekbar.progress / 25f,
              brightSeekbar.progress.toFloat(),
              saturationSeekbar.progress / 20f
            )
          )
        }
        override fun onStartTrackingTouch(seekBar: SeekBar) {}
        override fun onStopTrackingTouch(seekBar: SeekBar){}
      })

      // Saturation progress is divided by 20, so it runs from 0 (gray) to 5, and 20 means no
      // change.
      saturationSeekbar.max = 100
      saturationSeekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
          if (!::photoBitmap.isInitialized) return
          photoView.setImageBitmap(
            applyColorFilter(
              photoBitmap,
              contrastSeekbar.progress / 25f,
              brightSeekbar.progress.toFloat(),
              saturationSeekbar.progress / 20f
            )
          )
        }
        override fun onStartTrackingTouch(seekBar: SeekBar) {}
        override fun onStopTrackingTouch(seekBar: SeekBar){}
      })

      val alertDialog = AlertDialog.Builder(this)
      alertDialog.setView(layoutInflater.inflate(R.layout.loadingdialoglayout, null))
      // loadFrame dismisses this dialog once a remote frame has arrived.
      downLoadingDialog = alertDialog.create()

      // The source dialog opens straight away, so the user picks a camera or gallery photo before
      // editing.
      showImageSourceDialog()
      // This runs after all three listeners are attached, so each progress change triggers a
      // render once photoBitmap exists. If temp.jpg failed to decode, photoBitmap is still unset,
      // and the listeners render nothing.
      resetSeekBars()
    } catch (e: Exception) {
      // If the message is null, toString turns it into the text "null".
      val message = e.message.toString()
      try {
        // Report the error in the background
        val deferred = b_2.b(ErrorReportSender(this, "PhotoFrameActivity-OnCreate", message, null))
        b_2.c(Dispatchers.Main, ErrorReportAwaiter(deferred, null))
      } catch (ignored: Exception) {
      }
    }
  }

  /**
   * The only implementation of PhotoFrameCallbacks in this activity; each method swallows its own
   * errors so a late call from the panel or touch listener cannot crash the activity.
   */
  private val frameCallbacks = object : PhotoFrameCallbacks {
    override fun applyMatrix(matrix:Matrix) {
      try {
        photoView.imageMatrix = matrix
      } catch (e: Exception) {
      }
    }
    override fun setFrameBackground(resId:Int) {
      try{
        frameView.setBackgroundResource(resId)
      } catch (e: Exception) {
      }
    }
    override fun openFrameCategory(){
      try{
        // The frame panel is closed first; the chosen category's result goes to
        // PhotoFrameResultCallback.
        frameLayout.visibility = View.GONE
        val intent = Intent(this@PhotoFrameActivity, FrameCategoryActivity::class.java)
        intent.putExtra("type", "frame")
        frameCategoryLauncher.launch(intent)
      } catch (e: Exception) {
      }
    }
    // Changing the fade also closes both the frame and the adjustment panels.
    override fun fadeFrame(value:Float) {
      try{
        frameView.alpha = value
        frameLayout.visibility = View.GONE
        brightnessLayout.visibility = View.GONE
      } catch (e: Exception) {
      }
    }
  }

  /**
   * Builds a borderless, transparent-background dialog offering camera or gallery; each option
   * launches its activity and closes the dialog.
   */
  fun showImageSourceDialog() {
    try {
      val dialog = Dialog(this, android.R.style.Theme_Dialog)
      dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
      dialog.setContentView(R.layout.dialog_photo_layout)
      dialog.setCanceledOnTouchOutside(true)
      dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

      val dialogClose = dialog.findViewById<ImageView>(R.id.dialog_close)
      val cameraIcon = dialog.findViewById<ImageView>(R.id.cameraicon)
      val galleryIcon = dialog.findViewById<ImageView>(R.id.galleryicon)

      val cameraButton = dialog.findViewById<LinearLayout>(R.id.cameraBtn)
      val galleryButton = dialog.findViewById<LinearLayout>(R.id.galleryBtn)

      // The close icon is a fifteenth of the common width, about half the size of the source
      // icons.
      val scaleSmall = AppHelper.getCommonScaleWidthWithMargin() / 15
      dialogClose.layoutParams.width = scaleSmall
      dialogClose.layoutParams.height = scaleSmall

      val size = AppHelper.getCommonScaleWidthWithMargin() / 7
      cameraIcon.layoutParams.width = size
      cameraIcon.layoutParams.height = size
      galleryIcon.layoutParams.width = size
      galleryIcon.layoutParams.height = size

      dialogClose.setOnClickListener(DismissDialogClickListener(dialog))

      cameraButton.setOnClickListener(object : View.OnClickListener{
        override fun onClick(view: View?) {
          try {
            // The camera writes straight into temp.jpg, the file onCreate decodes, so it is
            // created first if absent to give FileProvider a file to map.
            val photoFile = File(cacheDir.absolutePath + "/temp.jpg")

            if (!photoFile.exists()) {
              photoFile.createNewFile()
            }
            // The authority comes from a string resource and has to match the FileProvider
            // declared for the app, or getUriForFile throws.
            val photoURI: Uri? = FileProvider.getUriForFile(
              this@PhotoFrameActivity,
              getString(R.string.file_provider_authorities),
              photoFile
            )
            val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
            cameraLauncher.launch(takePictureIntent)
            // The dialog closes only once the launch succeeds; on an exception it stays open so
            // the user can try again.
            dialog.dismiss()
          } catch (e: Exception) {
          }

        }
      })
      galleryButton.setOnClickListener(object : View.OnClickListener{
        override fun onClick(view: View?) {
          try {
            // The pick result is handled by FrameResultHandler.
            val pickPhoto = Intent(Intent.ACTION_PICK)
            pickPhoto.type = "image/*"
            pickPhoto.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            galleryLauncher.launch(pickPhoto)
            dialog.dismiss()
          } catch (e: Exception) {
          }
        }
      })

      // This overrides the earlier true, so touching outside no longer closes the dialog; the
      // close icon and the two options do.
      dialog.setCanceledOnTouchOutside(false)
      dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
      dialog.window?.setLayout(
        LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.WRAP_CONTENT
      )
      dialog.show()
    } catch (e: Exception) {
    }
  }

  /**
   * Draws everything inside layoutForSaving into a bitmap of its current size. If the layout has
   * not been measured its size is 0, createBitmap throws, and the user gets the toast.
   */
  fun saveImage() {
    try{
      val bitmap = Bitmap.createBitmap(
        layoutForSaving.width,
        layoutForSaving.height,
        Bitmap.Config.ARGB_8888
      )
      val bitmapCanvas = Canvas(bitmap)
      layoutForSaving.draw(bitmapCanvas)

      // temp2.jpg is overwritten on every save.
      val file = File(cacheDir.absolutePath + "/temp2.jpg")
      val fos = FileOutputStream(file)
      try {
        // JPEG at quality 90 has no alpha channel, so transparent parts of the layout are not
        // kept.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos)
        fos.flush()
      } finally {
        fos.close()
      }

      // StickerActivity starts only after the stream is closed, so the file is complete when it
      // opens.
      startActivity(Intent(this@PhotoFrameActivity, StickerActivity::class.java))
    } catch (e: Exception) {
      Toast.makeText(this, "The image could not be saved.", Toast.LENGTH_SHORT).show()
      val message = e.message.toString()
      try {
        // Report the error in the background
        val deferred = b_2.b(ErrorReportSender(this, "PhotoFrameActivity-save()", message, null))
        b_2.c(Dispatchers.Main, ErrorReportAwaiter(deferred, null))
      } catch (ignored: Exception) {
      }
    }
  }

  /**
   * Runs two passes, a contrast and brightness matrix and then saturation, each into a new bitmap.
   * If the first pass throws, only saturation is applied to the original; the result is null if
   * saturation fails too.
   */
  fun applyColorFilter(
    originalImage: Bitmap,
    contrast: Float,
    brightness: Float,
    saturation: Float
  ): Bitmap? {
    return try {
      // Each RGB channel becomes channel × contrast + brightness and alpha is unchanged; e.g. 100
      // with contrast 1.0 and brightness 15 gives 115, and values above 255 are clamped.
      val cm = ColorMatrix(
        floatArrayOf(
          contrast, 0f, 0f, 0f, brightness,
          0f, contrast, 0f, 0f, brightness,
          0f, 0f, contrast, 0f, brightness,
          0f, 0f, 0f, 1f, 0f
        )
      )

      val resultBitmap =
        Bitmap.createBitmap(originalImage.width, originalImage.height, originalImage.config)
      val canvas = Canvas(resultBitmap)
      val paint = Paint().apply {
        colorFilter = ColorMatrixColorFilter(cm)
      }
      canvas.drawBitmap(originalImage, 0f, 0f, paint)
      applySaturation(resultBitmap, saturation)
    } catch (e:Exception){
      applySaturation(originalImage, saturation)
    }
  }

  /**
   * ColorMatrix.setSaturation blends each pixel toward its gray value: 0 gives grayscale, 1 the
   * original. A null input or any failure returns null, and a failure after the bitmap is made
   * returns it partly drawn or blank.
   */
  fun applySaturation(bitmap: Bitmap?, saturation: Float): Bitmap? {
    var adjustedBitmap: Bitmap? = null
    try {
      adjustedBitmap =
        Bitmap.createBitmap(bitmap!!.width, bitmap.height, bitmap.config)
      val canvas = Canvas(adjustedBitmap)
      val paint = Paint()
      val colorMatrix = ColorMatrix()
      colorMatrix.setSaturation(saturation)

      val colorFilter = ColorMatrixColorFilter(colorMatrix)
      paint.colorFilter = colorFilter

      canvas.drawBitmap(bitmap, 0f, 0f, paint)
    } catch (e: Exception) {
    }

    return adjustedBitmap
  }

  fun resetSeekBars() {
    try{
      // Starting values are offset 15, contrast 25/25 = 1.0 and saturation 15/20 = 0.75, so the
      // first render is slightly brighter and less saturated than the photo.
      brightSeekbar.progress = 15
      contrastSeekbar.progress = 25
      saturationSeekbar.progress = 15
    } catch (e: Exception) {
    }
  }

  /**
   * The calls that PhotoFramePanel and ImageMatrixTouchListener can make back into this activity.
   */
  interface PhotoFrameCallbacks {
    fun applyMatrix(matrix:Matrix)
    fun setFrameBackground(resId:Int)
    fun openFrameCategory()
    fun fadeFrame(value:Float)
  }

  // Waits for the downloaded frame, then shows it over the photo
  suspend fun loadFrame(frames: Deferred<Bitmap>){
    // Suspends until the fetch finishes; the loading dialog is closed whatever the result.
    val frameBitmap = frames.await()
    downLoadingDialog.dismiss()

    if (frameBitmap != null) {
      // Replaces the resource background set from "frameid" or setFrameBackground with the
      // downloaded image.
      frameView.background = BitmapDrawable(resources, frameBitmap)
    }
  }

  // Downloads a frame image, falling back to a transparent placeholder
  fun remoteFrameFetch(url: String): Bitmap? {
    // Blocks while connecting and reading. A network error or an HTTP error status makes
    // inputStream throw, which yields the transparent placeholder; a body that is not an image
    // makes decodeStream return null, and that null is returned.
    val bitmap = try {
      val requestUrl = URL(url)
      val connection = requestUrl.openConnection() as HttpURLConnection
      connection.doInput = true
      connection.connect()

      val input = connection.inputStream
      input.use { BitmapFactory.decodeStream(it) }
    } catch (e: Exception) {
      BitmapFactory.decodeResource(resources, R.drawable.transparent_300x450)
    }
    return bitmap
  }

  /** Downloads the frame at url off the main thread, as a body for d.b_2.b. */
  class RemoteFrameFetch(val url: String?, val activity: PhotoFrameActivity, val continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Bitmap? {
    /**
     * A null url becomes the text "null", which URL rejects, so the placeholder frame is returned.
     */
    override suspend fun invoke(scope: CoroutineScope): Bitmap? = activity.remoteFrameFetch(url.toString())
  }

  /** Shows the downloaded frame once the fetch is done, as a body for d.b_2.c on the main thread. */
  class FrameLoadTask(val frames: Deferred<Bitmap>, val activity: PhotoFrameActivity, val continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    /**
     * Runs loadFrame for the held Deferred, which awaits it and then updates the frame view.
     */
    override suspend fun invoke(scope: CoroutineScope) = activity.loadFrame(frames)
  }

  /**
   * Closes the given dialog; it is attached to the source dialog's close icon.
   */
  class DismissDialogClickListener(private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View) {
      dialog.dismiss()
    }
  }

}
