/*
 * Uses GONE rather than INVISIBLE when not loading, so the row takes no space in the list.
 */
package com.fensanix.framework.view.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A list row that shows while more items load.
 */
class LoadingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(isLoading: Boolean) {
        itemView.visibility = if (isLoading) View.VISIBLE else View.GONE
    }
}
