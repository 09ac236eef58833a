/*
 * Lists the greeting categories in a two-column grid and opens GreetingActivity for the tapped
 * one. loadData reads "greeting/categories.txt", turns its lines into entries with
 * AppHelper.categories, and adds them to the shared AppHelper.entries, which
 * GreetingCategoryAdapter draws. The tapped entry's folderPath becomes GreetingActivity's
 * "category" extra.
 */
package com.elrotor.night.city.photo.frames

import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.listeners.AppHelper
import app.ui.listeners.FrameCategory
import app.ui.listeners.GreetingCategoryAdLayoutListener
import com.google.android.gms.ads.AdView

/** The greeting categories of the catalogue; a tapped one opens GreetingActivity. */
class GreetingCategoryActivity : AppCompatActivity() {

    @JvmField var adLoaded = false
    lateinit var adView: AdView
    lateinit var adContainerView: FrameLayout
    lateinit var categoryRecyclerView: RecyclerView

    interface Navigator {
        fun onCategoryClick(category: FrameCategory)
    }

    interface NextScreenNavigator : Navigator

    val navigator = object : NextScreenNavigator {
        override fun onCategoryClick(category: FrameCategory) {
            // Started without asking for a result, so this screen stays in the back stack and
            // nothing is returned to it.
            startActivity(Intent(this@GreetingCategoryActivity, GreetingActivity::class.java).putExtra("category", category.folderPath))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_greeting_category)
        adContainerView = findViewById(R.id.ad_view_container)
        adView = AdView(this)
        adContainerView.addView(adView)
        adContainerView.viewTreeObserver.addOnGlobalLayoutListener(GreetingCategoryAdLayoutListener(this))
        categoryRecyclerView = findViewById(R.id.categoryRecyclerView)
        categoryRecyclerView.layoutManager = GridLayoutManager(this, 2)
        categoryRecyclerView.adapter = GreetingCategoryAdapter(this, navigator)
        loadData()
    }

    /** Lists the greeting categories of the catalogue ("icon|name|count" lines). */
    fun loadData() {
        // This list is shared with FrameCategoryActivity, so it is cleared and the grid redrawn
        // before the greeting categories arrive.
        AppHelper.entries.clear()
        categoryRecyclerView.adapter?.notifyDataSetChanged()
        // There is no retry control here. When the catalogue can't be read, lines is null and the
        // grid simply stays empty.
        AppHelper.loadCatalogue(this, "greeting/categories.txt") { lines ->
            AppHelper.entries.addAll(AppHelper.categories(lines ?: emptyList()))
            categoryRecyclerView.adapter?.notifyDataSetChanged()
        }
    }
}
