/*
 * Supplies frame thumbnails to a RecyclerView from the fixed frameResIds array. The array's size
 * is the item count, so each bound position indexes the array directly. Each bind sizes the cell
 * from AppHelper.scaleWidth at a 2:3 ratio and shows the drawable as the cell's background. It
 * then attaches a PhotoEditorItemClickListener built from the position and this adapter. Failures
 * during bind are swallowed and leave the cell as inflated.
 */
package com.elrotor.night.city.photo.frames

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.listeners.AppHelper
import app.ui.listeners.PhotoEditorItemClickListener

/**
 * Twenty frame backgrounds followed by a final "more frames" tile; the index is reported to the
 * EditorCallback.
 */
class PhotoEditorPanel(navigateToNextScreen: PhotoEditorActivity.EditorCallback) :
    RecyclerView.Adapter<PhotoEditorPanel.FrameViewHolder>() {
    /**
     * Order matters, because position n binds entry n. The last entry, moreframes, is index 20 of
     * the 21 entries.
     */
    @JvmField
    val frameResIds = arrayOf(
        R.drawable.bg_01,
        R.drawable.bg_02,
        R.drawable.bg_03,
        R.drawable.bg_04,
        R.drawable.bg_05,
        R.drawable.bg_06,
        R.drawable.bg_07,
        R.drawable.bg_08,
        R.drawable.bg_09,
        R.drawable.bg_10,
        R.drawable.bg_11,
        R.drawable.bg_12,
        R.drawable.bg_13,
        R.drawable.bg_14,
        R.drawable.bg_15,
        R.drawable.bg_16,
        R.drawable.bg_17,
        R.drawable.bg_18,
        R.drawable.bg_19,
        R.drawable.bg_20,
        R.drawable.moreframes

    )

    @JvmField
    val listener: PhotoEditorActivity.EditorCallback

    inner class FrameViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    init {
        listener = navigateToNextScreen
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FrameViewHolder {
        return FrameViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.frame_item, parent, false)
        )
    }
    override fun getItemCount(): Int {
        return frameResIds.size
    }

    override fun onBindViewHolder(frameViewHolder: FrameViewHolder, position: Int) {

        val view = frameViewHolder.itemView
        try {
            // A scaleWidth of 1080 gives 1080 / 5.1 = 211.76, truncated to 211 px wide, and 211 *
            // 1.5 = 316.5, truncated to 316 px high.
            val width = ((AppHelper.scaleWidth / 5.1).toInt())
            val itemView =
                view.findViewById<View>(R.id.frameitem) as RelativeLayout
            val itemImageView = view.findViewById<View>(R.id.frame) as ImageView

            itemView.layoutParams.width = width
            val height = ((width * 1.5).toInt())
            itemView.layoutParams.height = height
            itemImageView.layoutParams.width = width
            itemImageView.layoutParams.height = height

            // Set as the background rather than the image source, unlike AlphabetAdapter.
            itemImageView.setBackgroundResource(frameResIds[position])
            // The listener captures the position at bind time, so it reports the index this cell
            // showed when it was last bound.
            view.setOnClickListener(PhotoEditorItemClickListener(position, this))
        } catch (exception: Exception) {

        }

    }
}
