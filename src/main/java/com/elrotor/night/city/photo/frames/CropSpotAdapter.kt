/*
 * Builds the same square tile grid as the crop shape list, but a tap hands the listener only a
 * spot drawable, not the shape shown. The tile shows shapeDrawables[position] while the click
 * carries spotDrawables[position], so the two arrays pair by index. They must keep the same length
 * and order, because getItemCount follows shapeDrawables alone.
 */
package com.elrotor.night.city.photo.frames

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.listeners.AppHelper
import app.ui.listeners.CropSpotClickListener

class CropSpotAdapter(navigateToNextScreen: Crop2Activity.Crop2Callback) : RecyclerView.Adapter<CropSpotAdapter.CropSpotViewHolder>() {

    @JvmField
    val navigator: Crop2Activity.Crop2Callback = navigateToNextScreen

    @JvmField
    val shapeDrawables = arrayOf(
        R.drawable.shape_01, R.drawable.shape_02, R.drawable.shape_03, R.drawable.shape_04, R.drawable.shape_05,
        R.drawable.shape_06, R.drawable.shape_07, R.drawable.shape_08, R.drawable.shape_09, R.drawable.shape_10,
        R.drawable.shape_11, R.drawable.shape_12, R.drawable.shape_13,
        R.drawable.shape_14, R.drawable.shape_15, R.drawable.shape_16, R.drawable.shape_17,
        R.drawable.shape_18, R.drawable.shape_19, R.drawable.shape_20
    )

    /**
     * Twenty spot drawables; entry i is what a tap on the tile showing shape i delivers.
     */
    @JvmField
    val spotDrawables = arrayOf(
        R.drawable.sp_01, R.drawable.sp_02, R.drawable.sp_03, R.drawable.sp_04, R.drawable.sp_05,
        R.drawable.sp_06, R.drawable.sp_07, R.drawable.sp_08, R.drawable.sp_09, R.drawable.sp_10,
        R.drawable.sp_11, R.drawable.sp_12, R.drawable.sp_13, R.drawable.sp_14,
        R.drawable.sp_15, R.drawable.sp_16, R.drawable.sp_17, R.drawable.sp_18,
        R.drawable.sp_19, R.drawable.sp_20
    )

    override fun onBindViewHolder(viewHolder: CropSpotViewHolder, position: Int) {
        // Indexed before the try, so arrays of different lengths would make onBindViewHolder throw
        // instead of failing quietly.
        val shape = shapeDrawables[position]
        val spot = spotDrawables[position]
        try {
            // Integer division gives one fifth of AppHelper.scaleWidth, so 1080 becomes 216. The
            // same value is used for both width and height, so tiles are square.
            val w = AppHelper.scaleWidth / 5
            val frameItem = viewHolder.itemView.findViewById<RelativeLayout>(R.id.frameitem)
            val frame = viewHolder.itemView.findViewById<ImageView>(R.id.frame)
            frameItem.layoutParams.width = w
            frameItem.layoutParams.height = w
            frame.layoutParams.width = w
            frame.layoutParams.height = w
            // Set as the view's background, not as its image source.
            frame.setBackgroundResource(shape)
            // The listener is rebuilt on every bind, so a recycled row always carries the spot for
            // its current position. Any exception above is caught and dropped.
            viewHolder.itemView.setOnClickListener(CropSpotClickListener(this, spot))
        } catch (e: Exception) {
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CropSpotViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.frame_item, parent, false)
        return CropSpotViewHolder(view)
    }

    override fun getItemCount(): Int {
        return shapeDrawables.size
    }

    inner class CropSpotViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
