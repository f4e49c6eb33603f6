/*
 * Backs the language RecyclerView. It keeps the full list and, while a search is active, a
 * filtered list that holds the same Language objects. selectedIndex always points into the full
 * list, so a selection survives filtering. A row tap moves the single selection: the old row is
 * unchecked, only affected rows are redrawn, and the listener receives the chosen Language.
 */
package com.jaldelor.id.ui.mainPage.parameters.language

import android.annotation.SuppressLint
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jaldelor.id.R
import com.jaldelor.id.databinding.ItemLangaugeBinding
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import javax.inject.Inject

@Module
@InstallIn(ActivityComponent::class)
class LanguageAdapter @Inject constructor() :
    RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder>() {

    /**
     * Owns the Language objects. filteredDataList holds the same references, so an isSelected
     * change shows in both lists.
     */
    private val mDataList = ArrayList<Language>()
    /**
     * -1 means nothing selected.
     */
    var selectedIndex = -1
    private var callback: OnItemClickListener? = null
    private var isFiltering = false
    private val filteredDataList: MutableList<Language> = mutableListOf()

    inner class LanguageViewHolder(val binding: ItemLangaugeBinding) :
        RecyclerView.ViewHolder(binding.root) {


        // Sets only the texts; the radio button and background are set in onBindViewHolder.
        fun bind(data: Language) {

            binding.tvTitle.text = data.languageInEnglish
            binding.tvLanguage.text = data.nativeLanguage
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        val binding = ItemLangaugeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LanguageViewHolder(binding)
    }

    /**
     * Row count switches between the filtered and the full list according to isFiltering.
     */
    override fun getItemCount(): Int = if (isFiltering) filteredDataList.size else mDataList.size

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        val record = if (isFiltering) filteredDataList[holder.adapterPosition] else mDataList[holder.adapterPosition]

        holder.bind(record)

        holder.binding.rbLanguage.isChecked = record.isSelected
        holder.binding.clCardBg.setBackgroundResource(if (record.isSelected) R.drawable.card_background else R.drawable.card_background_normal)

        holder.binding.cvMain.setOnClickListener {
            Log.d("adapter", "Clicked item - Position: ${holder.adapterPosition}, LanguageInEnglish: ${mDataList[position].languageInEnglish}")
            // Set before the early return, so re-tapping the selected row keeps it selected
            // without firing the callback.
            record.isSelected = true

            // selectedIndex is a position in the full list, also while a search filters the rows.
            val index = mDataList.indexOf(record)
            if (selectedIndex == index) return@setOnClickListener // Do nothing if already selected

            // Unselect previous item if it exists
            if (selectedIndex != -1 && selectedIndex < mDataList.size) {
                mDataList[selectedIndex].isSelected = false
                // Maps the old full-list index to its row on screen. When the search hides that
                // language, indexOf gives -1 and no row is redrawn.
                val shown = if (isFiltering) filteredDataList.indexOf(mDataList[selectedIndex]) else selectedIndex
                if (shown != -1) notifyItemChanged(shown) // Notify previous item changed
            }

            // Update the selected index
            selectedIndex = index
            // Called before the redraw below; in LanguageActivity this restarts the app.
            callback?.onItemClick(record)
            Log.d("adapter", "callback:$callback")

            notifyItemChanged(holder.adapterPosition) // Notify only the newly selected item
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun addData(languageList: List<Language>) {
        // Replaces the full list but leaves selectedIndex and the filter state unchanged.
        mDataList.clear()
        mDataList.addAll(languageList)
        notifyDataSetChanged()
    }

    fun filter(query: String) {
        // A whitespace-only query like "  " makes isFiltering false, so the full list is shown
        // even though the loop below fills filteredDataList.
        isFiltering = query.isNotBlank()
        filteredDataList.clear()

        if (query.isEmpty()) {
            filteredDataList.addAll(mDataList)
        } else {
            for (language in mDataList) {
                // Case-insensitive substring match on the English name only: "ITA" matches
                // "Italian".
                if (language.languageInEnglish.contains(query, ignoreCase = true)) {
                    filteredDataList.add(language)
                }
            }
        }
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setSelectedLanguage(selectedLanguage: String?) {

        // Every matching entry is marked, and the last match leaves its index in selectedIndex.
        // Indexes refer to the full list.
        mDataList.forEachIndexed { index, language ->
            if (selectedLanguage == language.languageCode ) {
                selectedIndex =  index
                mDataList[index].isSelected = true
                notifyItemChanged(selectedIndex)
            }
        }
    }

    fun addCallback(callback: OnItemClickListener) {
        this.callback = callback
    }

    /**
     * fun interface, so a Kotlin lambda can be passed to addCallback.
     */
    fun interface OnItemClickListener {
        fun onItemClick(language: Language)
    }
}
