/*
 * Looks up R.id.title on every bind, so the item layout needs a TextView with that id.
 */
package com.fensanix.framework.view.holder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.framework.R

/**
 * The heading of a section of a list.
 */
class SectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(title: String) {
        itemView.findViewById<TextView>(R.id.title).text = title
    }
}
