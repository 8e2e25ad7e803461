/*
 * Binds one product row. Every bind writes every text row and sets every group's visibility, so a
 * recycled holder shows nothing from its previous product. It then points both the row and the
 * price button at the product's details screen.
 */
package com.fensanix.features.tickets.ui.adapter.viewholders

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.features.tickets.api.Topup
import com.fensanix.framework.util.asCurrencyUnit
import com.fensanix.framework.util.setVisible
import com.fensanix.puffin.databinding.ListTopupBinding
import com.fensanix.puffin.di.puffinComponent

class TopupViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val binding = ListTopupBinding.bind(view)

    /**
     * Shows a product with the rows it has; the coverage row only shows when the list itself is
     * not for one coverage. Tapping the row or its button opens the product's details.
     */
    fun bind(topup: Topup, favourite: Boolean = false, fromGift: Boolean = false, showCoverage: Boolean = true) {
        binding.title.text = topup.title
        // The price button's label is the formatted price.
        binding.purchaseButton.text = topup.price.asCurrencyUnit()

        setRow(binding.description, topup.description)
        binding.descriptionGroup.setVisible(!topup.description.isNullOrBlank())

        setRow(binding.entitlement, topup.entitlement)
        binding.entitlementGroup.setVisible(!topup.entitlement.isNullOrBlank())

        val schedule = topup.embeds.schedule?.description
        setRow(binding.schedule, schedule)
        binding.scheduleGroup.setVisible(!schedule.isNullOrBlank())

        // For example, classes "First" and "Standard" give "First, Standard", and no classes give
        // an empty, hidden row.
        val classes = topup.embeds.classes.joinToString { it.name }
        setRow(binding.className, classes)
        binding.classGroup.setVisible(classes.isNotBlank())

        val operator = topup.embeds.operator.name
        setRow(binding.operatorName, operator)
        binding.operatorGroup.setVisible(operator.isNotBlank())

        val coverage = topup.embeds.coverage.name
        setRow(binding.coverageName, coverage)
        // With showCoverage false the row stays hidden even when the coverage has a name.
        binding.coverageGroup.setVisible(showCoverage && coverage.isNotBlank())

        binding.quantity.text = topup.quantity.toString()
        // The quantity row only shows for a quantity of 2 or more.
        binding.quantityGroup.setVisible(topup.quantity > 1)

        // One listener serves both the row and the button, and it carries fromGift to the details
        // screen.
        val open = View.OnClickListener {
            it.context.startActivity(
                puffinComponent(it.context).ticketsUiModule().createTopupDetailsIntent(it.context, topup, fromGift)
            )
        }
        itemView.setOnClickListener(open)
        binding.purchaseButton.setOnClickListener(open)
    }

    private fun setRow(view: TextView, text: String?) {
        // Null becomes an empty string so no old text lingers.
        view.text = text ?: ""
    }
}
