/*
 * Shows AboutItem entries in a RecyclerView as header rows or item rows, chosen for each position
 * by the entry's itemType. getItemViewType turns that type into a view-type code,
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder fills the
 * holder, passing the shared Listener only to item rows. Assigning items replaces the whole list
 * and redraws every row.
 */
package com.fensanix.features.about.ui.adapter

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.fensanix.R
import com.fensanix.api.model.AboutItem
import com.fensanix.features.about.ui.adapter.viewholder.AboutHeaderViewHolder
import com.fensanix.features.about.ui.adapter.viewholder.AboutItemViewHolder
import com.fensanix.framework.util.inflate

class AboutAdapter(val listener: Listener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Item rows call these on tap: itemClicked before the entry's own click action, and
     * showSnackbar after it when the entry asks for one.
     */
    interface Listener {
        fun showSnackbar(positive: Boolean, snackbarText: String)
        fun itemClicked()
    }

    companion object {
        /**
         * View-type codes that getItemViewType returns and the other two methods switch on, so
         * each code must stay distinct.
         */
        const val ABOUT_HEADER = 0
        const val ABOUT_ITEM = 1
    }

    /**
     * The setter empties and refills the existing list instead of keeping the caller's list, so
     * later edits to that list do not show until items is set again.
     */
    var items: List<AboutItem> = mutableListOf()
        set(value) {
            (field as ArrayList<AboutItem>).clear()
            (field as ArrayList<AboutItem>).addAll(value)
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ABOUT_HEADER -> parent.inflate<View>(R.layout.list_separator_title).let {
                AboutHeaderViewHolder(it)
            }
            ABOUT_ITEM -> parent.inflate<View>(R.layout.list_about_item).let { view ->
                AboutItemViewHolder(view)
            }
            else -> throw IllegalStateException("Could not find view type $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The type is worked out again from the position, so each cast matches the holder created
        // for that same type.
        when (getItemViewType(position)) {
            ABOUT_HEADER -> (holder as AboutHeaderViewHolder).populate(items[position])
            ABOUT_ITEM -> (holder as AboutItemViewHolder).populate(items[position], listener)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (items[position].itemType) {
            AboutItem.AboutItemType.Header -> ABOUT_HEADER
            AboutItem.AboutItemType.Item -> ABOUT_ITEM
            else -> throw IllegalStateException("Wrong position: $position")
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
