/*
 * Fills one charge card: the date and total go in the header, and chargesContainer is rebuilt with
 * an optional operator row, one row per journey and one row per retail purchase. Each row fills an
 * origin bubble. Journey rows also set a destination state that depends on completion and charge.
 * Every row collects its detail lines as pairs of a label string resource and a setter lambda,
 * inflates them in order, and then stripes them with colouriseRows. All child views are created
 * inside bind, so each call replaces what an earlier bind on this recycled holder left behind.
 */
package com.fensanix.features.contactless.ui.adapter.viewholder

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.core.view.setPadding
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.features.contactless.api.Charge
import com.fensanix.framework.util.asAbsoluteDisplay
import com.fensanix.framework.util.asCurrencyUnit
import com.fensanix.framework.util.asDateDisplay
import com.fensanix.framework.util.dimen
import com.fensanix.framework.util.layoutInflater
import com.fensanix.framework.util.plusAssign
import com.fensanix.framework.util.resolveColor
import com.fensanix.framework.util.setImageResource
import com.fensanix.locales.str
import com.fensanix.puffin.R
import com.fensanix.puffin.databinding.ListJourneyChargeBinding
import com.fensanix.puffin.databinding.ListJourneyChargeItemBinding
import com.fensanix.puffin.databinding.ListJourneyChargeItemBubbleBinding
import com.fensanix.puffin.databinding.ListJourneyChargeOperatorBinding
import com.fensanix.puffin.databinding.ListJourneyChargesBinding

class JourneyChargesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Bound once per holder and reused by every later bind call.
     */
    private val binding = ListJourneyChargesBinding.bind(itemView)

    /**
     * actionContest is invoked with no arguments, so the caller must capture which charge a tap
     * refers to; the same callback is wired to every journey row of this charge.
     */
    fun bind(charge: Charge, actionContest: () -> Unit) {

        binding.date.text = charge.created.asDateDisplay()
        binding.charge.text = charge.totalCharge.asCurrencyUnit(charge.currency)
        // Recycled holders still hold the previous charge's rows; without this clear, rows from
        // both charges would be shown together.
        binding.chargesContainer.removeAllViews()

        // Null when the charge has no operator. It is inflated with attachToRoot false and added
        // at the end, so the order of children is operator, journeys, then retail.
        val operatorContainer: View? = charge.embeds.operator?.let { operator ->
            val operatorBinding = ListJourneyChargeOperatorBinding.inflate(
                binding.chargesContainer.layoutInflater,
                binding.chargesContainer,
                false
            )
            operatorBinding.label.text = operator.name
            operatorBinding.root
        }

        // Each journey becomes a detached row root, which is added to the container after all rows
        // are built.
        val journeys = charge.embeds.journeys.map { journey ->

            return@map ListJourneyChargeBinding.inflate(
                binding.chargesContainer.layoutInflater,
                binding.chargesContainer,
                false
            ).apply {

                originName.text = journey.startLocation
                originDatetime.text = journey.startDateTime.asAbsoluteDisplay()
                originContainer.setBackgroundResource(R.drawable.bubble_base1)
                originContainer.setPadding(R.dimen.space_normal.dimen(itemView.context).toInt())


                // Set on every journey row, even where contestGroup is later hidden.
                this.actionContest.setOnClickListener { actionContest() }


                // For a complete journey, destination is made visible only if endLocation or
                // endDateTime is non-null; if both are null, its visibility stays as inflated and
                // the origin icon below follows that.
                if (journey.complete) {
                    destIcon.setImageResource(R.drawable.ic_contactless_end)
                    destContainer.setBackgroundResource(R.drawable.bubble_base1)
                    destContainer.setPadding(0)

                    journey.endLocation?.let {
                        destName.text = journey.endLocation
                        destination.isVisible = true
                    }

                    journey.endDateTime?.let {
                        destDatetime.text = journey.endDateTime!!.asAbsoluteDisplay()
                        destination.isVisible = true
                    }

                    contestGroup.isVisible = false
                } else {
                    // Inside this branch complete is already false, so this reduces to charge ==
                    // null. For example, an incomplete journey with no charge shows the awaiting
                    // tap-off text, and one with a charge of 300 falls to the maximum fare case
                    // with contestGroup shown.
                    val awaitingTapOff = journey.complete.not() && journey.charge == null
                    // When no journey has a charge and the total is 0, the header amount set
                    // earlier is replaced by the pending text. The result is the same for every
                    // incomplete journey, so repeating it per row only rewrites the same text.
                    val precharged = charge.embeds.journeys.all { it.charge == null } && charge.totalCharge == 0
                    if (precharged) {
                        binding.charge.text = str(R.string.contactless_pending)
                    }

                    if (awaitingTapOff) {
                        destName.text = str(R.string.contactless_incomplete_journey)
                        destDatetime.text = str(R.string.contactless_awaiting_tap_off)
                        destIcon.setImageResource(R.drawable.ic_contactless_start_open)
                        destContainer.setBackgroundResource(R.drawable.bubble_base1)
                        destContainer.setPadding(0)

                        contestGroup.isVisible = false
                    } else {
                        destContainer.setBackgroundResource(R.drawable.bubble_caution_slim)
                        destIcon.setImageResource(R.drawable.ic_contactless_alert)

                        destName.text = str(R.string.contactless_incomplete_journey)
                        destDatetime.text = str(R.string.contactless_maximum_fare_applied)

                        contestGroup.isVisible = true
                    }
                    // Both incomplete cases always show the destination block.
                    destination.isVisible = true
                }

                // set the journey start icon (dependent on whether or not there's a destination)
                originIcon.setImageResource(
                    if (this.destination.isVisible) R.drawable.ic_contactless_start
                    else R.drawable.ic_contactless_start_open,
                    R.attr.text_base1_primary.resolveColor(itemView.context)
                )

                // data detail lines
                detailsContainer.removeAllViews()

                // add all details that need to be shown to a list and inflate together
                val detailsToAdd = mutableListOf<Pair<Int, ListJourneyChargeItemBubbleBinding.() -> Unit>>()
                // Each check appends one pair, so the append order (route, product, fare,
                // deductions, charged) is the on-screen order and decides which rows get shaded.
                if (!journey.route.isNullOrBlank()) {
                    detailsToAdd += R.string.contactless_detail_route to {
                        dataValue.text = journey.route
                    }
                }

                if (!journey.description.isNullOrBlank()) {
                    detailsToAdd += R.string.contactless_detail_product_applied to {
                        dataValue.text = journey.description
                    }
                }

                if (journey.fare != null)
                    detailsToAdd += R.string.contactless_detail_fare to {
                        dataValue.text = journey.fare?.asCurrencyUnit(charge.currency)
                    }

                // Stays -1 unless a deductions row is added. Example: with route and fare present
                // and adjustedPrice of -150, the deductions pair is the third entry, so the index
                // is 2.
                var deductionsIndex = -1
                if (journey.adjustedPrice != 0) {
                    detailsToAdd += R.string.contactless_detail_deductions to {
                        dataValue.text = journey.adjustedPrice.asCurrencyUnit(charge.currency)
                    }
                    deductionsIndex = detailsToAdd.size - 1
                }
                if (journey.charge != null) {
                    detailsToAdd += R.string.contactless_detail_charged to {
                        dataValue.text = journey.charge?.asCurrencyUnit(charge.currency)
                    }
                }

                // Every row gets its label from the pair's string resource and has statusValue
                // hidden, then the lambda runs with the row binding as receiver to fill dataValue.
                detailsToAdd.forEach {
                    val detailBinding = ListJourneyChargeItemBubbleBinding.inflate(
                        detailsContainer.layoutInflater,
                        detailsContainer,
                        false
                    )
                    detailBinding.label.text = str(it.first)
                    detailBinding.statusValue.isVisible = false
                    it.second.invoke(detailBinding)
                    detailsContainer.addView(detailBinding.root)
                }

                // Called only after every row has been added, because striping and the deductions
                // highlight depend on each child's final index.
                colouriseRows(this.detailsContainer, deductionsIndex)
            }.root
        }

        // Retail rows reuse the journey layout but set no destination state and no contest
        // listener, and the origin icon is always the open variant.
        val retailCharges = charge.embeds.retail.map { retail ->

            return@map ListJourneyChargeBinding.inflate(
                binding.chargesContainer.layoutInflater,
                binding.chargesContainer,
                false
            ).apply {

                originName.text = retail.purchaseLocation
                originDatetime.text = retail.purchaseDateTime.asAbsoluteDisplay()

                originContainer.setBackgroundResource(R.drawable.bubble_base1)
                originContainer.setPadding(R.dimen.space_normal.dimen(itemView.context).toInt())

                originIcon.setImageResource(
                    R.drawable.ic_contactless_start_open,
                    R.attr.text_base1_primary.resolveColor(itemView.context)
                )

                // data detail lines
                detailsContainer.removeAllViews()

                // add all details that need to be shown to a list and inflate together
                val detailsToAdd = mutableListOf<Pair<Int, ListJourneyChargeItemBubbleBinding.() -> Unit>>()
                if (!retail.route.isNullOrBlank()) {
                    detailsToAdd += R.string.contactless_detail_route to {
                        dataValue.text = retail.route
                    }
                }

                // description is checked with isBlank rather than isNullOrBlank, so this code
                // treats it as non-null.
                if (!retail.description.isBlank()) {
                    detailsToAdd += R.string.contactless_detail_product_applied to {
                        dataValue.text = retail.description
                    }
                }

                // The charged row is always added for a retail item, so every retail row has at
                // least one detail line.
                detailsToAdd += R.string.contactless_detail_charged to {
                    dataValue.text = retail.charge.asCurrencyUnit(charge.currency)
                }

                detailsToAdd.forEach {
                    val detailBinding = ListJourneyChargeItemBubbleBinding.inflate(
                        detailsContainer.layoutInflater,
                        detailsContainer,
                        false
                    )
                    detailBinding.label.text = str(it.first)
                    detailBinding.statusValue.isVisible = false
                    it.second.invoke(detailBinding)
                    detailsContainer.addView(detailBinding.root)
                }

                // With the default index of -1, no row matches, so no value is highlighted.
                colouriseRows(this.detailsContainer)
            }.root
        }

        // Appending in this order puts the operator first, then journeys, then retail purchases.
        operatorContainer?.let { binding.chargesContainer.addView(it) }
        binding.chargesContainer += journeys
        binding.chargesContainer += retailCharges
    }

    /**
     * Stripes rows by position. Even indices get the base2 background with base2 text, and odd
     * indices are transparent with base1 text; for example, with five rows, indices 0, 2 and 4 are
     * shaded.
     */
    private fun colouriseRows(container: ViewGroup, deductionsIndex: Int = -1) {
        container.children.forEachIndexed { index, lineItemView ->
            val backgroundColor =
                if (index % 2 == 0) R.attr.base2_primary.resolveColor(lineItemView.context)
                else Color.TRANSPARENT
            // labelColor and dataColor come from the same attributes, so both texts in a row
            // always match unless the deductions override applies.
            val labelColor =
                if (index % 2 == 0) R.attr.text_base2_primary.resolveColor(lineItemView.context)
                else R.attr.text_base1_primary.resolveColor(lineItemView.context)
            val dataColor =
                if (index % 2 == 0) R.attr.text_base2_primary.resolveColor(lineItemView.context)
                else R.attr.text_base1_primary.resolveColor(lineItemView.context)

            // Each child is re-bound here only to reach its root, label and dataValue views.
            ListJourneyChargeItemBinding.bind(lineItemView).apply {
                root.setBackgroundColor(backgroundColor)
                label.setTextColor(labelColor)
                dataValue.setTextColor(dataColor)

                // Applied after the stripe colour, so the deductions value shows in the success
                // colour on shaded and unshaded rows alike.
                if (deductionsIndex == index) {
                    dataValue.setTextColor(R.attr.success_primary.resolveColor(dataValue.context))
                }
            }
        }
    }
}
