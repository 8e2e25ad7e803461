/*
 * Binds a row that expands or collapses the top-up list. Its background, arrow icon and label all
 * follow the expanded flag, and a tap passes the opposite flag to the callback. The holder keeps
 * no state of its own, so the caller must rebind it with the new value for the row to change.
 */
package com.fensanix.features.tickets.ui.adapter.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.framework.util.dimen
import com.fensanix.framework.util.resolveColor
import com.fensanix.framework.util.resolveRes
import com.fensanix.framework.util.setImageResource
import com.fensanix.locales.str
import com.fensanix.puffin.R
import com.fensanix.puffin.databinding.ListTopupActionExpandBinding
import lt.neworld.spanner.Spanner
import lt.neworld.spanner.Spans

class ActionExpandViewHolder(
    view: View
) : RecyclerView.ViewHolder(view) {

    private val binding = ListTopupActionExpandBinding.bind(itemView)

    fun bind(
        expanded: Boolean,
        expandAction: (Boolean) -> Unit
    ) {
        itemView.setBackgroundResource(
            (if (expanded) R.attr.base2 else R.attr.base1).resolveRes(itemView.context)
        )

        binding.topupCategoryArrow.apply {
            // The icon shows the action a tap will take, so an expanded row shows the collapse
            // icon.
            val top = if (expanded) R.drawable.ic_collapsed else R.drawable.ic_expanded
            val colourScheme = resolveColor(R.attr.text_base1_primary, itemView.context)

            setImageResource(top, colourScheme)
        }

        val heading = if (expanded) R.string.topups_hide_all else R.string.topups_show_all
        // The A-to-Z string is placed into the heading format, then the span step finds that same
        // text and styles it with the caption size and the primary text colour.
        val actionSpan = Spanner()
            .append(str(heading, str(R.string.topups_a_to_z)))
            .span(
                str(R.string.topups_a_to_z),
                Spans.sizePX(R.dimen.passenger_caption_size.dimen(itemView.context).toInt()),
                Spans.foreground(resolveColor(R.attr.text_base1_primary, itemView.context))
            )
        binding.actionExpand.text = actionSpan

        // The listener is replaced on each bind, so it always captures the flag from the latest
        // bind.
        itemView.setOnClickListener {
            expandAction.invoke(!expanded)
        }
    }
}
