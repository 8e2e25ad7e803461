/*
 * Shows a top-up category title. When the row is tapped, it logs a view event for that category
 * and opens the top-ups screen for the category's href, passing fromGift through.
 */
package com.fensanix.features.tickets.ui.adapter.viewholders

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.config.api.ConfigFeatureKey
import com.fensanix.features.tickets.api.TopupCategory
import com.fensanix.puffin.di.puffinComponent
import com.fensanix.puffin.databinding.ListTopupsCoverageCategoryBinding
import com.fensanix.puffin.util.PuffinTracker

class CoverageCategoryViewHolder(
    view: View
) : RecyclerView.ViewHolder(view) {
    private val binding = ListTopupsCoverageCategoryBinding.bind(view)
    private val title: TextView = binding.title

    fun bind(category: TopupCategory, fromGift: Boolean = false, forwardTitle: String = "") {
        title.text = category.title
        itemView.setOnClickListener {
            PuffinTracker.viewedTicketList(it.context, category)

            it.context.startActivity(
                puffinComponent(it.context).ticketsUiModule().createTopupsIntent(
                    it.context,
                    category.href,
                    fromGift
                ).apply {
                    // The title extra is added only when the sellerNames flag is exactly true and
                    // forwardTitle is not blank. A null or false flag skips it, and so does the
                    // default empty title.
                    if (puffinComponent(itemView.context).config().features().get(ConfigFeatureKey.sellerNames) == true && forwardTitle.isNotBlank()) {
                        putExtra("title", forwardTitle)
                    }
                }
            )
        }
    }
}
