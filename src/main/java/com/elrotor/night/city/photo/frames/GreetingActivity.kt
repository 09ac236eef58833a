package com.elrotor.night.city.photo.frames

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import app.ui.listeners.AppHelper
import app.ui.listeners.GreetingCatalog
import app.ui.listeners.GreetingStickerAdListener
import app.ui.listeners.NavigationClickListener
import app.ui.listeners.ShareClickListener
import app.ui.listeners.ShareClickListener2
import app.ui.listeners.ShareMessageClickListener
import app.ui.listeners.SwipeTouchListener
import app.ui.listeners.SwitchClickListener
import app.ui.listeners.ToolbarActionClickListener
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdView
import java.io.File

/**
 * The greetings of one catalogue category (extra "category"), one at a time: next and previous,
 * and sharing to WhatsApp, Facebook or any app.
 */
class GreetingActivity : AppCompatActivity() {

    /**
     * The position in GreetingCatalog.greetings. Each loadData resets it to 0.
     */
    @JvmField var index = 0
    /**
     * Counts the hints shown by showPasteHint. Nothing in this class resets it.
     */
    @JvmField var count = 0
    @JvmField var adLoaded = false
    lateinit var adView: AdView
    lateinit var adContainerView: FrameLayout
    lateinit var greeting: View
    lateinit var retryBtn: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_greeting)
        adContainerView = findViewById(R.id.ad_view_container)
        adView = AdView(this)
        adContainerView.addView(adView)
        adContainerView.viewTreeObserver.addOnGlobalLayoutListener(GreetingStickerAdListener(this, 0))
        greeting = findViewById(R.id.greeting)
        retryBtn = findViewById(R.id.retryBtn)
        val next = NavigationClickListener(this, 0)
        val previous = SwitchClickListener(this, 0)
        findViewById<View>(R.id.nextBtn).setOnClickListener(next)
        findViewById<View>(R.id.previousBtn).setOnClickListener(previous)
        // A swipe on the greeting steps as the buttons do: to the left for next, right for previous.
        greeting.setOnTouchListener(object : SwipeTouchListener(this) {
            // The swipes call the same listener objects as the buttons, with the greeting view as
            // the clicked view.
            override fun swipeLeft() = next.onClick(greeting)
            override fun swipeRight() = previous.onClick(greeting)
        })
        findViewById<View>(R.id.whatsappBtn).setOnClickListener(ShareClickListener(this, 0))
        findViewById<View>(R.id.fbBtn).setOnClickListener(ShareMessageClickListener(this, 0))
        findViewById<View>(R.id.shareBtn).setOnClickListener(ShareClickListener2(this, 0))
        retryBtn.setOnClickListener(ToolbarActionClickListener(this, 0))
        loadData()
    }

    /** Fills GreetingCatalog.greetings with the category's greeting URLs and shows the first. */
    fun loadData() {
        GreetingCatalog.greetings.clear()
        index = 0
        retryBtn.visibility = View.GONE
        AppHelper.loadCatalogue(this, "greeting/" + Uri.encode(intent.getStringExtra("category")) + ".txt") { lines ->
            retryBtn.visibility = if (lines == null) View.VISIBLE else View.GONE
            GreetingCatalog.greetings.addAll(lines ?: emptyList())
            // Called even when the list is empty, in which case showGreeting draws nothing.
            showGreeting()
        }
    }

    /** Shows the greeting at index. */
    fun showGreeting() {
        // An empty list, or an index past its end, leaves the image as it was.
        if (index in GreetingCatalog.greetings.indices) {
            // With the application context, the Glide request follows the app's lifecycle rather
            // than this activity's.
            Glide.with(applicationContext).load(GreetingCatalog.greetings[index]).into(greeting as ImageView)
        }
    }

    /** After a Facebook share: tells how to paste the copied text, again every 3.5 s, four times. */
    fun showPasteHint() {
        val toast = Toast.makeText(this, "Long click on Say something about this photo and click on paste.", Toast.LENGTH_LONG)
        // The toast is placed 100 px right of and 100 px below the screen centre.
        toast.setGravity(Gravity.CENTER, 100, 100)
        toast.show()
        // count goes from 1 to 5. The first call plus four reposts give five toasts. Any later
        // call, with count already 5 or more, shows a single toast.
        if (++count < 5) {
            // Posted on the main looper so the repeated toasts are shown from the UI thread.
            Handler(Looper.getMainLooper()).postDelayed({ showPasteHint() }, 3500)
        }
    }

    /** The FileProvider URI of cache/greeting.jpg, the picture the share listeners write. */
    @JvmName("getShareUri")
    fun shareUri(): Uri? =
        FileProvider.getUriForFile(this, getString(R.string.file_provider_authorities), File(cacheDir.absolutePath + "/greeting.jpg"))
}
