/*
 * Fills a coverage header with its name and description. It shows a map button only when the
 * coverage has a non-empty area link, and the button opens the coverage map screen for this
 * coverage.
 */
package com.fensanix.features.tickets.ui.adapter.viewholders

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.features.coverage.api.Coverage
import com.fensanix.framework.util.setVisible
import com.fensanix.puffin.di.puffinComponent
import com.fensanix.puffin.databinding.ListTopupsCoverageHeaderBinding

class CoverageHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val binding = ListTopupsCoverageHeaderBinding.bind(itemView)

    private val title: TextView = binding.title
    private val description: TextView = binding.description
    private val coverageButton: Button = binding.coverageButton

    fun bind(coverage: Coverage) {
        title.text = coverage.name
        description.text = coverage.description
        // A null, empty or whitespace-only description hides the view instead of leaving an empty
        // gap.
        description.setVisible(!coverage.description.isNullOrBlank())

        val area = coverage.links.area
        // Both a missing area and an empty area hide the button; the click listener is still set
        // either way.
        coverageButton.setVisible(area != null && !area.isEmpty())
        coverageButton.setOnClickListener {
            it.context.startActivity(
                puffinComponent(it.context).ticketsUiModule().createCoverageMapIntent(
                    context = it.context,
                    coverage = coverage
                )
            )
        }
    }
}
