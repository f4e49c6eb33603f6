/*
 * Shows a list of menu options in a RecyclerView, binding each row's MenuOptions item through data
 * binding. addMenu replaces both the rows and the click callback in one call. A tap on a row's
 * card records that row's position and then forwards it to the callback. getSelectedPosition
 * returns the last tapped position, and it is 0 until the first tap.
 */
package com.jaldelor.id.ui.mainPage

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.jaldelor.id.R
import com.jaldelor.id.databinding.ItemMenuOptionsBinding
import com.jaldelor.id.model.MenuOptions
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import javax.inject.Inject

@Module
@InstallIn(ActivityComponent::class)
class MenuOptionAdapter @Inject
constructor(
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var callback: OnMenuSelect? = null
    private val mDataList: ArrayList<MenuOptions> = ArrayList()
    private var selectedIndex  = 0
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            DataBindingUtil.inflate<ItemMenuOptionsBinding>(
                LayoutInflater.from(parent.context),
                R.layout.item_menu_options,
                parent,
                false
            )
        return ItemViewHolder(binding)

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ItemViewHolder).bind(mDataList[position])
        holder.dataBinding.cvMain.setOnClickListener {
            // The position is read when the tap happens rather than captured at bind time, so it
            // stays correct after rows shift; it is -1 (NO_POSITION) if the row has been removed
            // but not yet laid out.
            selectedIndex = holder.adapterPosition
            callback?.onItemClick(holder.adapterPosition)
    }
    }

    override fun getItemCount(): Int {
        return mDataList.size
    }

    fun addMenu(
        list: List<MenuOptions>,
        callback: OnMenuSelect
    ) {
        // The items are copied into the adapter's own list, so later changes to the caller's list
        // do not show up until addMenu is called again.
        mDataList.clear()
        mDataList.addAll(list)
        this.callback = callback
        notifyDataSetChanged()
    }

    inner class ItemViewHolder(val dataBinding: ItemMenuOptionsBinding) :
        RecyclerView.ViewHolder(dataBinding.root) {
        fun bind(data: MenuOptions) {
            dataBinding.item = data
            // Applies the new item at once, so a recycled row doesn't show the previous option for
            // a frame.
            dataBinding.executePendingBindings()
        }
    }
    fun interface OnMenuSelect {
        fun onItemClick(position: Int)
    }
    fun getSelectedPosition() = selectedIndex
}
