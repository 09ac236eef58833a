/*
 * Shows twenty-one frame thumbnails, the last being the moreframes tile, and on tap gives a
 * FrameItemClickListener the row position along with this adapter. The listener gets an index
 * rather than a drawable, so the order of frameDrawables fixes what each position means to it.
 */
package com.elrotor.night.city.photo.frames

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.listeners.AppHelper
import app.ui.listeners.FrameItemClickListener

class PhotoFramePanel(navigateToNextScreen: PhotoFrameActivity.PhotoFrameCallbacks) : RecyclerView.Adapter<PhotoFramePanel.PhotoFrameViewHolder>() {

    @JvmField
    val navigator: PhotoFrameActivity.PhotoFrameCallbacks = navigateToNextScreen

    /**
     * fr_01 to fr_20 fill positions 0 to 19 and moreframes sits at position 20, so getItemCount
     * returns 21.
     */
    @JvmField
    val frameDrawables = arrayOf(
        R.drawable.fr_01, R.drawable.fr_02, R.drawable.fr_03, R.drawable.fr_04,
        R.drawable.fr_05, R.drawable.fr_06, R.drawable.fr_07, R.drawable.fr_08,
        R.drawable.fr_09, R.drawable.fr_10, R.drawable.fr_11, R.drawable.fr_12,
        R.drawable.fr_13, R.drawable.fr_14, R.drawable.fr_15, R.drawable.fr_16,
        R.drawable.fr_17, R.drawable.fr_18, R.drawable.fr_19, R.drawable.fr_20,
        R.drawable.moreframes,
    )

    override fun onBindViewHolder(viewHolder: PhotoFrameViewHolder, position: Int) {

        try {
            // 1080 divided by 5.1 gives 211.76, truncated to 211 wide and 316 high.
            val w = (AppHelper.scaleWidth / 5.1).toInt()
            val frameItem = viewHolder.itemView.findViewById<RelativeLayout>(R.id.frameitem)
            val frame = viewHolder.itemView.findViewById<ImageView>(R.id.frame)
            frameItem.layoutParams.width = w
            frameItem.layoutParams.height = (w * 1.5).toInt()
            frame.layoutParams.width = w
            frame.layoutParams.height = (w * 1.5).toInt()
            // Set as the image source, whereas the other tile lists here set backgrounds. The
            // index lookup and view lookups all sit inside the try, so any failure is caught and
            // the row is left as it was.
            frame.setImageResource(frameDrawables[position])
            viewHolder.itemView.setOnClickListener(FrameItemClickListener(position, this))
        } catch (e: Exception) {
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoFrameViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.frame_item, parent, false)
        return PhotoFrameViewHolder(view)
    }

    override fun getItemCount(): Int {
        return frameDrawables.size
    }

    inner class PhotoFrameViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
