/*
 * Adapter for a grid of 26 letter stickers, A to Z, each shown as a square cell about a third of
 * AppHelper.scaleWidth wide. Each cell's click goes to an IndexedClickListener holding this
 * adapter and the bound position. The adapter's listener field keeps the
 * StickerActivity.StickerListener it was built with.
 */
package com.elrotor.night.city.photo.frames

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.listeners.AppHelper
import app.ui.listeners.IndexedClickListener

class AlphabetAdapter(navigateToNextScreen: StickerActivity.StickerListener)  :
    RecyclerView.Adapter<AlphabetAdapter.StickerViewHolder>() {

    /**
     * The array order is the sticker index. Position 0 is A and position 25 is Z, so reordering it
     * changes which sticker a tap reports.
     */
    @JvmField
    val stickerResIds = arrayOf(
        R.drawable.alphabet_a1,
        R.drawable.alphabet_b1,
        R.drawable.alphabet_c1,
        R.drawable.alphabet_d1,
        R.drawable.alphabet_e1,
        R.drawable.alphabet_f1,
        R.drawable.alphabet_g1,
        R.drawable.alphabet_h1,
        R.drawable.alphabet_i1,
        R.drawable.alphabet_j1,
        R.drawable.alphabet_k1,
        R.drawable.alphabet_l1,
        R.drawable.alphabet_m1,
        R.drawable.alphabet_n1,
        R.drawable.alphabet_o1,
        R.drawable.alphabet_p1,
        R.drawable.alphabet_q1,
        R.drawable.alphabet_r1,
        R.drawable.alphabet_s1,
        R.drawable.alphabet_t1,
        R.drawable.alphabet_u1,
        R.drawable.alphabet_v1,
        R.drawable.alphabet_w1,
        R.drawable.alphabet_x1,
        R.drawable.alphabet_y1,
        R.drawable.alphabet_z1

    )

    /**
     * Kept as a plain public field, so Java code can read it without a getter.
     */
    @JvmField
    val listener: StickerActivity.StickerListener

    init {
        listener = navigateToNextScreen
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StickerViewHolder {
        // The cell is inflated against the parent to get its layout params but is not attached,
        // because RecyclerView attaches it itself.
        return StickerViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.sticker_item, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return stickerResIds.size
    }

    override fun onBindViewHolder(stickerViewHolder: StickerViewHolder, position: Int) {

        val view = stickerViewHolder.itemView

        try {
            // Dividing by 3.1 instead of 3 leaves slack in each row. For example, a scaleWidth of
            // 1080 gives 348 px cells, and three of them take 1044 px, leaving 36 px.
            val width = ((AppHelper.scaleWidth / 3.1).toInt())
            val itemView =
                view.findViewById<View>(R.id.stickeritem) as RelativeLayout
            val itemImageView = view.findViewById<View>(R.id.sticker) as ImageView

            // The cell and its image are both forced square at the same size. Cell height then
            // follows the computed width, not the layout file.
            itemView.layoutParams.width = width
            itemView.layoutParams.height = width
            itemImageView.layoutParams.width = width
            itemImageView.layoutParams.height = width
            itemImageView.setImageResource(stickerResIds[position])
            // The click reports the bound position, which is the index in stickerResIds.
            view.setOnClickListener(IndexedClickListener(this, position))
        } catch (exception: Exception) {
        }

    }
    inner class StickerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
