/*
 * Shows a fixed set of twenty crop shapes as square tiles and, on tap, hands the tapped shape and
 * its matching border to a CropShapeClickListener. shapeDrawables and borderDrawables are parallel
 * arrays read at the same position. getItemCount follows shapeDrawables alone, so both arrays must
 * keep equal length and order. Each listener is given the adapter itself, whose navigator is a
 * public field.
 */
package com.elrotor.night.city.photo.frames

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.listeners.AppHelper
import app.ui.listeners.CropShapeClickListener

class CropShapeAdapter(navigateToNextScreen: CropActivity.CropCallback) : RecyclerView.Adapter<CropShapeAdapter.CropShapeViewHolder>() {

    @JvmField
    val navigator: CropActivity.CropCallback = navigateToNextScreen

    @JvmField
    val shapeDrawables = arrayOf(
        R.drawable.shape_01, R.drawable.shape_02, R.drawable.shape_03, R.drawable.shape_04, R.drawable.shape_05,
        R.drawable.shape_06, R.drawable.shape_07, R.drawable.shape_08, R.drawable.shape_09, R.drawable.shape_10,
        R.drawable.shape_11, R.drawable.shape_12, R.drawable.shape_13,
        R.drawable.shape_14, R.drawable.shape_15, R.drawable.shape_16, R.drawable.shape_17,
        R.drawable.shape_18, R.drawable.shape_19, R.drawable.shape_20
    )

    /**
     * Border for each shape, matched by index: entry i belongs to entry i of shapeDrawables.
     */
    @JvmField
    val borderDrawables = arrayOf(
        R.drawable.sb_01, R.drawable.sb_02, R.drawable.sb_03, R.drawable.sb_04, R.drawable.sb_05,
        R.drawable.sb_06, R.drawable.sb_07, R.drawable.sb_08, R.drawable.sb_09, R.drawable.sb_10,
        R.drawable.sb_11, R.drawable.sb_12, R.drawable.sb_13,
        R.drawable.sb_14, R.drawable.sb_15, R.drawable.sb_16, R.drawable.sb_17,
        R.drawable.sb_18, R.drawable.sb_19, R.drawable.sb_20
    )

    override fun onBindViewHolder(viewHolder: CropShapeViewHolder, position: Int) {
        // Both lookups sit outside the try, so a position past either array would throw out of the
        // bind rather than be swallowed.
        val shape = shapeDrawables[position]
        val border = borderDrawables[position]
        try {
            // Integer division: an AppHelper.scaleWidth of 1080 gives a 216 by 216 tile, and a
            // width of 1083 also gives 216 because the remainder is dropped.
            val w = AppHelper.scaleWidth / 5
            val frameItem = viewHolder.itemView.findViewById<RelativeLayout>(R.id.frameitem)
            val frame = viewHolder.itemView.findViewById<ImageView>(R.id.frame)
            frameItem.layoutParams.width = w
            frameItem.layoutParams.height = w
            frame.layoutParams.width = w
            frame.layoutParams.height = w
            frame.setBackgroundResource(shape)
            // Any exception in the steps above is caught and dropped, leaving the row only partly
            // set up.
            viewHolder.itemView.setOnClickListener(CropShapeClickListener(this, shape, border))
        } catch (e: Exception) {
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CropShapeViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.frame_item, parent, false)
        return CropShapeViewHolder(view)
    }

    override fun getItemCount(): Int {
        return shapeDrawables.size
    }

    inner class CropShapeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
