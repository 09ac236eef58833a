/*
 * Shows one category's image URLs in a two-column grid and returns the tapped URL to the caller.
 * loadData empties the shared AppHelper.categoryImageUrls, then refills it when the catalogue
 * callback arrives. The grid's adapter reads that list and reports taps through navigator.
 * navigator sets RESULT_OK with "path" and finishes, which is how FrameCategoryActivity gets the
 * pick.
 */
package com.elrotor.night.city.photo.frames

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.listeners.AppHelper
import app.ui.listeners.FrameBannerLayoutListener
import app.ui.listeners.LayoutToggleClickListener
import com.google.android.gms.ads.AdView

/**
 * The images of one catalogue category (extras "type" and "category"); the tapped image's URL
 * is returned as "path" with RESULT_OK.
 */
class FrameActivity : AppCompatActivity() {

    @JvmField var adLoaded = false
    lateinit var adView: AdView
    lateinit var adContainerView: FrameLayout
    lateinit var frameRecyclerView: RecyclerView
    lateinit var retryBtn: View

    interface Navigator {
        fun onPathSelected(path: String)
    }

    /**
     * Adds nothing to Navigator; the adapter is given the object through this type.
     */
    interface NextScreenNavigator : Navigator

    val navigator = object : NextScreenNavigator {
        override fun onPathSelected(path: String) {
            setResult(Activity.RESULT_OK, Intent().putExtra("path", path))
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_frame)
        adContainerView = findViewById(R.id.ad_view_container)
        adView = AdView(this)
        adContainerView.addView(adView)
        adContainerView.viewTreeObserver.addOnGlobalLayoutListener(FrameBannerLayoutListener(this))
        retryBtn = findViewById(R.id.retryBtn)
        retryBtn.setOnClickListener(LayoutToggleClickListener(0, this))
        frameRecyclerView = findViewById(R.id.frameRecyclerView)
        frameRecyclerView.layoutManager = GridLayoutManager(this, 2)
        frameRecyclerView.adapter = ImagePickerAdapter(this, navigator)
        loadData()
    }

    /**
     * Lists the category's image URLs from the catalogue, one a line; without a network, or when
     * the catalogue can't be read, the retry control shows instead.
     */
    fun loadData() {
        // The list is shared through AppHelper. Clearing it and refreshing the grid first means no
        // URLs from an earlier category show while the new one loads.
        AppHelper.categoryImageUrls.clear()
        frameRecyclerView.adapter?.notifyDataSetChanged()
        retryBtn.visibility = View.GONE
        // Both extras pass through Uri.encode, so a space or slash in a name stays inside one path
        // segment. For example, type "bg" and category "Night City" give "bg/Night%20City.txt".
        val path = Uri.encode(intent.getStringExtra("type")) + "/" + Uri.encode(intent.getStringExtra("category")) + ".txt"
        AppHelper.loadCatalogue(this, path) { lines ->
            retryBtn.visibility = if (lines == null) View.VISIBLE else View.GONE
            AppHelper.categoryImageUrls.addAll(lines ?: emptyList())
            frameRecyclerView.adapter?.notifyDataSetChanged()
        }
    }
}
