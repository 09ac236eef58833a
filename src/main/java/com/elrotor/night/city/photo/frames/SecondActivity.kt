/*
 * Shows a two-column grid of frame drawables with banner ads placed at fixed positions, and opens
 * PhotoFrameActivity with the chosen drawable id in the "frameid" extra. onCreate hands
 * frameClickListener to FrameAdapter. The adapter binds each entry either as a frame image or as a
 * newly created banner, and gives every item a SecondActivityItemClickListener built with the
 * entry's id and the adapter. The top banner is created empty and handed to
 * SecondActivityAdLayoutListener on global layout. Errors in onCreate are sent through
 * sendErrorReport in a coroutine.
 */
package com.elrotor.night.city.photo.frames

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.listeners.AppHelper
import app.ui.listeners.SecondActivityAdLayoutListener
import app.ui.listeners.SecondActivityItemClickListener
import listeners.sendErrorReport
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class SecondActivity : AppCompatActivity(){
    lateinit var framesRecyclerView: RecyclerView
    lateinit var adView: AdView
    lateinit var adContainerView: FrameLayout
    @JvmField var adLoaded = false
    companion object {
        const val AD_SLOT: Int = 0
    }
    override fun onCreate(savedInstanceState: Bundle?){
        super.onCreate(savedInstanceState)
        try {
            setContentView(R.layout.activity_second)
            adContainerView = findViewById(R.id.ad_view_container)
            adView = AdView(this)
            adContainerView.addView(adView)

            adContainerView.viewTreeObserver.addOnGlobalLayoutListener(SecondActivityAdLayoutListener(this))

            framesRecyclerView = findViewById(R.id.framesRecyclerView)
            // Two columns match the item width in onBindViewHolder, where each cell takes
            // scaleWidth / 2.1 so two fit in one row.
            framesRecyclerView.layoutManager = GridLayoutManager(this, 2)
            framesRecyclerView.adapter = FrameAdapter(this, frameClickListener)
        } catch (e: Exception){
            val errorMsg = e.message.toString()
            try{
                val feedback = GlobalScope.async {
                    sendErrorReport(this@SecondActivity, "SecondActivity-onCreate()", errorMsg)
                }
                GlobalScope.launch(Dispatchers.Main) {
                    feedback.await()
                }
            }catch (e: Exception){
                // No Send Feedback
            }

        }
    }
    /**
     * Property initializers run during construction, so this listener is already set when onCreate
     * passes it to the adapter, even though it is declared after onCreate.
     */
    val frameClickListener = object : OnFrameClickListener {
        override fun onFrameSelected(frameResourceId: Int) {
            try{
                // Any exception while starting the activity is caught and dropped, and the tap
                // then does nothing.
                val intent = Intent(this@SecondActivity, PhotoFrameActivity::class.java)
                intent.putExtra("frameid", frameResourceId)
                startActivity(intent)
            } catch (e: Exception){
            }
        }
    }

    /**
     * The adapter depends only on this interface to hand back a selection, not on the activity
     * itself.
     */
    interface OnFrameClickListener {
        fun onFrameSelected(frameResourceId: Int)
    }

    // Inner class for RecyclerView Adapter
    inner class FrameAdapter(val context: Context?, val navigateToNextScreen: OnFrameClickListener) : RecyclerView.Adapter<FrameAdapter.FrameViewHolder>() {
        /**
         * AD_SLOT (0) entries mark ad slots, since 0 is never a valid resource id. This
         * gives 23 items: 20 frames plus ads at positions 5, 12 and 17.
         */
        val frameImages = arrayOf(
            R.drawable.fr_01,
            R.drawable.fr_02,
            R.drawable.fr_03,
            R.drawable.fr_04,
            R.drawable.fr_05,
            AD_SLOT,
            R.drawable.fr_06,
            R.drawable.fr_07,
            R.drawable.fr_08,
            R.drawable.fr_09,
            R.drawable.fr_10,
            R.drawable.fr_11,
            AD_SLOT,
            R.drawable.fr_12,
            R.drawable.fr_13,
            R.drawable.fr_14,
            R.drawable.fr_15,
            AD_SLOT,
            R.drawable.fr_16,
            R.drawable.fr_17,
            R.drawable.fr_18,
            R.drawable.fr_19,
            R.drawable.fr_20
        )

        /**
         * There is one view type, so every cell inflates frame_item with both an ad container and
         * an image view, and binding chooses which one is visible.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FrameViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.frame_item, parent, false)
            return FrameViewHolder(view)
        }

        override fun getItemCount(): Int = frameImages.size

        override fun onBindViewHolder(holder: FrameViewHolder, position: Int) {
            // Positions index frameImages directly, so ad slots take grid cells just like frames.
            val frameResourceId = frameImages[position]
            val itemView = holder.itemView
            try{
                // With scaleWidth 1080 each cell is 514 wide and 771 tall, so two cells fill 1028
                // of the row.
                val itemWidth = (AppHelper.scaleWidth/2.1).toInt()
                val adContainerView: FrameLayout = itemView.findViewById(R.id.ad_view_container)
                val frameItem: RelativeLayout = itemView.findViewById(R.id.frameitem)
                val frameImageView: ImageView = itemView.findViewById(R.id.frame)

                frameItem.layoutParams.width = itemWidth
                frameItem.layoutParams.height = (itemWidth*1.5).toInt()
                frameImageView.layoutParams.width = itemWidth
                frameImageView.layoutParams.height = (itemWidth*1.5).toInt()
                try{
                    if(frameResourceId == AD_SLOT ){
                        frameImageView.visibility = View.GONE
                        adContainerView.visibility = View.VISIBLE
                        // A new banner is created on every bind of an ad slot. Casting a null
                        // context throws, the inner catch swallows it, and the slot is left
                        // visible but empty.
                        val bannerView = AdView(context as Context)
                        // A recycled holder drops the banner of its earlier bind first.
                        adContainerView.removeAllViews()
                        adContainerView.addView(bannerView)
                        bannerView.adUnitId = resources.getString(R.string.admob_banner_id)
                        // Size is defaultScaleWidth / 2.5 by defaultScaleWidth * 0.6, e.g. 360
                        // gives 144 by 216.
                        bannerView.setAdSize(AdSize((AppHelper.defaultScaleWidth/2.5).toInt(), (AppHelper.defaultScaleWidth*0.6).toInt()))
                        val adRequest = AdRequest.Builder().build()
                        bannerView.loadAd(adRequest)
                    } else{
                        // Both branches set both visibilities because a holder can move between ad
                        // and frame positions when it is recycled.
                        adContainerView.visibility = View.GONE
                        frameImageView.visibility = View.VISIBLE
                        frameImageView.setImageResource(frameResourceId)
                    }

                    // Ad slots get this listener too, with AD_SLOT as their frame id.
                    itemView.setOnClickListener(SecondActivityItemClickListener(frameResourceId, this))
                } catch (e: Exception){
                }
            } catch (e: Exception){
            }
        }

        /**
         * The holder keeps no view references, so onBindViewHolder looks up its views with
         * findViewById on every bind.
         */
        inner class FrameViewHolder(view: View) : RecyclerView.ViewHolder(view)
    }
}
