/*
 * Supplies ViewPager2 with one page per entry in a fixed list of drawables. Each holder inflates
 * slider_layout once and keeps its titleImage view, and binding sets the drawable at the bound
 * position into that view.
 */
package com.jaldelor.id.ui.wizzard

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.jaldelor.id.R

internal class ViewPagerAdapter(private val context: Context) :
    RecyclerView.Adapter<ViewPagerAdapter.SliderViewHolder>() {

    /**
     * Page order follows this array, and getItemCount reports its size, so the pager has exactly
     * four pages.
     */
    private val images = intArrayOf(
        R.drawable.ic_dev_image1,
        R.drawable.ic_dev_image2,
        R.drawable.ic_dev_image3,
        R.drawable.ic_dev_image4,
        )

    inner class SliderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val slideTitleImage: ImageView

        init {
            slideTitleImage = itemView.findViewById(R.id.titleImage)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SliderViewHolder {
        val inflater = LayoutInflater.from(context)
        val slideLayout: View = inflater.inflate(R.layout.slider_layout, parent, false)
        return SliderViewHolder(slideLayout)
    }

    override fun onBindViewHolder(holder: SliderViewHolder, position: Int) {
        // position runs from 0 to images.size - 1 because getItemCount bounds it.
        holder.slideTitleImage.setImageResource(images[position])
    }

    override fun getItemCount(): Int {
        return images.size
    }


}
