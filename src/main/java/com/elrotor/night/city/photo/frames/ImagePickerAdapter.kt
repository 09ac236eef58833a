/*
 * Fills a grid from AppHelper.categoryImageUrls, binding each entry either as a Glide-loaded image
 * or as a freshly built AdMob banner. Both views live in the same frame_item layout, and each bind
 * makes one visible and sets the other to GONE, so a recycled row never shows both. Every row,
 * banner rows included, gets an ImagePickerItemClickListener carrying its string.
 */
package com.elrotor.night.city.photo.frames

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.listeners.AppHelper
import app.ui.listeners.ImagePickerItemClickListener
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.BaseAdView

/**
 * Grid over AppHelper.categoryImageUrls. Each entry becomes either an image tile or a banner ad tile,
 * depending on its length.
 */
class ImagePickerAdapter(@JvmField val context: Context?, navigateToNextScreen: FrameActivity.NextScreenNavigator) : RecyclerView.Adapter<ImagePickerAdapter.FrameViewHolder>() {

    @JvmField
    val navigator: FrameActivity.Navigator = navigateToNextScreen

    override fun getItemCount(): Int {
        return AppHelper.categoryImageUrls.size
    }

    override fun onBindViewHolder(viewHolder: FrameViewHolder, position: Int) {
        val path = AppHelper.categoryImageUrls[position]
        try {
            // A scaleWidth of 1080 gives a 526 by 789 tile, and the frame image gets the same
            // size.
            val w = (AppHelper.scaleWidth / 2.05).toInt()
            val frameItem = viewHolder.itemView.findViewById<RelativeLayout>(R.id.frameitem)
            val frame = viewHolder.itemView.findViewById<ImageView>(R.id.frame)
            val adSpot = viewHolder.itemView.findViewById<FrameLayout>(R.id.ad_view_container)
            frameItem.layoutParams.width = w
            frameItem.layoutParams.height = (w * 1.5).toInt()
            frame.layoutParams.width = w
            frame.layoutParams.height = (w * 1.5).toInt()
            // Entries shorter than five characters show a banner ad instead of an image
            if (path.length >= 5) {
                adSpot.visibility = View.GONE
                frame.visibility = View.VISIBLE
                // context!! throws when context is null, and the catch leaves the row without an
                // image or a listener.
                Glide.with(context!!.applicationContext).load(path).centerCrop().into(frame)
            } else {
                frame.visibility = View.GONE
                adSpot.visibility = View.VISIBLE
                // A new AdView is built on each bind of a banner row. The cast fails on a null
                // context, which the catch absorbs.
                val adView: BaseAdView = AdView(context as Context)
                // A recycled row drops the banner of its earlier bind first.
                adSpot.removeAllViews()
                adSpot.addView(adView)
                adView.setAdUnitId(context.resources.getString(R.string.admob_banner_id))
                // AdSize takes dp, so a defaultScaleWidth of 1080 asks for a 432 by 648 banner,
                // independent of the tile's pixel size set above.
                adView.setAdSize(AdSize((AppHelper.defaultScaleWidth / 2.5).toInt(), (AppHelper.defaultScaleWidth * 0.6).toInt()))
                // The ad unit id and size must both be set before loadAd is called.
                adView.loadAd(AdRequest.Builder().build())
            }
            viewHolder.itemView.setOnClickListener(ImagePickerItemClickListener(path, this))
        } catch (e: Exception) {
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FrameViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.frame_item, parent, false)
        return FrameViewHolder(view)
    }

    inner class FrameViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
