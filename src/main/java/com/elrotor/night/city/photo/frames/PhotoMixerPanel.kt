/*
 * Lists ten photo mixer frames plus a trailing moreframes tile, and on tap hands
 * PhotoMixerItemClickListener the position and this adapter. Tiles have the same size as in the
 * photo frame list, but the drawable goes on the background.
 */
package com.elrotor.night.city.photo.frames

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.listeners.AppHelper
import app.ui.listeners.PhotoMixerItemClickListener

class PhotoMixerPanel(navigateToNextScreen: PhotoMixerActivity.FrameSelectionListener) : RecyclerView.Adapter<PhotoMixerPanel.PhotoMixerViewHolder>() {

    @JvmField
    val navigator: PhotoMixerActivity.FrameSelectionListener = navigateToNextScreen

    /**
     * pm_01 to pm_10 fill positions 0 to 9 and moreframes sits at 10; the count of 11 comes
     * straight from this array.
     */
    @JvmField
    val frameDrawables = arrayOf(
        R.drawable.pm_01, R.drawable.pm_02, R.drawable.pm_03, R.drawable.pm_04,
        R.drawable.pm_05, R.drawable.pm_06, R.drawable.pm_07, R.drawable.pm_08,
        R.drawable.pm_09, R.drawable.pm_10, R.drawable.moreframes
    )

    override fun onBindViewHolder(viewHolder: PhotoMixerViewHolder, position: Int) {
        try {
            // Same 1/5.1 width and 1.5 height ratio as the frame list, so 1080 yields a 211 by 316
            // tile.
            val w = (AppHelper.scaleWidth / 5.1).toInt()
            val frameItem = viewHolder.itemView.findViewById<RelativeLayout>(R.id.frameitem)
            val frame = viewHolder.itemView.findViewById<ImageView>(R.id.frame)
            frameItem.layoutParams.width = w
            frameItem.layoutParams.height = (w * 1.5).toInt()
            frame.layoutParams.width = w
            frame.layoutParams.height = (w * 1.5).toInt()
            frame.setBackgroundResource(frameDrawables[position])
            // Only the position travels with the click, so an insertion into frameDrawables shifts
            // every later position, moreframes included. Exceptions raised while binding are
            // swallowed.
            viewHolder.itemView.setOnClickListener(PhotoMixerItemClickListener(position, this))
        } catch (e: Exception) {
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoMixerViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.frame_item, parent, false)
        return PhotoMixerViewHolder(view)
    }

    override fun getItemCount(): Int {
        return frameDrawables.size
    }

    inner class PhotoMixerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
