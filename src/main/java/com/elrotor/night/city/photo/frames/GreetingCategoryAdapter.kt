/*
 * Shows the same AppHelper.entries as the frame category list, but with wide, short tiles and a
 * GreetingCategoryClickListener on tap. Each bind sizes the tile from AppHelper.scaleWidth, loads
 * the entry's thumbnailPath with Glide, sets its title and attaches a fresh listener holding the
 * entry.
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
import app.ui.listeners.GreetingCategoryClickListener
import com.bumptech.glide.Glide

class GreetingCategoryAdapter(@JvmField val context: Context?, navigateToNextScreen: GreetingCategoryActivity.NextScreenNavigator) : RecyclerView.Adapter<GreetingCategoryAdapter.GreetingCategoryViewHolder>() {

    @JvmField
    val navigator: GreetingCategoryActivity.Navigator = navigateToNextScreen

    override fun getItemCount(): Int {
        return AppHelper.entries.size
    }

    override fun onBindViewHolder(viewHolder: GreetingCategoryViewHolder, position: Int) {
        val item = AppHelper.entries[position]
        try {
            val categoryItem = viewHolder.itemView.findViewById<RelativeLayout>(R.id.categoryitem)
            val image = viewHolder.itemView.findViewById<ImageView>(R.id.cat_icon)
            val title = viewHolder.itemView.findViewById<TextView>(R.id.cat_name)
            // With a scaleWidth of 1080 the width is 526, the tile 447 high and the image 341
            // high; toInt truncates each product.
            val width = (AppHelper.scaleWidth / 2.05).toInt()
            categoryItem.layoutParams.width = width
            categoryItem.layoutParams.height = (width * 0.85).toInt()
            image.layoutParams.width = width
            image.layoutParams.height = (width * 0.65).toInt()
            // No centerCrop is requested here, unlike the frame category list. A null context
            // makes !! throw, and the catch then leaves the tile sized but with no image, caption
            // or listener.
            Glide.with(context!!.applicationContext).load(item.thumbnailPath).into(image)
            title.text = item.title
            viewHolder.itemView.setOnClickListener(GreetingCategoryClickListener(this, item))
        } catch (e: Exception) {
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GreetingCategoryViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.category_item, parent, false)
        return GreetingCategoryViewHolder(view)
    }

    inner class GreetingCategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
