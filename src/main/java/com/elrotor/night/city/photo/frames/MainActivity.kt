/*
 * Builds the main menu and hosts a banner ad. onCreate inflates the layout, puts a new AdView into
 * the ad container and registers a layout listener on that container. It then gives each menu
 * button its own click listener, and most of these are separate classes that receive this
 * activity. Back does not leave at once: it shows a dialog, and each of the dialog's two buttons
 * has its own listener.
 */
package com.elrotor.night.city.photo.frames

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import app.ui.listeners.CategoryClickListener3
import app.ui.listeners.DeveloperPageClickListener
import app.ui.listeners.DismissAndFinishClickListener
import app.ui.listeners.LayoutToggleClickListener
import app.ui.listeners.MainAdLayoutListener
import app.ui.listeners.OpenAlbumListener
import app.ui.listeners.OpenPhotoMixerListener
import app.ui.listeners.OpenSecondActivityListener
import com.google.android.gms.ads.AdView

/**
 * The main menu, opened by the splash: frames, the mixer, the editor, the album, greetings and
 * the developer's page; back asks before leaving.
 */
class MainActivity : AppCompatActivity() {

    @JvmField var adLoaded = false
    lateinit var adView: AdView
    lateinit var adContainerView: FrameLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        adContainerView = findViewById(R.id.ad_view_container)
        adView = AdView(this)
        adContainerView.addView(adView)
        // The listener is added after the AdView has joined the container, so the AdView is
        // already a child when the container's layout passes run.
        adContainerView.viewTreeObserver.addOnGlobalLayoutListener(MainAdLayoutListener(this))

        findViewById<View>(R.id.framesBtn).setOnClickListener(OpenSecondActivityListener(this))
        findViewById<View>(R.id.mixerBtn).setOnClickListener(OpenPhotoMixerListener(this))
        findViewById<View>(R.id.editorBtn).setOnClickListener {
            startActivity(Intent(this, PhotoEditorActivity::class.java))
        }
        findViewById<View>(R.id.albumBtn).setOnClickListener(OpenAlbumListener(this))
        findViewById<View>(R.id.greetingsBtn).setOnClickListener(CategoryClickListener3(this, 1))
        findViewById<View>(R.id.moreBtn).setOnClickListener(DeveloperPageClickListener(this))
    }

    /**
     * super is not called, so the back key alone never closes the screen; the dialog's buttons
     * decide what happens.
     */
    override fun onBackPressed() {
        val view = layoutInflater.inflate(R.layout.dialog_exit, null)
        val dialog = AlertDialog.Builder(this).setView(view).create()
        view.findViewById<View>(R.id.yesBtn).setOnClickListener(DismissAndFinishClickListener(dialog, this))
        view.findViewById<View>(R.id.noBtn).setOnClickListener(LayoutToggleClickListener(1, dialog))
        dialog.show()
    }
}
