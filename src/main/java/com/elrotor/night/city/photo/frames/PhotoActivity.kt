/*
 * Shows one image whose file path comes in the "path" intent extra, sizes it and six square action
 * buttons from AppHelper.scaleWidth, and gives each button a listener object built with this
 * activity. A banner AdView is added to its container empty, and PhotoBannerLayoutListener is
 * registered on that container's global layout. An interstitial is requested in onCreate, and
 * onBackPressed shows it only if it has loaded by then, otherwise it finishes. Exceptions in
 * onCreate, onBackPressed and showInterstitial are caught and sent through sendErrorReport on
 * GlobalScope coroutines instead of being rethrown.
 */
package com.elrotor.night.city.photo.frames

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import app.ui.listeners.AppHelper
import app.ui.listeners.DeleteTempAndFinishListener
import app.ui.listeners.NavigationClickListener
import app.ui.listeners.PhotoBannerLayoutListener
import app.ui.listeners.RepeatPasteHintRunnable
import app.ui.listeners.SetWallpaperClickListener
import app.ui.listeners.ShareClickListener
import app.ui.listeners.ShareClickListener2
import app.ui.listeners.ShareMessageClickListener
import listeners.sendErrorReport
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import java.io.File

//region Declarations
class PhotoActivity : AppCompatActivity(){
    var mode = 1

    lateinit var photo : ImageView
    lateinit var homeBtn : ImageView
    lateinit var deleteBtn : ImageView
    lateinit var setasBtn : ImageView
    lateinit var whatsappBtn : ImageView
    lateinit var fbBtn : ImageView
    lateinit var shareBtn : ImageView

    /**
     * Null until the load callback delivers an ad, set back to null when loading fails and again
     * once the ad is shown, so a non-null value means an ad that has not yet been displayed.
     */
    var interstitialAd: InterstitialAd? = null
    lateinit var adView: AdView
    lateinit var adContainerView: FrameLayout
    @JvmField var adLoaded = false
    @JvmField var pasteHintCount = 0
    //endregion

    //region Override Functions
    override fun onBackPressed(){
        try{
            // When an ad is ready this branch does not finish the activity; leaving happens in the
            // full-screen callbacks set in showInterstitial.
            if (interstitialAd != null) {
                showInterstitial()
            } else {
                finish()
            }
        } catch (ee: Exception){
            // localizedMessage can be null and is passed on as is, unlike onCreate, which turns a
            // null message into the text "null".
            val errorMsg = ee.localizedMessage
            try{
                // The report runs in an async coroutine and the Main launch only awaits it, so the
                // surrounding try covers starting the coroutines, not exceptions thrown inside
                // sendErrorReport.
                val feedback = GlobalScope.async {
                    sendErrorReport(this@PhotoActivity, "PhotoActivity-onBackpressed", errorMsg)
                }
                GlobalScope.launch(Dispatchers.Main) {
                    feedback.await()
                }
            }catch (e: Exception){
                // No Send Feedback
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?){
        super.onCreate(savedInstanceState)
        try{
            setContentView(R.layout.activity_photo)

            adContainerView = findViewById(R.id.ad_view_container)
            // The banner is created here with no ad unit or size; the layout listener below
            // receives this activity after the container has been laid out.
            adView = AdView(this)
            adContainerView.addView(adView)

            adContainerView.viewTreeObserver.addOnGlobalLayoutListener(PhotoBannerLayoutListener(this))


            photo = findViewById(R.id.photo)
            homeBtn = findViewById(R.id.homeBtn)
            setasBtn = findViewById(R.id.setasBtn)
            deleteBtn = findViewById(R.id.deleteBtn)
            whatsappBtn = findViewById(R.id.whatsappBtn)
            fbBtn = findViewById(R.id.fbBtn)
            shareBtn = findViewById(R.id.shareBtn)

            // The bitmap is decoded from the file path and set as the view's background, not its
            // image source.
            photo.background = BitmapDrawable(resources, intent.getStringExtra("path"))
            // Width is scaleWidth / 1.15 and height is 1.5 times that, e.g. scaleWidth 1080 gives
            // 939 wide and 1408 tall.
            photo.layoutParams.width = (AppHelper.scaleWidth/1.15).toInt()
            photo.layoutParams.height = ((AppHelper.scaleWidth/1.15).toInt()*1.5).toInt()
            // scaleWidth / 8 is integer division, so with 1080 every button becomes a 135 by 135
            // square.
            var itemWidth = AppHelper.scaleWidth/8
            homeBtn.layoutParams.width = itemWidth
            homeBtn.layoutParams.height = itemWidth
            whatsappBtn.layoutParams.width = itemWidth
            whatsappBtn.layoutParams.height = itemWidth
            fbBtn.layoutParams.width = itemWidth
            fbBtn.layoutParams.height = itemWidth
            shareBtn.layoutParams.width = itemWidth
            shareBtn.layoutParams.height = itemWidth
            setasBtn.layoutParams.width = itemWidth
            setasBtn.layoutParams.height = itemWidth
            deleteBtn.layoutParams.width = itemWidth
            deleteBtn.layoutParams.height = itemWidth

            var buttonWidth = AppHelper.scaleWidth/8
            homeBtn.layoutParams.width = buttonWidth
            homeBtn.layoutParams.height = buttonWidth
            whatsappBtn.layoutParams.width = buttonWidth
            whatsappBtn.layoutParams.height = buttonWidth
            fbBtn.layoutParams.width = buttonWidth
            fbBtn.layoutParams.height = buttonWidth
            shareBtn.layoutParams.width = buttonWidth
            shareBtn.layoutParams.height = buttonWidth
            setasBtn.layoutParams.width = buttonWidth
            setasBtn.layoutParams.height = buttonWidth
            deleteBtn.layoutParams.width = buttonWidth
            deleteBtn.layoutParams.height = buttonWidth


            homeBtn.setOnClickListener(NavigationClickListener(this,1))
            whatsappBtn.setOnClickListener(ShareClickListener2(this,1))
            fbBtn.setOnClickListener(ShareClickListener(this,1))
            shareBtn.setOnClickListener(ShareMessageClickListener(this,1))
            setasBtn.setOnClickListener(SetWallpaperClickListener(this))
            deleteBtn.setOnClickListener(DeleteTempAndFinishListener(this))

            // Loading is asynchronous, so a back press before onAdLoaded arrives finishes the
            // activity straight away.
            val adUnitId = resources.getString(R.string.admob_interstitial_id)
            val adRequest = AdRequest.Builder().build()
            InterstitialAd.load(this,adUnitId,adRequest, object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    interstitialAd = ad
                }
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    interstitialAd = null
                }
            })
        } catch (e: Exception){
            // message.toString() yields the text "null" when the exception has no message.
            val errorMsg = e.message.toString()
            try{
                val feedback = GlobalScope.async {
                    sendErrorReport(this@PhotoActivity, "PhotoActivity-OnCreate", errorMsg)
                }
                GlobalScope.launch(Dispatchers.Main) {
                    feedback.await()
                }
            }catch (e: Exception){
                // No Send Feedback
            }
        }
    }
    //endregion

    //region Custom Functions

    @JvmName("getShareUri")
    fun shareUri(): Uri? {
        var photoUri : Uri? = null

        // Returns a content URI for the image file through FileProvider with the authority from
        // resources, or null when the file does not exist. getUriForFile throws
        // IllegalArgumentException for a file outside the paths configured for that authority, and
        // nothing here catches it.
        val imgFile = File(intent.getStringExtra("path"))
        if (imgFile.exists()) {
            photoUri = FileProvider.getUriForFile(this, this.getString(R.string.file_provider_authorities),imgFile)
        }
        return photoUri
    }

    fun showInterstitial() {
        try{
            if (interstitialAd != null) {
                // The callback is attached before show(). Dismissal and failure to show both start
                // MainActivity with FLAG_ACTIVITY_CLEAR_TOP, which removes the activities above an
                // existing MainActivity instance, this one included.
                interstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        val intent = Intent(applicationContext, MainActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        startActivity(intent)
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        val intent = Intent(applicationContext, MainActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        startActivity(intent)
                    }

                    override fun onAdShowedFullScreenContent() {
                        // Clearing the reference once the ad is on screen means it can be shown
                        // only once.
                        interstitialAd = null
                    }
                }
                interstitialAd?.show(this)
            }
        } catch (ee: Exception){
            val errorMsg = ee.localizedMessage
            try{
                val feedback = GlobalScope.async {
                    sendErrorReport(this@PhotoActivity, "PhotoActivity-showInterstitial", errorMsg)
                }
                GlobalScope.launch(Dispatchers.Main) {
                    feedback.await()
                }
            }catch (e: Exception){
                // No Send Feedback
            }
        }
    }

    fun showPasteHint()
    {
        var toast: Toast = Toast.makeText(this, "\"Long click on Say something about this photo and click on paste.\"", Toast.LENGTH_LONG)
        // Gravity CENTER with offsets 100, 100 moves the toast 100 px right and 100 px down from
        // the centre.
        toast.setGravity(Gravity.CENTER, 100, 100)
        toast.show()
        // Handler() binds to the calling thread's Looper, so this must run on a looper thread such
        // as the main thread. The runnable gets this activity after 3500 ms, and any repeat of the
        // hint is decided there.
        Handler().postDelayed(RepeatPasteHintRunnable(this), 3500)
    }

    //endregion
}
