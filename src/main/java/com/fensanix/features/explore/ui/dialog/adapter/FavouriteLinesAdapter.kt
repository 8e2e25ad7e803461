/*
 * Backs a list of lines that can be marked as favourites, narrowed by a text filter. filteredItems
 * is rebuilt from items on every access, so the count and each bound row follow the current
 * filter. Each row's favourite state comes from favourites, and taps flow back out through
 * favouriteCallback.
 */
package com.fensanix.features.explore.ui.dialog.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.fensanix.features.explore.ui.dialog.viewholder.FavouriteLineViewHolder
import com.fensanix.features.lines.api.Line
import com.fensanix.framework.util.toLink
import com.fensanix.moose.R
import com.fensanix.moose.util.toAbs

class FavouriteLinesAdapter() : RecyclerView.Adapter<FavouriteLineViewHolder>() {
    /**
     * Assigning copies the given elements into the existing list; nothing here notifies the
     * adapter of the change.
     */
    var items = arrayListOf<Line>()
        set(value) {
            field.clear()
            field.addAll(value)
        }
    var favourites = arrayListOf<Line>()
        set(value) {
            field.clear()
            field.addAll(value)
        }
    var filter = ""
    /**
     * Case-insensitive match on title, on any linked line's title (or its name when the title is
     * null), on description or on operator name; an empty filter matches every line with at least
     * one of these non-null.
     */
    private val filteredItems: ArrayList<Line> get() = items.filter {
        it.title?.contains(filter, ignoreCase = true) == true
            || it.linkedLines.any { line -> (line.title ?: line.name)?.contains(filter, ignoreCase = true) == true }
            || it.description?.contains(filter, ignoreCase = true) == true
            || it.operatorName?.contains(filter, ignoreCase = true) == true
    } as ArrayList<Line>

    var favouriteCallback: ((Line, Boolean) -> Unit) = { _, _ -> }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavouriteLineViewHolder = FavouriteLineViewHolder(this,
        LayoutInflater.from(parent.context).inflate(R.layout.list_favourite_line, parent, false))

    override fun getItemCount(): Int = filteredItems.size

    override fun onBindViewHolder(holder: FavouriteLineViewHolder, position: Int) {
        // Two lines count as the same favourite when their hrefs are equal after both go through
        // toLink().toAbs().
        holder.populate(filteredItems[position], favourites.any { filteredItems[position].href.toLink().toAbs() == it.href.toLink().toAbs() })
    }

}
