/*
 * Binds one Coverage item to a list row. Its name and description fill two text views, a swatch
 * takes the item's background colour, and tapping the row opens the coverage map intent built by
 * the coverage UI module.
 */
package com.fensanix.features.coverage.ui.adapter.viewholder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.fensanix.features.coverage.api.Coverage
import com.fensanix.framework.util.asColourInt
import com.fensanix.framework.util.resolveColor
import com.fensanix.puffin.R
import com.fensanix.puffin.di.puffinComponent
import com.fensanix.puffin.databinding.ListCoverageBinding

class CoverageViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val binding = ListCoverageBinding.bind(itemView)
    private val label = binding.coveragesLabel
    private val description = binding.coveragesDescription
    private val color = binding.coveragesColor

    fun bind(item: Coverage) {
        label.text = item.name
        description.text = item.description
        // Falls back to the theme's accent_primary attribute when the item has no background
        // colour.
        color.setBackgroundColor(item.colors.background?.asColourInt() ?: R.attr.accent_primary.resolveColor(itemView.context))

        itemView.setOnClickListener {
            it.context.startActivity(puffinComponent(it.context).coverageUiModule().createCoverageMapIntent(it.context, item))
        }
    }

}
