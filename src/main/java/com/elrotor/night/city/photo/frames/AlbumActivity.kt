/*
 * Shows the saved JPEG pictures in a three-column grid and reloads them when the picture screen
 * reports success. The paths live in the shared AppHelper.savedPhotoPaths. loadPictures clears and
 * refills that list, then tells the grid's adapter to redraw. The ad banner is added to its
 * container here, and a layout listener on the container takes over from there.
 */
package com.elrotor.night.city.photo.frames

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.listeners.AdBannerLayoutListener
import app.ui.listeners.AppHelper
import app.ui.listeners.ReverseStringComparator
import com.google.android.gms.ads.AdView
import java.io.File

/**
 * The pictures saved by StickerActivity (Pictures/FrameStudio/<millis>.jpg), newest first; a tap
 * opens PhotoActivity, and a picture deleted there leaves the list on return.
 */
class AlbumActivity : AppCompatActivity() {

    @JvmField var adLoaded = false
    lateinit var adView: AdView
    lateinit var adContainerView: FrameLayout
    lateinit var albumRecyclerView: RecyclerView

    interface OnPhotoClickListener {
        fun onImageClick(path: String)
    }

    val photoClickListener = object : OnPhotoClickListener {
        override fun onImageClick(path: String) {
            // The tapped picture's absolute path is passed as "path", the same form that
            // loadPictures stores.
            photoLauncher.launch(Intent(this@AlbumActivity, PhotoActivity::class.java).putExtra("path", path))
        }
    }

    /**
     * The launcher is registered while the activity is being constructed. The result API requires
     * registration before the activity starts.
     */
    val photoLauncher = registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            loadPictures()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_album)
        adContainerView = findViewById(R.id.ad_view_container)
        adView = AdView(this)
        adContainerView.addView(adView)
        adContainerView.viewTreeObserver.addOnGlobalLayoutListener(AdBannerLayoutListener(this, 0))
        albumRecyclerView = findViewById(R.id.albumRecyclerView)
        albumRecyclerView.layoutManager = GridLayoutManager(this, 3)
        albumRecyclerView.adapter = AlbumAdapter(this, photoClickListener)
        loadPictures()
    }

    /** Fills AppHelper.savedPhotoPaths with the saved pictures' paths, newest first. */
    fun loadPictures() {
        val folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES + "/FrameStudio")
        // list() returns null when the folder is missing or can't be read. The name list is then
        // empty instead of failing. Only names ending in ".jpg" are kept.
        val names = folder.list()?.filter { it.endsWith(".jpg") } ?: emptyList()
        // Clearing first means a reload drops the path of any file deleted since the last load.
        AppHelper.savedPhotoPaths.clear()
        names.sortedWith(ReverseStringComparator()).forEach { AppHelper.savedPhotoPaths.add(File(folder, it).absolutePath) }
        albumRecyclerView.adapter?.notifyDataSetChanged()
    }
}
