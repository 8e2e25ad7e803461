/*
 * Binds the operator header row from an Operator. The banner image loads through Picasso, and the
 * details button starts the operator details screen from the tickets UI module.
 */
package com.fensanix.features.tickets.ui.adapter.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.api.model.Operator
import com.fensanix.framework.util.setVisible
import com.fensanix.puffin.databinding.ListTopupOperatorBinding
import com.fensanix.puffin.di.puffinComponent
import com.squareup.picasso.Picasso

class OperatorHeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val binding = ListTopupOperatorBinding.bind(view)

    /**
     * Shows the operator's banner; the details button opens the operator's details.
     */
    fun bind(operator: Operator, operatorName: String = "") {
        // With the default empty operatorName, the banner's content description falls back to the
        // operator's own name.
        binding.operatorBanner.contentDescription = operatorName.ifBlank { operator.name }
        // A blank logo hides the banner and skips loading, so a recycled row shows no earlier
        // logo.
        binding.operatorBanner.setVisible(operator.logo.isNotBlank())
        if (operator.logo.isNotBlank()) {
            Picasso.with(itemView.context).load(operator.logo).into(binding.operatorBanner)
        }
        binding.operatorDetails.setOnClickListener {
            it.context.startActivity(
                puffinComponent(it.context).ticketsUiModule().createOperatorDetailsIntent(it.context, operator)
            )
        }
    }
}
