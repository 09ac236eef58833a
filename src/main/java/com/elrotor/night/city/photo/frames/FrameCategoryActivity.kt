/*
 * Lists one type's categories in a two-column grid and passes an image chosen two screens deep
 * back to its own caller. type comes from the "type" extra, falling back to "frame". loadData
 * reads "<type>/categories.txt" into the shared AppHelper.entries, which the grid's adapter draws.
 * A tap starts FrameActivity for a result, and onActivityResult forwards its "path" and closes
 * this screen too.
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
import app.ui.listeners.AdBannerLayoutListener
import app.ui.listeners.AppHelper
import app.ui.listeners.CategoryClickListener3
import app.ui.listeners.FrameCategory
import com.google.android.gms.ads.AdView

/**
 * The catalogue's categories of one type (extra "type": frame, bg or bg2). A tapped category
 * opens FrameActivity, and the image URL picked there is handed back as "path" with RESULT_OK.
 */
class FrameCategoryActivity : AppCompatActivity() {

    @JvmField var adLoaded = false
    lateinit var adView: AdView
    lateinit var adContainerView: FrameLayout
    lateinit var categoryRecyclerView: RecyclerView
    lateinit var retryBtn: View
    /**
     * Keeps the value "frame" when the starting intent has no "type" extra.
     */
    var type = "frame"

    companion object {
        /**
         * The only request code used here; onActivityResult ignores results that don't carry it.
         */
        const val REQUEST_CODE = 1
    }

    interface Navigator {
        fun onCategoryClick(category: FrameCategory)
    }

    interface NextScreenNavigator : Navigator

    val navigator = object : NextScreenNavigator {
        override fun onCategoryClick(category: FrameCategory) {
            val intent = Intent(this@FrameCategoryActivity, FrameActivity::class.java)
            intent.putExtra("type", type)
            intent.putExtra("category", category.folderPath)
            // The tapped category's folderPath becomes FrameActivity's "category" extra, together
            // with this screen's type.
            startActivityForResult(intent, REQUEST_CODE)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_frame_category)
        // type must be set before loadData, which builds the catalogue path from it.
        type = intent.getStringExtra("type") ?: type
        adContainerView = findViewById(R.id.ad_view_container)
        adView = AdView(this)
        adContainerView.addView(adView)
        adContainerView.viewTreeObserver.addOnGlobalLayoutListener(AdBannerLayoutListener(this, 1))
        retryBtn = findViewById(R.id.retryBtn)
        retryBtn.setOnClickListener(CategoryClickListener3(this, 0))
        categoryRecyclerView = findViewById(R.id.categoryRecyclerView)
        categoryRecyclerView.layoutManager = GridLayoutManager(this, 2)
        categoryRecyclerView.adapter = FrameCategoryPanel(this, navigator)
        loadData()
    }

    /**
     * Lists the categories of this type from the catalogue ("icon|name|count" lines); without a
     * network, or when the catalogue can't be read, the retry control shows instead.
     */
    fun loadData() {
        // AppHelper.entries is also filled by GreetingCategoryActivity, so each loadData clears it
        // before refilling.
        AppHelper.entries.clear()
        categoryRecyclerView.adapter?.notifyDataSetChanged()
        retryBtn.visibility = View.GONE
        AppHelper.loadCatalogue(this, Uri.encode(type) + "/categories.txt") { lines ->
            retryBtn.visibility = if (lines == null) View.VISIBLE else View.GONE
            AppHelper.entries.addAll(AppHelper.categories(lines ?: emptyList()))
            categoryRecyclerView.adapter?.notifyDataSetChanged()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A back press (RESULT_CANCELED) or a missing Intent keeps this screen open so another
        // category can be chosen.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            // The URL is copied into a new Intent. If FrameActivity sent no "path", null is
            // forwarded.
            setResult(Activity.RESULT_OK, Intent().putExtra("path", data.getStringExtra("path")))
            finish()
        }
    }
}
