/*
 * Shows one Permit as a list row: its coverage name, passenger classes, activation text and expiry
 * time. The holder looks up its views once when it is built, and bind refills them each time the
 * row is reused. Two shared formatters in the companion turn the Joda dates into text.
 */
package com.fensanix.features.permits.ui.adapter.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.features.permits.api.Permit
import com.fensanix.locales.str
import com.fensanix.puffin.R
import com.fensanix.puffin.databinding.ListPermitBinding
import java.text.SimpleDateFormat
import java.util.Locale
import org.joda.time.LocalDate

class PermitViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

    /**
     * The binding is looked up once per holder, so later bind calls find no views.
     */
    private val binding = ListPermitBinding.bind(itemView)

    fun bind(permit: Permit) {
        with(binding) {

            coverage.text = permit.coverage.name
            passengerClasses.setPassengerClasses(permit.passengerClasses, true)
            // With no activation date the activation text is cleared, so a recycled holder
            // does not keep another permit's text.
            permit.activatedDate?.also { activatedDate ->
                // Activated on the expiry day: the time alone is enough
                activation.text = if (activatedDate.toLocalDate() == LocalDate(permit.expiryDate)) {
                    // For example, an activation at 9:05 in the morning on the expiry day becomes
                    // "9:05 AM" inside the permit_activation string.
                    str(R.string.permit_activation, TIME_FORMAT_NO_SECONDS.format(activatedDate.toDate()))
                } else {
                    // On any other day, the day, month and year come after the time, so the row
                    // says which day it was activated.
                    str(R.string.permit_activation, DATE_TIME_FORMAT_NO_SECONDS.format(activatedDate.toDate()))
                }
            } ?: run { activation.text = "" }
            // The expiry always shows both time and date, whatever the activation date is.
            expiry.text = DATE_TIME_FORMAT_NO_SECONDS.format(permit.expiryDate.toDate())
        }
    }

    companion object {
        /**
         * SimpleDateFormat keeps mutable state, so these shared instances must be used by one
         * thread at a time. Locale.US keeps the AM/PM markers the same on every device locale.
         */
        private val DATE_TIME_FORMAT_NO_SECONDS = SimpleDateFormat("h:mm a 'on' dd/MM/yyyy", Locale.US)
        private val TIME_FORMAT_NO_SECONDS = SimpleDateFormat("h:mm a", Locale.US)
    }

}
