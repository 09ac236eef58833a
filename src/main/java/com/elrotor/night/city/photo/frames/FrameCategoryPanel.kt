/*
 * Lays out one tall tile per category in AppHelper.entries and attaches a
 * FrameCategoryClickListener carrying that entry. Sizes are recomputed from AppHelper.scaleWidth
 * on every bind. The list is read directly each time, so changes to it show only once RecyclerView
 * is notified.
 */
package com.elrotor.night.city.photo.frames

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.listeners.AppHelper
import app.ui.listeners.FrameCategoryClickListener
import com.bumptech.glide.Glide

/**
 * Adapter over the shared AppHelper.entries list. Each tile loads item.thumbnailPath as its image
 * and shows item.title as its caption.
 */
class FrameCategoryPanel(@JvmField val context: Context?, navigateToNextScreen: FrameCategoryActivity.NextScreenNavigator) : RecyclerView.Adapter<FrameCategoryPanel.FrameCategoryViewHolder>() {

    @JvmField
    val navigator: FrameCategoryActivity.Navigator = navigateToNextScreen

    override fun getItemCount(): Int {
        return AppHelper.entries.size
    }

    override fun onBindViewHolder(viewHolder: FrameCategoryViewHolder, position: Int) {
        val item = AppHelper.entries[position]
        try {
            val categoryItem = viewHolder.itemView.findViewById<RelativeLayout>(R.id.categoryitem)
            val image = viewHolder.itemView.findViewById<ImageView>(R.id.cat_icon)
            val title = viewHolder.itemView.findViewById<TextView>(R.id.cat_name)
            // Just under half the scale width. With 1080 the width is 526, the tile is 920 high
            // and the image is 789 high, leaving 131 of the tile's height outside the image.
            val width = (AppHelper.scaleWidth / 2.05).toInt()
            categoryItem.layoutParams.width = width
            categoryItem.layoutParams.height = (width * 1.75).toInt()
            image.layoutParams.width = width
            image.layoutParams.height = (width * 1.5).toInt()
            // context!! throws on a null context, and the catch absorbs it, so the tile keeps its
            // size but gets no image, caption or click listener. Glide is given the application
            // context and centre-crops to fill the image.
            Glide.with(context!!.applicationContext).load(item.thumbnailPath).centerCrop().into(image)
            title.text = item.title
            viewHolder.itemView.setOnClickListener(FrameCategoryClickListener(this, item))
        } catch (e: Exception) {
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FrameCategoryViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.category_item, parent, false)
        return FrameCategoryViewHolder(view)
    }

    inner class FrameCategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
