/*
 * Feeds 36 sticker drawables into a RecyclerView grid. The array size is the item count, so each
 * position indexes stickerDrawables directly. Each bind sizes the cell as a square from
 * AppHelper.scaleWidth and sets the drawable as the image source. It then attaches a
 * ThumbnailClickListener built from this adapter and the position. Exceptions during bind are
 * swallowed.
 */
package com.elrotor.night.city.photo.frames

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.listeners.AppHelper
import app.ui.listeners.ThumbnailClickListener

class StickerAdapter(navigateToNextScreen: StickerActivity.StickerListener) : RecyclerView.Adapter<StickerAdapter.StickerViewHolder>() {

    @JvmField
    val navigator: StickerActivity.StickerListener = navigateToNextScreen

    /**
     * Display order follows array order: st_01 is at position 0 and st_36 at position 35.
     */
    @JvmField
    val stickerDrawables = arrayOf(
        R.drawable.st_01, R.drawable.st_02, R.drawable.st_03, R.drawable.st_04, R.drawable.st_05,
        R.drawable.st_06, R.drawable.st_07, R.drawable.st_08, R.drawable.st_09, R.drawable.st_10,
        R.drawable.st_11, R.drawable.st_12, R.drawable.st_13, R.drawable.st_14, R.drawable.st_15,
        R.drawable.st_16, R.drawable.st_17, R.drawable.st_18, R.drawable.st_19, R.drawable.st_20,
        R.drawable.st_21, R.drawable.st_22, R.drawable.st_23, R.drawable.st_24, R.drawable.st_25,
        R.drawable.st_26, R.drawable.st_27, R.drawable.st_28, R.drawable.st_29, R.drawable.st_30,
        R.drawable.st_31, R.drawable.st_32, R.drawable.st_33, R.drawable.st_34, R.drawable.st_35,
        R.drawable.st_36,
    )

    override fun onBindViewHolder(viewHolder: StickerViewHolder, position: Int) {
        try {
            // A scaleWidth of 1080 gives 1080 / 3.1 = 348.39, truncated to 348 px for both sides.
            // Three cells then take 1044 px, just under the screen width.
            val w = (AppHelper.scaleWidth / 3.1).toInt()
            val stickerItem = viewHolder.itemView.findViewById<RelativeLayout>(R.id.stickeritem)
            val sticker = viewHolder.itemView.findViewById<ImageView>(R.id.sticker)
            stickerItem.layoutParams.width = w
            stickerItem.layoutParams.height = w
            sticker.layoutParams.width = w
            sticker.layoutParams.height = w
            // The drawable is set as the image source, whereas PhotoEditorPanel sets it as the
            // background.
            sticker.setImageResource(stickerDrawables[position])
            // The listener captures the position at bind time, so it reports the index this cell
            // showed when it was last bound.
            viewHolder.itemView.setOnClickListener(ThumbnailClickListener(this, position))
        } catch (e: Exception) {
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StickerViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.sticker_item, parent, false)
        return StickerViewHolder(view)
    }

    override fun getItemCount(): Int {
        return stickerDrawables.size
    }

    inner class StickerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
