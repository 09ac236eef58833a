/*
 * Lets the user place stickers over a photo and save the result. onCreate shows the image decoded
 * from temp2.jpg in the cache directory and connects two three-column grids, StickerAdapter and
 * AlphabetAdapter, to stickerListener. It also attaches listeners from app.ui.listeners to the
 * buttons and the saving frame. A pick from either grid is added to stickerview as a
 * DrawableSticker and hides both panels. saveImage renders layoutforsaving into a JPEG under
 * Pictures/FrameStudio, using MediaStore from API level Q on and a plain file before that, then
 * requests a media scan and opens PhotoActivity. stickerview's locked flag is set true before
 * rendering and false again in onResume and setupStickerIcons.
 */
package com.elrotor.night.city.photo.frames

import androidx.appcompat.app.AppCompatActivity
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.lifecycle.i0_2
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.internal.ads.zl0
import com.elrotor.stickerview.ScaleIconEvent
import com.elrotor.stickerview.StickerView
import app.ui.listeners.AppHelper
import app.ui.listeners.ErrorReportAwaiter
import app.ui.listeners.ErrorReportSender
import app.ui.listeners.GreetingStickerAdListener
import app.ui.listeners.NavigationClickListener
import app.ui.listeners.ShareClickListener2
import app.ui.listeners.SwitchClickListener
import app.ui.listeners.ToolbarActionClickListener
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.util.Arrays
import androidx.core.view.ViewCompat
import androidx.core.content.ContextCompat
import kotlinx.coroutines.Dispatchers
import stickers.AddStickerRunnable
import stickers.DrawableSticker
import stickers.StickerIcon
import com.google.android.gms.ads.AdView

class StickerActivity : AppCompatActivity() {

    lateinit var alphabetBtn: LinearLayout
    lateinit var stickerBtn: LinearLayout
    lateinit var saveBtn: LinearLayout

    lateinit var alphabeticon: ImageView
    lateinit var stickericon: ImageView
    lateinit var saveicon: ImageView

    lateinit var adContainerView: FrameLayout
    lateinit var adView: AdView
    @JvmField var adLoaded: Boolean = false

    lateinit var stickerLayout: LinearLayout
    lateinit var alphabetLayout: LinearLayout

    /**
     * Shows the cached temp2.jpg underneath the sticker layer.
     */
    lateinit var photo: ImageView

    /**
     * saveImage draws this view tree into the saved bitmap, so its current width and height fix
     * the output size.
     */
    lateinit var layoutforsaving:FrameLayout

    /**
     * Assigned in onCreate's first stage. setupStickerIcons, onResume, stickerListener and
     * saveImage all use it, so they depend on that stage having reached this assignment.
     */
    lateinit var stickerview: StickerView

    lateinit var stickerRecyclerView: RecyclerView
    lateinit var alphabetRecyclerView: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs in three try stages. The first exception is kept here, every later stage
        // is skipped, and the report step at the end reads it.
        var exception: Exception? = null
        try {
            setContentView(R.layout.activity_sticker)
            adContainerView = findViewById(R.id.ad_view_container)
            adView = AdView(this)
            adContainerView.addView(adView)
            adContainerView.viewTreeObserver.addOnGlobalLayoutListener(GreetingStickerAdListener(this, 1))
            alphabetBtn = findViewById(R.id.alphabetBtn)
            stickerBtn = findViewById(R.id.stickerBtn)
            stickerLayout = findViewById(R.id.sticker_Layout)
            // Both picker panels start hidden, and stickerListener hides them again after each
            // pick.
            stickerLayout.visibility= View.GONE
            alphabetLayout = findViewById(R.id.alphabet_Layout)
            alphabetLayout.visibility= View.GONE
            stickerview =findViewById(R.id.stickerview)
            saveBtn = findViewById(R.id.saveBtn)

            alphabeticon = findViewById(R.id.alphabeticon)
            stickericon = findViewById(R.id.stickericon)
            saveicon = findViewById(R.id.saveicon)
            photo = findViewById(R.id.photo)
            layoutforsaving = findViewById(R.id.layoutforsaving)

            // scaleWidth is an integer here, so 1080 / 7 gives 154 px for each side of the three
            // square toolbar icons.
            val s = AppHelper.scaleWidth/7
            alphabeticon.layoutParams.width = s
            alphabeticon.layoutParams.height = s
            stickericon.layoutParams.width = s
            stickericon.layoutParams.height = s
            saveicon.layoutParams.width = s
            saveicon.layoutParams.height = s

            // decodeFile returns null when temp2.jpg is missing or can't be decoded, and
            // setImageBitmap then receives null instead of the stage throwing.
            photo.setImageBitmap(BitmapFactory.decodeFile(cacheDir.absolutePath + "/temp2.jpg"))
            stickerRecyclerView = findViewById(R.id.stickerRecyclerview)
            stickerRecyclerView.layoutManager = GridLayoutManager(this, 3)

        } catch (e: Exception) {
            exception = e
        }
        if (exception == null) {
            try {
                // Both grids share stickerListener, so a selection from either one ends in the
                // same onStickerSelected.
                stickerRecyclerView.adapter = StickerAdapter(stickerListener)

                alphabetRecyclerView =findViewById(R.id.alphabetRecyclerview)
                alphabetRecyclerView.layoutManager = GridLayoutManager(this, 3)
                alphabetRecyclerView.adapter = AlphabetAdapter(stickerListener)
                // Needs stickerview, which was assigned in the first stage.
                setupStickerIcons()
            }
            catch (e:Exception){
                exception=e
            }

        }

        if (exception == null) {
            try {
                layoutforsaving.setOnClickListener(ToolbarActionClickListener(this, 2))
                alphabetBtn.setOnClickListener(
                    SwitchClickListener(this, 2)
                )
                stickerBtn.setOnClickListener(
                    NavigationClickListener(this, 3)
                )

                saveBtn.setOnClickListener(
                    ShareClickListener2(this, 2)
                )

            } catch (e: Exception) {
                exception = e
            }
        }

        // Any failure in the three stages ends up here with its message passed to
        // ErrorReportSender; a failure while sending is swallowed so that creation itself never
        // throws.
        if (exception != null) {
            // The exception message may be null, and toString then gives the text "null".
            val message =exception.message.toString()
            try {
                val exceptionHandler = ErrorReportSender(
                    this,
                    "StickerActivity-onCreate()",
                    message,
                    null
                )
                val deferred = d.b_2.b(exceptionHandler)
                d.b_2.c(Dispatchers.Main, ErrorReportAwaiter(deferred, null))
            } catch (inner: Exception) {
            }
        }
    }

    /**
     * Clears the lock that saveImage sets before opening PhotoActivity, so the stickers can be
     * edited again on return. The same four calls appear in setupStickerIcons.
     */
    override fun onResume() {
        super.onResume()
        stickerview.locked=false
        stickerview.invalidate()
        stickerview.constrained=true
        stickerview.postInvalidate()
    }

    interface StickerListener {
        fun onStickerSelected(resId: Int)
    }

    /**
     * This is a property initializer, so it already exists when onCreate passes it to both
     * adapters.
     */
    val stickerListener = object : StickerListener {
        override fun onStickerSelected(resId: Int) {
            try {
                // The drawable id comes from AlphabetAdapter or StickerAdapter and is passed
                // straight to ContextCompat.getDrawable.
                val view = stickerview
                val sticker = DrawableSticker(
                    ContextCompat.getDrawable(
                        this@StickerActivity,
                        resId
                    )
                )
                // Add at once when attached, otherwise hand it to the view's message queue
                if (ViewCompat.isLaidOut(view)) {
                    view.addStickerImmediately(sticker, 1)
                } else {
                    view.post(AddStickerRunnable(view, sticker))
                }
                // Hiding both panels after a pick returns to the photo, whichever grid the pick
                // came from.
                stickerLayout.visibility= View.GONE
                alphabetLayout.visibility= View.GONE
            } catch (e: Exception) {
            }
        }
    }


    /**
     * If anything fails before the JPEG is written, a toast is shown and the method returns
     * without opening PhotoActivity. Such failures include a zero-size layoutforsaving, which
     * createBitmap rejects, and a null MediaStore URI, which fails the Uri cast.
     */
    fun saveImage() {
        var path = ""
        try {
            // These are the same calls as in onResume, but with locked set to true, and they run
            // before the frame is drawn so the capture is made in that state.
            stickerview.locked = true
            stickerview.invalidate()
            stickerview.constrained = true
            stickerview.postInvalidate()

            // The bitmap takes layoutforsaving's current size in pixels, so a 1080 x 1440 frame
            // yields a 1080 x 1440 JPEG.
            val bitmap = Bitmap.createBitmap(
                layoutforsaving.width, layoutforsaving.height, Bitmap.Config.ARGB_8888
            )
            val canvas=Canvas(bitmap)
            layoutforsaving.draw(canvas)

            val fileName = System.currentTimeMillis().toString()+".jpg"

            val outputStream: OutputStream? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                contentResolver?.let { resolver ->
                    val contentValues = ContentValues().apply {
                        put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
                        put(MediaStore.Images.Media.MIME_TYPE, "image/jpg")
                        put(
                            MediaStore.Images.Media.RELATIVE_PATH,
                            Environment.DIRECTORY_PICTURES + "/FrameStudio"
                        )
                    }

                    // insert creates the MediaStore row first; the output stream and the file path
                    // are then both read from the returned URI.
                    val imageUri = resolver.insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        contentValues
                    )

                    val stream = imageUri?.let {
                        resolver.openOutputStream(it)
                    }
                    // The path is looked up from the new entry's DATA column; it is used for the
                    // scan broadcast and then passed to PhotoActivity.
                    path=getPathFromUri(imageUri as Uri) as String
                    stream
                }
            } else {
                // The FrameStudio directory is created on the first save.
                val imagesDir =
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES + "/FrameStudio")
                imagesDir.mkdirs()
                val image=File(imagesDir, fileName)
                val fileStream=FileOutputStream(image)
                path=image.absolutePath
                fileStream
            }

            // use closes the stream whether compress returns or throws. Quality 100 is the highest
            // JPEG quality setting.
            outputStream?.use { out ->
               bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
            }
        } catch (e: Exception) {
            Toast.makeText(this, "The image could not be saved.", Toast.LENGTH_SHORT).show()
            return
        }

        // This is a separate try. Once the file is written, a failure in the scan broadcast or the
        // activity start is swallowed and no toast is shown.
        try {
            sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://$path")))
            val intent = Intent(this, PhotoActivity::class.java)
            // The saved location travels to PhotoActivity under the "path" extra.
            intent.putExtra("path", path)
            startActivity(intent)
        }catch (e:Exception){
        }
    }

    /**
     * Gives stickerview three icons, each paired with its own event object, then leaves the view
     * unlocked and constrained. A failure partway through is swallowed and the icons stay unset.
     */
    fun setupStickerIcons() {
        try {
            val deleteIcon= StickerIcon(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.sticker_ic_close_white_18dp
                ), 0
            )
            deleteIcon.iconEvent=i0_2()
            val scaleIcon= StickerIcon(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.sticker_ic_scale_white_18dp
                ), 3
            )
            scaleIcon.iconEvent=ScaleIconEvent()
            val flipIcon= StickerIcon(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.sticker_ic_flip_white_18dp
                ), 1
            )
            flipIcon.iconEvent=zl0()
            stickerview.setIcons(Arrays.asList(deleteIcon, scaleIcon,flipIcon))
            stickerview.locked=false
            stickerview.invalidate()
            stickerview.constrained=true
            stickerview.postInvalidate()
        } catch (e: Exception) {
        }
    }

    // Looks up the file path of a media store entry; the cursor is closed on every path
    fun getPathFromUri(uri: Uri): String? {
        val projection = arrayOf(MediaStore.Images.Media.DATA)
        val cursor = contentResolver.query(uri, projection, null, null, null)
        try {
            // A null cursor makes the cast to Int throw, and getColumnIndexOrThrow throws when the
            // DATA column is missing. Either way the finally block still runs, and saveImage's
            // catch shows the toast.
            val columnIndex = cursor?.getColumnIndexOrThrow(MediaStore.Images.Media.DATA) as Int
            // Only the first row is read, since the URI from insert names a single entry.
            cursor!!.moveToFirst()
            return cursor.getString(columnIndex)
        } finally {
            cursor?.close()
        }
    }

}
