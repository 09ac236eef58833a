/*
 * Shows the photos listed in AppHelper.savedPhotoPaths in a RecyclerView. getItemCount and
 * onBindViewHolder both read that shared list directly, and the adapter keeps no copy of it. So
 * any change to the list needs the matching RecyclerView notify call. Each bind sizes the cell
 * from AppHelper.scaleWidth at a 2:3 ratio, loads the file with Glide and attaches a listener
 * built from the adapter and the path. Any exception during these steps is swallowed.
 */
package com.elrotor.night.city.photo.frames

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.listeners.AppHelper
import app.ui.listeners.AlbumItemClickListener
import com.bumptech.glide.Glide

/**
 * Each cell shows one entry of AppHelper.savedPhotoPaths by position; a tap sends that string through
 * AlbumItemClickListener.
 */
class AlbumAdapter(context: Context?, navigateToNextScreen: AlbumActivity.OnPhotoClickListener) :
    RecyclerView.Adapter<AlbumAdapter.AlbumViewHolder>() {

    /**
     * Nullable. onBindViewHolder dereferences it with !!, so a null value throws inside the try
     * and the cell is left without an image or a click handler.
     */
    val context: Context?

    @JvmField
    val listener: AlbumActivity.OnPhotoClickListener

    init {
        this.context = context
        listener = navigateToNextScreen
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlbumViewHolder {
        return AlbumViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.album_item, parent, false)
        )
    }

    override fun onBindViewHolder(albumViewHolder: AlbumViewHolder, position: Int) {
        val imagePath: String = AppHelper.savedPhotoPaths.get(position)
        val view = albumViewHolder.itemView

        try {
            // The width is about a third of the screen width: a scaleWidth of 1080 gives 1080 /
            // 3.15 = 342.86, truncated to 342, and the height is then 342 * 1.5 = 513.
            val width = ((AppHelper.scaleWidth / 3.15).toInt())
            val itemView =
                view.findViewById<View>(R.id.albumitem) as RelativeLayout
            val itemImageView = view.findViewById<View>(R.id.photo) as ImageView

            itemView.layoutParams.width = width
            val height = ((width * 1.5).toInt())
            itemView.layoutParams.height = height
            itemImageView.layoutParams.width = width
            itemImageView.layoutParams.height = height

            // Glide gets the application context, so the load is not tied to an activity's
            // lifecycle.
            Glide.with(context!!.applicationContext).load(imagePath).into(itemImageView)
            view.setOnClickListener(AlbumItemClickListener(this, imagePath))
        } catch (exception: Exception) {
        }
    }

    override fun getItemCount(): Int {
        return AppHelper.savedPhotoPaths.size
    }

    inner class AlbumViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
